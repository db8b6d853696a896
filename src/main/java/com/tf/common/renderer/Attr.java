package com.tf.common.renderer;

/**
 * Text Attribute for rendering
 */
public abstract class Attr implements Cloneable {
    /**
     * font size.
     */
    protected float mFontSize = 10f;

    /**
     * style flags.
     */
    protected int mStyle = 0;

    /**
     * Changing the color through setColor also sets the top bit of mStyle, but only when the value
     * differs.
     */
    protected int mColor = 0xFF000000;

    protected Underline mUnderline = null;

    protected Stroke mStroke = null;

    /**
     * FontMetricsInt using lineHeight calculation. This metrics should be used
     * to calculate the lineHeight only.
     */
    public abstract FontMetricsInt getFontMetricsIntForLineHeight();

    public abstract FontMetricsInt getFontMetricsInt();

    public abstract float getStringWidth(String str);

    /**
     * set text font.
     *
     * @param name
     *            the font name of the text.
     */
    public void setFontName(String name) {
    }

    /**
     * set text size.
     */
    public void setFontSize(float size) {
        mFontSize = size;
        // The top bit 0x80000000 of mStyle marks the attribute as changed. Unlike setColor, it is
        // set here even when the size is the same.
        mStyle |= 0x80000000;
    }

    /**
     * get text size.
     */
    public float getFontSize() {
        return mFontSize;
    }

    /**
     * value must lie inside mask. The masked bits are compared with value as a whole, so passing 0
     * tests that the bits are clear.
     */
    private boolean isFlagsSet(int value, int mask) {
        return (mStyle & mask) == value;
    }

    /**
     * Only the bits inside mask are replaced. For example, with mStyle 0x1, setFlags(0, 0x1) gives
     * 0, and because a bit changed the result is 0x80000000.
     */
    private void setFlags(int value, int mask) {
        int oldStyle = mStyle;
        mStyle = (mStyle & ~mask) | (value & mask);

        // An existing change marker is never cleared here. A call that changes nothing leaves
        // mStyle untouched.
        if ((oldStyle ^ mStyle) != 0) {
            mStyle |= 0x80000000;
        }
    }

    public Stroke getStroke() {
        return mStroke;
    }

    public void setStroke(Stroke stroke) {
        mStroke = stroke;
    }

    /**
     * get bold value.
     */
    public boolean isBold() {
        return isFlagsSet(1, 0x00000001);
    }

    /**
     * set bold with given value.
     */
    public void setBold(boolean value) {
        setFlags(value ? 1 : 0, 0x00000001);
    }

    /**
     * get italic value.
     */
    public boolean isItalic() {
        return isFlagsSet(2, 0x00000002);
    }

    /**
     * set italic with given value.
     */
    public void setItalic(boolean value) {
        setFlags(value ? 2 : 0, 0x00000002);
    }

    /**
     * get strikethrough value.
     */
    public boolean isStrikethrough() {
        return isFlagsSet(4, 0x00000004);
    }

    /**
     * set strike text with given value.
     */
    public void setStrikethrough(boolean value) {
        setFlags(value ? 4 : 0, 0x00000004);
        // Single and double strikethrough exclude each other. The nested call passes false, so it
        // does not recurse back.
        if (value) {
            setDStrikethrough(false);
        }
    }

    /**
     * get DStrikethrough value.
     */
    public boolean isDStrikethrough() {
        return isFlagsSet(8, 0x00000008);
    }

    /**
     * set DStrikethorugh with given value.
     */
    public void setDStrikethrough(boolean value) {
        setFlags(value ? 8 : 0, 0x00000008);
        if (value) {
            setStrikethrough(false);
        }
    }

    /**
     * get shadow value.
     */
    public boolean isShadow() {
        return isFlagsSet(16, 0x00000010);
    }

    /**
     * set shadow with given value.
     */
    public void setShadow(boolean value) {
        setFlags(value ? 16 : 0, 0x00000010);
        // Shadow and outline exclude emboss and engrave, but they can be set together.
        if (value) {
            setEmboss(false);
            setEngrave(false);
        }
    }

    /**
     * get outline value.
     */
    public boolean isOutline() {
        return isFlagsSet(32, 0x00000020);
    }

    /**
     * set outline with given value.
     */
    public void setOutline(boolean value) {
        setFlags(value ? 32 : 0, 0x00000020);
        if (value) {
            setEmboss(false);
            setEngrave(false);
        }
    }

    /**
     * get superscript value
     */
    public boolean isSuperscript() {
        return isFlagsSet(64, 0x00000040);
    }

    /**
     * set superscript with given value.
     */
    public void setSuperscript(boolean value) {
        setFlags(value ? 64 : 0, 0x00000040);
        // Superscript and subscript exclude each other, and the last one set wins.
        if (value) {
            setSubscript(false);
        }
    }

    /**
     * get subscript value
     */
    public boolean isSubscript() {
        return isFlagsSet(128, 0x00000080);
    }

    /**
     * set subscript with given value.
     */
    public void setSubscript(boolean value) {
        setFlags(value ? 128 : 0, 0x00000080);
        if (value) {
            setSuperscript(false);
        }
    }

    /**
     * get Engrave value
     */
    public boolean isEngrave() {
        return isFlagsSet(256, 0x00000100);
    }

    /**
     * set Engrave with given value.
     */
    public void setEngrave(boolean value) {
        // Engrave clears emboss, shadow and outline. The nested calls pass false, so the recursion
        // stops after one level.
        setFlags(value ? 256 : 0, 0x00000100);
        if (value) {
            setEmboss(false);
            setShadow(false);
            setOutline(false);
        }
    }

    /**
     * get Emboss vlaue
     */
    public boolean isEmboss() {
        return isFlagsSet(512, 0x00000200);
    }

    /**
     * set emboss with given value.
     */
    public void setEmboss(boolean value) {
        setFlags(value ? 512 : 0, 0x00000200);
        if (value) {
            setEngrave(false);
            setShadow(false);
            setOutline(false);
        }
    }

    /**
     * get SmallCaps value.
     */
    public boolean isSmallCaps() {
        return isFlagsSet(1024, 0x00000400);
    }

    /**
     * set small caps with given value.
     */
    public void setSmallCaps(boolean value) {
        setFlags(value ? 1024 : 0, 0x00000400);
        // Small caps and all caps exclude each other.
        if (value) {
            setAllCaps(false);
        }
    }

    /**
     * get allCaps value.
     */
    public boolean isAllCaps() {
        return isFlagsSet(2048, 0x00000800);
    }

    /**
     * set allCaps with given value.
     */
    public void setAllCaps(boolean value) {
        setFlags(value ? 2048 : 0, 0x00000800);
        if (value) {
            setSmallCaps(false);
        }
    }

    /**
     * get XOR value.
     */
    public boolean isXORMode() {
        // The XOR bit sits next to the change marker and never overlaps it or the style bits 0x1
        // to 0x800.
        return isFlagsSet(0x40000000, 0x40000000);
    }

    /**
     * set xor value.
     */
    public void setXORMode(boolean xor_mode) {
        setFlags(xor_mode ? 0x40000000 : 0, 0x40000000);
    }

    public Underline getUnderline() {
        return mUnderline;
    }

    public void setUnderline(Underline underline) {
        // Null-aware comparison. Underline has no equals override, so a different instance with
        // equal type and color still counts as a change.
        if (mUnderline == null ? underline != null : !mUnderline.equals(underline)) {
            mUnderline = underline;
            mStyle |= 0x80000000;
        }
    }

    /**
     * get color.
     */
    public int getColor() {
        return mColor;
    }

    /**
     * set the color.
     */
    public void setColor(int color) {
        if (mColor != color) {
            mColor = color;
            mStyle |= 0x80000000;
        }
    }

    @Override
    public Attr clone() {
        try {
            return (Attr) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot be reached, because Attr implements Cloneable.
            throw new AssertionError();
        }
    }

    /**
     * Renderer treats ascent, descent and leading as positive distances. Ascent is measured above
     * the baseline, and the line box is ascent + descent + leading.
     */
    public static class FontMetricsInt {

        public int ascent;
        public int descent;
        public int leading;

        @Override
        public String toString() {
            return "FontMetricsInt: ascent=" + ascent + " descent=" + descent + " leading=" + leading;
        }
    }
}
