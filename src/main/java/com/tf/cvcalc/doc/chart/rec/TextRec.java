/*
 * Holds the settings for one chart text item: alignment, background mode, colour, position and
 * size, rotation, and a set of display switches. The first option word is not stored;
 * setOptionFlag splits it into booleans plus a three-bit rotation type, and getOptionFlag rebuilds
 * it from them on each call, so the booleans are the working state and the single setters change
 * them directly. The second option word is kept as given, and its low four bits carry the label
 * placement. Every constructor funnels into the six-argument one, which sets both words.
 */
package com.tf.cvcalc.doc.chart.rec;

import com.tf.cvcalc.doc.chart.CVDocChartMathUtils;
import com.tf.cvcalc.doc.chart.Node;

/**
 * TEXT
 */
public class TextRec extends Node {

    private byte horizonAlign, verticalAlign;
    private short backMode;
    /**
     * Takes the colour passed to the constructor as a short, widened to int; setTextColor can
     * store any int.
     */
    private int textColor;
    private int x, y, width, height;
    private short colorIndex, rotation;
    /**
     * Switches packed into the first option word; setOptionFlag shows the mask for each.
     */
    private boolean isShownKey, isValueShown, isTextVertical, isTextAuto, isTextGenerated, isAutoTextDeleted,
            isTextBgAuto;
    /**
     * Rotation type taken from bits 8 to 10 of the first option word, so setOptionFlag leaves it
     * in the range 0 to 7.
     */
    private byte rotType;
    private boolean isAutoColor, isAutoMode, isPercentShown, isBubbleSizeShown, isLabelShown;
    /**
     * Set only through setPercentLabelShown and not part of either option word.
     */
    private boolean isPercentLabelShown;
    /**
     * Second option word; bits 0 to 3 are the label placement, and the other bits are kept as
     * given.
     */
    private short grbit2;

    /**
     * constructor
     */
    public TextRec() {
        // Delegates with a second option word of 0, giving the defaults traced at TextRec(short).
        this((short) 0);
    }

    /**
     * constructor
     * 
     * @param hAlign
     *            byte
     * @param vAlign
     *            byte
     * @param bgMode
     *            short
     * @param color
     *            short
     * @param flag
     *            short
     * @param flags2
     *            short
     */
    public TextRec(byte hAlign, byte vAlign, short bgMode, short color, short flag, short flags2) {
        super();
        horizonAlign = hAlign;
        verticalAlign = vAlign;
        backMode = bgMode;
        textColor = color;
        // Decodes the first word into the boolean fields and rotType; nothing keeps the raw value.
        setOptionFlag(flag);
        setOptionFlag2(flags2);
    }

    /**
     * constructor
     * 
     * @param flag2
     *            short
     */
    public TextRec(short flag2) {
        // Defaults: both alignments 2, background mode 1, colour 0 and first word 0xB1, which is
        // 0x80 + 0x20 + 0x10 + 0x01 and so turns on isTextBgAuto, isTextGenerated, isTextAuto and
        // isAutoColor, with rotType 0.
        this((byte) 2, (byte) 2, (short) 1, (short) 0x0, (short) 0xB1, flag2);
    }

    /**
     * constructor
     * 
     * @param flag
     *            short
     * @param flags2
     *            short
     */
    public TextRec(short flag, short flags2) {
        // Same defaults as TextRec(short) except that the caller gives the first option word.
        this((byte) 2, (byte) 2, (short) 1, (short) 0x0, flag, flags2);
    }

    @Override
    public Object clone() {
        // Starts from the default-constructed record and then overwrites the fields, so the
        // switches turned on by 0xB1 take the source's values in the copy.
        TextRec res = new TextRec();
        res.horizonAlign = horizonAlign;
        res.verticalAlign = verticalAlign;
        res.backMode = backMode;
        res.textColor = textColor;
        res.x = x;
        res.y = y;
        res.width = width;
        res.height = height;
        res.colorIndex = colorIndex;
        res.rotation = rotation;

        res.isAutoColor = isAutoColor;
        res.isShownKey = isShownKey;
        res.isValueShown = isValueShown;
        res.isTextVertical = isTextVertical;
        res.isTextAuto = isTextAuto;
        res.isTextGenerated = isTextGenerated;
        res.isAutoTextDeleted = isAutoTextDeleted;
        res.isTextBgAuto = isTextBgAuto;
        res.isAutoMode = isAutoMode;
        res.isPercentShown = isPercentShown;
        res.isBubbleSizeShown = isBubbleSizeShown;
        res.isLabelShown = isLabelShown;
        res.rotType = rotType;

        res.grbit2 = grbit2;
        return res;
    }

    /**
     * Getter
     * 
     * @return short
     */
    public final short getBackMode() {
        return backMode;
    }

    /**
     * Getter
     * 
     * @return int
     */
    public final int getHeight() {
        return height;
    }

    /**
     * Getter
     * 
     * @return byte
     */
    public final byte getHorizontalAlign() {
        return horizonAlign;
    }

    /**
     * getter
     * 
     * @return byte
     */
    public final byte getLabelPlacement() {
        // Returns the low four bits of the second word, 0 to 15; for example a second word of
        // 0x0125 gives 5.
        return (byte) (getOptionFlag2() & 0xF);
    }

    /**
     * OPTION FLAG
     * 
     * @return short
     */
    public final short getOptionFlag() {
        // Rebuilt from the fields on each call, starting from 0; bit 0x8000 has no field and is
        // not set here, so a word passed to setOptionFlag does not come back with that bit.
        short grbit = 0;
        grbit = CVDocChartMathUtils.setMaskValue(grbit, (short) 0x0001, isAutoColor);
        grbit = CVDocChartMathUtils.setMaskValue(grbit, (short) 0x0002, isShownKey);
        grbit = CVDocChartMathUtils.setMaskValue(grbit, (short) 0x0004, isValueShown);
        grbit = CVDocChartMathUtils.setMaskValue(grbit, (short) 0x0008, isTextVertical);
        grbit = CVDocChartMathUtils.setMaskValue(grbit, (short) 0x0010, isTextAuto);
        grbit = CVDocChartMathUtils.setMaskValue(grbit, (short) 0x0020, isTextGenerated);
        grbit = CVDocChartMathUtils.setMaskValue(grbit, (short) 0x0040, isAutoTextDeleted);
        grbit = CVDocChartMathUtils.setMaskValue(grbit, (short) 0x0080, isTextBgAuto);
        grbit = CVDocChartMathUtils.setMaskValue(grbit, (short) 0x0800, isAutoMode);
        grbit = CVDocChartMathUtils.setMaskValue(grbit, (short) 0x1000, isPercentShown);
        grbit = CVDocChartMathUtils.setMaskValue(grbit, (short) 0x2000, isBubbleSizeShown);
        grbit = CVDocChartMathUtils.setMaskValue(grbit, (short) 0x4000, isLabelShown);
        // Puts rotType in bits 8 to 10; for rotType 3, (3 | 0x0700) << 8 is 0x70300 and the short
        // cast keeps 0x0300, since the 0x0700 part is shifted above bit 15 and dropped.
        grbit |= ((short) ((rotType | 0x0700) << 8));
        return grbit;
    }

    /**
     * OPTION FLAG 2
     * 
     * @return short
     */
    public final short getOptionFlag2() {
        return grbit2;
    }

    /**
     * Getter
     * 
     * @return int
     */
    public final int getTextColor() {
        return textColor;
    }

    /**
     * Getter
     * 
     * @return short
     */
    public final short getTextColorIndex() {
        return colorIndex;
    }

    /**
     * Getter
     * 
     * @return short
     */
    public final short getTextRotation() {
        return rotation;
    }

    /**
     * Getter
     * 
     * @return byte
     */
    public final byte getVerticalAlign() {
        return verticalAlign;
    }

    /**
     * Getter
     * 
     * @return int
     */
    public final int getWidth() {
        return width;
    }

    /**
     * Getter
     * 
     * @return int
     */
    public final int getX() {
        return x;
    }

    /**
     * Getter
     * 
     * @return int
     */
    public final int getY() {
        return y;
    }

    /**
     * Getter
     * 
     * @return boolean
     */
    public final boolean isAutoTextDeleted() {
        return isAutoTextDeleted;
    }

    /**
     * Getter
     * 
     * @return boolean
     */
    public final boolean isBubbleSizeShown() {
        return isBubbleSizeShown;
    }

    /**
     * Getter
     * 
     * @return boolean
     */
    public final boolean isKeyShown() {
        return isShownKey;
    }

    /**
     * Getter
     * 
     * @return boolean
     */
    public final boolean isLabelShown() {
        return isLabelShown;
    }

    /**
     * Getter
     * 
     * @return boolean
     */
    public final boolean isPercentValueShown() {
        return isPercentShown;
    }

    /**
     * Getter
     * 
     * @return boolean
     */
    public final boolean isTextAutoColor() {
        return isAutoColor;
    }

    /**
     * Getter
     * 
     * @return boolean
     */
    public final boolean isValueShown() {
        return isValueShown;
    }

    /**
     * Setter
     * 
     * @param isDeleted
     *            boolean
     */
    public final void setAutoTextDeleted(boolean isDeleted) {
        // Like the other boolean setters, this changes only the field; getOptionFlag picks it up
        // the next time it rebuilds the word.
        isAutoTextDeleted = isDeleted;
    }

    /**
     * Setter
     * 
     * @param mode
     *            short
     */
    public final void setBackgroundMode(short mode) {
        backMode = mode;
    }

    /**
     * Setter
     * 
     * @param isShown
     *            boolean
     */
    public final void setBubbleSizeShown(boolean isShown) {
        // Stored at mask 0x2000 of the first option word.
        isBubbleSizeShown = isShown;
    }

    /**
     * Setter
     * 
     * @param h
     *            int
     */
    public final void setHeight(int h) {
        height = h;
    }

    /**
     * Setter
     * 
     * @param type
     *            byte
     */
    public final void setHorizontalAlign(byte type) {
        horizonAlign = type;
    }

    /**
     * Setter
     * 
     * @param isShown
     *            boolean
     */
    public final void setKeyShown(boolean isShown) {
        // Stored at mask 0x0002 of the first option word.
        isShownKey = isShown;
    }

    /**
     * setter.
     * 
     * @param labelPlacement
     *            byte
     */
    public final void setLabelPlacement(byte labelPlacement) {
        // Compound assignment narrows back to short; this clears bits 0 to 3 and keeps the rest.
        grbit2 &= 0xfff0;
        // Only the low four bits of the argument are used, so with grbit2 0x0125 a placement of 7
        // gives 0x0127 and a placement of 0x1A stores 0xA, giving 0x012A.
        grbit2 |= labelPlacement & 0xf;
    }

    /**
     * Setter
     * 
     * @param isShown
     *            boolean
     */
    public final void setLabelShown(boolean isShown) {
        // Stored at mask 0x4000 of the first option word.
        isLabelShown = isShown;
    }

    /**
     * Setter
     * 
     * @param grbit
     *            short
     */
    public final void setOptionFlag(short grbit) {
        // Each switch is read from its own mask, passed with that bit's position; bits 8 to 10 go
        // to rotType and bit 15 is not read.
        isAutoColor = CVDocChartMathUtils.isMaskValue(grbit, (short) 0x0001, 0);
        isShownKey = CVDocChartMathUtils.isMaskValue(grbit, (short) 0x0002, 1);
        isValueShown = CVDocChartMathUtils.isMaskValue(grbit, (short) 0x0004, 2);
        isTextVertical = CVDocChartMathUtils.isMaskValue(grbit, (short) 0x0008, 3);
        isTextAuto = CVDocChartMathUtils.isMaskValue(grbit, (short) 0x0010, 4);
        isTextGenerated = CVDocChartMathUtils.isMaskValue(grbit, (short) 0x0020, 5);
        isAutoTextDeleted = CVDocChartMathUtils.isMaskValue(grbit, (short) 0x0040, 6);
        isTextBgAuto = CVDocChartMathUtils.isMaskValue(grbit, (short) 0x0080, 7);
        isAutoMode = CVDocChartMathUtils.isMaskValue(grbit, (short) 0x0800, 11);
        isPercentShown = CVDocChartMathUtils.isMaskValue(grbit, (short) 0x1000, 12);
        isBubbleSizeShown = CVDocChartMathUtils.isMaskValue(grbit, (short) 0x2000, 13);
        isLabelShown = CVDocChartMathUtils.isMaskValue(grbit, (short) 0x4000, 14);
        // Shifting the masked value right by 8 gives 0 to 7; for 0x0300 it gives 3.
        rotType = (byte) ((grbit & 0x0700) >> 8);
    }

    /**
     * setter.
     * 
     * @param grbit
     *            short
     */
    public final void setOptionFlag2(short grbit) {
        // Replaces the whole second word, label placement bits included.
        grbit2 = grbit;
    }

    /**
     * Setter
     * 
     * @param isShown
     *            boolean
     */
    public final void setPercentLabelShown(boolean isShown) {
        this.isPercentLabelShown = isShown;
    }

    /**
     * Setter
     * 
     * @param isShown
     *            boolean
     */
    public final void setPercentValueShown(boolean isShown) {
        // Stored at mask 0x1000 of the first option word.
        isPercentShown = isShown;
    }

    /**
     * Setter
     * 
     * @param isAuto
     *            boolean
     */
    public final void setTextAutoColor(boolean isAuto) {
        // Stored at mask 0x0001 of the first option word.
        isAutoColor = isAuto;
    }

    /**
     * Setter
     * 
     * @param isAuto
     *            boolean
     */
    public final void setTextAutomatic(boolean isAuto) {
        // Stored at mask 0x0010 of the first option word.
        isTextAuto = isAuto;
    }

    /**
     * Setter
     * 
     * @param color
     *            int
     */
    public final void setTextColor(int color) {
        textColor = color;
    }

    /**
     * Setter
     * 
     * @param index
     *            short
     */
    public final void setTextColorIndex(short index) {
        colorIndex = index;
    }

    /**
     * Setter
     * 
     * @param isGenerated
     *            boolean
     */
    public final void setTextGenerated(boolean isGenerated) {
        // Stored at mask 0x0020 of the first option word.
        isTextGenerated = isGenerated;
    }

    /**
     * Setter
     * 
     * @param rot
     *            short
     */
    public final void setTextRotation(short rot) {
        rotation = rot;
    }

    /**
     * Setter
     * 
     * @param isShown
     *            boolean
     */
    public final void setValueShown(boolean isShown) {
        // Stored at mask 0x0004 of the first option word.
        isValueShown = isShown;
    }

    /**
     * Setter
     * 
     * @param type
     *            byte
     */
    public final void setVerticalAlign(byte type) {
        verticalAlign = type;
    }

    /**
     * Setter
     * 
     * @param w
     *            int
     */
    public final void setWidth(int w) {
        width = w;
    }

    /**
     * Setter
     * 
     * @param xval
     *            int
     */
    public final void setX(int xval) {
        x = xval;
    }

    /**
     * Setter
     * 
     * @param yval
     *            int
     */
    public final void setY(int yval) {
        y = yval;
    }

}
