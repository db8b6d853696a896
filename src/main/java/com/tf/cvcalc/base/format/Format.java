package com.tf.cvcalc.base.format;

public class Format
{
    private byte[] m_compiledFormat;
    /** String format.*/
    private String m_strFormat;

    /**
     * Constructor.
     */
    public Format()
    {
    }

    /**
     * Constructor.
     * 
     * @param p_strFormat  the string format
     * @param p_szCompiledFormat  the byte array of the compiled format string
     */
    public Format( String p_strFormat, byte[] p_szCompiledFormat )
    {
        setFormat( p_strFormat, p_szCompiledFormat );
    }

    /**
     * @param p_az  the value to format
     * @param p_bInternationalSeperator  whether the international separator is used
     * @return  the string for the given format within general format
     */
    public final static String formatGeneral( double p_az, boolean p_bInternationalSeperator )
    {
        // Formats the value in the general number format, with the separator choice passed
        // through.
        return new NumberCharExtractor( p_az, p_bInternationalSeperator ).toJavaFormatString();
    }

    /**
     * Sets the format based on the given byte array intermediate format code.
     * 
     * @param p_szCompiledFormat  the byte array of the compiled format string
     */
    private final void setFormat( byte[] p_szCompiledFormat )
    {
        // The array is kept by reference, so later changes to it show through getFormat.
        m_compiledFormat = p_szCompiledFormat;
    }

    /**
     * Returns whether the given object and this are equal.
     * 
     * @param o  the object to check equality with
     * @return  true if the given object and this are equal.
     */
    public boolean equals( Object o )
    {
        if ( this == o )
        {
            return true;
        }
        // Only Format arguments can be equal; any other type is not.
        if ( !( o instanceof Format ) )
        {
            return false;
        }
        Format other = (Format) o;
        // Only the format strings are compared, not the compiled bytes, and a null string is never
        // equal to another object.
        return m_strFormat != null 
                && other != null 
                && other.m_strFormat != null
                && (m_strFormat.equals( other.m_strFormat ));
    }

    /** Returns the hash code, based on the string format as equals is.*/
    public int hashCode()
    {
        return m_strFormat == null ? 0 : m_strFormat.hashCode();
    }

    /** Returns the byte array intermediate format code.*/
    public byte[] getFormat()
    {
        return m_compiledFormat;
    }

    /** Returns the string format.*/
    public String getStrFormat()
    {
        return m_strFormat;
    }
    
    /**
     * Sets the format and the byte array intermediate format code.
     * 
     * @param p_strFormat  the format string
     * @param p_szCompiledFormat  the byte array of the compiled format
     */
    public final void setFormat( String p_strFormat, byte[] p_szCompiledFormat )
    {
        // The string and compiled bytes are stored as given, with no check that they match.
        m_strFormat = p_strFormat;

        setFormat( p_szCompiledFormat );
    }

    /** Returns the string format.*/
    public String toString()
    {
        // This returns null when no format string has been set.
        return getStrFormat();
    }
}
