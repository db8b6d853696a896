/*
 * Holds how a category axis sits against the value axis: a crossing point, label and tick
 * frequencies, and three flags for crossing between categories, crossing at the maximum and
 * reversed order. The flags are packed into a short option word as bits 1, 2 and 4 by
 * getOptionFlag and unpacked by setOptionFlag, while clone rebuilds the record through the full
 * constructor.
 */
package com.tf.cvcalc.doc.chart.rec;

import com.tf.cvcalc.doc.chart.CVDocChartMathUtils;
import com.tf.cvcalc.doc.chart.Node;

/**
 * 
 * The position for the category axis on the value axis.
 */

public class CatSerRangeRec extends Node {

    private short catCross;
    private short catLabel;
    private short catMark;
    private boolean crossType;
    private boolean maxCross;
    private boolean isReverse;

    /**
     * Same as CatSerRangeRec(false), so the category order is not reversed.
     */
    public CatSerRangeRec() {
        this(false);
    }

    /**
     * crossBetween is stored in crossType and crossAtMax in maxCross.
     */
    public CatSerRangeRec(short catCross, short catLabel, short catMark, boolean crossBetween, boolean crossAtMax,
                          boolean reverse) {
        this.catCross = catCross;
        this.catLabel = catLabel;
        this.catMark = catMark;
        crossType = crossBetween;
        maxCross = crossAtMax;
        isReverse = reverse;
    }

    /**
     * Defaults: crossing point 0, label and tick frequency 1, both crossing flags off; only the
     * reverse flag comes from the caller.
     */
    public CatSerRangeRec(boolean isRev) {
        this((short) 0, (short) 1, (short) 1, false, false, isRev);
    }

    public Object clone() {
        return new CatSerRangeRec(catCross, catLabel, catMark, crossType, maxCross, isReverse);
    }

    public final short getCrossPoint() {
        return catCross;
    }

    public final short getLabelFrequency() {
        return catLabel;
    }

    /**
     * crossType sets bit 1, maxCross bit 2 and isReverse bit 4; a record from CatSerRangeRec(true)
     * yields 4.
     */
    public final short getOptionFlag() {
        short v = 0;

        v = CVDocChartMathUtils.setMaskValue(v, (short) 1, crossType);
        v = CVDocChartMathUtils.setMaskValue(v, (short) 2, maxCross);
        v = CVDocChartMathUtils.setMaskValue(v, (short) 4, isReverse);

        return v;
    }

    public final short getTickFrequency() {
        return catMark;
    }

    public final boolean isCrossBetween() {
        return crossType;
    }

    public final boolean isCrossedAtMaximum() {
        return maxCross;
    }

    public final boolean isReverseCategory() {
        return isReverse;
    }

    public final void setCrossBetween(boolean v) {
        crossType = v;
    }

    public final void setCrossPoint(short v) {
        catCross = v;
    }

    public final void setLabelFrequency(short v) {
        catLabel = v;
    }

    public final void setMaxCross(boolean v) {
        maxCross = v;
    }

    /**
     * Overwrites all three flags from grbit, reading masks 1, 2 and 4 at bit positions 0, 1 and 2.
     */
    public final void setOptionFlag(short grbit) {
        crossType = CVDocChartMathUtils.isMaskValue(grbit, (short) 1, 0);
        maxCross = CVDocChartMathUtils.isMaskValue(grbit, (short) 2, 1);
        isReverse = CVDocChartMathUtils.isMaskValue(grbit, (short) 4, 2);
    }

    public final void setReverseCategory(boolean v) {
        isReverse = v;
    }

    public final void setTickFrequency(short v) {
        catMark = v;
    }
}
