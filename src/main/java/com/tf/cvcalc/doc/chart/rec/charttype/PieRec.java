package com.tf.cvcalc.doc.chart.rec.charttype;

/**
 * This record specifies pie chart group type data.<br>
 * Also, it was used for doughnut chart group type data.
 */
public class PieRec extends ChartTypeRec {

    /**
     * No range check is made on startAngle or holeSize; values are stored as given.
     */
    private short startAngle;
    private short holeSize;
    /**
     * Unlike the other flag records, no bit accessors are defined here. The flag is only read or
     * replaced whole.
     */
    private short grbit;

    /**
     * Default constructor
     */
    public PieRec() {
        // A new pie starts with angle 0, hole size 0 and no option bits.
        this((short) 0, (short) 0, (short) 0);
    }

    /**
     * Constructor
     */
    public PieRec(short _startAngle, short _holeSize, short flag) {
        startAngle = _startAngle;
        holeSize = _holeSize;
        grbit = flag;
    }

    /**
     * Function for getting the rotation angle of the pie.
     * @return the rotation angle of the pie.
     */
    public final short getStartAngle() {
        return startAngle;
    }

    /**
     * Function for getting the size of the hole in the pie chart.( in percent )
     * @return the size of the hole in the pie chart.( in percent )
     */
    public final short getHoleSize() {
        return holeSize;
    }

    /**
     * Function for getting the pie chart group's optional flag.
     * @return the optional flag.
     */
    public final short getOptionFlag() {
        return grbit;
    }

    /**
     * Function for setting the rotation angle of the pie.
     * @param _startAngle - the rotation angle of the pie.
     */
    public final void setStartAngle(short _startAngle) {
        startAngle = _startAngle;
    }

    /**
     * Function for setting the size of the hole in the pie chart.( in percent )
     * @param _holeSize - the size of the hole in the pie chart.( in percent )
     */
    public final void setHoleSize(short _holeSize) {
        holeSize = _holeSize;
    }

    /**
     * Function for setting the pie chart group's optional flag.
     * @param flag - the optional flag.
     */
    public final void setOptionFlag(short flag) {
        grbit = flag;
    }

    /** 
     *  Overridden function
     *  
     *  @return Copy of <code>PieRec</code> object 
     */
    @Override
    public Object clone() {
        // Argument order is startAngle, holeSize, flag. All three are shorts, so a swap would
        // still compile.
        PieRec pie = new PieRec(startAngle, holeSize, grbit);

        return pie;
    }
}
