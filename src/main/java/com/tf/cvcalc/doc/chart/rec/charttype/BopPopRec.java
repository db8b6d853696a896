package com.tf.cvcalc.doc.chart.rec.charttype;

/**
 * It specifies the data for a pie of pie chart or a bar of pie chart.
 * 
 */
public class BopPopRec extends ChartTypeRec {

    /**
     * With the no-argument constructor every field keeps its default of 0, 0.0 or false.
     */
    private byte pieType;
    private boolean autoSplit;
    private short splitType;
    private short splitPosition;
    private short splitPercent;
    private short pie2Size;
    private short gap;
    /**
     * splitValue is the only floating-point field. It is passed to clone as a double, so it is
     * copied exactly.
     */
    private double splitValue;
    private short hasShadow;// 0 : no shadow, greater than 0 : there is a shadow

    /**
     * Default constructor
     */
    public BopPopRec() {
    }

    /**
     * Constructor
     */
    public BopPopRec(byte pieType, boolean autoSplit, short splitType, short splitPosition, short splitPercent,
            short pie2Size, short gap, double splitValue, short hasShadow) {

        // Each argument is stored as given, with no validation or range check.
        this.pieType = pieType;
        this.autoSplit = autoSplit;
        this.splitType = splitType;
        this.splitPosition = splitPosition;
        this.splitPercent = splitPercent;
        this.pie2Size = pie2Size;
        this.gap = gap;
        this.splitValue = splitValue;
        this.hasShadow = hasShadow;
    }

    /**
     * Function for getting the pie type( pie of pie or bar of pie )
     * @return the pie type 
     */
    public final byte getPieType() {
        return pieType;
    }

    /**
     * Function for checking whether the points are automatically split into two groups.
     * @return true means the points are automatically split into two groups.
     */
    public final boolean isAutoSplit() {
        return autoSplit;
    }

    /**
     * Function for getting the split type field
     * @return the split type
     */
    public final short getSplitType() {
        return splitType;
    }

    /**
     * Function for getting the split position field
     * @return the split position
     */
    public final short getSplitPosition() {
        return splitPosition;
    }

    /**
     * Function for getting the split percent field
     * @return the split percent
     */
    public final short getSplitPercent() {
        return splitPercent;
    }

    /**
     * Function for getting the ratio of the spreadsheet height of the second pie or
     * bar to the spreadsheet height of the main pie or bar.
     * @return the ratio of the pie's spread sheet height
     */
    public final short getPie2Size() {
        return pie2Size;
    }

    /**
     * Function for getting the gap between two pies or bars.
     * @return the gap between two pies or bars
     */
    public final short getGap() {
        return gap;
    }

    /**
     * Function for getting the value that determines the values of the points to be contained in
     * the second pie or bar.
     * @return the split value
     */
    public final double getSplitValue() {
        return splitValue;
    }

    /**
     * Function for checking whether the shadow exists
     * @return true means that the shadow exists 
     */
    public final boolean isShadowExist() {
        // Any positive value counts as a shadow. Both 0 and negative values such as -1 read as no
        // shadow.
        return hasShadow > 0;
    }

    /**
     * Function for setting the pie type( pie of pie or bar of pie )
     * @param _pieType - the pie type wants to be set
     */
    public final void setPieType(byte _pieType) {
        pieType = _pieType;
    }

    /**
     * Function for setting the auto split flag
     * @param _autoSplit - the auto split flag
     */
    public final void setAutoSplit(boolean _autoSplit) {
        autoSplit = _autoSplit;
    }

    /**
     * Function for settings the splitType field
     * @param _splitType - the split type wants to be set 
     */
    public final void setSplitType(short _splitType) {
        splitType = _splitType;
    }

    /**
     * Function for setting the splitPosition field
     * @param _splitPosition - the split position wants to be set
     */
    public final void setSplitPosition(short _splitPosition) {
        splitPosition = _splitPosition;
    }

    /**
     * Function for setting the splitPercent field
     * @param _splitPercent - the split percent wants to be set
     */
    public final void setSplitPercent(short _splitPercent) {
        splitPercent = _splitPercent;

    }

    /**
     * Function for setting the second pie or bar size ( method of pie's ratio )
     * @param _pie2Size - the size of the second pie or bar
     */
    public final void setPie2Size(short _pie2Size) {
        pie2Size = _pie2Size;
    }

    /**
     * Function for setting the gap between two pies or bars values
     * @param _gap - the gap wants to be set
     */
    public final void setGap(short _gap) {
        gap = _gap;
    }

    /**
     * Function for setting the split pie or bar value
     * @param _splitValue - the value wants to be set
     */
    public final void setSplitValue(double _splitValue) {
        splitValue = _splitValue;
    }

    /**
     * Function for setting the shadow flag
     * @param _hasShadow - the shadow flag
     */
    public final void setShadowExist(short _hasShadow) {
        // The raw short is stored, not a boolean, so a value like 2 stays 2 and clone passes it on
        // unchanged. isShadowExist only compares it with 0.
        hasShadow = _hasShadow;
    }

    /**
     * Overriden function
     * @return copy of BopPopRec object
     */
    @Override
    public Object clone() {
        // Arguments must follow the constructor order. Several neighbouring parameters share the
        // short type, so a swap would still compile.
        BopPopRec bopPopRec = new BopPopRec(pieType, autoSplit, splitType, splitPosition, splitPercent, pie2Size, gap,
                splitValue, hasShadow);

        return bopPopRec;
    }
}
