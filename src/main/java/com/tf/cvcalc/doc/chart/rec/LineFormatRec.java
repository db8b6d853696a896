/*
 * Holds one chart line's color, color index, pattern, weight and two flags, and packs the flags
 * into a short option word and reads them back. Every constructor chains down to the six-argument
 * form, so each field is set on creation. The presets and checks revolve around two states:
 * pattern 5 with both flags off, and pattern 0 with both flags on. setVisible picks one of these
 * presets, and clone copies through the full constructor.
 */
package com.tf.cvcalc.doc.chart.rec;

import com.tf.awt.Color;
import com.tf.cvcalc.doc.chart.CVDocChartMathUtils;
import com.tf.cvcalc.doc.chart.Node;

/**
 * This class stores the line format.
 */
public class LineFormatRec extends Node {

    /**
     * line color
     */
    private int color;

    /**
     * line pattern
     */
    private short pattern;

    /**
     * line weight
     */
    private short weight;

    /**
     * line color index
     */
    private short colorIndex;

    /**
     * if this variable is true, then auto format is used
     */
    private boolean isAuto;

    /**
     * this is for axis ticks
     */
    private boolean isDraw;

    public LineFormatRec() {
        // Chains to the short constructor, so a bare instance has pattern 5 with isAuto and isDraw
        // true, unlike getDefaultLineFormatRec, which has pattern 5 with both flags false.
        this((short) 5);
    }

    /**
     * Argument order is color, color index, pattern, weight, auto, draw; clone relies on this
     * order, so the two must change together.
     */
    public LineFormatRec(int lineColor, short lineColorIndex, short linePattern, short lineWeight, boolean auto, boolean draw) {
        color = lineColor;
        pattern = linePattern;
        weight = lineWeight;
        colorIndex = lineColorIndex;
        isAuto = auto;
        isDraw = draw;
    }

    public LineFormatRec(short param) {
        // isAuto = true, isDraw = true
        this(param, true, true);
    }

    public LineFormatRec(short linePattern, boolean auto, boolean draw) {
        // color = black, colorIndex = 0, weight = 0
        this(Color.black.getRGB(), (short) 0, linePattern, (short) 0, auto, draw);
    }

    public LineFormatRec(boolean param) {
        // LineFormatRec(true) gives pattern 0, weight 0, color index 0, color black and isDraw
        // true, which is the state isLineDefault() accepts.
        this((short) 0, param, true);
    }

    /**
     * create default lineFormatRec
     */
    public static LineFormatRec getDefaultLineFormatRec() {
        return new LineFormatRec((short) 5, false, false);
    }

    /**
     * Creates and returns a copy of this object.
     */
    public Object clone() {
        return new LineFormatRec(color, colorIndex, pattern, weight, isAuto, isDraw);
    }

    /**
     * line color
     */
    public final int getLineColor() {
        return color;
    }

    /**
     * line color index
     */
    public final short getLineColorIndex() {
        return colorIndex;
    }

    /**
     * line pattern
     */
    public final short getLinePattern() {
        return pattern;
    }

    /**
     * line weight
     */
    public final short getLineWeight() {
        return weight;
    }

    /**
     * get option flag
     */
    public final short getOptionFlag() {
        // Starts from 0 and passes isAuto with mask 1 and isDraw with mask 4; setOptionFlag reads
        // the same two masks, so a new flag must be added to both.
        short optionFlag = 0;
        optionFlag = CVDocChartMathUtils.setMaskValue(optionFlag, (short) 1, isAuto);
        optionFlag = CVDocChartMathUtils.setMaskValue(optionFlag, (short) 4, isDraw);
        return optionFlag;
    }

    public boolean isDefaultLineFormat() {
        // True only when both flags are false and pattern is 5, e.g. auto false, draw false,
        // pattern 5 gives true, while auto true with pattern 5 gives false; color, index and
        // weight are not checked.
        return isAuto ? false : isDraw ? false : pattern == 5;
    }

    public final boolean isDrawTick() {
        return isDraw;
    }

    /**
     * get line auto
     */
    public final boolean isLineAuto() {
        return isAuto;
    }

    public boolean isLineDefault() {
        if (color != (Color.black.getRGB()))
            return false;
        if (pattern != 0)
            return false;
        if (weight != 0)
            return false;
        if (!isAuto)
            return false;
        if (!isDraw)
            return false;
        if (colorIndex != 0)
            return false;
        return true;
    }

    /**
     * Same checks as isLineDefault() except that the pattern is compared with the given value, so
     * isLineDefault((short) 0) matches isLineDefault().
     */
    public boolean isLineDefault(short param) {
        if (color != (Color.black.getRGB()))
            return false;
        if (pattern != param)
            return false;
        if (weight != 0)
            return false;
        if (!isAuto)
            return false;
        if (!isDraw)
            return false;
        if (colorIndex != 0)
            return false;
        return true;
    }

    /**
     * set Default line
     */
    public final void setDefaultLine() {
        // Leaves color and colorIndex unchanged, so isDefaultLineFormat is true afterwards but
        // isLineDefault is not.
        pattern = 5;
        weight = 0;
        isAuto = false;
        isDraw = false;
    }

    public final void setDefaultSolidLine() {
        // Leaves isDraw, color and colorIndex unchanged; isLineDefault() holds afterwards only if
        // those already had their default values.
        pattern = 0;
        weight = 0;
        isAuto = true;
    }

    public final void setLineAuto(boolean param) {
        isAuto = param;
    }

    public final void setLineColor(int param) {
        color = param;
    }

    public final void setLineColorIndex(short param) {
        colorIndex = param;
    }

    public final void setLinePattern(short param) {
        pattern = param;
    }

    public final void setLineWeight(short param) {
        weight = param;
    }

    public final void setOptionFlag(short param) {
        // The third argument is each mask's bit position: mask 1 is bit 0 and mask 4 is bit 2.
        isAuto = CVDocChartMathUtils.isMaskValue(param, (short) 1, 0);
        isDraw = CVDocChartMathUtils.isMaskValue(param, (short) 4, 2);
    }

    public final void setVisible(boolean param) {
        // true picks the solid preset (pattern 0, auto on) and false picks the pattern 5 preset
        // with both flags off.
        if (param) {
            setDefaultSolidLine();
        } else {
            setDefaultLine();
        }
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("[LineFormatRec : ");
        sb.append("isAuto:");
        sb.append(isAuto);
        sb.append(", isDraw:");
        sb.append(isDraw);

        sb.append(", Color:");
        sb.append(color);

        sb.append(", LineColorIndex:");
        sb.append(colorIndex);

        sb.append(", LinePattern:");
        sb.append(pattern);

        sb.append(", LineWeight:");
        sb.append(weight);
        sb.append("]");

        return sb.toString();
    }

}
