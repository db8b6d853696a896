/*
 * Gives currency format strings of the system locale from the InternalFormat resource bundle, read
 * once per locale into a static cache shared by all instances. initialize holds the class lock for
 * both lookup and load, so concurrent constructors fill each locale's entry once; the getters then
 * read fixed positions of that array.
 */
package com.tf.cvcalc.base.format;

import com.tf.common.i18n.TFLocale;
import com.tf.common.util.TFResourceBundle;

import java.util.Hashtable;
import java.util.Locale;

public class InternalFormats
{
  private static final Hashtable cachedLocaleData = new Hashtable(3);
  private String[] m_format;
  
  public InternalFormats()
  {
    Locale currentLocale = TFLocale.getSystemLocale();
    initialize(currentLocale);
  }
  
  private void initialize(Locale locale)
  {
    synchronized (InternalFormats.class)
    {
      // Instances created under the same locale share one cached array object.
      this.m_format = ((String[])cachedLocaleData.get(locale));
      if (this.m_format == null)
      {
        TFResourceBundle resource = TFResourceBundle.getBundle("com.tf.cvcalc.base.format.locale.InternalFormat", locale, getClass().getClassLoader());
        int length = Integer.parseInt(resource.getString("formatStringCount"));
        String[] strings = new String[length];
        for (int i = 0; i < length; i++) {
          strings[i] = resource.getString("formatString" + i);
        }
        this.m_format = strings;
        cachedLocaleData.put(locale, this.m_format);
      }
    }
  }
  
  public final String getCurrencyFormatWithDecimalPoint()
  {
    return this.m_format[8];
  }
  
  public final String getCurrencyFormatWithoutDecimalPoint()
  {
    return this.m_format[6];
  }
}
