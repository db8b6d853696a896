/*
 * Holds a Date in a GregorianCalendar and formats it with a new SimpleDateFormat on each call.
 * format() and toString() use the same pattern, in which Z is a quoted literal, so the fields come
 * from the default time zone.
 */
package com.tf.write.filter.xmlmodel.w;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

public class HDate
{
	private GregorianCalendar calendar = new GregorianCalendar();

	public HDate(Date date)
	{
		calendar.setTime(date);

	}

	public String format()
	{
		return format("yyyy-MM-dd'T'HH:mm:ss'Z'");
	}
	
	public String format(String pattern)
	{
		SimpleDateFormat df = new SimpleDateFormat(pattern);
		return df.format(calendar.getTime());
	}
	
	public Date getTime()
	{
		return calendar.getTime();
	}
	
	@Override
	public String toString()
	{
		return format("yyyy-MM-dd'T'HH:mm:ss'Z'");
	}
}
