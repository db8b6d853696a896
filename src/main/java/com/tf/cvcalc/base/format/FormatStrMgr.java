/*
 * Keeps an indexed table of number formats, seeded from the InternalFormat resource bundle of the
 * system locale and extended on demand by findIndex, with a precision value cached for each slot.
 * getInternalFormat reads the raw strings, getFormatArray adjusts them and parses them through the
 * CVFormatHandler, and the constructor passes the result, with one reference count per entry, to
 * the inherited four-argument setValue. The paths that store or resize objects here (addAt, set,
 * setCount, the three-argument setValue, changeObjSpace) also update m_nayPrecision in the same
 * order as the object array, so getPrecision answers without reparsing.
 */
package com.tf.cvcalc.base.format;

import com.tf.common.i18n.TFLocale;
import com.tf.common.util.TFResourceBundle;
import com.tf.cvcalc.base.util.ObjMgr;

import java.util.Locale;

public class FormatStrMgr
  extends ObjMgr
  implements CountryValues
{
  private CVFormatHandler handler;
  /**
   * Precision per slot, parallel to m_ayObjs: the handler's precision for the slot's format
   * string, or -1 for an empty slot.
   */
  private int[] m_nayPrecision;
  /**
   * Initial reference count of 1 for each seeded format, handed to setValue together with the
   * format array.
   */
  static final int[] FORMAT_REF_COUNT = { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 };
  /**
   * Scratch buffer reused by getInternalFormat to build resource keys; its content is overwritten
   * on every use.
   */
  private StringBuffer buf = new StringBuffer();
  
  public FormatStrMgr(CVFormatHandler handler)
  {
    this.handler = handler;
    // getFormatArray yields null if any seed string fails, and that null is what setValue then
    // receives.
    setValue(getFormatArray(), FORMAT_REF_COUNT, 61, 67);
  }
  
  private Format[] getFormatArray()
  {
    Format[] formats = null;
    try
    {
      String[] strings = getInternalFormat();
      // The NT$ replacement happens only when both the system and the application locale are
      // zh_TW; with any other pair the bundle strings are used as read.
      if (TFLocale.getSystemLocale().equals(new Locale("zh", "TW")))
      {
        if (TFLocale.getApplicationLocale().equals(new Locale("zh", "TW")))
        {
          // indices of the currency formats that use "NT$"
          int[] twChars = { 5, 6, 7, 8, 41, 43 };
          for (int i = 0; i < twChars.length; i++) {
            strings[twChars[i]] = replaceTo(strings[twChars[i]], "NT$", "$");
          }
        }
      }
      int length = strings.length;
      formats = new Format[length];
      for (int i = 0; i < length; i++)
      {
        formats[i] = new Format();
        // Each bundle string is first turned into raw format text by the handler and then parsed;
        // the raw text and its parsed form are stored together in the Format.
        String format = handler.toInitialRawFormat(strings[i]);
        formats[i].setFormat(format, handler.parseRawFormatHandleException(format));
      }
    }
    catch (Exception e)
    {
      // One bad string discards the whole array rather than leaving a partly filled one.
      e.printStackTrace();
      formats = null;
    }
    return formats;
  }
  
  private String[] getInternalFormat()
  {
    TFResourceBundle resource = TFResourceBundle.getBundle("com.tf.cvcalc.base.format.locale.InternalFormat", TFLocale.getSystemLocale(), getClass().getClassLoader());
    
    // formatStringCount tells how many keys formatString0, formatString1 and so on follow; a
    // non-numeric count throws NumberFormatException, which getFormatArray catches.
    int length = Integer.parseInt(resource.getString("formatStringCount"));
    String[] strings = new String[length];
    for (int i = 0; i < length; i++)
    {
      // The buffer is reset to the key prefix before the index is appended, so index 12 gives
      // formatString12 and not a leftover of the previous key.
      this.buf.replace(0, this.buf.length(), "formatString");
      this.buf.append(i);
      strings[i] = resource.getString(this.buf.toString());
    }
    return strings;
  }
  
  /**
   * Replaces every occurrence of oldStr, resuming each search just past the inserted text so a
   * replacement containing oldStr is not rescanned. Example: replaceTo("NT$1,NT$2", "NT$", "$")
   * finds 0, gives "$1,NT$2", searches from 1, finds 3, gives "$1,$2", then finds nothing more.
   */
  public static String replaceTo(String str, String oldStr, String newStr)
  {
    int idx = str.indexOf(oldStr);
    if (idx == -1) {
      return str;
    }
    while (idx != -1)
    {
      String pref = str.substring(0, idx);
      String post = str.substring(idx + oldStr.length());
      str = pref + newStr + post;
      idx = str.indexOf(oldStr, idx + newStr.length());
    }
    return str;
  }
  
  private void setPrecision(int nIndex, Format pFormat)
  {
    if (pFormat != null) {
      this.m_nayPrecision[nIndex] = this.handler.precision(pFormat.getFormat());
    } else {
      this.m_nayPrecision[nIndex] = -1;
    }
  }
  
  /**
   * Only the first aObjCount slots are filled; later entries of a freshly allocated array stay 0,
   * which getPrecision never returns because it answers -1 past m_nObjCount.
   */
  private void setPrecisions(Object[] aObj, int aObjCount)
  {
    if (aObj != null) {
      for (int i = 0; i < aObjCount; i++) {
        setPrecision(i, (Format)aObj[i]);
      }
    }
  }
  
  protected void addAt(int nIndex, Object pObj)
  {
    super.addAt(nIndex, pObj);
    
    // The precision is written right after the object, so the two arrays agree for this slot.
    setPrecision(nIndex, (Format)pObj);
  }
  
  protected void changeObjSpace(int nExtra)
  {
    // All three parallel arrays are resized together to m_nObjCount + nExtra and only the first
    // m_nObjCount entries are copied, so every index keeps pointing at the same format and
    // precision.
    Object[] ayObjs = new Object[this.m_nObjCount + nExtra];
    
    int[] nayRefCounts = new int[this.m_nObjCount + nExtra];
    
    int[] m_tmp_nayPrecision = new int[this.m_nObjCount + nExtra];
    
    System.arraycopy(this.m_ayObjs, 0, ayObjs, 0, this.m_nObjCount);
    System.arraycopy(this.m_nayRefCounts, 0, nayRefCounts, 0, this.m_nObjCount);
    System.arraycopy(this.m_nayPrecision, 0, m_tmp_nayPrecision, 0, this.m_nObjCount);
    
    this.m_ayObjs = ayObjs;
    this.m_nayRefCounts = nayRefCounts;
    this.m_nayPrecision = m_tmp_nayPrecision;
  }
  
  /**
   * Returns the slot whose format string equals sFormat exactly, case-sensitively; otherwise
   * parses sFormat into a new Format, stores it and returns its index, or -1 when parsing or
   * storing throws.
   */
  public final short findIndex(String sFormat)
  {
    short nIndex = -1;
    short nObjCount = getCount();
    Object[] ayObjs = getObjs();
    for (short i = 0; i < nObjCount; i = (short)(i + 1))
    {
      Format pFormat = (Format)ayObjs[i];
      if (pFormat == null)
      {
        // Empty slots at or below m_nMaxStaticRef are never reused. The first reusable slot is
        // remembered and the scan goes on, so entries after it are still compared.
        if (i > this.m_nMaxStaticRef && nIndex == -1) {
          // reuse the first free slot beyond the static entries
          nIndex = i;
        }
      }
      else if (sFormat.equals(pFormat.getStrFormat())) {
        return i;
      }
    }
    try
    {
      Format pNewFormat = new Format();
      pNewFormat.setFormat(sFormat, this.handler.parseRawFormatHandleException(sFormat));
      // No free slot past the static entries: append through add, which supplies the new index.
      if (nIndex == -1) {
        nIndex = add(pNewFormat);
      } else {
        addAt(nIndex, pNewFormat);
      }
    }
    catch (Exception e)
    {
      nIndex = -1;
    }
    return nIndex;
  }
  
  public final int getPrecision(int nIndex)
  {
    // Indices at or past the live count answer -1, the same value an empty slot holds.
    if (nIndex >= this.m_nObjCount) {
      return -1;
    }
    return this.m_nayPrecision[nIndex];
  }
  
  public final void set(int nIndex, Object pObj)
  {
    super.set(nIndex, pObj);
    
    setPrecision(nIndex, (Format)pObj);
  }
  
  public final void setCount(int nHit)
  {
    // The current objects are saved before super.setCount and written back with copyInitObjs, then
    // the precision array is rebuilt to the length of the resulting object array.
    Object[] aObj = new Object[nHit];
    System.arraycopy(getObjs(), 0, aObj, 0, getCount());
    
    super.setCount(nHit);
    
    copyInitObjs(aObj);
    
    this.m_nayPrecision = new int[this.m_ayObjs.length];
    
    setPrecisions(this.m_ayObjs, this.m_nObjCount);
  }
  
  protected void setValue(Object[] aObj, int[] aRefCount, int nMax)
  {
    super.setValue(aObj, aRefCount, nMax);
    
    // The precision array is rebuilt from scratch to match whatever object array the superclass
    // installed.
    this.m_nayPrecision = new int[this.m_ayObjs.length];
    
    setPrecisions(this.m_ayObjs, this.m_nObjCount);
  }
}
