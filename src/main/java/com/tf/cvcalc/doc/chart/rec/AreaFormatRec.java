/*
 * Holds one area fill setting: two colors kept both as int RGB values and as short palette
 * indexes, a pattern number, and two flags that travel packed in a short option word. Records come
 * from the full constructor, from the no-arg default, or from getDefaultAreaFormat, and
 * isDefaultAreaFormat tests a record against the values that factory uses. getOptionFlag and
 * setOptionFlag convert the two flags to and from the packed word through CVDocChartMathUtils, so
 * the booleans are the only stored form of that word.
 */
package com.tf.cvcalc.doc.chart.rec;

import com.tf.awt.Color;
import com.tf.cvcalc.doc.chart.CVDocChartMathUtils;
import com.tf.cvcalc.doc.chart.Node;

/**
 * 
 * Defines the fill color and fill style for a data range. This record always refers to a data range object.
 */

public class AreaFormatRec extends Node {

    private short pattern;
    private short backColorIndex;
    private short foreColorIndex;

    private int backColor;
    private int foreColor;
    private boolean isAuto;
    private boolean isNegative;

    /**
     * Gives pattern 1 with automatic formatting on; because isAuto is true, isDefaultAreaFormat
     * returns false for a record made this way.
     */
    public AreaFormatRec() {
        this(0, 0, (short) 1, (short) 0, (short) 0, true, false);
    }

    public AreaFormatRec(int foreC, int backC, short pattern, short foreIndex, short backIndex, boolean auto,
                         boolean negative) {
        foreColor = foreC;
        backColor = backC;
        this.pattern = pattern;
        foreColorIndex = foreIndex;
        backColorIndex = backIndex;
        isAuto = auto;
        isNegative = negative;
    }

    /**
     * Fore color white, back color black, pattern 0, both indexes 0 and both flags off, which are
     * exactly the values isDefaultAreaFormat checks for.
     */
    public static AreaFormatRec getDefaultAreaFormat() {
        AreaFormatRec af = new AreaFormatRec(Color.white.getRGB(), Color.black.getRGB(), (short) 0, (short) 0, (short) 0,
                                             false, false);

        return af;
    }

    /**
     * Starts from the no-arg constructor and then overwrites every field, so none of that
     * constructor's values remain in the copy.
     */
    public Object clone() {
        AreaFormatRec c = new AreaFormatRec();

        c.foreColor = foreColor;
        c.backColor = backColor;
        c.pattern = pattern;
        c.foreColorIndex = foreColorIndex;
        c.backColorIndex = backColorIndex;
        c.isAuto = isAuto;
        c.isNegative = isNegative;

        return c;
    }

    public final int getBackColor() {
        return backColor;
    }

    public final short getBackColorIndex() {
        return backColorIndex;
    }

    public final int getForeColor() {
        return foreColor;
    }

    public final short getForeColorIndex() {
        return foreColorIndex;
    }

    /**
     * isAuto maps to mask bit 1 and isNegative to mask bit 2; for example an automatic,
     * non-inverted record yields 1.
     */
    public final short getOptionFlag() {
        short flag = (short) 0x0000;

        flag = CVDocChartMathUtils.setMaskValue(flag, (short) 2, isNegative);
        flag = CVDocChartMathUtils.setMaskValue(flag, (short) 1, isAuto);

        return flag;
    }

    public final short getPattern() {
        return pattern;
    }

    public final boolean isAutomaticFormat() {
        return isAuto;
    }

    /**
     * Returns false at the first field that differs from what getDefaultAreaFormat builds; colors
     * are compared as whole int RGB values, and indexes and pattern must all be 0.
     */
    public boolean isDefaultAreaFormat() {
        boolean result = true;

        if (isAuto) {
            result = false;
        } else if (isNegative) {
            result = false;
        } else if (backColor != Color.black.getRGB()) {
            result = false;
        } else if (foreColor != Color.white.getRGB()) {
            result = false;
        } else if (backColorIndex != 0) {
            result = false;
        } else if (foreColorIndex != 0) {
            result = false;
        } else if (pattern != 0) {
            result = false;
        }

        return result;
    }

    public final void setAutomaticFormat(boolean v) {
        isAuto = v;
    }

    public final void setBackColor(int v) {
        backColor = v;
    }

    public final void setBackColorIndex(short v) {
        backColorIndex = v;
    }

    public final void setForeColor(int v) {
        foreColor = v;
    }

    public final void setForeColorIndex(short v) {
        foreColorIndex = v;
    }

    public final void setInvertNegative(boolean v) {
        isNegative = v;
    }

    /**
     * Reads the same two bits that getOptionFlag writes; the third argument matches the bit
     * position of each mask, 0 for mask 1 and 1 for mask 2.
     */
    public final void setOptionFlag(short grbit) {
        isAuto = CVDocChartMathUtils.isMaskValue(grbit, (short) 1, 0);
        isNegative = CVDocChartMathUtils.isMaskValue(grbit, (short) 2, 1);
    }

    public final void setPattern(short v) {
        pattern = v;
    }
}
