/*
 * Holds chart sheet options as one packed 16-bit flag word plus an empty-cell type byte. Each
 * single-flag setter changes one mask of the word through CVDocChartMathUtils.setMaskValue, while
 * getOptionFlag and setOptionFlag move the whole word at once. A new record starts with the
 * visible-cells-only and not-resizable masks applied.
 */
package com.tf.cvcalc.doc.chart.rec;

import com.tf.cvcalc.doc.chart.CVDocChartMathUtils;
import com.tf.cvcalc.doc.chart.Node;

/**
 * SHTPROPS
 */
public class ShtPropsRec extends Node {

    private byte m_btEmptyCellType;
    /**
     * Packed options, by the setters below: 0x1 chart type changed manually, 0x2 visible cells
     * only, 0x4 not resizable, 0x8 plot area manual, 0x10 plot area always auto.
     */
    private short m_grbit;

    /**
     * constructor
     * Initialize
     */
    public ShtPropsRec() {
        super();
        // The word starts at 0, so after these two calls only masks 0x2 and 0x4 have been applied
        // as true.
        setVisibleCellOnly(true);
        setNotResizable(true);
    }

    @Override
    public Object clone() {
        // The constructor's default flags are overwritten next, so the copy carries the source's
        // word exactly.
        ShtPropsRec res = new ShtPropsRec();
        res.m_grbit = m_grbit;
        res.m_btEmptyCellType = m_btEmptyCellType;
        return res;
    }

    /**
     * Getter
     * 
     * @return byte
     */
    public final byte getEmptyCellType() {
        return m_btEmptyCellType;
    }

    /**
     * Getter
     * 
     * @return short
     */
    public final short getOptionFlag() {
        return m_grbit;
    }

    /**
     * Getter
     * 
     * @return boolean
     */
    public final boolean isAlwaysPlotAreaAuto() {
        // The mask 0x10 is passed with its bit position, 4.
        return CVDocChartMathUtils.isMaskValue(getOptionFlag(), (short) 0x10, 4);
    }

    /**
     * Setter
     * 
     * @param isAuto
     *            boolean
     */
    public final void setAlwaysPlotAreaAuto(boolean isAuto) {
        m_grbit = CVDocChartMathUtils.setMaskValue(m_grbit, (short) 0x10, isAuto);
    }

    /**
     * Setter
     * 
     * @param isManual
     *            boolean
     */
    public final void setChartTypeChangedManually(boolean isManual) {
        m_grbit = CVDocChartMathUtils.setMaskValue(m_grbit, (short) 0x1, isManual);
    }

    /**
     * Setter
     * 
     * @param emptyCellType
     *            byte
     */
    public final void setEmptyCellType(byte emptyCellType) {
        m_btEmptyCellType = emptyCellType;
    }

    /**
     * Setter
     * 
     * @param isNotSizable
     *            boolean
     */
    public final void setNotResizable(boolean isNotSizable) {
        m_grbit = CVDocChartMathUtils.setMaskValue(m_grbit, (short) 0x4, isNotSizable);
    }

    /**
     * Setter
     * 
     * @param flag
     *            short
     */
    public final void setOptionFlag(short flag) {
        // Replaces the whole word, including the constructor's defaults.
        m_grbit = flag;
    }

    /**
     * Setter
     * 
     * @param isManual
     *            boolean
     */
    public final void setPlotAreaManual(boolean isManual) {
        m_grbit = CVDocChartMathUtils.setMaskValue(m_grbit, (short) 0x8, isManual);
    }

    /**
     * Setter
     * 
     * @param isVisible
     *            boolean
     */
    public final void setVisibleCellOnly(boolean isVisible) {
        m_grbit = CVDocChartMathUtils.setMaskValue(m_grbit, (short) 0x2, isVisible);
    }
}
