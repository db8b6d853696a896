package com.tf.cvcalc.doc.chart.rec.charttype;

import com.tf.cvcalc.doc.chart.CVDocChartMathUtils;

/**
 * This record specifies a bar chart group type data which is defined in excel file.
 *
 */
public class BarRec extends ChartTypeRec {

    /**
     * Overlap and gap are stored as given, with no range check here.
     */
    private short overlap;
    private short gap;
    /**
     * Bit 0x01 marks a horizontal bar, 0x02 stacked and 0x04 100 percent.
     */
    private short grbit;

    /**
     * Default constructor
     */
    public BarRec() {
        // A new bar group starts with overlap 0, a gap of 50 and no option bits set.
        this((short) 0, (short) 50, (short) 0);
    }

    /**
     * Constructor
     * @param _overlap - the distances of bars ( by percent )
     * @param _gap - the distances of categories ( by percent )
     * @param flag - The optional flag 
     */
    public BarRec(short _overlap, short _gap, short flag) {
        overlap = _overlap;
        gap = _gap;
        grbit = flag;
    }

    /**
     * Function for getting the overlap of bars option field
     * @return the overlap of bars option data
     */
    public final short getOverlap() {
        return overlap;
    }

    /**
     * Function for getting the gap between categories option field
     * @return the gap between categories option data
     */
    public final short getGap() {
        return gap;
    }

    /**
     * Function for getting the flag data
     * @return the flag data
     */
    public final short getOptionFlag() {
        return grbit;
    }

    /**
     * Function for setting the distances of bars
     * @param _overlap - the distances of bars ( by percent )
     */
    public final void setOverlap(short _overlap) {
        overlap = _overlap;
    }

    /**
     * Function for setting the distances of categories
     * @param _gap - the distances of categories ( by percent )
     */
    public final void setGap(short _gap) {
        gap = _gap;
    }

    /**
     * Function for setting the flag fields
     * @param flag - the flag data
     */
    public final void setOptionFlag(short flag) {
        // Replaces all option bits at once, including ones no setter here touches.
        grbit = flag;
    }

    /**
     * Function for checking whether all series will be plotted as 100%
     * @return true means all series will be plotted as 100%
     */
    public final boolean is100Percent() {
        // The third argument is the bit position of the mask: 0x04 is bit 2, 0x02 is bit 1 and
        // 0x01 is bit 0.
        return CVDocChartMathUtils.isMaskValue(getOptionFlag(), (short) 0x04, 2);
    }

    /**
     * Function for checking whether this chart is horizontal bar
     * @return true means this chart is horizontal bar
     */
    public final boolean isHorizontalBar() {
        return CVDocChartMathUtils.isMaskValue(getOptionFlag(), (short) 0x01, 0);
    }

    /**
     * Function for checking The Y values are stacked on each other.
     * @return true means the Y values are stacked on each other.
     */
    public final boolean isStacked() {
        return CVDocChartMathUtils.isMaskValue(getOptionFlag(), (short) 0x02, 1);
    }

    /**
     * Function for setting whether all series will be plotted as 100%
     * @param flag - The value wants to set
     */
    public final void set100Percent(boolean flag) {
        // Each setter passes one mask, so the three bits are set independently. Setting 100
        // percent does not set stacked.
        this.grbit = CVDocChartMathUtils.setMaskValue(this.grbit, (short) 0x04, flag);
    }

    /**
     * Function for setting whether this chart is horizontal bar
     * @param flag - The value wants to set
     */
    public final void setHorizontalBar(boolean flag) {
        this.grbit = CVDocChartMathUtils.setMaskValue(this.grbit, (short) 0x01, flag);
    }

    /**
     * Function for setting whether the Y values are stacked on each other.
     * @param flag - The value wants to set
     */
    public final void setStacked(boolean flag) {
        this.grbit = CVDocChartMathUtils.setMaskValue(this.grbit, (short) 0x02, flag);
    }

    /** 
     *  Overridden function
     *  
     *  @return Copy of <code>BarRec</code> object
     */
    @Override
    public Object clone() {
        // Only overlap, gap and grbit are passed to the copy. All three are primitives, so later
        // changes to either record do not affect the other.
        BarRec barRec = new BarRec(overlap, gap, grbit);

        return barRec;
    }
}
