/*
 * Resolves locale codes to Locale objects and caches, per Locale, the DateFormatSymbols and the
 * year table built from them. The code map and the CJK flag are filled once when the class loads;
 * the two per-locale caches fill lazily under the class lock of their synchronized getters.
 * getYearTable parses the flat string array from DateFormatSymbols.getYearTable into a YearTable
 * whose five arrays all share one length.
 */
package com.tf.cvcalc.base.format;

import com.tf.common.i18n.TFLocale;
import com.tf.cvcalc.base.format.locale.LocaleCode;

import java.util.Hashtable;
import java.util.Locale;

public class LocaleTable
{
  private static final Hashtable m_table = new Hashtable(LocaleCode.CODE_LOCALE.length);
  private static final Hashtable m_dateSymboltable = new Hashtable(3);
  private static final Hashtable m_yeartable = new Hashtable(3);
  /**
   * Fixed at class load from the system locale; a later locale change does not update it.
   */
  private static boolean m_bCJKLocale;
  
  static
  {
    for (int i=0; i<LocaleCode.CODE_LOCALE.length; i++) {
      m_table.put(LocaleCode.CODE_LOCALE[i][0], LocaleCode.CODE_LOCALE[i][1]);
    }
    String system = TFLocale.getSystemLocale().toString();
    // Compared against the full Locale.toString text, so a bare language or a locale with a
    // variant is not counted as CJK.
    if ((system.equals("ko_KR")) || (system.equals("ja_JP")) || (system.equals("zh_TW")) || (system.equals("zh_CN"))) {
      m_bCJKLocale = true;
    } else {
      m_bCJKLocale = false;
    }
  }
  
  private static YearTable extractYearTable(Locale locale)
  {
    YearTable yearTable;
    try
    {
      yearTable = new YearTable();
      
      DateFormatSymbols dateFormatSymbols = getDateFormatSymbols(locale);
      
      String[] yearTableAry = dateFormatSymbols.getYearTable();
      
      // layout: count, then count entries each of year1900, year1904, shortest, short and full year names
      int year1900Cnt = Integer.parseInt(yearTableAry[0]);
      // A count of zero yields null rather than an empty table.
      if (year1900Cnt == 0) {
        return yearTable = null;
      }
      yearTable.year1900 = new long[year1900Cnt];
      for (int j = 0; j < year1900Cnt; j++) {
        yearTable.year1900[j] = Long.parseLong(yearTableAry[(1 + j)]);
      }
      // Example with count 2: year1900 comes from positions 1-2, year1904 from 3-4, shortest names
      // 5-6, short names 7-8 and full names 9-10, so the array needs 11 entries.
      int tmpTblIdx = 1 + year1900Cnt;
      yearTable.year1904 = new long[year1900Cnt];
      for (int j = 0; j < year1900Cnt; j++) {
        yearTable.year1904[j] = Long.parseLong(yearTableAry[(tmpTblIdx + j)]);
      }
      tmpTblIdx += year1900Cnt;
      yearTable.shortestYearName = new String[year1900Cnt];
      for (int j = 0; j < year1900Cnt; j++) {
        yearTable.shortestYearName[j] = yearTableAry[(tmpTblIdx + j)];
      }
      tmpTblIdx += year1900Cnt;
      yearTable.shortYearName = new String[year1900Cnt];
      for (int j = 0; j < year1900Cnt; j++) {
        yearTable.shortYearName[j] = yearTableAry[(tmpTblIdx + j)];
      }
      tmpTblIdx += year1900Cnt;
      yearTable.yearName = new String[year1900Cnt];
      for (int j = 0; j < year1900Cnt; j++) {
        yearTable.yearName[j] = yearTableAry[(tmpTblIdx + j)];
      }
    }
    catch (Exception e)
    {
      // A too-short array or an unparsable number lands here and also yields null.
      yearTable = null;
    }
    return yearTable;
  }
  
  public static DateFormatSymbols getDateFormatSymbols()
  {
    Locale cDefaultLocale = TFLocale.getSystemLocale();
    return getDateFormatSymbols(cDefaultLocale);
  }
  
  /**
   * Builds DateFormatSymbols for a locale once and returns that same instance afterwards;
   * Hashtable rejects a null locale with NullPointerException.
   */
  public static synchronized DateFormatSymbols getDateFormatSymbols(Locale cLocale)
  {
    DateFormatSymbols dateSymbol = (DateFormatSymbols)m_dateSymboltable.get(cLocale);
    if (dateSymbol == null)
    {
      dateSymbol = new DateFormatSymbols(cLocale);
      m_dateSymboltable.put(cLocale, dateSymbol);
    }
    return dateSymbol;
  }
  
  /**
   * $-F800 and $-F400 are matched ignoring case and raise LocaleException carrying the code, while
   * the map lookup before them is case-sensitive; any other unknown code falls back to the $-409
   * entry.
   */
  public static final Locale getLocale(String strCode)
    throws LocaleException
  {
    Locale pLocale = (Locale)m_table.get(strCode);
    if (pLocale == null)
    {
      if (strCode.equalsIgnoreCase("$-F800")) {
        throw new LocaleException("$-F800");
      }
      if (strCode.equalsIgnoreCase("$-F400")) {
        throw new LocaleException("$-F400");
      }
      pLocale = (Locale)m_table.get("$-409");
    }
    return pLocale;
  }
  
  public static synchronized YearTable getYearTable(Locale cLocale)
  {
    YearTable yearTable = (YearTable)m_yeartable.get(cLocale);
    if (yearTable == null)
    {
      yearTable = extractYearTable(cLocale);
      // Only non-null tables are cached, so a locale without a table is parsed again on every
      // call.
      if (yearTable != null) {
        m_yeartable.put(cLocale, yearTable);
      }
    }
    return yearTable;
  }
  
  public static final boolean isCJKLocale()
  {
    return m_bCJKLocale;
  }
  
  public static class YearTable
  {
    long[] year1900 = null;
    long[] year1904 = null;
    String[] shortestYearName = null;
    String[] shortYearName = null;
    String[] yearName = null;
    
    /**
     * Returns the stored array itself, not a copy.
     */
    public final long[] getYearNumbers(boolean b_1904)
    {
      return b_1904 ? this.year1904 : this.year1900;
    }
    
    /**
     * Level 1 gives the shortest names, 2 the short and 3 the full; any other level falls back to
     * the shortest.
     */
    public final String[] getYearStrings(int nLevel)
    {
      String[] yearStrings;
      switch (nLevel)
      {
      case 1: 
        yearStrings = this.shortestYearName;
        break;
      case 2: 
        yearStrings = this.shortYearName;
        break;
      case 3: 
        yearStrings = this.yearName;
        break;
      default: 
        yearStrings = this.shortestYearName;
      }
      return yearStrings;
    }
  }
}
