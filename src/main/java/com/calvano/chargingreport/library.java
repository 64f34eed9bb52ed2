/*
 * Supplies device identity from Build and the sysfs paths for maximum and present charging
 * current. getcmax returns current_max for models containing "note" and input_current_max for all
 * others. getcnow always returns battery/current_now whatever the model, and getbuildid also
 * stores the model in bout.
 */
package com.calvano.chargingreport;

import android.os.Build;

public class library{

	 static String bout ;
		

	public static String getbuildid(){
		bout= Build.MODEL;
		return bout ;
	}

	public String getBrand(){
	 return Build.BRAND.toUpperCase();
	}
	
	public static String getcmax(){
	    String i= null;
	    if(getbuildid().toLowerCase().contains("note")){
	      i="/sys/class/power_supply/battery/current_max";
	    }
	    else if(getbuildid().toLowerCase().contains("c69")){
	      i="/sys/class/power_supply/battery/input_current_max";
	    }
	    else 
	      i="/sys/class/power_supply/battery/input_current_max";
	    return i;
	}
	
	public static String getcnow(){
      String i= null;
      if(getbuildid().toLowerCase().contains("note")){
        
      }
      i="/sys/class/power_supply/battery/current_now";
      return i;
  }
		
}
