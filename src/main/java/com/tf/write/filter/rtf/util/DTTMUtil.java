package com.tf.write.filter.rtf.util;

import java.util.Calendar;
import java.util.Date;

/**
 * Decodes a DTTM, the packed date and time of revision marks (\revdttm, \crdate ...): minutes
 * in bits 0-5, hours 6-10, day of month 11-15, month 16-19, years since 1900 20-28.
 */
public class DTTMUtil {

	/** the date, or null for 0 (no date) */
	public static Date parseDTTM(int dttm) {
		if (dttm == 0) {
			return null;
		}
		int minute = dttm & 0x3f;
		int hour = (dttm >> 6) & 0x1f;
		int day = (dttm >> 11) & 0x1f;
		int month = (dttm >> 16) & 0x0f;
		int year = ((dttm >> 20) & 0x1ff) + 1900;
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(year, Math.max(0, month - 1), Math.max(1, day), hour, minute, 0);
		return c.getTime();
	}
}
