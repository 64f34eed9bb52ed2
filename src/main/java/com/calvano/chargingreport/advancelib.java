/*
 * Reads single values from files under the power-supply sysfs tree. Every public reader goes
 * through firstLine, so a null path, a missing file, a read error or an empty file all give null.
 * The current and max readers take their paths from Currentnow.getValue() and library.getcmax()
 * instead of fixed names.
 */
package com.calvano.chargingreport;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Reads the battery driver's files. Each method returns the file's first line, trimmed, or null
 * when the file is missing or can't be read.
 */
public class advancelib {

	static final String BATTERY = "/sys/class/power_supply/battery/";

	static String firstLine(String path) {
		if (path == null) return null;
		try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
			String line = reader.readLine();
			// readLine gives null on an empty file; trim drops surrounding whitespace such as a
			// trailing newline.
			return line == null ? null : line.trim();
		} catch (IOException e) {
			return null;
		}
	}

	public static String adcnow() {
		return firstLine(Currentnow.getValue());
	}

	public static String adcmax() {
		return firstLine(library.getcmax());
	}

	public static String adcavg() {
		return firstLine(BATTERY + "current_avg");
	}

	public static String adcsts() {
		return firstLine(BATTERY + "status");
	}

	public static String adccap() {
		return firstLine(BATTERY + "capacity");
	}

	/** The driver gives tenths of a degree: this returns whole degrees. */
	public static String adctemp() {
		Long tenths = OneLineReader.getValue(new File(BATTERY + "temp"), false);
		// Long division truncates toward zero: 315 gives "31", and -5 gives "0".
		return tenths == null ? null : String.valueOf(tenths / 10);
	}

	public static String adctype() {
		return firstLine(BATTERY + "charge_type");
	}

	public static String adtypeusb() {
		return firstLine("/sys/class/power_supply/usb/type");
	}
}
