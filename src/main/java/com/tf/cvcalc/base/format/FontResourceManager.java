package com.tf.cvcalc.base.format;

import com.tf.common.i18n.TFLocale;
import com.tf.common.util.TFResourceBundle;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Manages the font and format related string resources.
 */
public class FontResourceManager
{
    // 설명 : 수식 항목들 글꼴 시작
    private static String[] m_strFormatCategory;
    private static String[] m_strFractionType;
    private static String[] m_strFontStyles;
    private static String[] m_strFontUnderlines;
    private static String[] m_strCurrencySymbol;
    private static String[] m_strMessage;
    // 설명 : 수식 항목들 글꼴 끝
    private static String[] m_strDateType;
    private static String[] m_strTimeType;
    private static String[] m_strSpecialType;

    /** UI resource. */
    private static TFResourceBundle m_UIResource;
    /** System resource. */
    private static TFResourceBundle m_SystemResource;

    /**
     * Font sizes offered in points, kept in ascending order.
     */
    public final static short[] SIZE_LIST = new short[] { 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18,
                                                                 20, 24, 30, 40, 48, 64, 72, 88, 96, 124, 127, };

    static{
        // The class lock makes loading run once, before any static getter can read the tables.
        synchronized(FontResourceManager.class){
            init();
        }
    }

    /**
     * Gets string for input category(CurrencySymbol).
     * @param p_nType     CurrencySymbol tyep
     * @return              String for category
     */
    public static String getCurrencySymbolString( int p_nType )
    {
        // p_nType must be a valid index into the currency symbol table, or the lookup throws.
        return m_strCurrencySymbol[p_nType];
    }

    /**
     * Return dateTypeStrings.
     *
     * @return dateTypeStrings.
     */
    public static String[] getDateTypeStrings( boolean withoutStrings )
    {
        // The date table needs at least two entries, because temp is sized before the branch is
        // chosen.
        String[] dateTypeStrings = null, temp = new String[m_strDateType.length - 2];
        if ( withoutStrings )
        {
            // The shared table itself is returned, so a caller that changes it changes it for
            // every caller.
            dateTypeStrings = m_strDateType;
        }
        else
        {
            // The first two entries are skipped; for example, a table of five entries yields
            // three.
            for (int i = 2; i < m_strDateType.length; i++)
            {
                temp[i - 2] = m_strDateType[i];
            }
            dateTypeStrings = temp;
        }
        return dateTypeStrings;
    }

    /**
     *
     * @return   Font styles
     */
    public static String[] getFontStyles()
    {
        return m_strFontStyles;
    }

    /**
     *     FrationTypeStrings 를 반환한다.
     *
     * @return fraction Type strings
     */
    public static String[] getFractionTypeStrings()
    {
        return m_strFractionType;
    }

    /**
     * Returns a string with regional features from the specified property key.
     * In almost of cases, this method returns localized value from UI
     * resource bundle, but for some items, specialised values stored in
     * the system resource bundle is used as special requirement of TF.
     *
     * @param key property's key
     * @return  the phrase with the key using regional features
     */
    private static String getPropertyString( String key )
    {
        String propertyString;
        // Keys tied to local system settings are read from the bundle loaded for the system
        // locale; all others use the UI locale.
        if (isSystemLocale(key))
        {
            // Get System properties.
            propertyString = m_SystemResource.getString( key );
        }
        else
        {
            // Get UI properties.
            propertyString = m_UIResource.getString( key );
        }
        return propertyString;
    }

    /**
     * Returns a string array with regional features from the specified property key.
     * In almost of cases, this method returns localized value from UI
     * resource bundle, but for some items, specialised values stored in
     * the system resource bundle is used as special requirement of TF.
     *
     * @param key property's key
     * @return  the list with the key using regional features
     */
    private static String[] getPropertyStringTable( String key )
    {
        String propertyString = getPropertyString(key);
        // A missing string gives a null table rather than an empty array.
        return propertyString == null? null : tokenize( propertyString );
    }

    /**
     * Gets time strings. if false is input parameter, return only time formatting ifnormation strings.
     *
     * @return time strings.
     */
    public static String[] getTimeTypeStrings( boolean withoutStrings )
    {
        String[] timeTypeStrings = null, temp = null;
        // The time table needs at least one entry, because temp is sized before the branch is
        // chosen.
        temp = new String[m_strTimeType.length - 1];
        if ( withoutStrings )
        {
            // The shared table itself is returned, so callers must not modify it.
            timeTypeStrings = m_strTimeType;

        }
        else
        {
            // Only the first entry is skipped; for example, a table of four entries yields three.
            for (int i = 1; i < m_strTimeType.length; i++)
            {
                temp[i - 1] = m_strTimeType[i];
            }
            timeTypeStrings = temp;
        }
        return timeTypeStrings;
    }

    /**
     * Initializes Resource bundle.
     */
    private static void init()
    {
        // Both bundles must be loaded before any table is read, since getPropertyString reads from
        // them.
        if ( m_UIResource == null )
        {
            m_UIResource = TFResourceBundle.getBundle( "com.tf.cvcalc.base.format.resources.FontResource", TFLocale.getUILocale(), FontResourceManager.class.getClassLoader() );
            m_SystemResource = TFResourceBundle.getBundle( "com.tf.cvcalc.base.format.resources.FontResource", TFLocale.getSystemLocale(), FontResourceManager.class.getClassLoader() );
            m_strFormatCategory = getPropertyStringTable( "formatCategoryTable" );
            m_strFractionType = getPropertyStringTable( "formatFractionTypeTable" );
            m_strFontStyles = getPropertyStringTable( "fontStyleStringTable" );
            m_strFontUnderlines = getPropertyStringTable( "fontUnderlineStringTable" );
            m_strCurrencySymbol = getPropertyStringTable( "currencySymbolStringTable" );

            m_strMessage = getPropertyStringTable( "dialogMessageStringTable" );

            // Local System Properties (these properties related to local system setting.)
            m_strDateType = getPropertyStringTable( "dateStringTable" );
            m_strTimeType = getPropertyStringTable( "timeStringTable" );
            m_strSpecialType = getPropertyStringTable( "specialStringTable" );
        }
    }

    /**
     * Returns whether the specified property "key" is a system property or not.
     *
     * @param key property's key
     * @return  true if the specified property "key" is a system property.
     */
    private static boolean isSystemLocale( String key )
    {
        // Only these keys are read with the system locale; a table added to this list changes
        // which bundle supplies it.
        return key.equals( "dateStringTable" ) || key.equals( "timeStringTable" )
                || key.equals( "specialStringTable" ) || key.equals( "formatLocale" );
    }

    /**
     * tokenize을 하여 String[]로 반환한다.
     *
     * @param str : target string
     * @return String type
     */
    private static String[] tokenize(String str)
    {
        Vector stringVector = new Vector();
    // StringTokenizer drops empty fields, so "a||b" yields two entries; the "!@#" marker is the
    // way to store an empty one.
    StringTokenizer st = new StringTokenizer( str, "|" );
    while ( st.hasMoreTokens() )
    {
        stringVector.addElement( st.nextToken() );
    }
    String[] strCommand = new String[stringVector.size()];

    for ( int i = 0; i < strCommand.length; i++ )
    {
        // For example, "a|!@#|b" becomes {"a", "", "b"}.
        if ( ( ( String ) stringVector.elementAt( i ) ).equals( "!@#" ) )
        {
            strCommand[i] = "";
        }
        else
        {
        strCommand[i] = ( String ) stringVector.elementAt( i );
        }
    }

    return strCommand;
    }

} // FontResourceManager
