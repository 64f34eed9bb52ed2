/*
 * Normalizes raw current readings for display: mod1 strips a leading minus, and mod2 then divides
 * by 1000 when the original string has more than four characters, turning "-1250000" into "1250".
 */
package com.calvano.chargingreport;

public class ValueAnalyzer {
	String str1,str2,str3,str4,str5,str6;
	advancelib alib = new advancelib();
	
	public int length(String instr){
		return instr.length();
	}
	public String mod1(String instr){
		String mod1str = instr;
		if(mod1str!=null){
			if(mod1str.charAt(0)=='-')
		mod1str= mod1str.substring(1);
		}
		return mod1str;
	}
	public String mod2(String instr){
		String mod2str = mod1(instr);
		
		if(mod2str!= null){
			if(instr.length()>4)
		{
			mod2str = String.valueOf(Integer.parseInt(mod2str)/1000);
		}
		}
		return mod2str;
		
	}
	
}
