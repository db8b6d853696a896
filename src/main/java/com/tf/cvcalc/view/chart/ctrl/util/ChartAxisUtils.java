/*
 * Converts between date serial numbers and offsets counted in days, months or years from the 1900
 * or 1904 base year. Year and month come from SerialNumberConverter. The reverse direction uses
 * one shared static calendar, which each call resets to January 1 of the base year before adding
 * the offset.
 */
package com.tf.cvcalc.view.chart.ctrl.util;

import com.tf.cvcalc.base.format.Format;
import com.tf.cvcalc.base.format.SerialNumberConversionException;
import com.tf.cvcalc.base.format.SerialNumberConverter;
import com.tf.cvcalc.doc.chart.constant.IAxis;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class ChartAxisUtils implements IAxis {

	private static final SimpleDateFormat DATE_FORMAT_JDK = new SimpleDateFormat("yyyy-MM-dd");

	private static Format DATE_FORMAT_SERIAL_NUM = null;

	public static final long DATE_1900_MIN;

	public static final long DATE_1904_MIN;

	private static final GregorianCalendar CALENDAR;
	static {
		GregorianCalendar cal = new GregorianCalendar();
		// Day 0 of January rolls back to the last day of the previous December on a lenient
		// calendar, and the time of day stays at the time the class loaded.
		cal.set(1900, 0, 0);
		DATE_1900_MIN = cal.getTimeInMillis();
		cal.set(1904, 0, 0);
		DATE_1904_MIN = cal.getTimeInMillis();
		cal.setTimeInMillis(System.currentTimeMillis());
		CALENDAR = cal;
	}

	public static int getOffsetNumberFromSerialNumber(double sNum, short baseUnit, boolean is1904)
			throws SerialNumberConversionException {
		int y = SerialNumberConverter.getYear(is1904, sNum);
		int m = SerialNumberConverter.getMonth(is1904, sNum);

		y -= (is1904 ? 1904 : 1900);
		int sNumY = y;
		m = m - 1;
		// base unit: 0 = day, 1 = month, 2 = year
		switch (baseUnit) {
		case 0:
			sNumY = (int) sNum;
			break;
		case 1:
			// A date in March 1902 on the 1900 system gives y = 2 and m = 2, so the month offset
			// is 26 and the year offset is 2.
			sNumY = sNumY * 12 + m;
			break;
		case 2:
			break;
		default:
			throw new IllegalArgumentException("Base unit must be 0, 1, 2");
		}
		return sNumY;
	}

	public static int getSerialNumberFromOffsetNumber(double num, short baseUnit, boolean is1904)
			throws SerialNumberConversionException {
		int value = 0;
		
		CALENDAR.set(is1904 ? 1904 : 1900, 0, 1);

		// base unit: 0 = day, 1 = month, 2 = year
		switch (baseUnit) {
		case 0:
			value = (int) num;
			break;

		case 1:
			// Offset 26 lands on March 1, 1902, so month and year offsets map back to the first
			// day of their period; num is truncated first.
			CALENDAR.add(Calendar.MONTH, (int) num);
			value = (int) SerialNumberConverter.getSerialNumFromCalendar(is1904, CALENDAR);
			break;

		case 2:
			CALENDAR.add(Calendar.YEAR, (int) num);
			value = (int) SerialNumberConverter.getSerialNumFromCalendar(is1904, CALENDAR);
			break;

		default:
			throw new IllegalArgumentException("base unit must be 0,1,2");
		}
		return value;
	}
}
