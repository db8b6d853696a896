/*
 * Holds an axis tick and label record: major and minor tick types, label position, background
 * mode, label colour, colour index, rotation, and three switches plus a rotation type that share
 * one option word. Every constructor reaches the eleven-argument one, and clone passes the copied
 * fields back through it. The option word is not stored: setOptionFlag splits it into fields and
 * getOptionFlag rebuilds it on each call.
 */
package com.tf.cvcalc.doc.chart.rec;

import com.tf.cvcalc.doc.chart.CVDocChartMathUtils;
import com.tf.cvcalc.doc.chart.Node;

/**
 * TICK
 */
public class TickRec extends Node {
    private byte majorType, minorType, labelPosition, backMode;
    private int labelColor;
    private short colorIndex, rotation;
    private byte[] reserved1 = new byte[16];
    /**
     * Rotation type held in bits 2 to 4 of the option word, so setOptionFlag leaves it in 0 to 7.
     */
    byte labelRotationType;
    /**
     * Switches for masks 0x0020, 0x0001 and 0x0002 of the option word, in that order.
     */
    private boolean isLabelRotationAuto, isTextColorAuto, isTextBackgroundAuto;

    /**
     * Constructor for TickRec.
     */
    public TickRec() {
        // Defaults: major type 1, minor type 0, label position 3, both auto switches on and the
        // other fields 0 or false, so getOptionFlag returns 0x0003.
        this((byte) 1, (byte) 0, (byte) 3);
    }

    /**
     * Constructor for TickRec.
     */
    public TickRec(byte major, byte minor, byte label) {
        // Turns text colour auto and background auto on.
        this(major, minor, label, true, true);
    }

    public TickRec(byte majorType, byte minorType, byte labelPosition, byte backMode, int labelColor, short colorIndex,
            short rotation, byte labelRotationType, boolean isLabelRotationAuto, boolean isTextColorAuto,
            boolean isTextBackgroundAuto) {
        this.majorType = majorType;
        this.minorType = minorType;
        this.labelPosition = labelPosition;
        this.backMode = backMode;
        this.labelColor = labelColor;
        this.colorIndex = colorIndex;
        this.rotation = rotation;
        this.labelRotationType = labelRotationType;
        this.isLabelRotationAuto = isLabelRotationAuto;
        this.isTextColorAuto = isTextColorAuto;
        this.isTextBackgroundAuto = isTextBackgroundAuto;
    }

    /**
     * Constructor for TickRec.
     */
    public TickRec(byte majorType, byte minorType, byte labelPosition, boolean isTextColorAuto,
            boolean isTextBackgroundAuto) {
        // Zeroes background mode, colour, colour index, rotation and rotation type, and leaves
        // rotation auto off.
        this(majorType, minorType, labelPosition, (byte) 0, 0, (short) 0, (short) 0, (byte) 0, false, isTextColorAuto,
                isTextBackgroundAuto);
    }

    @Override
    public Object clone() {
        // Builds the copy through the full constructor, so a field that clone must carry has to be
        // one of that constructor's parameters.
        return new TickRec(majorType, minorType, labelPosition, backMode, labelColor, colorIndex, rotation,
                labelRotationType, isLabelRotationAuto, isTextColorAuto, isTextBackgroundAuto);
    }

    /**
     * Getter
     * 
     * @return byte
     */
    public final byte getBackgroundMode() {
        return backMode;
    }

    /**
     * Getter
     * 
     * @return int
     */
    public final int getLabelColor() {
        return labelColor;
    }

    /**
     * Getter
     * 
     * @return short
     */
    public final short getLabelColorIndex() {
        return colorIndex;
    }

    /**
     * Getter
     * 
     * @return byte
     */
    public final byte getLabelPosition() {
        return labelPosition;
    }

    /**
     * Getter
     * 
     * @return byte
     */
    public final byte getMajorTickType() {
        return majorType;
    }

    /**
     * Getter
     * 
     * @return byte
     */
    public final byte getMinorTickType() {
        return minorType;
    }

    /**
     * OPTION FLAG
     * 
     * @return short
     */
    public final short getOptionFlag() {
        short result = 0;
        // Built from 0 on each call; the order of the three masks does not matter since they do
        // not overlap.
        result = CVDocChartMathUtils.setMaskValue(result, (short) 0x0020, isLabelRotationAuto);
        result = CVDocChartMathUtils.setMaskValue(result, (short) 0x0001, isTextColorAuto);
        result = CVDocChartMathUtils.setMaskValue(result, (short) 0x0002, isTextBackgroundAuto);
        // Adds the rotation type in bits 2 to 4; for labelRotationType 5, 5 << 2 is 0x14, and the
        // & 0x1C keeps only three bits, so 9 would give 0x04.
        return (short) (result | ((labelRotationType << 2) & 0x1C));
    }

    public final short getRotation() {
        return rotation;
    }

    /**
     * Getter
     * 
     * @return boolean
     */
    public final boolean isTextAutoColor() {
        return isTextColorAuto;
    }

    /**
     * Setter
     * 
     * @param bgMode
     *            byte
     */
    public final void setBackgroundMode(byte bgMode) {
        backMode = bgMode;
    }

    /**
     * Setter
     * 
     * @param color
     *            short
     */
    public final void setColorIndex(short color) {
        colorIndex = color;
    }

    /**
     * Setter
     * 
     * @param color
     *            int
     */
    public final void setLabelColor(int color) {
        labelColor = color;
    }

    /**
     * Setter
     * 
     * @param pos
     *            byte
     */
    public final void setLabelPosition(byte pos) {
        labelPosition = pos;
    }

    /**
     * Setter
     * 
     * @param type
     *            byte
     */
    public final void setMajorTickType(byte type) {
        majorType = type;
    }

    /**
     * Setter
     * 
     * @param type
     *            byte
     */
    public final void setMinorTickType(byte type) {
        minorType = type;
    }

    /**
     * Setter
     * 
     * @param grbit
     *            short
     */
    public final void setOptionFlag(short grbit) {
        // Only masks 0x01, 0x02, 0x1C and 0x20 are read; any other bit in grbit is dropped and
        // comes back cleared from getOptionFlag.
        isLabelRotationAuto = CVDocChartMathUtils.isMaskValue(grbit, (short) 0x0020, 5);
        isTextColorAuto = CVDocChartMathUtils.isMaskValue(grbit, (short) 0x0001, 0);
        isTextBackgroundAuto = CVDocChartMathUtils.isMaskValue(grbit, (short) 0x0002, 1);
        // For a word of 0x0037, the masked value 0x14 shifted right by 2 gives rotation type 5.
        labelRotationType = (byte) ((grbit & 0x001C) >> 2);
    }

    /**
     * Sets the stored rotation value, which is separate from labelRotationType and from the option
     * word.
     */
    public final void setRotation(short rotation) {
        this.rotation = rotation;
    }

    /**
     * Setter
     * 
     * @param isAuto
     *            boolean
     */
    public final void setTextAutoColor(boolean isAuto) {
        isTextColorAuto = isAuto;
    }

    @Override
    public String toString() {
        // Lists the eleven fields the full constructor takes, in its order.
        StringBuilder sb = new StringBuilder();
        sb.append("[TickRec ");
        sb.append("majorType:").append(majorType);
        sb.append(", minorType:").append(minorType);
        sb.append(", labelPosition:").append(labelPosition);
        sb.append(", backMode:").append(backMode);
        sb.append(", labelColor:").append(labelColor);
        sb.append(", colorIndex:").append(colorIndex);
        sb.append(", rotation:").append(rotation);
        sb.append(", labelRotationType:").append(labelRotationType);
        sb.append(", isLabelRotationAuto:").append(isLabelRotationAuto);
        sb.append(", isTextColorAuto:").append(isTextColorAuto);
        sb.append(", isTextBackgroundAuto:").append(isTextBackgroundAuto);
        sb.append("]");
        return sb.toString();
    }
}
