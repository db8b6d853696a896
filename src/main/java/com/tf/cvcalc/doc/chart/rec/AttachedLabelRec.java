package com.tf.cvcalc.doc.chart.rec;

import com.tf.cvcalc.doc.chart.CVDocChartMathUtils;
import com.tf.cvcalc.doc.chart.Node;

/**
 * 
 * This record specifies data label formatting. A label tracks the position of the datum to which it is attached and acts
 * like any other drawing object on a sheet.
 */

public class AttachedLabelRec extends Node {

    private short m_grbit;

    public AttachedLabelRec() {
    }

    public Object clone() {
        AttachedLabelRec attachLabel = new AttachedLabelRec();
        attachLabel.m_grbit = m_grbit;

        return attachLabel;
    }

    /**
     * Bit layout: 1 show value, 2 show percent, 8 smoothed line, 16 show label, 32 show bubble
     * size. Showing value and label gives 17.
     */
    public final short getOptionFlag() {
        return m_grbit;
    }

    /**
     * Returns whether show bubble size property is enabled.
     */
    public final boolean isShowBubbleSize() {
        return CVDocChartMathUtils.isMaskValue(getOptionFlag(), (short) 32, 5);
    }

    /**
     * Returns whether show label property is enabled.
     */
    public final boolean isShowLabel() {
        return CVDocChartMathUtils.isMaskValue(getOptionFlag(), (short) 16, 4);
    }

    /**
     * Returns whether show percent property is enabled.
     */
    public final boolean isShowPercent() {
        return CVDocChartMathUtils.isMaskValue(getOptionFlag(), (short) 2, 1);
    }

    /**
     * Returns whether show value property is enabled.
     */
    public final boolean isShowValue() {
        return CVDocChartMathUtils.isMaskValue(getOptionFlag(), (short) 1, 0);
    }

    /**
     * Replaces all bits at once, overriding anything set through the individual setters.
     */
    public final void setOptionFlag(short v) {
        m_grbit = v;
    }

    public final void setShowBubbleSize(boolean v) {
        m_grbit = CVDocChartMathUtils.setMaskValue(m_grbit, (short) 32, v);
    }

    public final void setShowLabel(boolean v) {
        m_grbit = CVDocChartMathUtils.setMaskValue(m_grbit, (short) 16, v);
    }

    public final void setShowPercent(boolean v) {
        m_grbit = CVDocChartMathUtils.setMaskValue(m_grbit, (short) 2, v);
    }

    public final void setShowValue(boolean v) {
        m_grbit = CVDocChartMathUtils.setMaskValue(m_grbit, (short) 1, v);
    }

    /**
     * Writes bit 3 (mask 8); no getter in this class reads it back.
     */
    public final void setSmoothedLine(boolean v) {
        m_grbit = CVDocChartMathUtils.setMaskValue(m_grbit, (short) 8, v);
    }
}
