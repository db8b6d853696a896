/*
 * Maps a Locale to a short resource code by testing its language, and for some cases its country,
 * against a fixed chain of checks. The first matching check wins, and any locale that matches none
 * falls back to "EN".
 */
package com.tf.cvcalc.base.util;

import java.util.Locale;

public class LocaleMap
{
    /**
     * The locale must not be null, since the first check calls getLanguage on it. Checks run
     * strictly in order.
     */
    public static String getLocaleString(Locale locale)
    {
        // ko는 리소스 파일에 언어만 지정하면 KO 리소스를 로드 하기 때문에 지역을 지정할 필요가 없다.
        if (locale.getLanguage().equals(Locale.KOREAN.getLanguage()))
        {
            // Korean matches on language alone, so ko with any country, or none, returns "ko".
            return "ko";
        }
        else if (locale.getLanguage().equals(Locale.SIMPLIFIED_CHINESE.getLanguage()) &&
                locale.getCountry().equals(Locale.SIMPLIFIED_CHINESE.getCountry()))
        {
            // Chinese needs both language and country. zh with any country other than CN or TW, or
            // with none, falls through to "EN".
            return "zh_CN";
        }
        else if (locale.getLanguage().equals(Locale.TRADITIONAL_CHINESE.getLanguage()) &&
                locale.getCountry().equals(Locale.TRADITIONAL_CHINESE.getCountry()))
        {
            return "zh_TW";
        }
        else if (locale.getLanguage().equals(Locale.JAPANESE.getLanguage()))
        {
            return "ja";
        }
        else if (locale.getLanguage().equals("pt") && locale.getCountry().equals("BR"))
        {
            return "pt_BR";
        }
        else if (locale.getLanguage().equals(Locale.ITALY.getLanguage()))
        {
            return "it";
        }
        else if (locale.getLanguage().equals(new Locale("tr").getLanguage()))
        {
            return "tr";
        }
        else if (locale.getLanguage().equals("en") && locale.getCountry().equals("GB"))
        {
            // English for Great Britain maps to "uk" rather than "en_GB". Other English countries
            // besides AU, such as en_US, reach the "EN" default.
            return "uk";
        }
        else if (locale.getLanguage().equals("en") && locale.getCountry().equals("AU"))
        {
            return "au";
        }
        else if (locale.getLanguage().equals(new Locale("pl").getLanguage()))
        {
            return "pl";
        }
        else if (locale.getLanguage().equals(new Locale("is").getLanguage()))
        {
            return "is";
        }
        else if (locale.getLanguage().equals(new Locale("es").getLanguage()))
        {
            return "es";
        }
        else if (locale.getLanguage().equals("es") && locale.getCountry().equals("MX"))
        {
            return "es_MX";
        }
        else if (locale.getLanguage().equals(new Locale("fr").getLanguage()))
        {
            return "fr";
        }
        else if (locale.getLanguage().equals("iw") && locale.getCountry().equals("IL"))
        {
            // Both "iw" and "IL" must match. "iw" with no country falls through to the default.
            return "iw_IL";
        }
        else if (locale.getLanguage().equals("ar") && locale.getCountry().equals("SA"))
        {
            return "ar_SA";
        }
        else if (locale.getLanguage().equals(new Locale("de").getLanguage()))
        {
            return "de";
        }
        else
        {
            // Default for every unmatched locale, plain "en" included. It is upper case, unlike
            // every other code returned here.
            return "EN";
        }
    }
}
