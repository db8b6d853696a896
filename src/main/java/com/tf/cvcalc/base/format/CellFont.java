package com.tf.cvcalc.base.format;

import com.tf.common.awt.TFToolkit;
import com.tf.cvcalc.base.util.CcObj;

/**
 * Font record for cells: name, point size, colour index, family, and two packed flag bytes for
 * effects and underline.
 */
public class CellFont extends CcObj implements FontValues {

    /** screen pixels per logical inch, for displayed text */
    private static int SCR_RESOLUTION = 96;

    static {
        // The 96 default is replaced at class load by the toolkit's screen resolution.
        SCR_RESOLUTION = TFToolkit.getScreenResolution();
    }

    /** font height in points */
    private float size;

    /** family/generic font name */
    private String familyName;

    /** font family */
    private byte family = 2;

    /**
     * font effect flags: <br>
     * <code>0x01 : super <br>
     * 0x02 : sub <br>
     * 0x04 : bold <br>
     * 0x08 : italic <br>
     * 0x10 : strike <br></code>
     */
    private byte m_btEffect;

    /** underline style bits of the font */
    private byte m_btUnderline;

    /** Color index of font color. */
    private byte colorIndex;

    /**
     * Creates a new instance of CellFont.
     * 
     * @param __name the font family name.
     * @param __size the size of the font.
     * @param __colorIndex the color index of font color.
     * @param __underline the underline of the font.
     * @param __effect the effect of this font.
     * @param __family the font family.
     */
    private CellFont(String __name, float __size, byte __colorIndex, byte __underline,
            byte __effect, byte __family) {
        set(__name, __size, __colorIndex, __underline, __effect, __family);
    }

    /**
     * Creates a new instance of CellFont.
     * 
     * @param __name the font family name.
     * @param __size the size of the font.
     * @param __colorIndex the color index of font color.
     * @param __bold the bold of the font.
     * @param __italic the italic of the font.
     * @param __underline the underline of the font.
     * @param __strikethrough the strikethrough of the font.
     * @param __script the script of this font.
     */
    public CellFont(String __name, float __size, byte __colorIndex, boolean __bold,
            boolean __italic, byte __underline, boolean __strikethrough, byte __script) {
        // The effect byte starts at 0, so each setter only adds the flags asked for; family keeps
        // its default of 2.
        setName(__name);
        setSize(__size);
        setFontColor(__colorIndex);
        setBold(__bold);
        setItalic(__italic);
        setUnderline(__underline);
        setStrike(__strikethrough);
        setScript(__script);
    }

    /**
     * Creates a new instance of CellFont.
     * 
     * @param __name the font family name.
     * @param __size the size of the font.
     * @param __colorIndex the color index of font color.
     * @param __bold the bold of the font.
     * @param __italic the italic of the font.
     * @param __underline the underline of the font.
     * @param __strikethrough the strikethrough of the font.
     * @param __script the script of this font.
     * @param __family the font family.
     */
    public CellFont(String __name, float __size, byte __colorIndex, boolean __bold,
            boolean __italic, byte __underline, boolean __strikethrough, byte __script, byte __family) {
        // Same as the constructor above, but the family is set instead of left at 2.
        setName(__name);
        setSize(__size);
        setFontColor(__colorIndex);
        setBold(__bold);
        setItalic(__italic);
        setUnderline(__underline);
        setStrike(__strikethrough);
        setScript(__script);
        setFamily(__family);
    }

    /**
     * Creates a new instance of CellFont.
     * 
     * @param __name the font family name.
     * @param __size the size of the font.
     * @param __colorIndex the color index of font color.
     * @param __bold the bold of the font.
     * @param __italic the italic of the font.
     * @param __underline the underline of the font.
     * @param __strikethrough the strikethrough of the font.
     * @param __superscript the superscript of the font.
     * @param __subscript the subscript of the font.
     */
    public CellFont(String __name, float __size, byte __colorIndex, boolean __bold,
            boolean __italic, byte __underline, boolean __strikethrough, boolean __superscript,
            boolean __subscript) {
        setName(__name);
        setSize(__size);
        setFontColor(__colorIndex);
        setBold(__bold);
        setItalic(__italic);
        setStrike(__strikethrough);
        // Superscript and subscript are set independently, so both bits can be on together.
        setSuper(__superscript);
        setSub(__subscript);
        setUnderline(__underline);
    }

    /**
     * Calculates the size of font on screen in pixels for given font size.
     * 
     * @param dblFontHeight font height in points
     * @param dblScale zoom scale 1.0 = 100%, ...
     * @return screen font size in pixels as float
     */
    public static float calcScrFontSize(float dblFontHeight, float dblScale) {
        // 72 points per inch; at 96 dpi a 12 pt font at scale 1.0 gives 96 * 12 / 72 = 16 px.
        return SCR_RESOLUTION * dblFontHeight * dblScale / 72F;
    }

    /**
     * Calculates the screen font size, reduced for superscript and subscript.
     * 
     * @param fScale the scale factor
     * @return the formatted font size
     */
    public float calcFormattedScrFontSize(float fScale) {
        float fFontSize;

        // Superscript and subscript text is drawn smaller than the plain size.
        if (!isSuper() && !isSub()) {
            fFontSize = calcScrFontSize(size, fScale);
        }
        else {
            // getUnderline() keeps only bits 0x23, so this holds when bit 0x20 is set; 16 px
            // becomes 11.84 px here and 10.72 px otherwise.
            if (getUnderline() >= 0x21) {
                fFontSize = calcScrFontSize(size, fScale) * 0.74f;
            }
            else {
                fFontSize = calcScrFontSize(size, fScale) * 0.67f;
            }
        }

        return fFontSize;
    }

    /**
     * Creates a copy of this font.
     * 
     * @return clone of this object
     */
    public final Object clone() {
        // Uses the private constructor so both flag bytes are copied as is, including bits the
        // setters mask out.
        return new CellFont(familyName, size, colorIndex, m_btUnderline, m_btEffect, family);
    }

    /**
     * compares this object with another object. <br>
     * all objects of this classs compared unequal with objects of all other classes
     * 
     * @see CcObj
     * @param rhs object to compare to
     * @return true if both objects are semantic equal, false otherwise
     * @precondition rhs is a instance of this class, otherwise an java.lang.ClassCastException
     *               occures
     */
    public boolean equals(Object rhs) {
        // A non-CellFont argument throws ClassCastException; a null argument or a null name fails
        // with NullPointerException.
        CellFont pRHS = (CellFont) rhs; // throws ClassCastException
        return (familyName.equals(pRHS.getName()) && size == pRHS.getSize()
                && colorIndex == pRHS.getFontColor() && m_btUnderline == pRHS.getUnderline()
                && m_btEffect == pRHS.getEffect() && family == pRHS.getFamily());
    }

    /**
     * Returns the effect flags of this font.
     * 
     * @return effect of this font
     */
    public final byte getEffect() {
        return m_btEffect;
    }

    /**
     * Returns the family of this font.
     * 
     * @return family of this font.
     */
    public byte getFamily() {
        return family;
    }

    /**
     * Returns the font color.
     * 
     * @return colorIndex
     * @see #setFontColor(byte)
     */
    public final byte getFontColor() {
        return colorIndex;
    }

    /**
     * Returns the family name of this font.
     * 
     * @return familyName
     */
    public final String getName() {
        return familyName;
    }

    /**
     * Get Size
     * 
     * @return The size value
     */
    public final float getSize() {
        return size;
    }

    /**
     * Returns the size of this font rounded to a integer value.
     * 
     * @return the rounded value of the size
     */
    public final int getSizeInt() {
        // Rounds half up, which holds because setSize never stores a negative; 10.5 gives 11.
        return (int) (size + 0.5f);
    }

    /**
     * Get bold-italic style of font
     * 
     * @return to get fontstyle
     */
    public final int getStyle() {
        // Bold is 1 and italic 2, so bold italic gives 3.
        int nStyle = 0;

        if (isBold()) {
            nStyle = 1;
        }
        if (isItalic()) {
            nStyle = nStyle | 2;
        }

        return nStyle;
    }

    /**
     * Returns the underline style of font
     * 
     * @return The underline style
     */
    public final byte getUnderline() {
        // Only bits 0x23 form the underline style; other bits of the stored byte are hidden.
        return (byte) (m_btUnderline & 0x23);
    }

    /**
     * Get the bold flag.
     * 
     * @return bold true if the font is bold.
     */
    public final boolean isBold() {
        return (m_btEffect & 0x04) == 0x04;
    }

    /**
     * Get the italic flag.
     * 
     * @return italic true if the font is italic.
     */
    public final boolean isItalic() {
        return (m_btEffect & 0x08) == 0x08;
    }

    /**
     * Get the strike-through flag.
     * 
     * @return strike-through true if the font is strike-through-ed.
     */
    public final boolean isStrike() {
        return (m_btEffect & 0x10) == 0x10;
    }

    /**
     * Returns true if the font contains a subscription.
     * 
     * @return true if font contains a subscription.
     */
    public final boolean isSub() {
        return (m_btEffect & 0x02) == 0x02;
    }

    /**
     * Returns true if font contains a super index
     * 
     * @return true if font contains a super index
     */
    public final boolean isSuper() {
        return (m_btEffect & 0x01) == 0x01;
    }

    /**
     * The underline and effect bytes are stored unmasked, while name and size still go through
     * their setters, so size is clamped and a null name throws.
     */
    public void set(String __name, float __size, byte __colorIndex, byte __underline, byte __effect,
            byte __family) {
        setName(__name);
        setSize(__size);
        setFontColor(__colorIndex);
        m_btUnderline = __underline;
        m_btEffect = __effect;
        family = __family;
    }

    /**
     * Set bold of this font.
     * 
     * @param __bold bold of this font.
     */
    public final void setBold(boolean __bold) {
        if (__bold) {
            m_btEffect |= 0x04;
        }
        else {
            m_btEffect &= (~0x04);
        }
    } // end setBold(boolean)

    /**
     * Set the font family.
     * 
     * @param __family the font family.
     */
    public void setFamily(byte __family) {
        family = __family;
    }

    /**
     * set the font color.
     * 
     * @param __colorIndex the color index of this font.
     * @see #getFontColor()
     */
    public final void setFontColor(byte __colorIndex) {
        colorIndex = __colorIndex;
    }

    /**
     * Set italic of this font.
     * 
     * @param __italic italic of this font.
     */
    public final void setItalic(boolean __italic) {
        if (__italic) {
            m_btEffect |= 0x08;
        }
        else {
            m_btEffect &= (~0x08);
        }
    } // end setItalic(boolean)

    /**
     * set the family name of the font.
     * 
     * @param __name The family name
     */
    public final void setName(String __name) {
        // A null name throws NullPointerException; because the field starts null, the first call
        // always assigns.
        if (!__name.equals(familyName)) {
            this.familyName = __name;
        }
    }

    /**
     * Set script of this font.
     * 
     * @param __script script of this font.
     */
    public final void setScript(byte __script) {
        // Bits of __script outside 0x03 are ORed in too and can switch on bold, italic or strike.
        m_btEffect &= (~0x03); // except super and sub
        m_btEffect |= __script;
    }

    /**
     * Sets the Size of the font
     * 
     * @param __size The size of the font
     */
    public final void setSize(float __size) {
        // Clamps to 0..409, so -1 becomes 0 and 500 becomes 409; NaN fails both tests and is
        // stored unchanged.
        size = (__size < 0.0F ? 0.0F : (__size > 409F ? 409F : __size));
    }

    /**
     * Set strikethrough of this font.
     * 
     * @param __strikethrough strikethrough of this font.
     */
    public final void setStrike(boolean __strikethrough) {
        if (__strikethrough) {
            // 1 << 4 is 0x10, the same bit that isStrike() tests.
            m_btEffect |= (1 << 4);
        }
        else {
            m_btEffect &= (~(1 << 4));
        }
    } // end setStrike(boolean)

    /**
     * Set the font subscript.
     * 
     * @param __sub sub script true if the font is sub script otherwise false.
     */
    public final void setSub(boolean __sub) {
        if (__sub) {
            m_btEffect |= 0x02;
        }
        else {
            m_btEffect &= (~0x02);
        }
    } // end setSub(boolean)

    /**
     * Set superscript of this font.
     * 
     * @param __superscript superscript of this font.
     */
    public final void setSuper(boolean __superscript) {
        if (__superscript) {
            m_btEffect |= 0x01;
        }
        else {
            m_btEffect &= (~0x01);
        }
    }

    /**
     * Sets the Underline of the font
     * 
     * @param __underline The Underline of the font
     */
    public final void setUnderline(byte __underline) {
        // Only bits 0x23 are cleared first; any other bits in __underline are ORed in and kept.
        m_btUnderline &= (~0x23);
        m_btUnderline |= __underline;
    }

    /**
     * Returns a String representation of this font, debug purpose only.
     * 
     * @return a String representation of this font.
     */
    public String toString() {
        return "name=" + getName() + ", size=" + getSize() + ", color=" + getFontColor()
                + ", underline=" + getUnderline() + ", bold=" + isBold() + ", italic=" + isItalic()
                + ", family=" + getFamily();
    }

} // end class CellFont
