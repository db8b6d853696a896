/*
 * Turns arrays of cell values into compact double arrays. Each method maps every entry into a work
 * array of the same length, marking rejected entries with -Double.MAX_VALUE. It then counts the
 * unmarked slots and copies them, in order, into a result of exactly that size. availDataCheck
 * coerces numbers, booleans, calendars and numeric text. availDataCheckForStatistics keeps only
 * Integer, Double and Calendar values, drops Character entries, and gives null for any other type.
 */
package com.tf.calc.doc.func;

import com.tf.cvcalc.base.format.SerialNumberConverter;

import java.util.Calendar;

public class DataType {

	// -Double.MAX_VALUE marks entries that are dropped from the result
	public static double[] availDataCheck(Object data[]) {
		double temp2Data[] = new double[data.length];

		for (int i = 0; i < data.length; i++) {
			// Boolean maps to 1 or 0, and a Calendar maps to its serial number.
			if (data[i] instanceof Integer) {
				temp2Data[i] = ((Integer) data[i]).intValue();
			} else if (data[i] instanceof Double) {
				temp2Data[i] = ((Double) data[i]).doubleValue();
			} else if (data[i] instanceof Boolean) {
				if (((Boolean) data[i]).booleanValue() == true)
					temp2Data[i] = 1;
				else
					temp2Data[i] = 0;
			} else if (data[i] instanceof Calendar) {
				// If the Calendar conversion throws, the slot keeps its default 0.0, so the entry
				// is kept as 0 rather than dropped.
				try {
					temp2Data[i] = SerialNumberConverter
							.getSerialNumFromCalendar((Calendar) data[i]);
				} catch (Exception err) {

				}
			} else if (data[i] instanceof String) {
				if (((String) data[i]) != "") {
					try {
						// Text that parses, such as "3.5", becomes 3.5; text that does not parse
						// is marked and dropped.
						temp2Data[i] = new Double((String) data[i]).doubleValue();
					} catch (NumberFormatException err) {
						temp2Data[i] = -Double.MAX_VALUE;

					}
				} else {
					temp2Data[i] = -Double.MAX_VALUE;
				}

			} else {
				temp2Data[i] = -Double.MAX_VALUE;
			}
		}

		// For example, {1, "x", true} gives the work array {1, -MAX, 1}, so index ends at 2 and
		// the result is {1, 1}.
		int index = 0;
		for (int i = 0; i < temp2Data.length; i++) {
			if (temp2Data[i] != -Double.MAX_VALUE) {
				index++;
			}
		}

		double temp3Data[] = new double[index];
		int position = 0;
		for (int i = 0; i < temp3Data.length; i++) {
			// Markers are skipped. The result length equals the count of unmarked slots, so
			// position never runs past the end.
			while (temp2Data[position] == -Double.MAX_VALUE) {
				position++;
			}
			temp3Data[i] = temp2Data[position];
			position++;
		}

		return temp3Data;
	}

	public static double[] availDataCheckForStatistics(Object data[]) {
		double temp2Data[] = new double[data.length];
		for (int i = 0; i < data.length; i++) {
			// Booleans and Strings do not match this branch, so they reach the null return below.
			if (data[i] instanceof Integer || data[i] instanceof Double) {
				temp2Data[i] = ((Number) data[i]).doubleValue();
			} else if (data[i] instanceof Calendar) {
				try {
					temp2Data[i] = SerialNumberConverter
							.getSerialNumFromCalendar((Calendar) data[i]);
				} catch (Exception err) {

				}
			} else if (data[i] instanceof Character) {
				temp2Data[i] = -Double.MAX_VALUE;
			} else {
				// A single unsupported entry rejects the whole array, so callers must handle null.
				return null;
			}
		}

		int index = 0;
		for (int i = 0; i < temp2Data.length; i++) {
			if (temp2Data[i] != -Double.MAX_VALUE) {
				index++;
			}
		}

		double temp3Data[] = new double[index];
		int position = 0;
		for (int i = 0; i < temp3Data.length; i++) {
			while (temp2Data[position] == -Double.MAX_VALUE) {
				position++;
			}
			temp3Data[i] = temp2Data[position];
			position++;
		}

		return temp3Data;
	}


}
