/*
 * Parses a file's first line as a Long. A missing, empty or non-numeric file gives null rather
 * than an exception.
 */
package com.calvano.chargingreport;

import java.io.File;

/**
 * Reads a number from the first line of a file.
 */
public class OneLineReader {

	/**
	 * Returns the first line as a Long, or null when the file is missing or the line is not a
	 * number. With convertToMillis the value is divided by 1000 (micro to milli).
	 */
	public static Long getValue(File file, boolean convertToMillis) {
		String line = advancelib.firstLine(file.getPath());
		try {
			// A missing file gives a null line, and parsing null also throws
			// NumberFormatException, so that case lands in the catch as well.
			long value = Long.parseLong(line);
			return convertToMillis ? value / 1000 : value;
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
