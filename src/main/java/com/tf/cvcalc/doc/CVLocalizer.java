/*
 * Loads the cvcalc resource bundle once during class initialization, using the UI locale and this
 * class's loader. getMessage then reads every string from that shared static bundle.
 */
package com.tf.cvcalc.doc;

import com.tf.common.i18n.TFLocale;
import com.tf.common.util.TFResourceBundle;

/**
 * Resource manager for localized messages.
 */
public class CVLocalizer {
	private static TFResourceBundle bundle;
	
    static {
    	init(CVLocalizer.class.getClassLoader());
	}

    public static String getMessage(String key) {
    	return bundle.getString(key);
    }
    
    private static void init(ClassLoader cls) {
    	if (bundle == null) {
	    	synchronized(CVLocalizer.class) {
				bundle = TFResourceBundle.getBundle("com.tf.cvcalc.doc.resources.CVCalcResource", TFLocale.getUILocale(), cls);
	    	}
    	}
    }
}
