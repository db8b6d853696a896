/*
 * Loads a locale's date and time vocabulary from the LocaleElements resource bundle into string
 * arrays and exposes it through getters. This covers month and day names, AM/PM markers, date and
 * time patterns, year tables, separators and symbol characters. Bundles are cached per Locale in a
 * static table of soft references shared by all instances. A later instance for the same locale
 * reuses the cached bundle unless the garbage collector has cleared it. The no-argument
 * constructor uses the system locale from TFLocale.
 */
package com.tf.cvcalc.base.format;

import com.tf.common.i18n.TFLocale;
import com.tf.common.util.TFResourceBundle;

import java.io.Serializable;
import java.lang.ref.SoftReference;
import java.util.Hashtable;
import java.util.Locale;

public class DateFormatSymbols implements Serializable
{

	/**
	 * Maps each Locale to a SoftReference of its bundle; cacheLookup reads and writes it only
	 * while holding the class lock.
	 */
	static private Hashtable	cachedLocaleData			= new Hashtable(3);

	public String[]				eras						= null;
	String[]					months						= null;
	String[]					shortMonths					= null;
	String[]					shortestMonths				= null;
	String[]					weekdays					= null;
	String[]					shortWeekdays				= null;
	String[]					ampms						= null;
	String[]					aps							= null;

	String[]					defaultDates				= null;
	String[]					dateFormatStrings			= null;

	String[]					timeFormatStrings			= null;
	String[]					dateElements				= null;

	String[]					yearTable					= null;

	char						dateSeperator;
	char						charSeperator;


	public DateFormatSymbols()
	{
		initializeData(TFLocale.getSystemLocale());
	}


	public DateFormatSymbols(Locale locale)
	{
		initializeData(locale);
	}


	/**
	 * A bundle is loaded when the locale has no entry or its soft reference has been cleared, and
	 * in both cases the table entry is replaced. Holding the class lock while loading keeps two
	 * threads from loading the same locale at once.
	 */
	private TFResourceBundle cacheLookup(Locale locale)
	{
		synchronized (DateFormatSymbols.class)
		{
			SoftReference cachedValue = (SoftReference) cachedLocaleData
					.get(locale);
			TFResourceBundle localeData;

			if (cachedValue == null)
			{
				localeData = getLocaleElements(locale);
				cachedValue = new SoftReference(localeData);
				cachedLocaleData.put(locale, cachedValue);
			}
			else
			{
				localeData = (TFResourceBundle)cachedValue.get();
				if (localeData == null)
				{
					localeData = getLocaleElements(locale);
					cachedValue = new SoftReference(localeData);
					cachedLocaleData.put(locale, cachedValue);
				}
			}

			return localeData;
		}
	}

	private TFResourceBundle getLocaleElements(Locale locale)
	{
		return TFResourceBundle.getBundle("com.tf.cvcalc.base.format.locale.LocaleElements",
			TFResourceBundle.TYPE_CLASS, locale, DateFormatSymbols.class.getClassLoader());
	}

	/**
	 * charSeparator and dateSeperator keep only the first character of their first array element;
	 * the other keys are stored as whole arrays.
	 */
	private void initializeData(Locale locale)
	{
		TFResourceBundle resource = cacheLookup(locale);

		charSeperator = resource.getStringArray("charSeparator")[0].charAt(0);

		eras = (String[])resource.getObject("Eras");

		months = resource.getStringArray("MonthNames");

		shortMonths = resource.getStringArray("MonthAbbreviations");

		shortestMonths = resource.getStringArray("ShortestMonthNames");

		weekdays = resource.getStringArray("DayNames");

		shortWeekdays = resource.getStringArray("DayAbbreviations");

		ampms = resource.getStringArray("AmPmMarkers");

		aps = resource.getStringArray("APMarkers");

		dateFormatStrings = resource.getStringArray("DatePatterns");

		timeFormatStrings = resource.getStringArray("TimePatterns");

		defaultDates = resource.getStringArray("DefaultDatePatterns");
		
		yearTable = resource.getStringArray("YearTables");

		dateSeperator = resource.getStringArray("dateSeperator")[0].charAt(0);

		dateElements = resource.getStringArray("DateElements");
	}


	public final String[] getAPStrings()
	{
		return aps;
	}


	public String[] getAmPmStrings()
	{
		return ampms;
	}


	public char getCharSeperator()
	{
		return charSeperator;
	}


	public final String[] getDateFormatStrings()
	{
		return dateFormatStrings;
	}


	public char getDateSeperator()
	{
		// Reads index 3 of DateElements. The symbol getters read indexes 0-7 of that array, each
		// taking the first character, so it needs at least eight non-empty entries.
		return dateElements[3].charAt(0);
	}


	public char getDaySymbol()
	{
		return dateElements[2].charAt(0);
	}


	public final String[] getDefaultDates()
	{
		return defaultDates;
	}


	public char getHourSymbol()
	{
		return dateElements[4].charAt(0);
	}


	public char getMinuteSymbol()
	{
		return dateElements[5].charAt(0);
	}


	public char getMonthSymbol()
	{
		return dateElements[1].charAt(0);
	}


	/**
	 * Returns the stored array itself, as the other array getters do, so changes made by a caller
	 * show up in this instance.
	 */
	public String[] getMonths()
	{
		return months;
	}


	public char getSecondSymbol()
	{
		return dateElements[6].charAt(0);
	}


	public String[] getShortMonths()
	{
		return shortMonths;
	}


	public String[] getShortWeekdays()
	{
		return shortWeekdays;
	}


	public final String[] getShortestMonths()
	{
		return shortestMonths;
	}


	public final String[] getTimeFormatStrings()
	{
		return timeFormatStrings;
	}


	public char getTimeSeperator()
	{
		return dateElements[7].charAt(0);
	}


	public String[] getWeekdays()
	{
		return weekdays;
	}


	public char getYearSymbol()
	{
		return dateElements[0].charAt(0);
	}


	public final String[] getYearTable()
	{
		return yearTable;
	}

}
