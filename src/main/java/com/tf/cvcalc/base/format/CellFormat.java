/*
 * Holds one cell's display format: a format value, a font value, one packed alignment int, border
 * style and color bytes for four edges plus a diagonal, and the fill inherited from FillPattern.
 * The public constructor packs separate alignment arguments into m_nAlignment. The private one,
 * used by clone and copy, takes that int already packed. Alignment getters and setters read or
 * rewrite single bit fields of the int with masks, while border and fill values are plain bytes.
 * equals and hashCode both disregard a border's color whenever that border's style is 0, so
 * formats that compare equal also hash alike.
 */
package com.tf.cvcalc.base.format;

public class CellFormat extends FillPattern implements AlignmentValues,
		LineBorderValues, ColorValues
{
	// alignment bits: 0-4 indent, 5-12 rotation, 13 left-to-right, 14 hidden, 15 locked,
	// 16 merged, 17 shrink, 18 wrap, 19-22 vertical, 23-29 horizontal, 30 prefix, 31 right-to-left
	private int				m_nAlignment;
	/**
	 * Border bytes per edge: a style of 0 makes the matching color irrelevant to equals and
	 * hashCode, though isBorderSetted still counts a nonzero color.
	 */
	private byte	 		m_btBottomColor;
	private byte			m_btBottomStyle;
	private short	 		m_sCellFont;
	private byte	 		m_btDiagColor;
	private byte	 		m_btDiagGrbit;
	private byte	 		m_btDiagStyle;
	private short	 		m_sFormat;
	private byte	 		m_btLeftColor;
	private byte	 		m_btLeftStyle;
	private byte	 		m_btRightColor;
	private byte	 		m_btRightStyle;
	private byte	 		m_btTopColor;
	private byte	 		m_btTopStyle;

	/**
	 * Takes m_nAlignment already packed, so clone and copy can reproduce a format bit for bit
	 * without splitting it into separate flags.
	 */
	private CellFormat(
			short sFormat,
			short sCellFont,
			int nAlignment,
					
			byte btTopStyle,
			byte btTopColor,
			byte btBottomStyle,
			byte btBottomColor,
			byte btLeftStyle,
			byte btLeftColor,
			byte btRightStyle,
			byte btRightColor,
			byte btDiagStyle,
			byte btDiagColor,
			byte btDiagGrbit,
					
			byte btFillColor,
			byte btPatternType,
			byte btPatternColor)
	{
		super(btFillColor, btPatternType, btPatternColor);
		
		m_sFormat = sFormat;
		m_sCellFont = sCellFont;
		m_nAlignment = nAlignment;
		
		setBorder(	btTopStyle,
				 	btTopColor,
				 	btBottomStyle,
				 	btBottomColor,
				 	btLeftStyle,
				 	btLeftColor,
				 	btRightStyle,
				 	btRightColor,
				 	btDiagStyle,
				 	btDiagColor,
				 	btDiagGrbit);
	}

	public CellFormat(
			short sFormat,
			short sCellFont,
			int nHorAlign,
			int nVerAlign,
			boolean bWrap,
			byte btIndent,
			short sRotation,
			boolean bShrink,
			boolean bMerged,
					
			byte btTopStyle,
			byte btTopColor,
			byte btBottomStyle,
			byte btBottomColor,
			byte btLeftStyle,
			byte btLeftColor,
			byte btRightStyle,
			byte btRightColor,
			byte btDiagStyle,
			byte btDiagColor,
			byte btDiagGrbit,
					
			byte btFillColor,
			byte btPatternType,
			byte btPatternColor,
					
			boolean bLocked,
			boolean bHidden,
			boolean bStrPrefix,
					
			int nDirection)
	{
		super(btFillColor, btPatternType, btPatternColor);
		
		m_sFormat = sFormat;
		m_sCellFont = sCellFont;
		
		// Each argument is OR'd in without masking, so callers must pass nHorAlign, nVerAlign and
		// nDirection already shifted into their bit ranges, sRotation in 0-255 and btIndent in
		// 0-31; a wider value spills into neighbouring fields. Example: nVerAlign 0x80000,
		// sRotation 45 and bLocked true, with everything else 0, give 0x80000 | 0x8000 | 0x5A0 =
		// 0x885A0.
		m_nAlignment = ((bStrPrefix)?0x40000000:0)
					|nHorAlign
					|nVerAlign
					|((bWrap)?0x40000:0)
					|((bShrink)?0x20000:0)
					|((bMerged)?0x10000:0)
					|((bLocked)?0x8000:0)
					|((bHidden)?0x4000:0)
					|(sRotation << 5)
					|btIndent
					|nDirection;
		
		setBorder(	btTopStyle,
				 	btTopColor,
				 	btBottomStyle,
				 	btBottomColor,
				 	btLeftStyle,
				 	btLeftColor,
				 	btRightStyle,
				 	btRightColor,
				 	btDiagStyle,
				 	btDiagColor,
				 	btDiagGrbit);
	}
	
	/**
	 * Builds a new object on each call: format, font and every border byte 0, vertical field
	 * 0x80000, locked, fill color 57 and pattern color 56 with pattern type 0.
	 */
	public static final CellFormat getDefaultCellFormat()
	{
		CellFormat cf = new CellFormat	(	(short)0,			// format
										(short)0,			// font
										0,					// hor align
										0x80000,			// vert align
										false,				// wrap
										(byte)0,			// indent
										(short)0,			// rotation
										false,				// shrink
										false,				// merged
										(byte)0,			// borders
										(byte)0,			//
										(byte)0,			//
										(byte)0,			//
										(byte)0,			//
										(byte)0,			//
										(byte)0,			//
										(byte)0,			//
										(byte)0,			//
										(byte)0,			//
										(byte)0,			//
										(byte)57,			// fill color
										(byte)0,			// pattern type
										(byte)56,			// pattern color
								        
										true,				// Locked
										false,				// Hidden
										false,				// Prefix
										0					// Direction
										);
		return cf;
	}

	/**
	 * Both 0 and 0xFF count as not rotated; any other value counts as rotated, including values
	 * beyond the 8-bit rotation field.
	 */
	public final static boolean isRotate(int nRotation)
	{
		return !(	nRotation == 0
				||	nRotation == 0xFF);
	}

	/**
	 * Builds a new object through the private constructor instead of Object.clone, reading the
	 * fill values through the superclass getters; every copied value is a primitive.
	 */
	public final Object clone()
	{
		return new CellFormat	(	m_sFormat,
									m_sCellFont,
									m_nAlignment,
									m_btTopStyle,
									m_btTopColor,
									m_btBottomStyle,
									m_btBottomColor,
									m_btLeftStyle,
									m_btLeftColor,
									m_btRightStyle,
									m_btRightColor,
									m_btDiagStyle,
									m_btDiagColor,
									m_btDiagGrbit,
									super.getFillColor(),
									super.getPatternType(),
									super.getPatternColor());
	}

	/**
	 * Gives the same result as clone, but it is typed as CellFormat and reads the inherited fill
	 * fields directly.
	 */
	public CellFormat copy()
	{
		return new CellFormat(
					m_sFormat,
					m_sCellFont,
					m_nAlignment,
					m_btTopStyle,
					m_btTopColor,
					m_btBottomStyle,
					m_btBottomColor,
					m_btLeftStyle,
					m_btLeftColor,
					m_btRightStyle,
					m_btRightColor,
					m_btDiagStyle,
					m_btDiagColor,
					m_btDiagGrbit,
					m_btFillColor,
					m_btPatternType,
					m_btPatternColor);
	}

	/**
	 * Overwrites every field of target, fill included, through setCellFormat; target keeps its
	 * identity, so existing references to it see the new values.
	 */
	public void copyTo(CellFormat target)
	{
		target.setCellFormat(
					m_sFormat,
					m_sCellFont,
					m_nAlignment,
					m_btTopStyle,
					m_btTopColor,
					m_btBottomStyle,
					m_btBottomColor,
					m_btLeftStyle,
					m_btLeftColor,
					m_btRightStyle,
					m_btRightColor,
					m_btDiagStyle,
					m_btDiagColor,
					m_btDiagGrbit,
					m_btFillColor,
					m_btPatternType,
					m_btPatternColor);
	}

	/**
	 * Casts obj straight to CellFormat, then compares the superclass part, format, font and the
	 * whole alignment int, so any flag difference such as locked or merged makes two formats
	 * unequal. Example: top style 0 with top color 5 equals top style 0 with top color 9.
	 */
	public boolean equals(Object obj)
	{
		CellFormat cf = (CellFormat) obj;

		return (	super.equals(obj)
				&&		m_sFormat == cf.getFormat()
				&&		m_sCellFont == cf.getCellFont()
				&&		m_nAlignment == cf.getAlign()
		
				&&		m_btTopStyle == cf.getTopStyle()
				// if there is no top border, do not test the color
				&&	(	m_btTopStyle == 0
					|| 	m_btTopColor == cf.getTopColor()
					)
					
				&&		m_btBottomStyle == cf.getBottomStyle()
				// if there is no bottom border, do not test the color
				&&	(	m_btBottomStyle == 0
					|| 	m_btBottomColor == cf.getBottomColor()
					)
					
				&&		m_btLeftStyle == cf.getLeftStyle()
				// if there is no left border, do not test the color
				&&	(	m_btLeftStyle == 0
					|| 	m_btLeftColor == cf.getLeftColor()
					)
					
				&&		m_btRightStyle == cf.getRightStyle()
				// if there is no right border, do not test the color
				&&	(	m_btRightStyle == 0
					|| 	m_btRightColor == cf.getRightColor()
					)
					
				&&		m_btDiagStyle == cf.getDiagStyle()
				// if there is no diagonal border, do not test the color
				&&	(	m_btDiagStyle == 0
					|| 	m_btDiagColor == cf.getDiagColor()
					)
					
				&&		m_btDiagGrbit == cf.getDiagGrbit()
				);
	}

	public final int getAlign()
    {
    	return m_nAlignment;
    }

	public final byte getBottomColor()
    {
    	return m_btBottomColor;
    }

	public final byte getBottomStyle()
    {
    	return m_btBottomStyle;
    }

	public final short getCellFont()
    {
    	return m_sCellFont;
    }

	public final byte getDiagColor()
    {
    	return m_btDiagColor;
    }

	public final byte getDiagGrbit()
    {
    	return m_btDiagGrbit;
    }

	public final byte getDiagStyle()
    {
    	return m_btDiagStyle;
    }

	/**
	 * Returns bits 31 and 13 in place, unshifted, in the same form the constructor's nDirection
	 * takes.
	 */
	public final int getDirection()
	{
		return 0x80002000 & m_nAlignment;
	}

	public final short getFormat()
    {
    	return m_sFormat;
    }

	/**
	 * Returns bits 23-29 in place, unshifted, in the form setHAlign and the constructor expect.
	 */
	public final int getHAlign()
    {
		return 0x3F800000 & m_nAlignment;
    }

	public final byte getIndent()
	{
		return (byte) (0x1F & m_nAlignment);
	}

	public final byte getLeftColor()
    {
    	return m_btLeftColor;
    }

	public final byte getLeftStyle()
    {
    	return m_btLeftStyle;
    }

	public final byte getRightColor()
    {
    	return m_btRightColor;
    }

	public final byte getRightStyle()
    {
    	return m_btRightStyle;
    }

	/**
	 * Unlike the other alignment getters this one shifts down: an alignment of 0x5A0 gives (0x5A0
	 * & 0x1FE0) >>> 5 = 45.
	 */
	public final short getRotate()
	{
		return (short) ((0x1FE0 & m_nAlignment) >>> 5);
	}

	public final byte getTopColor()
    {
    	return m_btTopColor;
    }

	public final byte getTopStyle()
    {
    	return m_btTopStyle;
    }

	/**
	 * Returns bits 19-22 unshifted; the default format yields 0x80000.
	 */
	public final int getVAlign()
    {
		return 0x780000 & m_nAlignment;
    }

	/**
	 * Mirrors equals by adding 0 in place of a border color whose style is 0, so formats that
	 * equals treats as the same hash the same. The pattern color is likewise replaced by 0 when
	 * the pattern type is 0.
	 */
	public int hashCode()
	{
		final int PRIME = 31;
		int result = 1;
		
		result = PRIME * result + this.m_sFormat;
		result = PRIME * result + this.m_sCellFont;
	
		result = PRIME * result + this.m_nAlignment;
		
		result = PRIME * result + this.m_btFillColor;
		result = PRIME * result + this.m_btPatternType;
		result = PRIME * result + (this.m_btPatternType == 0 ? 0 : this.m_btPatternColor);
		
		result = PRIME * result + this.m_btTopStyle;
		result = PRIME * result + (this.m_btTopStyle == 0 ? 0 : this.m_btTopColor);
		result = PRIME * result + this.m_btLeftStyle;
		result = PRIME * result + (this.m_btLeftStyle == 0 ? 0 : this.m_btLeftColor);
		result = PRIME * result + this.m_btRightStyle;
		result = PRIME * result + (this.m_btRightStyle == 0 ? 0 : this.m_btRightColor);
		result = PRIME * result + this.m_btBottomStyle;
		result = PRIME * result + (this.m_btBottomStyle == 0 ? 0 : this.m_btBottomColor);
		result = PRIME * result + this.m_btDiagStyle;
		result = PRIME * result + (this.m_btDiagStyle == 0 ? 0 : this.m_btDiagColor);
		
		result = PRIME * result + this.m_btDiagGrbit;
		
		return result;
	}

	/**
	 * Stricter than equals: a nonzero color counts even when its style is 0. A format can
	 * therefore report a border as set and still equal a format that has none.
	 */
	public final boolean isBorderSetted()
    {
    	return( 		m_btTopStyle     != 0
    				 || m_btTopColor    != 0
    				 || m_btBottomStyle != 0
    				 || m_btBottomColor != 0
    				 || m_btLeftStyle   != 0
    				 || m_btLeftColor   != 0
    				 || m_btRightStyle  != 0
    				 || m_btRightColor  != 0
    				 || m_btDiagStyle   != 0
    				 || m_btDiagColor   != 0
    				 || m_btDiagGrbit   != (byte)0x00
    				);
    }

	public final boolean isHidden()
    {
    	return (m_nAlignment & 0x4000) == 0x4000;
    }

	public final boolean isLocked()
    {
    	return (m_nAlignment & 0x8000) == 0x8000;
    }

	public final boolean isMerged()
    {
    	return (m_nAlignment & 0x10000) == 0x10000;
    }

	public final boolean isShrink()
    {
    	return (m_nAlignment & 0x20000) == 0x20000;
    }

	public final boolean isStrPrefix()
    {
		return (m_nAlignment & 0x40000000) == 0x40000000;
    }

	public final boolean iswrap()
    {
		return (m_nAlignment & 0x40000) == 0x40000;
    }

	/**
	 * Writes all eleven border bytes at once and leaves alignment and fill untouched; both
	 * constructors use it to set their borders.
	 */
	public final void setBorder(byte topStyle, byte topColor, byte bottomStyle,
	        byte bottomColor, byte leftStyle, byte leftColor, byte rightStyle,
	        byte rightColor, byte diagStyle, byte diagColor, byte diagGrbit)
	{
		m_btTopStyle = topStyle;
		m_btTopColor = topColor;
		m_btBottomStyle = bottomStyle;
		m_btBottomColor = bottomColor;
		m_btLeftStyle = leftStyle;
		m_btLeftColor = leftColor;
		m_btRightStyle = rightStyle;
		m_btRightColor = rightColor;
		m_btDiagStyle = diagStyle;
		m_btDiagColor = diagColor;
		m_btDiagGrbit = diagGrbit;
	}

	public final void setBottomColor(byte color)
    {
		m_btBottomColor = color;
    }

	public final void setBottomStyle(byte style)
    {
		m_btBottomStyle = style;
    }

	public final void setCellFont(short fontIdx)
    {
		m_sCellFont = fontIdx;
    }

	/**
	 * Replaces every field in one call, including the inherited fill bytes; alignment is taken as
	 * an already-packed int like the one getAlign returns, not as separate flags.
	 */
	public final void setCellFormat(short format, short cellFont, int alignment,
	        byte topStyle, byte topColor, byte bottomStyle, byte bottomColor,
	        byte leftStyle, byte leftColor, byte rightStyle, byte rightColor,
	        byte diagStyle, byte diagColor, byte diagGrbit, byte fillColor,
	        byte patternType, byte patternColor)
	{
		   m_sFormat = format;
		 m_sCellFont = cellFont;
		 m_nAlignment = alignment;
		
		 m_btTopStyle = topStyle;
		 m_btTopColor = topColor;
		 m_btBottomStyle = bottomStyle;
		 m_btBottomColor = bottomColor;
		 m_btLeftStyle = leftStyle;
		 m_btLeftColor = leftColor;
		 m_btRightStyle = rightStyle;
		 m_btRightColor = rightColor;
		 m_btDiagStyle = diagStyle;
		 m_btDiagColor = diagColor;
		 m_btDiagGrbit = diagGrbit;
		
		 m_btFillColor = fillColor;
		 m_btPatternType = patternType;
		 m_btPatternColor = patternColor;
	}

	public final void setDiagColor(byte color)
    {
		m_btDiagColor = color;
    }

	public final void setDiagGrbit(byte grbit)
    {
		m_btDiagGrbit = grbit;
    }

	public final void setDiagStyle(byte style)
    {
		m_btDiagStyle = style;
    }

	public final void setFormat(short format)
    {
		m_sFormat = format;
    }

	public final void setHAlign(int align)
    {
		// 0xC07FFFFF is the complement of the horizontal mask 0x3F800000, so bits 23-29 are
		// cleared before align is OR'd in; align must already be shifted into that range.
		m_nAlignment = (m_nAlignment & 0xC07FFFFF) | align;
    }

	public final void setHidden(boolean bHidden)
    {
    	    if(bHidden)
    	    	m_nAlignment |=  0x4000;
    	    else
    	    	m_nAlignment &= ~0x4000;
    }

	public final void setIndent(int indent)
	{
		// Indents above 15 are rejected even though the field holds five bits.
		if (indent < 0 || indent > 15)
			return;

		// keep horizontal alignment 0x2000000 if set, otherwise use 0x800000
		if ((m_nAlignment & 0x2000000) == 0x2000000)
		{
			m_nAlignment = (m_nAlignment & 0xC07FFFFF) | 0x2000000;
			// Clears bits 0-4 after the horizontal field is settled; the two writes touch disjoint
			// bits, so their order does not matter.
			m_nAlignment = (m_nAlignment & ~0x1F) | indent;
		}
		else
		{
			// Any horizontal value without bit 25, such as 0x1800000, is replaced by 0x800000. In
			// the branch above, extra horizontal bits beside bit 25 are dropped as well.
			m_nAlignment = (m_nAlignment & 0xC07FFFFF) | 0x800000;
			m_nAlignment = (m_nAlignment & ~0x1F) | indent;
		}
	}

	public final void setLeftColor(byte color)
    {
		m_btLeftColor = color;
    }

	public final void setLeftStyle(byte style)
    {
		m_btLeftStyle = style;
    }

	public final void setLocked(boolean bLock)
	{
		if (bLock)
			m_nAlignment |= 0x8000;
		else
			m_nAlignment &= ~0x8000;
	}

	public final void setMerged(boolean bMerge)
	{
		if (bMerge)
			m_nAlignment |= 0x10000;
		else
			m_nAlignment &= ~0x10000;
	}

	public final void setRightColor(byte color)
    {
		m_btRightColor = color;
    }

	public final void setRightStyle(byte style)
    {
		m_btRightStyle = style;
    }

	public final void setRotate(int rotate)
    {
		// rotate must be 0-255, because a larger value shifted by 5 reaches bit 13 and above and
		// alters direction and flag bits. Example: 45 stores 0x5A0.
		m_nAlignment = (m_nAlignment & ~0x1FE0) | (rotate << 5);
    }

    public final void setShrink(boolean bShrink)
    {
    	    if(bShrink)
    	    	m_nAlignment |=  0x20000;
    	    else
    	    	m_nAlignment &= ~0x20000;
    }

    public final void setStrPrefix(boolean bPrefix)
    {
    	    if(bPrefix)
    	    	m_nAlignment |=  0x40000000;
    	    else
    	    	m_nAlignment &= ~0x40000000;
    }

	public final void setTopColor(byte color)
    {
		m_btTopColor = color;
    }

	public final void setTopStyle(byte style)
    {
		m_btTopStyle = style;
    }
	
	public final void setVAlign(int align)
    {
		// ~0x780000 clears only bits 19-22; align must already be positioned, such as the 0x80000
		// of the default format.
		m_nAlignment = (m_nAlignment & ~0x780000) | align;
    }

	public final void setWrap(boolean bWrap)
    {
		if (bWrap)
			m_nAlignment |= 0x40000;
		else
			m_nAlignment &= ~0x40000;
    }
	
	/**
	 * Lists format, font, the raw alignment int and the border bytes; the fill values are left
	 * out.
	 */
	public String toString()
	{
		return "[CellFormat] - " + m_sFormat + "," + m_sCellFont + ","
					+ m_nAlignment + "," + m_btTopStyle + "," + m_btTopColor
					+ "," + m_btBottomStyle + "," + m_btBottomColor + ","
					+ m_btLeftStyle + "," + m_btLeftColor + ","
					+ m_btRightStyle + "," + m_btRightColor + ","
					+ m_btDiagStyle + "," + m_btDiagColor + "," + m_btDiagGrbit;
	}

}
