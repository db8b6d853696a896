/*
 * Maps between Locale objects and short country codes through two parallel tables:
 * supportCountries[i] belongs to supportLocales[i], built from consecutive language and country
 * pairs of LOCALE_STRING. Each lookup is a linear scan that returns the first match, and unmatched
 * input gets a fixed default.
 */
package com.tf.cvcalc.base.format;

import com.tf.common.i18n.TFLocale;

import java.util.Locale;

public class LocaleUtility
  implements CountryValues
{
  /**
   * Must keep the same length and order as the pairs in LOCALE_STRING; several codes repeat, such
   * as 1 for en_US, fr_CA and es_US.
   */
  public static final short[] supportCountries = { 86, 886, 61, 44, 1, 33, 49, 354, 39, 81, 82, 55, 34, 52, 90, 48, 
    972, 966, 30, 385, 65, 41, 1, 32, 41, 41, 1, 7, 358, 45, 31, 32, 46, 358, 48, 
    30, 47, 36, 420 };
  private static final String[] LOCALE_STRING = { "zh", "CN", "zh", "TW", "en", "AU", "en", "GB", "en", "US", "fr", "FR", 
    "de", "DE", "is", "IS", "it", "IT", "ja", "JP", "ko", "KR", "pt", "BR", "es", "ES", "es", "MX", "tr", 
    "TR", "pl", "PL", "iw", "IL", "ar", "SA", "el", "GR", "hr", "HR", "en", "SG", "de", "CH", "fr", 
    "CA", "fr", "BE", "fr", "CH", "it", "CH", "es", "US", "ru", "RU", "fi", "FI", "da", "DK", "nl", 
    "NL", "nl", "BE", "sv", "SE", "sv", "FI", "pl", "PL", "el", "GR", "no", "NO", "hu", "HU", "cs", 
    "CZ" };
  public static final Locale[] supportLocales = new Locale[LOCALE_STRING.length / 2];
  
  static 
  {
    int j = 0;
    for (int i = 0; i < supportLocales.length; i++)
    {
      // Pair i occupies LOCALE_STRING[2i] and LOCALE_STRING[2i+1].
      supportLocales[i] = new Locale(LOCALE_STRING[j], LOCALE_STRING[(j + 1)]);
      j += 2;
    }
  }
  
  public static short getCountryCode(Locale locale)
  {
    for (int i = 0; i < supportLocales.length; i++) {
      if (locale.equals(supportLocales[i])) {
        return supportCountries[i];
      }
    }
    // Unsupported locales map to 1; since getLocale stops at the first hit, getLocale(1) gives
    // en_US, so fr_CA to 1 and back does not return fr_CA.
    return 1;
  }
  
  public static Locale getLocale(int nCountryCode)
  {
    for (int i = 0; i < supportCountries.length; i++) {
      if (supportCountries[i] == nCountryCode) {
        return supportLocales[i];
      }
    }
    // Unknown codes fall back to the application locale, not the system locale.
    return TFLocale.getApplicationLocale();
  }
  
  public static boolean isSupportLocale(Locale locale)
  {
    for (int i = 0; i < supportLocales.length; i++) {
      if (locale.equals(supportLocales[i])) {
        return true;
      }
    }
    return false;
  }
}
