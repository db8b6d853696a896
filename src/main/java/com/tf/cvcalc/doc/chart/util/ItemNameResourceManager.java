package com.tf.cvcalc.doc.chart.util;

import com.tf.common.i18n.TFLocale;
import com.tf.common.util.TFResourceBundle;
import com.tf.cvcalc.doc.chart.constant.IChartItem;
import com.tf.cvcalc.doc.chart.constant.IChartItemName;

import java.util.Locale;

/**
 * Static cache of localized chart item names, loaded once by init. The getters throw
 * NullPointerException if called before a successful init.
 */
public class ItemNameResourceManager implements IChartItem, IChartItemName {

	private static TFResourceBundle resource;
	
	private static String[] commonNames;
	
	private static String[] itemNames;
	private static String[] trendLineNames;
	
	/**
	 * Reads keys key_0 to key_(length-1). For example, TRENDLINE_NAME with length 6 reads
	 * TRENDLINE_NAME_0 to TRENDLINE_NAME_5.
	 */
	protected static String[] getMessages(String key, int length) {
		String[] list = new String[length];
		for(int i = 0; i < length; i ++) {
			list[i] = (String)resource.getObject(key + "_" + i);
		}
		return list;
	}
	
	/** 
	 * get the BOPPOP_OTHER_NAME string from the resource
	 * 
	 * @return BOPPOP_OTHER_NAME string
	 */
	public static final String getBopPopOtherName() {
		return resource.getString("BOPPOP_OTHER_NAME");
	}
	
	/** 
	 * get name of common item by the index in resource file 
	 * 
	 * @param index item name index in resource file
	 * 
	 * @return item name
	 */
	public static final String getCommonItemName(int index) {
		// index must be 0 to 5, matching the 6 loaded common names.
		return commonNames[index];
	}
	
	/** 
	 * get common series name 
	 * 
	 * @return common series name
	 */
	public static final String getCommonSeriesName() {
		// Index 2 of ITEM_NAME_COMMON.
		return getCommonItemName(2);
	}
	
	/** 
	 * get name of a trend line type 
	 * 
	 * @param type index of the trend line name in resource file
	 * 
	 * @return trend line name
	 */
	public static final String getTrendLineName(byte type) {
		// type must be 0 to 5. A negative byte throws ArrayIndexOutOfBoundsException.
		return trendLineNames[type];
	}

	/**
	 * initialize resource with the UI <code>Locale</code>
	 * 
	 * @param owner object whose class loader loads the resource
	 */
	public static void init(Object owner) {
		init(TFLocale.getUILocale(), owner);
	}
	
	/**
	 * initialize resource with <code>locale</code>
	 * 
	 * @param locale current locale
	 * @param owner object whose class loader loads the resource
	 */
	public synchronized static void init(Locale locale, Object owner) {
		// Only the first call loads, so a later call with another locale keeps the first bundle.
		// Synchronized so concurrent first calls load only once.
		try {
			if (resource == null) {
				resource = TFResourceBundle.getBundle("com.tf.cvcalc.doc.chart.resources.ItemNameResource", locale, owner.getClass().getClassLoader());
				if (resource != null) {
					// If a lookup throws partway, the exception is printed and swallowed. resource
					// stays set while later arrays remain null, and init never retries.
					itemNames = getMessages("ITEM_NAME", 25);
					trendLineNames = getMessages("TRENDLINE_NAME", 6);
					commonNames = getMessages("ITEM_NAME_COMMON", 6);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

/* vim: set et sw=4 ts=4: */
