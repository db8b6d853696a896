package com.tf.cvcalc.doc.chart.rec.charttype;

import com.tf.cvcalc.doc.chart.CVDocChartMathUtils;

/**
 * This record specifies radar chart group type data.
 */
public class RadarRec extends ChartTypeRec {

    private short grbit;

    /**
     * Default constructor
     */
    public RadarRec() {
        // Starts with the flag 0, so no axis-label bit is set.
        this((short) 0x0);
    }

    /**
     * Constructor
     * @param flag - The optional flag data
     */
    public RadarRec(short flag) {
        grbit = flag;
    }

    /**
     * Function for checking whether axis labels exist. 
     * @return Value of the axis label exist flag
     */
    public final boolean isAxisLabelExist() {
        // Only bit 0x01 is read, and the third argument is its bit position, 0.
        return CVDocChartMathUtils.isMaskValue(getOptionFlag(), (short) 0x01, 0);
    }

    /**
     * Function for setting whether the axis labels exist
     * @param _isAxisLabelExist - The flag data wants to be set
     */
    public final void setAxisLabelExist(boolean _isAxisLabelExist) {
        // Only mask 0x01 is passed, so other flag bits go to setMaskValue unchanged.
        this.grbit = CVDocChartMathUtils.setMaskValue(grbit, (short) 0x01, _isAxisLabelExist);
    }

    /** 
     *  Overridden function
     *  
     *  @return Copy of <code>RadarRec</code> object
     */
    @Override
    public Object clone() {
        // The copy gets the whole flag, including bits no accessor here reads.
        RadarRec radarRec = new RadarRec(grbit);
        return radarRec;
    }

    /**
     * Function for getting the optional flag data
     * @return the optional flag data
     */
    public final short getOptionFlag() {
        return grbit;
    }

    /**
     * Function for setting the optional flag data
     * @param flag - The flag data
     */
    public final void setOptionFlag(short flag) {
        grbit = flag;
    }
}
