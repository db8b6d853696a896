package com.tf.cvcalc.doc.chart.rec.charttype;

import com.tf.cvcalc.doc.chart.CVDocChartMathUtils;

/**
 * This record specifies scatter chart group data.
 */
public class ScatterRec extends ChartTypeRec {

    /**
     * sizeRatio and size are stored as given, with no range check.
     */
    private short sizeRatio;
    private short size;
    private boolean isBubble;
    private boolean isNegative;
    /**
     * The three booleans are the whole flag state, and no flag word is stored.
     */
    private boolean isShadowExist;

    /**
     * Default constructor
     */
    public ScatterRec() {
    }

    /**
     * Constructor
     */
    public ScatterRec(short _sizeRatio, short _size, boolean _isBubble, boolean _isNegative, boolean _isShadowExist) {
        sizeRatio = _sizeRatio;
        size = _size;
        isBubble = _isBubble;
        isNegative = _isNegative;
        isShadowExist = _isShadowExist;
    }

    /**
     * Function for getting the bubble series flag
     * @return the bubble series flag
     */
    public final boolean isBubbleSeries() {
        return isBubble;
    }

    /**
     * Function for checking whether negative values are represented by filled bubbles.
     * @return the negative values are represented by filled bubbles flag
     */
    public final boolean isNegativeBubblesShown() {
        return isNegative;
    }

    /**
     * Function for getting the flag data
     * @return the flag data
     */
    public final short getOptionFlag() {
        // The flag is rebuilt from the booleans on each call: bubble 0x01, negative 0x02, shadow
        // 0x04. With all three true the result is 0x07.
        short grbit = 0;

        grbit = CVDocChartMathUtils.setMaskValue(grbit, (short) 0x01, isBubble);
        grbit = CVDocChartMathUtils.setMaskValue(grbit, (short) 0x02, isNegative);
        grbit = CVDocChartMathUtils.setMaskValue(grbit, (short) 0x04, isShadowExist);

        return grbit;
    }

    /**
     * Function for getting the size ratio data
     * @return the size ratio data
     */
    public final short getSizeRatio() {
        return sizeRatio;
    }

    /**
     * Function for getting the size data
     * @return the size data
     */
    public final short getSize() {
        return size;
    }

    /**
     * Function for setting the bubble series flag
     * @param isBubbleFlag - The flag wants to be set
     */
    public final void setBubbleSeries(boolean isBubbleFlag) {
        isBubble = isBubbleFlag;
    }

    /**
     * Function for setting the negative values are represented by filled bubbles
     * @param isNegativeFlag - The flag wants to be set
     */
    public final void setNegativeBubblesShown(boolean isNegativeFlag) {
        isNegative = isNegativeFlag;
    }

    /**
     * Function for setting the option flag data
     * @param s - The flag wants to be set
     */
    public final void setOptionFlag(short s) {
        // Only bits 0x01, 0x02 and 0x04 of s are kept. setOptionFlag(0x0F) followed by
        // getOptionFlag() gives 0x07.
        isBubble = CVDocChartMathUtils.isMaskValue(s, (short) 0x01, 0);
        isNegative = CVDocChartMathUtils.isMaskValue(s, (short) 0x02, 1);
        // The shadow bit can only be set through this method or the constructor.
        isShadowExist = CVDocChartMathUtils.isMaskValue(s, (short) 0x04, 2);
    }

    /**
     * Function for setting the size ratio
     * @param sizeRatioValue - The size ratio that wants to be set
     */
    public final void setSizeRatio(short sizeRatioValue) {
        sizeRatio = sizeRatioValue;
    }

    /**
     * Function for setting the size
     * @param sizeValue - The size that wants to be set
     */
    public final void setSize(short sizeValue) {
        size = sizeValue;
    }

    /**
     * Overridden function
     * @return copy of ScatterRec object
     */
    @Override
    public Object clone() {
        // Copies the booleans directly, so the flag is not decoded again.
        ScatterRec scatterRec = new ScatterRec(sizeRatio, size, isBubble, isNegative, isShadowExist);

        return scatterRec;
    }
}
