/*
 * Computes the automatic minimum, maximum and major and minor units of a linear value axis.
 * loadFactors copies the stored range record onto the axis view. calcAutoFactors then pads the
 * data range, picks a major unit from the 1-2-5 series and snaps min and max to multiples of it.
 * fitMajorUnitCount then steps the unit up or down that series, recomputing min and max each time,
 * to bring the interval count toward the target (6 for surface charts, 10 otherwise). All state
 * lives on the shared Axis view, which each step reads and overwrites in turn.
 */
package com.tf.cvcalc.view.chart.ctrl.layout;

import com.tf.cvcalc.doc.chart.CVDocChartMathUtils;
import com.tf.cvcalc.doc.chart.rec.ValueRangeRec;
import com.tf.cvcalc.view.chart.ctrl.Axis;
import com.tf.cvcalc.view.chart.ctrl.AxisGroup;

/**
 * 값축의 스케일을 계산하는 역할을 한다.
 */
public class AxisValueLinearScale extends AxisScaleManager {
    /**
     * Padding fraction added past the data in calcMax and calcMin when the range touches or
     * crosses zero: 0.05 for flat charts, 0 for 3D.
     */
    private float adjFactorMajor;

    public AxisValueLinearScale(Axis p_axisView) {
        super(p_axisView);
        // Decided from chart group 0 only.
        boolean flatChart = !getAxisDoc().getRoot().getChartGroupAt(0).is3DChartGroup();
        adjFactorMajor = (flatChart) ? 0.05F : 0.0F;
    }

    /**
     * 주어진 Value 에서 적절한 major unit 을 찾아 증가 또는 감소한 major unit 값을 반환한다.
     */
    private double adjustMajorUnit(double p_value, boolean p_isShifted) {
        // Splits the value into a power of ten and a leading digit and moves one step along 1-2-5:
        // upward 1→2, 2→5, 5→10; downward 1→0.5, 5→2, 2→1. The tiny epsilon keeps a value whose
        // log10 comes out just under an integer from dropping a decade. Example: 20 upward gives
        // log 1, value 10, digit 2, result 50.
        double major = 0;
        int log = (int) Math.floor(CVDocChartMathUtils.log10(p_value) + 5e-09);
        double value = Math.pow(10, log);
        double tmp = (int) Math.floor(p_value / value);
        if (p_isShifted) {
            if (tmp == 1) {
                major = 2.0 * value;
            } else if (tmp == 2.0) {
                major = 5.0 * value;
            } else if (tmp == 5.0) {
                log++;
                major = Math.pow(10, log);
            }
        } else {
            if (tmp == 1) {
                log--;
                major = 5.0 * Math.pow(10, log);
            } else if (tmp == 5.0) {
                major = 2.0 * value;
            } else if (tmp == 2.0) {
                major = 1.0 * value;
            }
        }
        return major;
    }

    /**
     * 최대, 최소값의 자동값을 결정하고 minimum 과 maximum 값을 설정한다.
     */
    private void calcAutoAxisMinMax(Axis p_axisView) {
        // Recomputes the bounds for the current major unit. If both bounds are automatic, both are
        // snapped outward to multiples of the unit. If only one is, it is stepped from the fixed
        // end in whole units. A further unit is added wherever the snapped bound still falls
        // inside the padded bound from calcMax or calcMin.
        boolean isScatter = isScatter(p_axisView);

        double groupMin = getGroupMin(getDataType());
        double groupMax = getGroupMax(getDataType());
        // A flat range is widened: 0 becomes [0, 1], -3 becomes [-3, 0], and 7 becomes [0, 7].
        if (groupMin == groupMax) {
            if (groupMin == 0.0) {
                groupMax = 1.0;
            } else if (groupMin < 0.0) {
                groupMax = 0.0;
            } else if (groupMin > 0.0) {
                groupMin = 0.0;
            }
        }

        // A user-fixed bound replaces the group extreme.
        double min = p_axisView.isAutoMin() ? groupMin : p_axisView.getMin();
        double max = p_axisView.isAutoMax() ? groupMax : p_axisView.getMax();
        double calcMin = findDataMin(min, max, isScatter);
        double calcMax = findDataMax(calcMin, max, isScatter);

        double curMin = p_axisView.getMin();
        double curMax = p_axisView.getMax();
        double majorUnit = p_axisView.getMajorUnit();

        if (p_axisView.isAutoMax() && p_axisView.isAutoMin()) {
            // Example: calcMin -3 and unit 2 give floor(-1.5) × 2 = -4; calcMax 17 gives ceil(8.5)
            // × 2 = 18.
            calcMin = findMultipleNumber(calcMin, majorUnit, true);
            calcMax = findMultipleNumber(calcMax, majorUnit, false);

            p_axisView.setMin(calcMin);
            p_axisView.setMax(calcMax);

            if (isNeedToAdjustMax(p_axisView, groupMin, groupMax)) {
                double newMax = calcMax;
                newMax += majorUnit;
                p_axisView.setMax(newMax);
            }
            if (isNeedToAdjustMin(p_axisView, groupMin, groupMax)) {
                double newMin = calcMin;
                newMin -= majorUnit;
                p_axisView.setMin(newMin);
            }

        } else if (p_axisView.isAutoMax()) {
            // Only max is automatic, so it is stepped from the fixed min. Example: min 0, unit 20,
            // data max 95 gives 100.
            double tmpMax = findAutoMax(curMin, majorUnit, calcMax);
            p_axisView.setMax(tmpMax);
            if (isNeedToAdjustMax(p_axisView, groupMin, groupMax)) {
                double newMax = tmpMax;
                newMax += majorUnit;
                p_axisView.setMax(newMax);
            }
        } else if (p_axisView.isAutoMin()) {
            double tmpMin = findAutoMin(curMax, majorUnit, calcMin);
            p_axisView.setMin(tmpMin);
            if (isNeedToAdjustMin(p_axisView, groupMin, groupMax)) {
                double newMin = tmpMin;
                newMin -= majorUnit;
                p_axisView.setMin(newMin);
            }
        }

    }

    /**
     * 주축 간격 가보정값을 얻어낸다.
     */
    private void calcAutoAxisUnit(Axis p_axisView) {
        // The first major unit is a tenth of the range, rounded up to 1, 2 or 5 × 10^n; if the
        // minor unit is fixed, major copies it instead. Example: range 73 gives 7.3, so major 10
        // and an automatic minor of 2.
        double axisRange = Math.abs(p_axisView.getMax() - p_axisView.getMin());
        if (p_axisView.isAutoMajorUnit()) {
            // 1차 보정값 (선형적으로)
            if (p_axisView.isAutoMinorUnit()) {
                double tmpMajor = calcTempMajor(axisRange);
                // 가보정값에서 적절한 주축값
                tmpMajor = findAutoMajor(tmpMajor);
                p_axisView.setMajorUnit(tmpMajor);
            } else {
                p_axisView.setMajorUnit(p_axisView.getMinorUnit());
            }
        }
        if (p_axisView.isAutoMinorUnit()) {
            // Uses the major unit just set, so this must run after the step above.
            p_axisView.setMinorUnit(p_axisView.getMajorUnit() / 5.0);
        }
    }

    /**
     * Same rules as calcAutoAxisUnit, but the first major unit comes from findAutoSurfaceMajor
     * rather than from a tenth of the range.
     */
    private void calcAutoSurfaceAxisUnit(Axis p_axisView) {
        if (p_axisView.isAutoMajorUnit()) {
            if (p_axisView.isAutoMinorUnit()) {
                double tmpMajor = findAutoSurfaceMajor();
                p_axisView.setMajorUnit(tmpMajor);
            } else {
                p_axisView.setMajorUnit(p_axisView.getMinorUnit());
            }
        }
        if (p_axisView.isAutoMinorUnit()) {
            p_axisView.setMinorUnit(p_axisView.getMajorUnit() / 5.0);
        }
    }

    private double calcMax(double p_min, double p_max, boolean p_isScatter) {
        double min_i = p_min;
        double max_i = p_max;

        Axis axis_t = getAxisView();

        // When the range exceeds about 0.167 × |max|, an automatic bound on the same side of zero
        // is pulled to zero. Example: 40..100 gives 16.7 < 60, so min becomes 0.
        if (Math.abs(0.1666666716337204 * max_i) < Math.abs(max_i - min_i)) {
            if (min_i > 0 && axis_t.isAutoMin()) {
                min_i = 0.0;
            } else if (max_i < 0.0 && axis_t.isAutoMax()) {
                max_i = 0.0;
            }
        }

        // Dispatches on the signs of the bounds; an all-negative range is mirrored into positives
        // and negated back.
        if (min_i < 0) {
            if (max_i < 0) {
                return -calcMaxForPositiveToPositive(-min_i, -max_i, p_isScatter);
            } else if (max_i == 0) {// min값이 음수이고 max값이 0인경우
                return 0;
            } else {
                return calcMaxForNegativeToPositive(min_i, max_i);
            }
        } else if (min_i == 0) {// min 값이 0인경우
            return calcMaxForZeroBase(max_i);
        } else {// min 값이 양수인 경우 - min, max둘다 양수
            return calcMaxForPositiveToPositive(min_i, max_i, p_isScatter);
        }
    }

    /**
     * p_min + range is just p_max, so the result is p_max plus adjFactorMajor of the range.
     * Example: -20..80 on a flat chart gives 85.
     */
    private double calcMaxForNegativeToPositive(double p_min, double p_max) {
        double range = p_max - p_min;
        double max = p_min + range;
        double slack = range * adjFactorMajor;
        return (max + slack);
    }

    /**
     * Pads max by a twentieth of the range. Example: 40..100 gives 103.
     */
    private double calcMaxForPositiveToPositive(double p_min, double p_max, boolean p_isScatter) {
        double range = p_max - p_min;
        double slack = range / 20.0;
        return range + slack + p_min;
    }

    /**
     * Example: max 100 on a flat chart gives 105; on a 3D chart it stays 100.
     */
    private double calcMaxForZeroBase(double p_max) {
        double max = p_max;
        double slack = p_max * adjFactorMajor;
        return max + slack;
    }

    /**
     * Mirrors calcMax for the lower bound and applies the same pull toward zero; a zero min stays
     * 0.
     */
    private double calcMin(double p_min, double p_max, boolean p_isScatter) {
        double min_i = p_min;
        double max_i = p_max;

        Axis axis_t = getAxisView();

        if (Math.abs(0.1666666716337204 * max_i) < Math.abs(max_i - min_i)) {
            if (min_i > 0 && axis_t.isAutoMin()) {
                min_i = 0.0;
            } else if (max_i < 0 && axis_t.isAutoMax()) {
                max_i = 0.0;
            }
        }

        if (min_i < 0) {
            if (max_i < 0) {
                return -calcMinForPostivieToPositive(-min_i, -max_i, p_isScatter);
            } else {
                if (max_i == 0) {
                    // A negative min with max 0 reuses the zero-base padding on the mirrored
                    // value. Example: -100 gives -105 on a flat chart.
                    return -calcMaxForZeroBase(-min_i);
                } else {
                    return calcMinForNgativeToPositive(min_i, max_i);
                }
            }
        } else if (min_i == 0) {
            return 0; // -0은 나오지 않는다 !!
        } else {
            return calcMinForPostivieToPositive(min_i, max_i, p_isScatter);
        }
    }

    /**
     * Example: -20..80 flat gives range 100 and slack 5, so -(105 - 80) = -25.
     */
    private double calcMinForNgativeToPositive(double p_min, double p_max) {
        double range = p_max - p_min;
        double slack = range * adjFactorMajor;
        return -(range + slack - p_max);
    }

    /**
     * Lowers min by a twentieth of the range for scatter charts and by half the range otherwise.
     * Example: 40..50 gives 39.5 for scatter, 35 otherwise.
     */
    private double calcMinForPostivieToPositive(double p_min, double p_max, boolean p_isScatter) {
        double range = p_max - p_min;
        if (p_isScatter) {
            return p_max - (range + range / 20.0);
        } else {
            return p_max - (range + range / 2.0);
        }
    }

    private double calcTempMajor(double p_axisRange) {
        // Aims at about ten intervals before rounding.
        return p_axisRange / 10.0;
    }

    /**
     * Returns the smallest 1, 2 or 5 × 10^n not below the value. Example: 7.3 tries 1, 2 and 5,
     * then moves to the next decade and gives 10; 0.34 gives 0.5.
     */
    private double findAutoMajor(double p_value) {
        int log = (int) Math.floor(CVDocChartMathUtils.log10(p_value));
        double value = Math.pow(10, log);
        double tmp = value * 1;
        while (tmp < p_value) {
            if (1 * value >= p_value) {
                tmp = 1 * value;
                break;
            }
            if (2 * value >= p_value) {
                tmp = 2 * value;
                break;
            }
            if (5 * value >= p_value) {
                tmp = 5 * value;
                break;
            }
            log++;
            value = Math.pow(10, log);
            tmp = 1 * value;
        }
        return tmp;
    }

    /**
     * Find adjusted value. pivot + n * p_unit >= p_max, find n
     */
    private static double findAutoMax(double p_pivot, double p_unit, double p_max) {
        // Example: pivot 0, unit 20, target 95 gives 4 whole units (80 < 95), bumped to 5, so 100.
        double min_t = p_max;

        int tmp = (int) (Math.abs(p_pivot - min_t) / p_unit);

        if (p_pivot + tmp * p_unit < min_t) {
            tmp++;
        }

        return p_pivot + tmp * p_unit;
    }

    /**
     * Find adjusted value. pivot - n * p_unit <= p_min, find n
     */
    private static double findAutoMin(double p_pivot, double p_unit, double p_min) {
        // Example: pivot 100, unit 20, target 33 gives 3 units to 40 > 33, bumped to 4, so 20.
        double min_t = p_min;

        int tmp = (int) (Math.abs(p_pivot - min_t) / p_unit);

        if (p_pivot - tmp * p_unit > min_t) {
            tmp++;
        }

        return p_pivot - tmp * p_unit;
    }

    /**
     * 서피스 차트의 주축 간격을 구한다.
     */
    private double findAutoSurfaceMajor() {
        // Bases the unit on a sixth of a span. A narrow nonzero range uses range/6. Both zero
        // gives 0.2. All-positive uses gMax/6, all-negative uses -gMin/6, and mixed signs use
        // range/6. The result is rounded up to 1, 2 or 5 × 10^n. Example: 10..70 gives 70/6 ≈
        // 11.7, so 20.
        double gMin = getGroupMin(getDataType());
        double gMax = getGroupMax(getDataType());
        double range = Math.abs(gMax - gMin);
        double tmpAxisRange;

        if (!(range > Math.abs(0.1666666716337204 * gMax)) && gMin != gMax) {
            tmpAxisRange = range / 6;
        } else if (gMax == 0 && gMin == 0) {
            tmpAxisRange = 0.2;
        } else if (gMin > 0) {
            tmpAxisRange = gMax / 6;
        } else if (gMax < 0) {
            tmpAxisRange = -gMin / 6;
        } else {
            tmpAxisRange = range / 6;
        }

        double tempMinMax = 0;
        int log = (int) Math.floor(CVDocChartMathUtils.log10(tmpAxisRange));
        double value = Math.pow(10, log);

        tempMinMax = 1 * value;

        while (tempMinMax < tmpAxisRange) {
            if (1 * value >= tmpAxisRange) {
                tempMinMax = 1 * value;
                break;
            }

            if (2 * value >= tmpAxisRange) {
                tempMinMax = 2 * value;
                break;
            }

            if (5 * value >= tmpAxisRange) {
                tempMinMax = 5 * value;
                break;
            }

            log++;
            value = Math.pow(10, log);
            tempMinMax = 1 * value;
        }

        return tempMinMax;
    }

    private double findDataMax(double p_min, double p_max, boolean p_isScatter) {
        double max = p_max;
        // Keeps p_max when its gap to p_min is at most about 0.167 × |p_min|; otherwise a negative
        // max is raised to 0.
        if (Math.abs(0.1666666716337204 * p_min) >= Math.abs(p_min - max)) {
            if (p_isScatter) {
                max = max;
            } else {
                max = max;
            }
        } else {
            max = Math.max(max, 0);
        }
        return max;
    }

    /**
     * For a narrow range relative to |max|, scatter keeps min and other charts drop it by half the
     * range (90..100 gives 85). For a wide range, a positive min becomes 0.
     */
    private double findDataMin(double p_min, double p_max, boolean p_isScatter) {
        double min = p_min;
        double range = Math.abs(min - p_max);
        if (range <= Math.abs(0.1666666716337204 * p_max)) {
            if (p_isScatter) {
                return min;
            } else {
                return min - range * 0.5;
            }
        } else {
            return Math.min(min, 0);
        }
    }

    private static double findMultipleNumber(double p_num, double p_unit, boolean p_isFloor) {
        // Rounds down (floor) or up (ceil) to a multiple of p_unit.
        double tmp = p_num / p_unit;
        return tmp = (p_isFloor) ? Math.floor(tmp) * p_unit : Math.ceil(tmp) * p_unit;
    }

    private boolean isBubble(Axis p_axisView) {
        AxisGroup group = (AxisGroup) p_axisView.getParent().getParent();
        return group.getRenderView(0).isBubbleChart();
    }

    private boolean isNeedToAdjustMax(Axis p_axisView, double groupMin, double groupMax) {
        // Stacked, percent, radar, bubble and surface charts never get the extra unit on max, and
        // neither does a max of exactly 0.
        if (isStacked(p_axisView) || isPercent(p_axisView) || isRadar(p_axisView) || isBubble(p_axisView)
                || isSurface(p_axisView)) {
            return false;
        }

        if (p_axisView.getMax() == 0) {
            return false;
        }

        double min = p_axisView.isAutoMin() ? groupMin : p_axisView.getMin();
        double max = p_axisView.isAutoMax() ? groupMax : p_axisView.getMax();
        // Compares the snapped max with the padded bound from the original extremes. Example:
        // 0..100 flat with unit 20 gives snapped 100 < 105, so max becomes 120.
        double calculatedMax = calcMax(min, max, isScatter(p_axisView));
        return (p_axisView.getMax() < calculatedMax);
    }

    private boolean isNeedToAdjustMin(Axis p_axisView, double groupMin, double groupMax) {
        // Same exclusions as for max in a different order, plus a min of exactly 0.
        if (isRadar(p_axisView) || isBubble(p_axisView) || isSurface(p_axisView)) {
            return false;
        }

        if (p_axisView.getMin() == 0) {
            return false;
        }

        if (isStacked(p_axisView) || isPercent(p_axisView)) {
            return false;
        }

        double min = p_axisView.isAutoMin() ? groupMin : p_axisView.getMin();
        double max = p_axisView.isAutoMax() ? groupMax : p_axisView.getMax();
        double calculatedMin = calcMin(min, max, isScatter(p_axisView));
        return (p_axisView.getMin() > calculatedMin);
    }

    private boolean isPercent(Axis p_axisView) {
        // Each chart-type helper asks only the group's render view 0.
        AxisGroup group = (AxisGroup) p_axisView.getParent().getParent();
        return group.getRenderView(0).isPercent();
    }

    private boolean isRadar(Axis p_axisView) {
        AxisGroup group = (AxisGroup) p_axisView.getParent().getParent();
        return group.getRenderView(0).isRadarChart();
    }

    private boolean isScatter(Axis p_axisView) {
        AxisGroup group = (AxisGroup) p_axisView.getParent().getParent();
        return group.getRenderView(0).isXYChart();
    }

    private boolean isStacked(Axis p_axisView) {
        AxisGroup group = (AxisGroup) p_axisView.getParent().getParent();
        return group.getRenderView(0).isStacked();
    }

    private boolean isSurface(Axis p_axisView) {
        return p_axisView.isSurfaceChart();
    }

    /** 입력값을 바탕으로한 계산 및 기타 보정을 한다. */
    @Override
    protected void calcAutoFactors() {
        // Seeds automatic min and max with the padded data range so the unit step has a range to
        // divide. The unit is then computed before snapping, because snapping needs the unit, and
        // fitting to the interval target runs last.
        Axis axisView = getAxisView();

        boolean isScatter = isScatter(axisView);

        double groupMin = getGroupMin(getDataType());
        double groupMax = getGroupMax(getDataType());

        // value축에 대해서만 초기화됨(등간격인 경우)
        if (groupMin == groupMax) {
            if (groupMin == 0) {
                groupMax = 1;
            } else if (groupMin < 0) {
                groupMax = 0;
            } else if (groupMin > 0) {
                groupMin = 0;
            }
        }

        // minimum maximum 값이 자동 계산을 위한 큰범위의 값들이다..
        double min = axisView.isAutoMin() ? groupMin : axisView.getMin();
        double max = axisView.isAutoMax() ? groupMax : axisView.getMax();
        double calcMin = findDataMin(min, max, isScatter);
        double calcMax = findDataMax(calcMin, max, isScatter);

        if (axisView.isAutoMin()) {
            axisView.setMin(calcMin);
        }
        if (axisView.isAutoMax()) {
            axisView.setMax(calcMax);
        }

        if (isSurface(axisView)) {
            calcAutoSurfaceAxisUnit(axisView);
            calcAutoAxisMinMax(axisView);
            fitMajorUnitCount(6);
        } else {
            calcAutoAxisUnit(axisView);
            calcAutoAxisMinMax(axisView);
            fitMajorUnitCount(10);
        }
    }

    @Override
    public void fitMajorUnitCount(int p_count) {
        Axis axisView = getAxisView();
        // Acts only when both units are automatic and the count is positive; the target is capped
        // at 10.
        if (axisView.isAutoMajorUnit() && axisView.isAutoMinorUnit() && p_count > 0) {
            double axisRange = axisView.getAxisRange();
            double major = axisView.getMajorUnit();
            // Example: range 100 with major 5 gives count 20 > 10, so major steps to 10 and min
            // and max are recomputed before counting again.
            double count = axisRange / major;
            int greatest = p_count;
            if (greatest > 10) {
                greatest = 10;
            }

            // If the major unit's count is greater than greatest count
            if (count > greatest) {
                while (count > greatest) {
                    // Make major unit greatly
                    major = adjustMajorUnit(major, true);
                    axisView.setMajorUnit(major);
                    if (axisView.isAutoMinorUnit()) {
                        axisView.setMinorUnit(major / 5.0);
                    }
                    calcAutoAxisMinMax(axisView);
                    axisRange = axisView.getAxisRange();
                    count = axisRange / major;
                }
            }
            // If the major unit's count is fewer than greatest count
            else {
                // Example: range 100 with major 50 gives count 2, so major goes to 20 (count 5)
                // and then to 10 (count 10). If the last step overshoots, one step back up
                // follows.
                while (count < greatest) {
                    // Make major unit smaller
                    major = adjustMajorUnit(major, false);
                    axisView.setMajorUnit(major);
                    if (axisView.isAutoMinorUnit()) {
                        axisView.setMinorUnit(major / 5.0);
                    }
                    calcAutoAxisMinMax(axisView);
                    axisRange = axisView.getAxisRange();
                    count = axisRange / major;
                }
                // If the calculated major unit is little bit small,
                // increase major unit to get correct major unit
                if (count > greatest) {
                    major = adjustMajorUnit(major, true);
                    axisView.setMajorUnit(major);
                    if (axisView.isAutoMinorUnit()) {
                        axisView.setMinorUnit(major / 5.0);
                    }
                    calcAutoAxisMinMax(axisView);
                }
            }
        }
    }

    /** 입력값을 읽어들여 공통  factors 를 초기화한다. */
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
