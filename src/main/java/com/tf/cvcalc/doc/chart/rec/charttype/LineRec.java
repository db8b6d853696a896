package com.tf.cvcalc.doc.chart.rec.charttype;

import com.tf.cvcalc.doc.chart.CVDocChartMathUtils;

/**
 * This record specifies line chart group data.
 *
 */
public class LineRec extends ChartTypeRec {

    /** a flag  */
    private short grbit;

    /**
     * Constructor function.
     */
    public LineRec() {
    }

    /**
     * Constructor function.
     *
     * @param flag
     *            The flag
     */
    public LineRec(short flag) {
        // Bit 0x01 is the stacked flag and bit 0x02 the 100 percent flag. All other bits are
        // stored as given.
        grbit = flag;
    }

    /**
     * Function to check the cumulative values within the
     * line chart group should be expressed as a percentage.
     *
     *  @return if a format of a line is percent stacked returns true. Otherwise, returns false.
     */
    public final boolean isLine100Percent() {
        // The last argument is the bit position of the mask, 0x02 being bit 1.
        return CVDocChartMathUtils.isMaskValue(getOptionFlag(), (short) 0x02, 1);
    }

    /**
     * Function to check the cumulative values within the
     * line chart group should be displayed.
     *
     *  @return if a format of a line is stacked - true. Otherwise, false.
     */
    public final boolean isLineStacked() {
        return CVDocChartMathUtils.isMaskValue(getOptionFlag(), (short) 0x01, 0);
    }

    /**
     * clone function
     *
     * @return Copy of <code>LineRec</code> object
     */
    @Override
    public Object clone() {
        // A short is primitive, so the copy's flag changes independently of this one.
        LineRec lineRec = new LineRec(grbit);

        return lineRec;
    }

    /**
     *  return the flag.
     *
     * @return The flag
     */
    public final short getOptionFlag() {
        return grbit;
    }

    /**
     * Function to set the option flag.
     *
     * @param flag
     *            The flag
     */
    public final void setOptionFlag(short flag) {
        grbit = flag;
    }

    /**
     * set a stacked r100 flag of the record.
     *
     * @param _is100Percent
     *            a stacked r100 flag
     */
    public final void setLine100Percent(boolean _is100Percent) {
        // Only mask 0x02 is passed, so the stacked bit is left as it was. Callers set each bit on
        // its own.
        this.grbit = CVDocChartMathUtils.setMaskValue(grbit, (short) 0x02, _is100Percent);
    }

    /**
     * set a stacked flag of the record.
     *
     * @param _isStacked
     *            a stacked flag
     */
    public final void setLineStacked(boolean _isStacked) {
        this.grbit = CVDocChartMathUtils.setMaskValue(grbit, (short) 0x01, _isStacked);
    }

}
