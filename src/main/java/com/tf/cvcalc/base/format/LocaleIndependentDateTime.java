/*
 * Holds a date format and a time format as byte arrays, returned by the getters as the same arrays
 * the constructor received.
 */
package com.tf.cvcalc.base.format;

class LocaleIndependentDateTime
{
  private byte[] dateFormat;
  private byte[] timeFormat;
  
  LocaleIndependentDateTime(byte[] dateFormat, byte[] timeFormat)
  {
    this.dateFormat = dateFormat;
    this.timeFormat = timeFormat;
  }
  
  public byte[] getDateFormat()
  {
    return this.dateFormat;
  }
  
  public byte[] getTimeFormat()
  {
    return this.timeFormat;
  }
}
