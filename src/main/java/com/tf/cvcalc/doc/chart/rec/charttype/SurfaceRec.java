package com.tf.cvcalc.doc.chart.rec.charttype;

import com.tf.cvcalc.doc.chart.CVDocChartMathUtils;

/**
 * This record specifies surface chart group data.
 * 
 */
public class SurfaceRec extends ChartTypeRec {

    /**
     * The two booleans hold the whole flag. Only bits 0x01 and 0x02 survive setOptionFlag followed
     * by getOptionFlag.
     */
    private boolean isFilled;

    private boolean isShaded;

    /**
     *  Default constructor
     */
    public SurfaceRec() {
        this((short) 0x0);
    }

    /**
     *  Constructor
     */
    public SurfaceRec(short flag) {
        // setOptionFlag is final, so calling it from the constructor cannot reach a subclass
        // override before construction ends.
        setOptionFlag(flag);
    }

    /**
     *  Constructor
     */
    public SurfaceRec(boolean isSurfaceFilled, boolean isSurfaceShaded) {
        isFilled = isSurfaceFilled;
        isShaded = isSurfaceShaded;
    }

    /**
     *  Function for getting the flag data
     *  
     *  @return the flag data
     */
    public final short getOptionFlag() {
        // The flag is built from the booleans on each call, so a surface that is both filled and
        // shaded gives 0x03.
        short grbit = 0;

        grbit = CVDocChartMathUtils.setMaskValue(grbit, (short) 0x01, isFilled);
        grbit = CVDocChartMathUtils.setMaskValue(grbit, (short) 0x02, isShaded);

        return grbit;
    }

    /**
     *  Function for querying whether surface is filled.
     *  
     *  @return true if the surface is filled.
     */
    public final boolean isSurfaceFilled() {
        return isFilled;
    }

    /**
     *  Function for querying whether the surface is shaded.
     *  
     *  @return true if the surface is shaded.
     */
    public final boolean isSurfaceShaded() {
        return isShaded;
    }

    /**
     *  Function for setting the flag data
     *  
     *  @param s  The flag data
     */
    public final void setOptionFlag(short s) {
        isFilled = CVDocChartMathUtils.isMaskValue(s, (short) 0x01, 0);
        // The shaded state is only changed here or by the constructors, with no separate setter.
        isShaded = CVDocChartMathUtils.isMaskValue(s, (short) 0x02, 1);
    }

    /**
     *  Function for setting whether the surface will be filled
     *  
     *  @param isSurfaceFilled  The value wants to be set
     */
    public final void setSurfaceFilled(boolean isSurfaceFilled) {
        isFilled = isSurfaceFilled;
    }

    /**
     *  Define clone function
     *  
     *  @return Copy of <code>SurfaceRec</code> object
     */
    @Override
    public Object clone() {
        // Copies through the boolean constructor, so the flag is not decoded again.
        SurfaceRec surfaceRec = new SurfaceRec(isFilled, isShaded);

        return surfaceRec;
    }
}
