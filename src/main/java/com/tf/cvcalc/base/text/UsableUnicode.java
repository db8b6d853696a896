package com.tf.cvcalc.base.text;

import java.util.Locale;

public class UsableUnicode {
    /**
     * Arabic, Hebrew, Thai and Russian are given by language only. Greek also carries the country
     * GR.
     */
    private static final Locale ARBIC = new Locale("ar", "", ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    private static final Locale GREEK = new Locale("el", "GR", ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    private static final Locale HEBREW = new Locale("he", "", ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    private static final Locale THAI = new Locale("th", "", ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    private static final Locale RUSSIAN = new Locale("ru", "", ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
}
