/*
 * Picks the default font size for the application locale from a table with one row per locale key
 * and one column per OS version; getDefaultFontSize finds the row by matching LocaleMap's string
 * for the locale, takes column 0, and reads that cell, so a locale string of "ko" gives row 1 and
 * size 11.
 */
package com.tf.cvcalc.base.format;

import com.tf.common.i18n.TFLocale;
import com.tf.cvcalc.base.util.LocaleMap;

import java.util.Locale;

public class FontMap
{
    /**
     * Order must match the rows of DEFAULT_FONT_SIZE, since an index found here is used directly
     * as the row index there.
     */
    private static final String[] LOCALE_KEY =
    {
            "en", "ko", "ja", "zh_CN", "zh_TW", "pt_BR", "it", "tr", "en_GB",
            "en_AU", "pl", "is", "es", "es_MX", "fr", "iw_IL", "ar_SA", "de"
    };

    private static final int[][] DEFAULT_FONT_SIZE =
    {
            // en_US
            { 10, },
            // ko_KR
            { 11, },
            // ja_JP
            { 11, },
            // zh_CN
            { 12, },
            // zh_TW
            { 12, },
            // pt_BR
            { 10, },
            // it_IT
            { 10, },
            // tr_TR
            { 10, },
            // en_GB
            { 10, },
            // en_AU
            { 10, },
            // pl_PL
            { 10, },
            // is_IS
            { 10, },                                                        
            // es_ES
            { 10, },                                                        
            // es_MX
            { 10, },

            // fr_FR
            { 10, },
            // iw_IL
            { 10, },
            // ar_SA
            { 10, },
            // de_DE
            { 10, },

    };

    public static final int getDefaultFontSize()
    {
        Locale locale = TFLocale.getApplicationLocale();

        int localeIndex = getLocaleIndex( locale );
        int osVersionIndex = getOsVersionIndex();
        return DEFAULT_FONT_SIZE[localeIndex][osVersionIndex];
    }

    /**
     *
     * @return  locale index
     */
    private static int getLocaleIndex( Locale p_locale )
    {
        // A locale string that matches no key leaves this at 0, the "en" row, giving size 10.
        int result = 0;
        for( int i = 0; i < LOCALE_KEY.length; i++ ) {
            // Matching is exact string equality, so a string such as "zh" alone would not match
            // "zh_CN" and would fall back to row 0.
            if( LocaleMap.getLocaleString( p_locale ).equals( LOCALE_KEY[i] ) ) {
                result = i;
                break;
            }
        }
        return result;
    }

    /**
     *
     * @return  OS version Index
     */
    private static int getOsVersionIndex()
    {
        int result = 0;
        // only one OS version column is defined
        return result;
    }
}
