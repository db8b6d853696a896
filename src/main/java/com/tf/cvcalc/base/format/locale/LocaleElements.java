/*
 * Supplies the default text resources for number, date, time and currency formatting through
 * getContents, which returns key rows whose every value is a String array. The data covers
 * separators, month, day, AM/PM and era names, number and date element characters, color and
 * General names, and lists of built-in number, currency, date, time, special and custom patterns.
 * It also covers a table that turns display date patterns into input patterns, DBNum numeral data,
 * formula separators and DATE field formats. Several patterns carry bracketed tags in the same
 * $-code form as the keys of LocaleCode.CODE_LOCALE.
 */
package com.tf.cvcalc.base.format.locale;

import com.tf.common.util.TFListResourceBundle;

/**
 * Holds no fields; all content lives in the array literal in getContents, so adding a resource
 * means adding a key row there. Keys are matched exactly as written, including spellings such as
 * dateSeperator, so renaming one breaks any lookup that uses the old text. CustomPatterns is
 * present as a zero-length array, so a reader gets an empty list rather than a missing key.
 */
public class LocaleElements extends TFListResourceBundle {
   
    /**
     * The outer array and all its row and String arrays are created anew on each call. MonthNames,
     * MonthAbbreviations and ShortestMonthNames each hold thirteen entries, the last one blank,
     * matching the thirteen-slot month layout of java.text.DateFormatSymbols. DayNames and
     * DayAbbreviations run from Sunday to Saturday. Each doubled backslash in the source is a
     * single backslash at run time, so the first NumberPatterns entry is 0_);[Red]\(0\): a
     * positive section and a red, parenthesized negative section, split at the semicolon.
     */
    @Override
    public Object[][] getContents() {
        // NumberPatterns and CurrencyPatterns run in parallel, and entry i of both uses the same
        // negative style; for example, index 1 is 0_);\(0\) and #,##0_);\(#,##0\), which differ
        // only by the #,##0 grouping. The last two TimePatterns repeat DatePatterns entries 11 and
        // 12 (zero-based). DateInputPattern holds 30 pairs, with the source at index 2k and the
        // target at 2k+1; m/d/yy;@ becomes m/d/yyyy, which widens the year. Matching is by exact
        // text, so the form with unescaped spaces is a separate key. NumDB's 16 entries are
        // unlabeled and read by position.
        return new Object[][] {
                // separator
                { "charSeparator", new String[] { "\\" } },
                { "dateSeperator", new String[] { "/" } },
                { "YearTables", new String[] { "0" } },
                
                // for DateFormatSymbols
                { "MonthNames", new String[] { "January", "February", "March", "April", "May", "June", "July",
                        "August", "September", "October", "November", "December", "" } },
                { "MonthAbbreviations", new String[] { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep",
                        "Oct", "Nov", "Dec", "" } },
                { "ShortestMonthNames", new String[] { "J", "F", "M", "A", "M", "J", "J", "A", "S", "O", "N", "D", "" } },
                
                { "DayNames", new String[] { "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday",
                        "Saturday" } },
                { "DayAbbreviations", new String[] { "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat" } },
                { "AmPmMarkers", new String[] { "AM", "PM" } },
                
                { "APMarkers", new String[] { "A", "P" } },
                
                // for extended DateFormatSymbols
                { "Eras", new String[] { "BC", "AD" } }, 
                
                // for NumberFormatSymbols
                { "NumberElements", new String[] { ".", ",", "," } }, 
                // for DateFormatSymbols
                { "DateElements", new String[] { "y", "m", "d", "/", "h", "m", "s", ":" } }, 
                // for Miscellaneous
                { "CurrencyElements", new String[] { "$", "2", "t" } }, 
                
                {"ColorElements", new String[] { "Black", "Blue", "Cyan", "Green", "Magenta", "Red", "White", "Yellow" }},
                
                { "GeneralNames", new String[] { "General" } },
                
                { "DefaultDatePatterns", 
                    new String [] {
                        "mm/dd/yyyy h:mm:ss",
                        "mm/dd/yyyy",
                        "h:mm:ss"
                    }
                },
                
                { "NumberPatterns", 
                    new String [] {
                        "0_);[Red]\\(0\\)",
                        "0_);\\(0\\)",
                        "0;[Red]0",
                        "0_ ",
                        "0_ ;[Red]\\-0\\ "
                    }
                },
                { "CurrencyPatterns", 
                    new String [] {
                        "#,##0_);[Red]\\(#,##0\\)",
                        "#,##0_);\\(#,##0\\)",
                        "#,##0;[Red]#,##0",
                        "#,##0_ ",
                        "#,##0_ ;[Red]\\-#,##0\\ "
                    }
                },
                { "DatePatterns", 
                    new String [] {
                        "m/d/yyyy",
                        "[$-F800]dddd\\,\\ mmmm\\ dd\\,\\ yyyy",
                        "m/d;@",
                        "m/d/yy;@",
                        "mm/dd/yy;@",
                        "[$-409]d\\-mmm;@",
                        "[$-409]d\\-mmm\\-yy;@",
                        "[$-409]dd\\-mmm\\-yy;@",
                        "[$-409]mmm\\-yy;@",
                        "[$-409]mmmm\\-yy;@",
                        "[$-409]mmmm\\ d\\,\\ yyyy;@",
                        "[$-409]m/d/yy\\ h:mm\\ AM/PM;@",
                        "m/d/yy\\ h:mm;@",
                        "[$-409]mmmmm;@",
                        "[$-409]mmmmm\\-yy;@",
                        "m/d/yyyy;@",
                        "[$-409]d\\-mmm\\-yyyy;@"
                    }
                },
                { "TimePatterns", 
                    new String [] {
                        "[$-F400]h:mm:ss\\ AM/PM",
                        "h:mm;@",
                        "[$-409]h:mm\\ AM/PM;@",
                        "h:mm:ss;@",
                        "[$-409]h:mm:ss\\ AM/PM;@",
                        "mm:ss.0;@",
                        "[h]:mm:ss;@",
                        "[$-409]m/d/yy\\ h:mm\\ AM/PM;@",
                        "m/d/yy\\ h:mm;@"
                    }
                },
                { "SpecialPatterns", 
                    new String [] {
                        "00000",
                        "00000\\-0000",
                        "[<=9999999]###\\-####;\\(###\\)\\ ###\\-####",
                        "000\\-00\\-0000"
                    }
                },
                { "CustomPatterns", 
                    new String [] {
                    }
                },
                // Date Input Patterns, in pairs: a date format pattern followed by the
                // input pattern it is converted into.
                { "DateInputPattern", 
                    new String [] {
                        "m/d;@",                "d-mmm",
                        "m/d/yy;@",             "m/d/yyyy",
                        "mm/dd/yy;@",           "m/d/yyyy",
                        "[$-409]d\\-mmm;@",     "d\\-mmm",
                        "[$-409]d\\-mmm\\-yy;@", "d\\-mmm\\-yy",
                        "[$-409]dd\\-mmm\\-yy;@", "d\\-mmm\\-yy",
                        "[$-409]mmm\\-d;@",     "d\\-mmm",
                        "[$-409]mmmm\\-d;@",    "d\\-mmm",
                        "[$-409]mmmm\\ d\\,\\ yyyy;@", "d\\-mmm\\-yy",
                        "[$-409]m/d/yy\\ h:mm\\ AM/PM;@", "m/d/yyyy h:mm",
                        "m/d/yy\\ h:mm;@",      "m/d/yyyy h:mm",
                        "m/d/yyyy;@",           "m/d/yyyy",
                        "[$-409]d\\-mmm\\-yyyy;@", "d-mmm-yy",
                        "h:mm;@",                "h:mm",
                        "[$-409]h:mm\\ AM/PM;@", "h:mm\\ AM/PM",
                        "h:mm:ss;@",             "h:mm:ss",
                        "[$-409]h:mm:ss\\ AM/PM;@", "h:mm:ss\\ AM/PM",
                        "mm:ss.0;@",             "mm:ss.0",
                        "[h]:mm:ss;@",           "[h]:mm:ss",
                        "[$-409]m/d/yy h:mm AM/PM;@", "m/d/yyyy\\ h:mm",
                        "m/d/yy h:mm;@",          "m/d/yyyy\\ h:mm",
                        "m\\-d\\-yy\\ hh:mm:ss;@",  "mm/dd/yyyy\\ hh:mm:ss",
                        "yyyy/mm/dd",            "mm/dd/yyyy",
                        "yyyy\\-mm",             "mmm\\-yy",
                        "yyyy/mm",               "mmm\\-yy",
                        "dd\\-mmm\\-yyyy\\ hh:mm", "",
                        "dd\\-mmm\\-yyyy\\ hh:mm\\ AM/PM", "dd\\-mmm\\-yyyy\\ hh:mm",
                        "dd\\-mmm\\-yyyy\\ hh:mm:ss", "dd\\-mmm\\-yyyy\\ hh:mm",
                        "dd\\-mmm\\-yyyy\\ hh:mm:ss\\ AM/PM", "dd\\-mmm\\-yyyy\\ hh:mm",
                        "dd mm\\, yyyy",         "dd\\-mmm\\-yy"
                    }
                },
                
                // numeral characters for DBNum formats
                { "NumDB", new String [] { 
                        "\uff10\u4e00\u4e8c\u4e09\u56db\u4e94\u516d\u4e03\u516b\u4e5d", 
                        "\u5341\u767e\u5343\u4e07\u5104\u5146", 
                        "Y", "Y",
                        "\uf9b2\u58f9\u8cb3\u53c2\u56db\u4f0d\u516d\u4e03\u516b\u4e5d", 
                        "\u62fe\u767e\u9621\u842c\u5104\u5146", 
                        "Y", "N", "",
                        "\u5341\u767e\u5343\u4e07\u5104\u5146", 
                        "Y", "Y", "", "", "N", "N" } },
                
                // Formula element separators
                { "FormulaElements", new String[] { ",", ",", "," } },
                
                { "WriteFormatList0", 
                    new String [] {
                        "DATE \\@ M/d/yyyy",
                        "DATE \\@ dddd, MMMM dd, yyyy",
                        "DATE \\@ MMMM d, yyyy",
                        "DATE \\@ M/d/yy",
                        "DATE \\@ yyyy-MM-dd",
                        "DATE \\@ d-MMM-yy",
                        "DATE \\@ M.d.yyyy",
                        "DATE \\@ MMM. d, yy",
                        "DATE \\@ d MMMM yyyy",
                        "DATE \\@ MMMM yy",
                        "DATE \\@ MMM-yy",
                        "DATE \\@ M/d/yyyy h:mm am/pm",
                        "DATE \\@ M/d/yyyy h:mm:ss am/pm",
                        "DATE \\@ h:mm:ss am/pm",
                        "DATE \\@ HH:mm",
                        "DATE \\@ HH:mm:ss"
                    }
                },
                
                // pattern type
                { "DefaultAccountPatternType", new String[]{"0", "4"} },
        };
    }
}
