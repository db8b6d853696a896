package com.tf.cvcalc.doc.chart.rec.charttype;

import com.tf.cvcalc.doc.chart.CVDocChartMathUtils;

/**
 * This record specifies area chart group data.
 * 
 */
public class AreaRec extends ChartTypeRec {

    /**
     * Bit 0x01 holds the stacked flag and bit 0x02 the 100 percent flag. setOptionFlag stores all
     * bits as given.
     */
    private short grbit;

    /** 
     *  Constructor function
     */
    public AreaRec() {
    }

    /** 
     *  Constructor function.
     *  
     *  @param flag  Area chart group data's flag
     */
    public AreaRec(short flag) {
        // The flag is stored whole, with no check on which bits are set.
        grbit = flag;
    }

    /** 
     *  clone function
     *  
     *  @return  Copy of <code>AreaRec</code> object
     */
    @Override
    public Object clone() {
        // A short is a primitive, so later flag changes on the copy or on this record do not
        // affect the other.
        return new AreaRec(grbit);
    }

    /** 
     *  return the flag.
     *  
     *  @return  The flag.
     */
    public final short getOptionFlag() {
        return grbit;
    }

    /** 
     *  Function for checking whether the values will be plotted as 100% and 
     *  thus the Y axis values will be shown in percent.
     *  
     *  @return  If the values will be plotted as 100% then it will return True. 
     *           And it will return False if the values won't be plot as 100%.
     */
    public final boolean is100Percent() {
        // The last argument is the bit position of the mask: 0x02 is bit 1.
        return CVDocChartMathUtils.isMaskValue(getOptionFlag(), (short) 0x02, 1);
    } // end is100Percent()

    /** 
     *  Function for checking whether the area chart group is stacked.
     *  
     *  @return   True: The area chart group is stacked.
     *            False: The area chart group isn't stacked
     */
    public final boolean isStacked() {
        return CVDocChartMathUtils.isMaskValue(getOptionFlag(), (short) 0x01, 0);

    }

    /** 
     *  Function for setting whether values will be plotted as 100% then the 
     *  Y axis values will be shown in percent.
     *  
     *  @param _is100Percent  <code>true</code>: values will be plotted as 100%.
     *                        <code>false</code>: values won't be plotted as 100%.
     */
    public final void set100Percent(boolean _is100Percent) {
        // Each setter passes a single mask, so the stacked and 100 percent bits change
        // independently. Setting one does not set the other.
        this.grbit = CVDocChartMathUtils.setMaskValue(grbit, (short) 0x02, _is100Percent);
    }

    /** 
     *  Function for setting flag's information.
     *  
     *  @param flag  The flag
     */
    public final void setOptionFlag(short flag) {
        this.grbit = flag;
    }

    /**
     *  Function for setting whether the area chart groups are stacked. 
     *  @param _isStacked  <code>true</code>: The Y values are stacked on each other.
     *                    <code>false</code>: The Y values are plotted along the Y axis.
     */
    public final void setStacked(boolean _isStacked) {
        this.grbit = CVDocChartMathUtils.setMaskValue(grbit, (short) 0x01, _isStacked);
    }
}
