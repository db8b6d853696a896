package com.tf.cvcalc.base.format;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class SerialNumberConverter {
	/**
	 * Decodes a serial number into era (0 is BC, 1 is AD), year, month and day.
	 */
	public static int[] decodeDate(boolean isDate1904, double value) throws SerialNumberConversionException {
		if (!isValidNumber(isDate1904, value)) {
			throw new SerialNumberConversionException();
		}
		int[] result;
		if (isDate1904) {
			result = decodeDate1904(value);
		} else {
			result = decodeDate1900(value);
		}
		return result;
	}
	
	private static int[] decodeDate1900(final double value) throws SerialNumberConversionException {
		// Only whole days are decoded; the time fraction is dropped.
		double _value = (long) value;
		if (!isValidNumber(false, _value)) {
			throw new SerialNumberConversionException();
		}
		int era;
		int year;
		int month;
		int day;
		if (_value < 0) {
			day = -1;
			month = -1;
			year = -1;
			era = 1;
		} else if (_value == 0) {
			day = 0;
			month = 1;
			year = 1900;
			era = 1;
		} else if (_value == 60) {
			day = 29;
			month = 2;
			year = 1900;
			era = 1;
		} else {
			// serial 60 is the non-existent February 29th, 1900
			long julian = (long) ((_value > 60 ? _value - 1 : _value) + 32045 + 2415020) * 4 - 1;
			// julian is four times the days since March 1 of year -4800, minus one, so dividing by
			// 146097 (days in 400 years) yields whole centuries. Serial 61 gives julian 9788499,
			// centuries 67, dayOfPeriod 3, year 6700, dayOfYear 2, monthIndex 0, day 1: March 1,
			// 1900.
			int centuries = (int) (julian / 146097);
			long dayOfPeriod = julian % 146097 / 4 * 4 + 3;
			year = (int) (centuries * 100 + dayOfPeriod / 1461);
			long dayOfYear = (int) (dayOfPeriod % 1461 / 4 + 1) * 5 - 3;
			int monthIndex = (int) (dayOfYear / 153);
			day = (int) (dayOfYear % 153 / 5 + 1);
			// the month index counts from March
			if (monthIndex < 10) {
				month = monthIndex + 3;
			} else {
				year++;
				month = monthIndex - 9;
			}
			year -= 4800;
			// Astronomical year 0 is 1 BC and -1 is 2 BC, so non-positive years are shifted down
			// one and negated.
			if (year <= 0) {
				year--;
				year = -year;
				era = 0;
			} else {
				era = 1;
			}
		}
		return new int[] {
		        era, year, month, day
		};
	}
	
	/**
	 * Decode1904 [Internal]<br>
	 * 
	 * Calculate date from the serial number
	 */
	private static int[] decodeDate1904(final double number) throws SerialNumberConversionException {
		if (!isValidNumber(true, number)) {
			throw new SerialNumberConversionException();
		}
		int era;
		int year;
		int month;
		int day;
		// Serials below 1 return day 0 of January 1904 without the formula.
		if (number < 1) {
			month = 1;
			year = 1904;
			era = 1;
			day = 0;
		} else {
			// Serial 1 maps to Julian day 2416482, January 2, 1904.
			long julian = (long) ((long) number + 32045.0 + 2416481) * 4 - 1;
			int centuries = (int) (julian / 146097);
			long dayOfPeriod = julian % 146097 / 4 * 4 + 3;
			year = (int) (centuries * 100 + dayOfPeriod / 1461);
			long dayOfYear = (int) (dayOfPeriod % 1461 / 4 + 1) * 5 - 3;
			int monthIndex = (int) (dayOfYear / 153);
			day = (int) (dayOfYear % 153 / 5 + 1);
			// the month index counts from March
			if (monthIndex < 10) {
				month = monthIndex + 3;
			} else {
				year++;
				month = monthIndex - 9;
			}
			year -= 4800;
			if (year <= 0) {
				year--;
				year = -year;
				era = 0;
			} else {
				era = 1;
			}
		}
		return new int[] {
		        era, year, month, day
		};
	}
	
	public static int[] decodeTime(double serialNumber) {
		return decodeTime(serialNumber, 0);
	}
	
	/**
	 * Decode the time.
	 * 
	 * @param serialNumber
	 * @param accuracy
	 *            0 rounds to seconds, 1 to tenths, 2 to hundredths of a second
	 * @return hours minutes seconds milliseconds
	 */
	public static int[] decodeTime(double serialNumber, int accuracy) {
		long totalMilliSecond = getRoundedTotalMSecs(serialNumber, accuracy);
		
		// A fraction that rounds up to a whole day yields 24 hours: 0.9999999 truncates to
		// 86399991 ms and rounds to 86400000.
		int totalMinutes = (int) (totalMilliSecond / (1000 * 60));
		int remainingMilliSeconds = (int) (totalMilliSecond % (1000 * 60));
		int hours = totalMinutes / 60;
		int minutes = totalMinutes % 60;
		int seconds = remainingMilliSeconds / 1000;
		int milliSeconds = remainingMilliSeconds % 1000;
		
		return new int[] {
		        hours, minutes, seconds, milliSeconds
		};
	}
	
	public static double encodeDate(boolean isDate1904, int year, int month, int day) {
		double result = 0;
		try {
			if (isDate1904) {
				result = encodeDate1904(year, month, day);
			} else {
				result = encodeDate1900(year, month, day);
			}
		} catch (SerialNumberConversionException e) {
			// do nothing
		}
		// Invalid dates leave result at 0, indistinguishable from serial 0.
		return result;
	}
	
	private static double encodeDate1900(final int year, final int month, final int day)
			throws SerialNumberConversionException {
		// Day is checked only against 31, so April 31 encodes as May 1, the arithmetic being
		// linear in day. Year 0 does not exist; negative years are BC.
		if ((year == 0 || year < -4714) || (month <= 0 || month > 12) || (day <= 0 || day > 31)) {
			throw new SerialNumberConversionException();
		}
		double result;
		// The formula would give this date the number of March 1, so it is mapped straight to 60.
		if (year == 1900 && month == 2 && day == 29) {
			result = 60;
		} else {
			// The first day that is available in Julian is November 25, 4714 BC
			if (year == -4714 && month < 11) {
				throw new SerialNumberConversionException();
			}
			if (year == -4714 && (month == 11 && day < 25)) {
				throw new SerialNumberConversionException();
			}
			int a;
			int y;
			int m;
			// Adding 4801 for BC maps 1 BC to astronomical year 0, so 1 BC and 1 AD stay adjacent.
			if (year < 0) {
				a = year + 4801;
			} else {
				a = year + 4800;
			}
			// January and February count as months 10 and 11 of the previous year, putting any
			// leap day at the end of the shifted year.
			if ((month) > 2) {
				y = a;
				m = month - 3;
			} else {
				y = a - 1;
				m = month + 9;
			}
			// After validation y is at least 86, so integer division acts as floor.
			int jn1 = (y / 100) * 146097 / 4; // (y+4800) div 100 * 146097 div
			// 4
			int jn2 = y % 100 * 1461 / 4; // y+4800 rem 100 * 1461 div 4
			int jn3 = (m * 153 + 2) / 5 + day - 32045;
			// For March 1, 1900: y 6700, m 0, jn1 2447124, jn2 0, jn3 -32044, Julian day 2415080,
			// minus 2415020 gives 60, then 61 after the step below.
			result = jn1 + jn2 + jn3 - 2415020;
			// Every date from March 1, 1900 on moves up by one so serial 60 stays free for
			// February 29, 1900; earlier dates keep serial 1 as January 1, 1900.
			if (result >= 60) {// serial 60 is the non-existent February 29th, 1900
				result += 1;
			}
		}
		return result;
	}
	
	private static double encodeDate1904(final int year, final int month, final int day)
			throws SerialNumberConversionException {
		if ((year == 0 || year < -4714) || (month <= 0 || month > 12) || (day <= 0 || day > 31)) {
			throw new SerialNumberConversionException();
		}
		// The first day that is available in Julian is November 25, 4714 BC
		if (year == -4714 && month < 11) {
			throw new SerialNumberConversionException();
		}
		if (year == -4714 && (month == 11 && day < 25)) {
			throw new SerialNumberConversionException();
		}
		int a;
		int y;
		int m;
		if (year < 0) {
			a = year + 4801;
		} else {
			a = year + 4800;
		}
		if ((month) > 2) {
			y = a;
			m = month - 3;
		} else {
			y = a - 1;
			m = month + 9;
		}
		int jn1 = (y / 100) * 146097 / 4; // (y+4800) div 100 * 146097 div 4
		int jn2 = y % 100 * 1461 / 4; // y+4800 rem 100 * 1461 div 4
		int jn3 = (m * 153 + 2) / 5 + day - 32045;
		// No serial-60 adjustment here; January 1, 1904 encodes as 0 and earlier dates give
		// negative serials.
		double result = jn1 + jn2 + jn3 - 2416481;
		return result;
	}
	
	
	public static final double encodeTime(int hour, int minute, int second, int millisecond) {
		// The sum is int arithmetic, so totals beyond Integer.MAX_VALUE milliseconds, over 596
		// hours, wrap.
		double serialTime = hour * 60 * 60 * 1000 + minute * 60 * 1000 + second * 1000 + millisecond;
		serialTime /= 24 * 60 * 60 * 1000;
		return serialTime;
	}
	
	/**
	 * This method converts a Double-type date value to its Calendar
	 * representation.
	 * 
	 * @param value
	 *            :date serial value
	 * @return Calendar
	 */
	public static Calendar getCalendarFromSerialNum(boolean is1904, double value) throws SerialNumberConversionException {
		if (!isValidNumber(is1904, value)) {
			throw new SerialNumberConversionException();
		}
		int[] dateVals = is1904 ? decodeDate1904(value) : decodeDate1900(value);
		int[] timeVals = decodeTime(value);
		// Fields are set leniently by default, so day 0 from serial 0 or hour 24 from rounding
		// roll into the neighbouring day.
		Calendar calendar = Calendar.getInstance();
		if (dateVals[0] == 1) {
			calendar.set(Calendar.ERA, GregorianCalendar.AD);
		} else {
			calendar.set(Calendar.ERA, GregorianCalendar.BC);
		}
		// Calendar months count from 0; the ERA set above is kept because this call does not touch
		// it.
		calendar.set(dateVals[1], dateVals[2] - 1, dateVals[3], timeVals[0], timeVals[1], timeVals[2]);
		int millis = timeVals[3];
		calendar.set(Calendar.MILLISECOND, millis);
		return calendar;
	}
	
	/**
	 * This repeats the decode steps of decodeDate1900 and decodeDate1904, as getMonth and getYear
	 * do; they must change together.
	 */
	public static final int getDay(boolean is1904, double value) throws SerialNumberConversionException {
		if (!isValidNumber(is1904, value)) {
			throw new SerialNumberConversionException();
		}
		if (is1904) {
			if (value < 1) {
				return 0;
			} else {
				long julian = (long) ((long) value + 32045.0 + 2416481) * 4 - 1;
				long dayOfPeriod = julian % 146097 / 4 * 4 + 3;
				long dayOfYear = (int) (dayOfPeriod % 1461 / 4 + 1) * 5 - 3;
				return (int) (dayOfYear % 153 / 5 + 1);
			}
		}
		value = (long) value;
		if (value < 0) {
			return -1;
		} else if (value == 0) {
			return 0;
		} else if (value == 60) {
			return 29;
		} else {
			// serial 60 is the non-existent February 29th, 1900
			long julian = (long) ((value > 60 ? value - 1 : value) + 32045 + 2415020) * 4 - 1;
			long dayOfPeriod = julian % 146097 / 4 * 4 + 3;
			long dayOfYear = (int) (dayOfPeriod % 1461 / 4 + 1) * 5 - 3;
			return (int) (dayOfYear % 153 / 5 + 1);
		}
	}
	
	/**
	 * get day of week. 0 is Sunday, 1 is Monday.
	 * 
	 * @param is1904
	 * @param value
	 * @return day of week from 0 to 6
	 */
	public static int getDayOfWeeks(boolean is1904, double value) {
		int dayOfWeek;
		if (is1904) {
			dayOfWeek = (int) (((long) value + 5) % 7);
		} else {
			// Serial 60 is not skipped here, so 1900 serials match real weekdays only from 61 on:
			// serial 61, March 1, 1900, gives 4, Thursday.
			dayOfWeek = (int) (((long) value + 6) % 7);
		}
		// Java's % keeps the sign of a negative serial, so the result is brought back into 0 to 6.
		if (dayOfWeek < 0) {
			dayOfWeek += 7;
		}
		return dayOfWeek;
	}
	
	/**
	 * get hour. high low 0 23
	 * 
	 * @param accuracy
	 * @param serialNumber
	 * @return hour
	 */
	public static final int getHour(int accuracy, double serialNumber) {
		long totalMilliSecond = getRoundedTotalMSecs(serialNumber, accuracy);
		int totalMinutes = (int) (totalMilliSecond / (1000 * 60));
		int hours = totalMinutes / 60;
		return hours;
	}
	
	
	
	/**
	 * Returns Maximum days for the month, based on the year
	 * 
	 * 
	 * @param year
	 * @param month
	 *            1 to 12
	 * @param is1904
	 * @return number of days in the month
	 */
	public static int getMaximumDaysOfMonth(int year, int month, boolean is1904) {
		int serial;
		int[] vec = null;
		// The last day is found by encoding the 1st of the next month, stepping back one serial
		// and decoding; December rolls to January of the next year. In the 1900 system February
		// 1900 yields 29, since the step back lands on serial 60. A month the serial system cannot
		// decode, such as one before its start, takes its length from the calendar.
		month++;
		if (month > 12) {
			year++;
			month = 1;
		}
		try {
			if (is1904) {
				serial = (int) encodeDate1904(year, month, 1);
				serial -= 1;
				vec = decodeDate1904(serial);
			} else {
				serial = (int) encodeDate1900(year, month, 1);
				serial -= 1;
				vec = decodeDate1900(serial);
			}
		} catch (Exception e) {
			return new GregorianCalendar(year, month - 1, 0).get(Calendar.DAY_OF_MONTH);
		}
		return vec[3]; // day
	}
	
	private static long getRoundedTotalMSecs(double serialNumber, int accuracy) {
		// Only the fraction counts; it is truncated to whole milliseconds, then rounded half up to
		// the unit chosen by accuracy. Any other accuracy keeps the truncated milliseconds.
		long totalMilliSecond = (long) ((serialNumber - (long) serialNumber) * (1000 * 60 * 60 * 24));
		if (accuracy == 0) {// 0 rounds to seconds, 1 to tenths, 2 to
			// hundredths of a second
			long mod = totalMilliSecond % 1000;
			if (mod >= 1000 / 2) {
				totalMilliSecond = totalMilliSecond + 1000 - mod;
			} else {
				totalMilliSecond = totalMilliSecond - mod;
			}
		} else if (accuracy == 1) {
			long mod = totalMilliSecond % 100;
			if (mod >= 100 / 2) {
				totalMilliSecond = totalMilliSecond + 100 - mod;
			} else {
				totalMilliSecond = totalMilliSecond - mod;
			}
		} else if (accuracy == 2) {
			long mod = totalMilliSecond % 10;
			if (mod >= 10 / 2) {
				totalMilliSecond = totalMilliSecond + 10 - mod;
			} else {
				totalMilliSecond = totalMilliSecond - mod;
			}
		}
		return totalMilliSecond;
	}
	
	
	/**
	 * get millisecond. high low 0 999
	 * 
	 * @param accuracy
	 * @param serialNumber
	 * @return millisecond
	 */
	public static final int getMillisecond(int accuracy, double serialNumber) {
		long totalMilliSecond = getRoundedTotalMSecs(serialNumber, accuracy);
		int milliSeconds = (int) (totalMilliSecond % (1000 * 60));
		return milliSeconds % 1000;
	}
	
	/**
	 * get minute. high low 0 59
	 * 
	 * @param accuracy
	 * @param serialNumber
	 * @return minute
	 */
	public static final int getMinute(int accuracy, double serialNumber) {
		long totalMilliSecond = getRoundedTotalMSecs(serialNumber, accuracy);
		int totalMinutes = (int) (totalMilliSecond / (1000 * 60));
		int minutes = totalMinutes % 60;
		return minutes;
	}
	
	/**
	 * get month. high low 1 12
	 * 
	 * @param is1904
	 * @param value
	 * @return month
	 */
	public static final int getMonth(boolean is1904, double value) throws SerialNumberConversionException {
		if (!isValidNumber(is1904, value)) {
			throw new SerialNumberConversionException();
		}
		if (is1904) {
			if (value < 1) {
				return 1;
			} else {
				long julian = (long) ((long) value + 32045.0 + 2416481) * 4 - 1;
				long dayOfPeriod = julian % 146097 / 4 * 4 + 3;
				int result = (((int) (dayOfPeriod % 1461 / 4 + 1) * 5 - 3) / 153);
				// the month index counts from March
				if (result < 10) {
					return result + 3;
				} else {
					return result - 9;
				}
			}
		}
		value = (long) value;
		if (value < 0) {
			return -1;
		} else if (value == 0) {
			return 1;
		} else if (value == 60) {
			return 2;
		} else {
			// serial 60 is the non-existent February 29th, 1900
			long julian = (long) ((value > 60 ? value - 1 : value) + 32045 + 2415020) * 4 - 1;
			long dayOfPeriod = julian % 146097 / 4 * 4 + 3;
			int result = (((int) (dayOfPeriod % 1461 / 4 + 1) * 5 - 3) / 153);
			if (result < 10) {
				return result + 3;
			} else {
				return result - 9;
			}
		}
	}
	
	
	/**
	 * get second. high low 0 59
	 * 
	 * @param accuracy
	 * @param serialNumber
	 * @return second
	 */
	public static final int getSecond(int accuracy, double serialNumber) {
		long totalMilliSecond = getRoundedTotalMSecs(serialNumber, accuracy);
		int secondsAndMillisecond = (int) (totalMilliSecond % (1000 * 60));
		int seconds = secondsAndMillisecond / 1000;
		return seconds;
	}
	
	public static double getSerialNumFromCalendar(Calendar calendar) throws SerialNumberConversionException {
		return getSerialNumFromCalendar(false, calendar);
	}
	
	/**
	 * use calendar to get the serial number.
	 * 
	 * @param is1904
	 * @param calendar
	 * @return serial number
	 */
	public static double getSerialNumFromCalendar(boolean is1904, Calendar calendar)
			throws SerialNumberConversionException {
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		int second = calendar.get(Calendar.SECOND);
		int millisecond = calendar.get(Calendar.MILLISECOND);
		return getSerialNumFromNumbers(is1904, year, month, day, hour, minute, second, millisecond);
	}
	
	public static double getSerialNumFromNumbers(boolean is1904, int year, int month, int day, int hour, int minute,
			int second, int millisecond) throws SerialNumberConversionException {
		double serialNum = 0;
		if (is1904) {
			// Unlike encodeDate, invalid dates throw here.
			serialNum = encodeDate1904(year, month, day) + encodeTime(hour, minute, second, millisecond);
		} else {
			serialNum = encodeDate1900(year, month, day) + encodeTime(hour, minute, second, millisecond);
		}
		return serialNum;
	}
	
	public static double getSerialTime(int h, int m, int s) {
		return SerialNumberConverter.encodeTime(h, m, s, 0);
	}
	
	/**
	 * this is not the JDK year to get; BC years are returned as positive
	 * numbers without the era. get year.
	 * 
	 * @param is1904
	 * @param value
	 * @return year
	 */
	public static final int getYear(boolean is1904, double value) throws SerialNumberConversionException {
		// These two serials return 1868 before range validation, which would reject them as
		// negative.
		if ((!is1904 && value == -11687) || (is1904 && value == -13148)) {
			return 1868;
		}
		if (!isValidNumber(is1904, value)) {
			throw new SerialNumberConversionException();
		}
		if (is1904) {
			if (value < 1) {
				return 1904;
			} else {
				long julian = (long) ((long) value + 32045.0 + 2416481) * 4 - 1;
				int centuries = (int) (julian / 146097);
				long dayOfPeriod = julian % 146097 / 4 * 4 + 3;
				int result = (int) (centuries * 100 + dayOfPeriod / 1461);
				// January and February belong to the following year
				if ((((int) (dayOfPeriod % 1461 / 4 + 1) * 5 - 3) / 153) >= 10) {
					result++;
				}
				result -= 4800;
				if (result <= 0) {
					result--;
					result = -result;
				}
				return result;
			}
		}
		value = (long) value;
		if (value < 0) {
			return -1;
		} else if (value == 0) {
			return 1900;
		} else if (value == 60) {
			return 1900;
		} else {
			// serial 60 is the non-existent February 29th, 1900
			long julian = (long) ((value > 60 ? value - 1 : value) + 32045 + 2415020) * 4 - 1;
			int centuries = (int) (julian / 146097);
			long dayOfPeriod = julian % 146097 / 4 * 4 + 3;
			int result2 = (int) (centuries * 100 + dayOfPeriod / 1461);
			if ((((int) (dayOfPeriod % 1461 / 4 + 1) * 5 - 3) / 153) >= 10) {
				result2++;
			}
			result2 -= 4800;
			if (result2 <= 0) {
				result2--;
				result2 = -result2;
			}
			return result2;
		}
	}
	
	/**
	 * If the date is Saturday or Sunday, return true;
	 * 
	 * @param value
	 */
	public static boolean isHoliday(double value) {
		return isHoliday(false, value);
	}
	
	/**
	 * If the date is Saturday or Sunday, return true;
	 * 
	 * @param is1904
	 * @param value
	 */
	public static boolean isHoliday(boolean is1904, double value) {
		int dayOfWeek = getDayOfWeeks(is1904, value);
		if (dayOfWeek == 0 || dayOfWeek == 6) {// Sunday 0 , Saturday 6
			return true;
		}
		return false;
	}
	
	public static final boolean isValidNumber(boolean is1904, double value) {
		if (is1904) {
			// Both bounds are December 31, 9999 under the encoders: Julian day 5373484 minus
			// 2416481 gives 2957003, and minus 2415020 plus the serial-60 day gives 2958465.
			return value >= 0 && value <= 2957003;
		}
		return value >= 0 && value <= 2958465;
	}
}
