package com.tf.cvcalc.base.format;

import java.util.Calendar;

/**
 * Reads typed dates and times into serial numbers: m/d/yyyy, m/d/yy, m/d, yyyy-m-d, d-mmm-yy,
 * d-mmm, mmm-yy, "mmmm d, yyyy", h:mm, h:mm:ss (with AM/PM), and a date followed by a time. The
 * record form also gives the built-in format the text matched.
 */
public class DateTimeParser {

	private final CVFormatHandler handler;

	private final DateFormatSymbols symbols = new DateFormatSymbols();

	public DateTimeParser(CVFormatHandler handler) {
		this.handler = handler;
	}

	/**
	 * @throws NumberFormatException when the text is no date or time
	 */
	public double parse(String text, boolean is1904) {
		ParseRecord record = new ParseRecord();
		parse(null, record, text, is1904);
		return record.number;
	}

	/**
	 * Fills record.number with the serial number and record.index with the format to give the
	 * cell (14 m/d/yyyy, 15 d-mmm-yy, 16 d-mmm, 17 mmm-yy, 18-21 times, 22 date and time).
	 * 
	 * @throws NumberFormatException when the text is no date or time
	 */
	public void parse(FormatStrMgr formatStrMgr, ParseRecord record, String text, boolean is1904) {
		if (text == null) {
			throw new NumberFormatException();
		}
		String s = text.trim();
		if (s.length() == 0) {
			throw new NumberFormatException(text);
		}
		// split off a time part: the first token holding ':' or an AM/PM mark
		String datePart = s;
		String timePart = null;
		int colon = s.indexOf(':');
		if (colon >= 0) {
			int start = colon;
			while (start > 0 && s.charAt(start - 1) != ' ') {
				start--;
			}
			datePart = s.substring(0, start).trim();
			timePart = s.substring(start).trim();
		} else {
			String upper = s.toUpperCase();
			if (upper.endsWith(" AM") || upper.endsWith(" PM") || upper.matches(".*\\d\\s*[AP]M?$")) {
				int k = s.length() - 1;
				while (k > 0 && Character.isLetter(s.charAt(k))) {
					k--;
				}
				while (k > 0 && s.charAt(k) == ' ') {
					k--;
				}
				int start = k;
				while (start > 0 && Character.isDigit(s.charAt(start - 1))) {
					start--;
				}
				datePart = s.substring(0, start).trim();
				timePart = s.substring(start).trim();
			}
		}
		double value = 0;
		int index;
		int dateIndex = -1;
		if (datePart.length() > 0) {
			int[] dateResult = parseDate(datePart, is1904);
			value = dateResult[0];
			dateIndex = dateResult[1];
		}
		if (timePart != null) {
			int[] time = parseTime(timePart);
			value += SerialNumberConverter.encodeTime(time[0], time[1], time[2], 0);
			index = dateIndex >= 0 ? 22 : time[3];
		} else {
			index = dateIndex;
		}
		if (index < 0) {
			throw new NumberFormatException(text);
		}
		record.number = value;
		record.index = (short) index;
	}

	/** {serial, format index} */
	private int[] parseDate(String s, boolean is1904) {
		String[] parts = s.split("[/\\-\\s,.]+");
		char sep = s.indexOf('/') >= 0 ? '/' : s.indexOf('-') >= 0 ? '-' : ' ';
		if (parts.length < 2 || parts.length > 3) {
			throw new NumberFormatException(s);
		}
		int year;
		int month;
		int day;
		int index;
		int thisYear = Calendar.getInstance().get(Calendar.YEAR);
		int m0 = monthOf(parts[0]);
		int m1 = monthOf(parts[1]);
		if (m0 > 0) {
			// mmm-yy, mmmm d, yyyy or mmm d
			month = m0;
			if (parts.length == 3) {
				day = number(parts[1]);
				year = year(parts[2]);
				index = 14;
			} else if (parts[1].length() <= 2 && number(parts[1]) <= 31 && sep != '-') {
				day = number(parts[1]);
				year = thisYear;
				index = 16;
			} else {
				day = 1;
				year = year(parts[1]);
				index = 17;
			}
		} else if (m1 > 0) {
			// d-mmm-yy or d-mmm
			month = m1;
			day = number(parts[0]);
			if (parts.length == 3) {
				year = year(parts[2]);
				index = 15;
			} else {
				year = thisYear;
				index = 16;
			}
		} else if (parts[0].length() == 4) {
			// yyyy-m-d
			if (parts.length != 3) {
				throw new NumberFormatException(s);
			}
			year = number(parts[0]);
			month = number(parts[1]);
			day = number(parts[2]);
			index = 14;
		} else {
			// m/d/yyyy, m/d/yy, m/d
			month = number(parts[0]);
			day = number(parts[1]);
			year = parts.length == 3 ? year(parts[2]) : thisYear;
			index = parts.length == 3 ? 14 : 16;
		}
		if (month < 1 || month > 12 || day < 1 || day > SerialNumberConverter.getMaximumDaysOfMonth(year, month, is1904)) {
			throw new NumberFormatException(s);
		}
		double serial = SerialNumberConverter.encodeDate(is1904, year, month, day);
		if (serial <= 0 && !(is1904 && serial == 0)) {
			throw new NumberFormatException(s);
		}
		return new int[] { (int) serial, index };
	}

	/** {hour, minute, second, format index} */
	private int[] parseTime(String s) {
		String t = s.toUpperCase().trim();
		boolean am = false;
		boolean pm = false;
		if (t.endsWith("AM") || t.endsWith("PM")) {
			am = t.endsWith("AM");
			pm = !am;
			t = t.substring(0, t.length() - 2).trim();
		} else if (t.endsWith("A") || t.endsWith("P")) {
			am = t.endsWith("A");
			pm = !am;
			t = t.substring(0, t.length() - 1).trim();
		}
		String[] parts = t.split(":");
		if (parts.length > 3 || parts.length == 0) {
			throw new NumberFormatException(s);
		}
		int hour = number(parts[0]);
		int minute = parts.length > 1 ? number(parts[1]) : 0;
		int second = parts.length > 2 ? (int) Math.round(Double.parseDouble(parts[2])) : 0;
		if (minute > 59 || second > 59) {
			throw new NumberFormatException(s);
		}
		if (am || pm) {
			if (hour < 1 || hour > 12) {
				throw new NumberFormatException(s);
			}
			hour = hour % 12 + (pm ? 12 : 0);
		}
		int index = (am || pm) ? (parts.length > 2 ? 19 : 18) : (parts.length > 2 ? 21 : 20);
		return new int[] { hour, minute, second, index };
	}

	private int monthOf(String word) {
		if (word.length() < 3 || !Character.isLetter(word.charAt(0))) {
			return 0;
		}
		String[] full = symbols.getMonths();
		String[] shortNames = symbols.getShortMonths();
		for (int i = 0; i < 12; i++) {
			if (word.equalsIgnoreCase(full[i]) || word.equalsIgnoreCase(shortNames[i])) {
				return i + 1;
			}
		}
		throw new NumberFormatException(word);
	}

	private static int year(String s) {
		int y = number(s);
		if (s.length() <= 2) {
			y += y < 30 ? 2000 : 1900;
		}
		return y;
	}

	private static int number(String s) {
		if (s.length() == 0 || s.length() > 4) {
			throw new NumberFormatException(s);
		}
		for (int i = 0; i < s.length(); i++) {
			if (!Character.isDigit(s.charAt(i))) {
				throw new NumberFormatException(s);
			}
		}
		return Integer.parseInt(s);
	}
}
