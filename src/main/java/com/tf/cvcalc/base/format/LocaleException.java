/*
 * Checked exception carrying only a message, thrown by LocaleTable.getLocale for codes it refuses
 * to resolve.
 */
package com.tf.cvcalc.base.format;

public class LocaleException
  extends Exception
{
  public LocaleException(String strTmp)
  {
    super(strTmp);
  }
}
