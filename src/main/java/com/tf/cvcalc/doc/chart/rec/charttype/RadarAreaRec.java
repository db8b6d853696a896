package com.tf.cvcalc.doc.chart.rec.charttype;

import com.tf.cvcalc.doc.chart.CVDocChartMathUtils;

/**
 * This record specifies radar area chart group data. 
 * 
 */
public class RadarAreaRec extends ChartTypeRec {

    private short grbit;

    /**
     *  Define constructor.
     */
    public RadarAreaRec() {
        // Starts with the flag 0, so no axis-label bit is set.
        this((short) 0x0);
    }

    /**
     *  Define constructor.
     *  
     *  @param flag   The flag
     */
    public RadarAreaRec(short flag) {
        grbit = flag;
    }

    /**
     *  Function for querying whether axis labels exist.
     *  
     *  @return  The axis labels exist or not.
     */
    public final boolean isAxisLabelExist() {
        // Only bit 0x01 is read here, and the third argument is its bit position, 0.
        return CVDocChartMathUtils.isMaskValue(getOptionFlag(), (short) 0x01, 0);
    }

    /** 
     *  set a axis label exist flag of the record.
     *  
     *  @param _isAxisLabelExist  a axis label exist flag
     */
    public final void setAxisLabelExist(boolean _isAxisLabelExist) {
        // Only mask 0x01 is passed, so the other flag bits are handed to setMaskValue unchanged.
        this.grbit = CVDocChartMathUtils.setMaskValue(grbit, (short) 0x01, _isAxisLabelExist);
    }

    /**
     *  Define clone function
     *  
     *  @return Copy of <code>RadarAreaRec</code> object
     */
    @Override
    public Object clone() {
        // The copy gets the whole flag, including bits no accessor here reads.
        RadarAreaRec radarAreaRec = new RadarAreaRec(grbit);

        return radarAreaRec;
    }

    /** 
     *  Function for getting the flag data
     *  
     *  @return The flag data
     */
    public final short getOptionFlag() {
        return grbit;
    }

    /** 
     *  Function for setting the flag field.
     *  
     *  @param flag  The flag field
     */
    public final void setOptionFlag(short flag) {
        grbit = flag;
    }
}
