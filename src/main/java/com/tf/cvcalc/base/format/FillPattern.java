/*
 * Holds a fill as three bytes (fill color, pattern type and pattern color), which the constructor
 * and setters write and the getters read; clone copies all three into a new instance.
 */
package com.tf.cvcalc.base.format;

import com.tf.cvcalc.base.util.CcObj;
import com.tf.xcom.pattern.FillPatternValues;

public class FillPattern extends CcObj implements FillPatternValues
{

    protected byte m_btFillColor;
    protected byte m_btPatternColor;
    protected byte m_btPatternType;

    /**
     * Arguments come in the order fill color, pattern type, pattern color, not the order of the
     * fields, and clone passes them in that same order.
     */
    public FillPattern( byte p_btFillColor, byte p_btPatternType, byte p_btPatternColor )
    {
        m_btFillColor = p_btFillColor;
        m_btPatternColor = p_btPatternColor;
        m_btPatternType = p_btPatternType;
    }

    public Object clone()
    {
        return new FillPattern( m_btFillColor, m_btPatternType, m_btPatternColor );
    }

    public boolean equals( Object obj )
    {
        FillPattern rhs = (FillPattern) obj;
        // the pattern color only matters when a pattern type is set
        return (   ( m_btFillColor == rhs.m_btFillColor )
                && ( m_btPatternType == rhs.m_btPatternType )
                && ( ( m_btPatternType == 0 )
                     || ( m_btPatternColor == rhs.m_btPatternColor ) )
               );
    }

    public final byte getFillColor()
    {
        return m_btFillColor;
    }

    public final byte getPatternColor()
    {
        return m_btPatternColor;
    }

    public final byte getPatternType()
    {
        return m_btPatternType;
    }

    /**
     * Unlike the other setters and getters this one is not final, so a subclass may override it.
     */
    public void setFillColor( byte p_btFillColor )
    {
        m_btFillColor = p_btFillColor;
    }

    public final void setPatternColor( byte p_btPatternColor )
    {
        m_btPatternColor = p_btPatternColor;
    }

    public final void setPatternType( byte p_btPatternType )
    {
        m_btPatternType = p_btPatternType;
    }

} // class FillPattern
