/*
 * Scales a logarithmic value axis in exponent units: the view's min and max hold base-10
 * exponents, not data values. calcAutoFactors takes log10 of the group extremes, with min capped
 * at 1 and non-positive values read as 1. It rounds the exponents outward to integers and picks an
 * integer major step keeping the truncated interval count at most 20; an automatic minor unit
 * equals the major. getLogicalPosition converts a data value to its exponent before mapping it to
 * 0..1.
 */
package com.tf.cvcalc.view.chart.ctrl.layout;

import com.tf.cvcalc.doc.chart.CVDocChartMathUtils;
import com.tf.cvcalc.doc.chart.rec.ValueRangeRec;
import com.tf.cvcalc.view.chart.ctrl.Axis;

public class AxisValueLogarithmicScale extends AxisScaleManager {

    public AxisValueLogarithmicScale(Axis p_axisView) {
        super(p_axisView);
    }

    /**
     * 최대/최소값을 계산한다.
     */
    private void calcAutoAxisMinMax(Axis p_axisView) {
        double groupMin = getGroupMin(getDataType());
        // Capping at 1 keeps the minimum exponent at or below 0. Example: data 5..2000 gives
        // exponents 0 and about 3.3, so an axis of 0..4.
        groupMin = Math.min(groupMin, 1);
        double min = log10(groupMin);
        double max = log10(getGroupMax(getDataType()));

        if (p_axisView.isAutoMax() && p_axisView.isAutoMin()) {
            double calcMin = findMin(min);
            double calcMax = findMax(max);
            // A collapsed range is widened by one decade.
            if (calcMax <= calcMin) {
                calcMax = calcMin + 1;
            }
            p_axisView.setMin(calcMin);
            p_axisView.setMax(calcMax);
        } else if (p_axisView.isAutoMax()) {
            double tmpMax = findMax(max);
            p_axisView.setMax(tmpMax);
        } else if (p_axisView.isAutoMin()) {
            double tmpMin = findMin(min);
            p_axisView.setMin(tmpMin);
        }
    }

    /**
     * 틱 간격을 계산한다.
     */
    private void calcAutoAxisUnit(Axis p_axisView) {
        // Bounds are truncated to int before counting. Example: 0..4 gives major 1.
        int tempMajor = findAutoMajorExp((int) p_axisView.getMin(), (int) p_axisView.getMax(), 20);
        if (p_axisView.isAutoMajorUnit()) {
            p_axisView.setMajorUnit(tempMajor);
        }
        if (p_axisView.isAutoMinorUnit()) {
            p_axisView.setMinorUnit(p_axisView.getMajorUnit());
        }
    }

    /**
     * Raises the step until the truncated interval count is at most p_maxCount. Example: range 50
     * with 20 gives 2 (25 > 20), then 3 (16).
     */
    static int findAutoMajorExp(double p_minExp, double p_maxExp, int p_maxCount) {
        int major = 1;

        double axisRange = Math.abs(p_maxExp - p_minExp);
        double minCount = (int) (axisRange / major);

        while (minCount > p_maxCount) {
            major++;
            minCount = (int) (axisRange / major);
        }
        return major;
    }

    /**
     * Rounds the exponent up to an integer.
     */
    static int findMax(double p_min) {
        return (int) Math.ceil(p_min);
    }

    static int findMin(double p_min) {
        return (int) Math.floor(p_min);
    }

    private double log10(double p_value) {
        // Non-positive values are read as 1, that is, exponent 0.
        return CVDocChartMathUtils.log10(p_value <= 0 ? 1 : p_value);
    }

    @Override
    protected void calcAutoFactors() {
        Axis axisView = getAxisView();

        double groupMin = getGroupMin(getDataType());
        groupMin = Math.min(groupMin, 1);
        double min = log10(groupMin);
        double max = log10(getGroupMax(getDataType()));

        // Raw exponents are stored first and rounded in calcAutoAxisMinMax before the unit is
        // derived from them.
        if (axisView.isAutoMin()) {
            axisView.setMin(min);
        }
        if (axisView.isAutoMax()) {
            axisView.setMax(max);
        }
        calcAutoAxisMinMax(axisView);
        calcAutoAxisUnit(axisView);

        // Has no effect here, since the override below is empty.
        fitMajorUnitCount(20);
    }

    // nothing to do. 본문에서 calcAutoAxisUnit 에서 다 처리함.
    @Override
    public void fitMajorUnitCount(int p_maxCount) {
    }

    @Override
    public double getLogicalPosition(double p_pos) {
        // Example: min 0, max 3 and value 100 give exponent 2, so 2/3; a value of -5 is read as 1
        // and gives 0.
        p_pos = (p_pos <= 0) ? 1 : p_pos;
        double max = getAxisView().getMax();
        double min = getAxisView().getMin();

        double curPos = log10(p_pos);

        if (curPos > max) {
            curPos = max;
        }

        double scale = (1 / (max - min));
        curPos = (curPos < min) ? min : curPos;
        double position = Math.abs((curPos - min)) * scale;

        if (getAxisView().isReversePlotOrder()) {
            position = 1 - position;
        }

        return position;
    }

    /** 입력값을 읽어들여 공통 factors 를 초기화한다. */
    @Override
    protected void loadFactors() {
        // The factory builds this class only when the value range record exists, so the record is
        // present here.
        ValueRangeRec valueRangeRec = getAxisDoc().getValueRange();
        Axis axisView = getAxisView();

        double min = valueRangeRec.getMinimum();
        double max = valueRangeRec.getMaximum();
        double major = valueRangeRec.getMajorIncrement();
        double minor = valueRangeRec.getMinorIncrement();

        axisView.setMin(min);
        axisView.setMax(max);
        axisView.setMajorUnit(major);
        axisView.setMinorUnit(minor);
    }

}
