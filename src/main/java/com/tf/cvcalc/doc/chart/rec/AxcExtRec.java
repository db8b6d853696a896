/*
 * Keeps the scaling settings of a category axis that may be a date axis: minimum, maximum, major
 * and minor steps with their units, a base unit, a crossing value, and eight flags that say which
 * values are automatic and whether the axis is a date axis. The flags are stored as booleans and
 * packed to or unpacked from a short option word by getOptionFlag and setOptionFlag, bit 1 through
 * bit 128 in field order. clone and equals both cover all sixteen fields, so a new field must go
 * into the constructor, clone and equals together to keep copies equal to their source.
 */
package com.tf.cvcalc.doc.chart.rec;

import com.tf.cvcalc.doc.chart.CVDocChartMathUtils;
import com.tf.cvcalc.doc.chart.Node;

/**
 * 
 * This record specify that the category axis is a date axis and specifies the parameters of the axis. It also defines the
 * scaling mode (manual or automatic) of each scaling field.
 */

public class AxcExtRec extends Node {

    /**
     * Category values are stored as given; nothing here checks a range or an order between catMin
     * and catMax.
     */
    private int catMin;
    private int catMax;
    private int catMajor;
    private int catMinor;
    private int catCrossDate;
    private short unitMajor;
    private short unitMinor;
    private short baseUnit;
    private boolean isAutoMin;
    private boolean isAutoMax;
    private boolean isAutoMajor;
    private boolean isAutoMinor;
    private boolean isDateAxis;
    private boolean isAutoBase;
    private boolean isAutoCross;
    /**
     * Has a setter and a bit (128) in the option word, but no getter of its own.
     */
    private boolean isAutoDate;

    public AxcExtRec() {
        this(true);
    }

    /**
     * Argument order interleaves each step with its unit (catMajor, unitMajor, catMinor,
     * unitMinor) and so differs from the field order; callers such as clone must follow this
     * order.
     */
    public AxcExtRec(int catMin, int catMax, int catMajor, short unitMajor, int catMinor, short unitMinor,
                     short baseUnit, int catCrossDate, boolean autoMin, boolean autoMax, boolean autoMajor,
                     boolean autoMinor, boolean dateAxis, boolean autoBase, boolean autoCross, boolean autoDate) {
        this.catMin = catMin;
        this.catMax = catMax;
        this.catMajor = catMajor;
        this.unitMajor = unitMajor;
        this.catMinor = catMinor;
        this.unitMinor = unitMinor;
        this.baseUnit = baseUnit;
        this.catCrossDate = catCrossDate;
        isAutoMin = autoMin;
        isAutoMax = autoMax;
        isAutoMajor = autoMajor;
        isAutoMinor = autoMinor;
        isDateAxis = dateAxis;
        isAutoBase = autoBase;
        isAutoCross = autoCross;
        isAutoDate = autoDate;
    }

    /**
     * Defaults: min, max and crossing value 0, major and minor step 1, all units 0, and every
     * automatic flag true, so only the date-axis flag comes from the caller.
     */
    public AxcExtRec(boolean isDate) {
        this(0, 0, 1, (short) 0, 1, (short) 0, (short) 0, 0, true, true, true, true, isDate, true, true, true);
    }

    /**
     * Passes every field in the constructor's parameter order, so the copy compares equal to its
     * source under equals.
     */
    public Object clone() {
        return new AxcExtRec(catMin, catMax, catMajor, unitMajor, catMinor, unitMinor, baseUnit, catCrossDate, isAutoMin,
                             isAutoMax, isAutoMajor, isAutoMinor, isDateAxis, isAutoBase, isAutoCross, isAutoDate);
    }

    /**
     * Compares the eight values and then the eight flags one by one and returns false at the first
     * mismatch; the flags of the other instance are read as fields rather than through
     * getOptionFlag.
     */
    public boolean equals(Object obj) {
        AxcExtRec axisinfo = (AxcExtRec) obj;

        if (axisinfo.getCategoryMin() != catMin) {
            return false;
        } else if (axisinfo.getCategoryMax() != catMax) {
            return false;
        } else if (axisinfo.getCategoryMajor() != catMajor) {
            return false;
        } else if (axisinfo.getUnitMajor() != unitMajor) {
            return false;
        } else if (axisinfo.getCategoryMinor() != catMinor) {
            return false;
        } else if (axisinfo.getUnitMinor() != unitMinor) {
            return false;
        } else if (axisinfo.getBaseUnit() != baseUnit) {
            return false;
        } else if (axisinfo.getCategoryCrossDate() != catCrossDate) {
            return false;
        } else if (axisinfo.isAutoMin != isAutoMin) {
            return false;
        } else if (axisinfo.isAutoMax != isAutoMax) {
            return false;
        } else if (axisinfo.isAutoMajor != isAutoMajor) {
            return false;
        } else if (axisinfo.isAutoMinor != isAutoMinor) {
            return false;
        } else if (axisinfo.isDateAxis != isDateAxis) {
            return false;
        } else if (axisinfo.isAutoBase != isAutoBase) {
            return false;
        } else if (axisinfo.isAutoCross != isAutoCross) {
            return false;
        } else if (axisinfo.isAutoDate != isAutoDate) {
            return false;
        }

        return true;
    }

    public final short getBaseUnit() {
        return baseUnit;
    }

    public final int getCategoryCrossDate() {
        return catCrossDate;
    }

    public final int getCategoryMajor() {
        return catMajor;
    }

    public final int getCategoryMax() {
        return catMax;
    }

    public final int getCategoryMin() {
        return catMin;
    }

    public final int getCategoryMinor() {
        return catMinor;
    }

    /**
     * Packs the flags as isAutoMin 1, isAutoMax 2, isAutoMajor 4, isAutoMinor 8, isDateAxis 16,
     * isAutoBase 32, isAutoCross 64, isAutoDate 128; for a record from AxcExtRec(false) every flag
     * but isDateAxis is set, giving 1+2+4+8+32+64+128 = 239.
     */
    public final short getOptionFlag() {
        short v = 0;

        v = CVDocChartMathUtils.setMaskValue(v, (short) 1, isAutoMin);
        v = CVDocChartMathUtils.setMaskValue(v, (short) 2, isAutoMax);
        v = CVDocChartMathUtils.setMaskValue(v, (short) 4, isAutoMajor);
        v = CVDocChartMathUtils.setMaskValue(v, (short) 8, isAutoMinor);
        v = CVDocChartMathUtils.setMaskValue(v, (short) 16, isDateAxis);
        v = CVDocChartMathUtils.setMaskValue(v, (short) 32, isAutoBase);
        v = CVDocChartMathUtils.setMaskValue(v, (short) 64, isAutoCross);
        v = CVDocChartMathUtils.setMaskValue(v, (short) 128, isAutoDate);

        return v;
    }

    public final short getUnitMajor() {
        return unitMajor;
    }

    public final short getUnitMinor() {
        return unitMinor;
    }

    public final boolean isAutoBase() {
        return isAutoBase;
    }

    public final boolean isAutoCross() {
        return isAutoCross;
    }

    public final boolean isAutoMajor() {
        return isAutoMajor;
    }

    public final boolean isAutoMax() {
        return isAutoMax;
    }

    public final boolean isAutoMin() {
        return isAutoMin;
    }

    public final boolean isAutoMinor() {
        return isAutoMinor;
    }

    public final boolean isDateAxis() {
        return isDateAxis;
    }

    public final void setAutoBase(boolean v) {
        isAutoBase = v;
    }

    public final void setAutoCross(boolean v) {
        isAutoCross = v;
    }

    public final void setAutoDate(boolean v) {
        isAutoDate = v;
    }

    public final void setAutoMajor(boolean v) {
        isAutoMajor = v;
    }

    public final void setAutoMax(boolean v) {
        isAutoMax = v;
    }

    public final void setAutoMin(boolean v) {
        isAutoMin = v;
    }

    public final void setAutoMinor(boolean v) {
        isAutoMinor = v;
    }

    public final void setBaseUnit(short v) {
        baseUnit = v;
    }

    public final void setCategoryCrossDate(int v) {
        catCrossDate = v;
    }

    /**
     * Setting a step value leaves isAutoMajor unchanged; the value and its automatic flag are
     * independent fields.
     */
    public final void setCategoryMajor(int v) {
        catMajor = v;
    }

    public final void setCategoryMax(int v) {
        catMax = v;
    }

    public final void setCategoryMin(int v) {
        catMin = v;
    }

    public final void setCategoryMinor(int v) {
        catMinor = v;
    }

    public final void setDateAxis(boolean v) {
        isDateAxis = v;
    }

    /**
     * Unpacks the same eight bits as getOptionFlag, with the third argument giving the bit
     * position of each mask (16 is bit 4); every flag is overwritten, so a bit that is clear in
     * grbit clears that flag.
     */
    public final void setOptionFlag(short grbit) {
        isAutoMin = CVDocChartMathUtils.isMaskValue(grbit, (short) 1, 0);
        isAutoMax = CVDocChartMathUtils.isMaskValue(grbit, (short) 2, 1);
        isAutoMajor = CVDocChartMathUtils.isMaskValue(grbit, (short) 4, 2);
        isAutoMinor = CVDocChartMathUtils.isMaskValue(grbit, (short) 8, 3);
        isDateAxis = CVDocChartMathUtils.isMaskValue(grbit, (short) 16, 4);
        isAutoBase = CVDocChartMathUtils.isMaskValue(grbit, (short) 32, 5);
        isAutoCross = CVDocChartMathUtils.isMaskValue(grbit, (short) 64, 6);
        isAutoDate = CVDocChartMathUtils.isMaskValue(grbit, (short) 128, 7);
    }

    public final void setUnitMajor(short v) {
        unitMajor = v;
    }

    public final void setUnitMinor(short v) {
        unitMinor = v;
    }
}
