/*
 * Chooses which sysfs file to read the battery current from, since different kernels expose it
 * under different names. getValue first checks a path tied to certain model names, then walks a
 * fixed, ordered list of candidate paths and returns the first that exists, so earlier entries
 * take priority. The chosen path is also kept in the static field ert, which every caller shares.
 */
package com.calvano.chargingreport;

import android.os.Build;

import java.io.File;

public class Currentnow 
{
    public static long value;
    /**
     * Last path chosen by getValue; it starts null and nothing here clears it, so a later call
     * that finds no file still returns the earlier path.
     */
    public static String ert = null;

	public static String getValue()
	{
        // Build.MODEL is lower-cased before matching, so the check ignores case; if the file is
        // missing, control falls through to the generic list below, which also contains this path.
        if (Build.MODEL.toLowerCase().contains("gt-n71") || Build.MODEL.toLowerCase().contains("c69"))
        {
        	File fBatt = new File("/sys/class/power_supply/battery/current_now");
        	if (fBatt.exists())
            {
        		ert = "/sys/class/power_supply/battery/current_now";
                return ert;
        	}
        
        } 
        // For these models batt_current is tried first; in the generic list it would come after
        // the ds2784, ds2746, i2c battery and batt_attr_text candidates.
        if (Build.MODEL.toLowerCase().contains("desire hd") || Build.MODEL.toLowerCase().contains("desire z") || Build.MODEL.toLowerCase().contains("inspire"))
		{
        	File fBatt = new File("/sys/class/power_supply/battery/batt_current");
        	if (fBatt.exists())
            {
        		ert = "/sys/class/power_supply/battery/batt_current";
        		return ert; 
            }
		}
	        
        // Generic probes in priority order: the first existing file wins, so reordering them
        // changes which reading is used on devices that expose several.
        File fBatt = new File("/sys/devices/platform/ds2784-battery/getcurrent");		
        if (fBatt.exists())
        {
            ert = "/sys/devices/platform/ds2784-battery/getcurrent";
            return ert;
        }
		 fBatt = new File("/sys/devices/platform/i2c-adapter/i2c-0/0-0036/power_supply/ds2746-battery/current_now");        		
         if (fBatt.exists())
         {
             ert = "/sys/devices/platform/i2c-adapter/i2c-0/0-0036/power_supply/ds2746-battery/current_now";
             return ert;
         }
        fBatt = new File("/sys/devices/platform/i2c-adapter/i2c-0/0-0036/power_supply/battery/current_now");
        if (fBatt.exists())
        {
            ert = "/sys/devices/platform/i2c-adapter/i2c-0/0-0036/power_supply/battery/current_now";
            return ert;
        }
        fBatt = new File("/sys/class/power_supply/battery/batt_attr_text");
        if (fBatt.exists())
        {
            // This file counts only if OneLineReader gets a number out of it. Otherwise the search
            // goes on.
            if (OneLineReader.getValue(fBatt, false) != null)
            {
                ert ="/sys/class/power_supply/battery/batt_attr_text";
                return ert;
            }
        }
         fBatt = new File("/sys/class/power_supply/battery/batt_current");
        if (fBatt.exists())
        {
            ert = "/sys/class/power_supply/battery/batt_current";
            return ert;
        }
         fBatt = new File("/sys/class/power_supply/battery/current_now");
        if (fBatt.exists())
        {
            ert = "/sys/class/power_supply/battery/current_now";
            return ert;
        }
         fBatt = new File("/sys/class/power_supply/battery/batt_chg_current");
        if (fBatt.exists())
        {
            ert = "/sys/class/power_supply/battery/batt_chg_current";
            return ert;
        }
         fBatt = new File("/sys/class/power_supply/battery/charger_current");
        if (fBatt.exists())
        {
            ert = "/sys/class/power_supply/battery/charger_current";
            return ert;
        }
         fBatt = new File("/sys/class/power_supply/max17042-0/current_now");
        if (fBatt.exists())
        {
            ert = "/sys/class/power_supply/max17042-0/current_now";
            return ert;
        }
         // Reached only when no candidate exists; returns ert unchanged, which is null unless an
         // earlier call found a path.
         return ert;
		        
	}
  
}
