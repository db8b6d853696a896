/*
 * Chooses and runs the scale calculation for one chart axis view. The static factory reads the
 * axis model and returns a logarithmic, date, linear value or category-series scale.
 * formatLogicalAxis then runs the subclass's loadFactors before its calcAutoFactors and marks the
 * axis as formatted. Shared helpers give subclasses the data minimum and maximum of the axis's
 * group, merged with the other group when one of the paired axes is hidden, and map a data value
 * to a 0..1 position along the axis.
 */
package com.tf.cvcalc.view.chart.ctrl.layout;

import com.tf.cvcalc.doc.chart.AxisDoc;
import com.tf.cvcalc.doc.chart.rec.AxcExtRec;
import com.tf.cvcalc.doc.chart.rec.ValueRangeRec;
import com.tf.cvcalc.view.chart.ctrl.Axis;
import com.tf.cvcalc.view.chart.ctrl.AxisGroup;
import com.tf.cvcalc.view.chart.ctrl.Context;
import com.tf.cvcalc.view.chart.ctrl.Groups;

/**
 * Holds the axis view it scales; subclasses read the stored settings in loadFactors and fill in
 * the automatic bounds and units in calcAutoFactors.
 */
public abstract class AxisScaleManager {
    private Axis m_axisView;

    /**
     * Axis 에 대한 모든 것을 자동으로 계산한다.
     */
    public void formatLogicalAxis() {
        // Order matters: the stored settings are copied onto the view first, and automatic values
        // are then computed over them.
        loadFactors();
        calcAutoFactors();
        formatted = true;
    }

    public AxisScaleManager(Axis p_axisView) {
        m_axisView = p_axisView;
    }

    /**
     * The log test comes first because a log axis also has a value range record and would
     * otherwise match isValueScaleAxis; anything with no value range that is not a date axis falls
     * through to the category-series scale.
     */
    public static AxisScaleManager createtAxisScaleManager(Axis p_axisView) {
        AxisDoc axisDoc = (AxisDoc) p_axisView.getModel();

        if (isValueLogScaleAxis(axisDoc)) {
            return new AxisValueLogarithmicScale(p_axisView);
        } else if (isCategoryDateScaleAxis(axisDoc)) {
            return new AxisCategoryDateScale(p_axisView);
        } else if (isValueScaleAxis(axisDoc)) {
            return new AxisValueLinearScale(p_axisView);
        } else {
            return new AxisCategorySeriesScale(p_axisView);
        }
    }

    private static boolean isCategoryDateScaleAxis(AxisDoc p_axisDoc) {
        // Surface charts never get the date scale, even when the axis option marks a date axis.
        if (p_axisDoc.isSurfaceChart()) {
            return false;
        } else {
            AxcExtRec tempAxcExtRec = p_axisDoc.getAxisOption();

            if (tempAxcExtRec != null && tempAxcExtRec.isDateAxis()) {
                return true;
            } else {
                return false;
            }
        }
    }

    private static boolean isValueLogScaleAxis(AxisDoc p_axisDoc) {
        ValueRangeRec valueRangeRec = p_axisDoc.getValueRange();
        if (valueRangeRec != null && valueRangeRec.isLogScaleUsed()) {
            return true;
        } else {
            return false;
        }
    }

    // value 축에 대해서만 체크됨.
    private static boolean isValueScaleAxis(AxisDoc p_axisDoc) {
        // Any axis whose model has a value range record counts here, whether or not the log flag
        // is set.
        ValueRangeRec valueRangeRec = p_axisDoc.getValueRange();
        if (valueRangeRec != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Gives the byte key passed to getGroupMin and getGroupMax: axis type 0 maps to 1, a
     * logarithmic scale to 3, anything else to 0.
     */
    protected byte getDataType() {
        if (getAxisView().getAxisType() == 0) {
            return (byte) 1;
        } else if (this instanceof AxisValueLogarithmicScale) {
            return (byte) 3;
        } else {
            return (byte) 0;
        }
    }

    /**
     * Starts from this group's maximum. When a second group exists and has children, the axis at
     * index 0 (for key 1) or index 1 (otherwise) is checked in both groups; if either is hidden,
     * the other group's maximum is merged in, so both share one range. Example: own 40, other 90,
     * one axis hidden, result 90.
     */
    protected double getGroupMax(byte axis) {
        // The axis view's grandparent must be its AxisGroup, or the cast fails.
        AxisGroup myGrp = (AxisGroup) getAxisView().getParent().getParent();
        double max = myGrp.getGroupMax(axis);

        if (((Groups) myGrp.getParent()).getChildCount() > 1) {
            AxisGroup otherGrp;
            if (myGrp.getAxisIndex() == 0) {
                otherGrp = ((Groups) myGrp.getParent()).getGroupViewAt(1);
            } else {
                otherGrp = ((Groups) myGrp.getParent()).getGroupViewAt(0);
            }

            // An empty other group leaves this group's own maximum unchanged.
            if (otherGrp.getGroupOfAxis().getChildCount() == 0) {
                return max;
            }

            Axis myAxis = null;
            Axis otherAxis = null;
            if (axis == 1) {
                myAxis = myGrp.getAxis((byte) 0);
                otherAxis = otherGrp.getAxis((byte) 0);
            } else {
                myAxis = myGrp.getAxis((byte) 1);
                otherAxis = otherGrp.getAxis((byte) 1);
            }

            if (!myAxis.isShowing() || !otherAxis.isShowing()) {
                max = Math.max(otherGrp.getGroupMax(axis), max);
            }
        }
        return max;
    }

    /**
     * Mirrors getGroupMax, merging with Math.min instead, under the same hidden-axis rule.
     */
    protected double getGroupMin(byte axis) {
        AxisGroup myGrp = (AxisGroup) getAxisView().getParent().getParent();
        double min = myGrp.getGroupMin(axis);

        if (((Groups) myGrp.getParent()).getChildCount() > 1) {
            AxisGroup otherGrp;
            if (myGrp.getAxisIndex() == 0) {
                otherGrp = ((Groups) myGrp.getParent()).getGroupViewAt(1);
            } else {
                otherGrp = ((Groups) myGrp.getParent()).getGroupViewAt(0);
            }

            if (otherGrp.getGroupOfAxis().getChildCount() == 0) {
                return min;
            }

            Axis myAxis = null;
            Axis otherAxis = null;
            if (axis == 1) {
                myAxis = myGrp.getAxis((byte) 0);
                otherAxis = otherGrp.getAxis((byte) 0);
            } else {
                myAxis = myGrp.getAxis((byte) 1);
                otherAxis = otherGrp.getAxis((byte) 1);
            }

            if (!myAxis.isShowing() || !otherAxis.isShowing()) {
                min = Math.min(otherGrp.getGroupMin(axis), min);
            }
        }

        return min;
    }

    /**
     * Clamps the value to [min, max] and returns its fraction of the range. Example: min 0, max
     * 50, value 20 gives 0.4, or 0.6 with reversed plot order; a value of 70 gives 1.
     */
    public double getLogicalPosition(double p_pos) {
        double max = getAxisView().getMax();
        double min = getAxisView().getMin();

        if (p_pos > max) {
            p_pos = max;
        }

        double scale = 1 / (max - min);
        p_pos = (p_pos < min) ? min : p_pos;
        double position = Math.abs((p_pos - min)) * scale;

        if (getAxisView().isReversePlotOrder()) {
            position = 1 - position;
        }

        return position;
    }

    protected AxisDoc getAxisDoc() {
        return (AxisDoc) getAxisView().getModel();
    }

    public Axis getAxisView() {
        return m_axisView;
    }

    protected boolean isDataTableExist() {
        // The Context sits four parent levels above the axis view.
        return ((Context) getAxisView().getParent().getParent().getParent().getParent()).isDataTableExist();
    }

    /**
     * Set to true only at the end of formatLogicalAxis.
     */
    boolean formatted = false;

    protected abstract void calcAutoFactors();

    protected abstract void loadFactors();

    /**
     * Subclasses adjust the major unit so the number of major intervals moves toward maxCount.
     */
    public abstract void fitMajorUnitCount(int maxCount);
}
