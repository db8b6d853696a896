package com.tf.cvcalc.doc.chart.rec;

import com.tf.cvcalc.doc.chart.CVDocChartMathUtils;
import com.tf.cvcalc.doc.chart.Node;

/**
 * 해당 클래스는 CVO 테이블의 ValueRangeRec 레코드에 대응되는 클래스입니다.
 */
public class ValueRangeRec extends Node {
    /**
     * 축 최소값
     */
    private double min;

    /**
     * 축 최대값
     */
    private double max;

    /**
     * 큰 눈금의 값
     */
    private double majorInc;

    /**
     * 작은 눈금의 값
     */
    private double minorInc;

    /**
     * 십자 위치값
     */
    private double crossing;

    /**
     * 최소값이 자동 설정이면 true
     */
    private boolean isAutoMin;

    /**
     * 최대값이 자동 설정이면 true
     */
    private boolean isAutoMax;

    /**
     * 큰 눈금의 값이 자동 설정이면 true
     */
    private boolean isAutoMajor;

    /**
     * 작은 눈금의 값이 자동 설정이면 true
     */
    private boolean isAutoMinor;

    /**
     * 십자 위치가 자동 설정이면 true
     */
    private boolean isAutoCross;

    /**
     * 로그 사용여부
     */
    private boolean isLog;

    /**
     * 역순 사용여부
     */
    private boolean isReverse;

    /**
     * 최대값으로 십자로 표시되었는지 여부
     */
    private boolean isAtMax;

    /**
     * Instantiates a new value range rec.
     */
    public ValueRangeRec() {
        // Defaults: the bounds, both increments and the crossing are 0, and the five auto flags
        // are on. Log, reverse and cross-at-max are off, so getOptionFlag returns 1+2+4+8+16 = 31.
        this(0.0D, 0.0D, 0.0D, 0.0D, 0.0D, true, true, true, true, true, false, false, false);
    }

    /**
     * Instantiates a new value range rec.
     * 
     * @param min 축 최소값
     * @param max 축 최대값
     * @param majorInc 큰 눈금의 값
     * @param minorInc 작은 눈금의 값
     * @param crossing 십자 위치값
     * @param isAutoMin 최소값이 자동 설정이면 true
     * @param isAutoMax 최대값이 자동 설정이면 true
     * @param isAutoMajor 큰 눈금의 값이 자동 설정이면 true
     * @param isAutoMinor 작은 눈금의 값이 자동 설정이면 true
     * @param isAutoCross 십자 위치가 자동 설정이면 true
     * @param isLog 로그 사용여부
     * @param isReverse 역순 사용여부
     * @param isAtMax 최대값으로 십자로 표시되었는지 여부
     */
    public ValueRangeRec(double min, double max, double majorInc, double minorInc, double crossing, boolean isAutoMin,
            boolean isAutoMax, boolean isAutoMajor, boolean isAutoMinor, boolean isAutoCross, boolean isLog,
            boolean isReverse, boolean isAtMax) {
        // Values are stored as given. Nothing here checks that min is below max or that the
        // increments are positive.
        this.min = min;
        this.max = max;
        this.majorInc = majorInc;
        this.minorInc = minorInc;
        this.crossing = crossing;
        this.isAutoMin = isAutoMin;
        this.isAutoMax = isAutoMax;
        this.isAutoMajor = isAutoMajor;
        this.isAutoMinor = isAutoMinor;
        this.isAutoCross = isAutoCross;
        this.isLog = isLog;
        this.isReverse = isReverse;
        this.isAtMax = isAtMax;
    }

    /**
     * @see com.tf.cvcalc.doc.chart.Node#clone()
     */
    public Object clone() {
        // Every field is copied through the full constructor. A field added to the class must be
        // added to the constructor and here too, or clones fall back to its default.
        ValueRangeRec vr = new ValueRangeRec(this.min, this.max, this.majorInc, this.minorInc, this.crossing, this.isAutoMin, this.isAutoMax,
                this.isAutoMajor, this.isAutoMinor, this.isAutoCross, this.isLog, this.isReverse, this.isAtMax);
        return vr;
    }

    /**
     * 십자 위치값을 얻는다.
     * 
     * @return the cross value
     */
    public final double getCrossValue() {
        return this.crossing;
    }

    /**
     * 큰 눈금의 값을 얻는다.
     * 
     * @return the major increment
     */
    public final double getMajorIncrement() {
        return this.majorInc;
    }

    /**
     * axis의 최대 값을 얻는다.
     * 
     * @return the maximum
     */
    public final double getMaximum() {
        return this.max;
    }

    /**
     * axis의 최소 값을 얻는다.
     * 
     * @return the minimum
     */
    public final double getMinimum() {
        return this.min;
    }

    /**
     * 작은 눈금의 값을 얻는다.
     * 
     * @return the minor increment
     */
    public final double getMinorIncrement() {
        return this.minorInc;
    }

    /**
     * 옵션 플래그 값을 얻어온다.
     * 
     * @return short 옵션 플래그
     */
    public final short getOptionFlag() {
        // Packs the eight flags into the low byte of the option word, one bit each, and bits 8 and
        // up stay 0.
        short grbit = 0;

        // Each mask is a different single bit, so the call order does not change the result. isLog
        // is written last but still lands on bit 5 (32). For example, isAutoMin and isLog true
        // with the rest false gives 1 + 32 = 33.
        grbit = CVDocChartMathUtils.setMaskValue(grbit, (short) 1, this.isAutoMin);
        grbit = CVDocChartMathUtils.setMaskValue(grbit, (short) 2, this.isAutoMax);
        grbit = CVDocChartMathUtils.setMaskValue(grbit, (short) 4, this.isAutoMajor);
        grbit = CVDocChartMathUtils.setMaskValue(grbit, (short) 8, this.isAutoMinor);
        grbit = CVDocChartMathUtils.setMaskValue(grbit, (short) 16, this.isAutoCross);
        grbit = CVDocChartMathUtils.setMaskValue(grbit, (short) 64, this.isReverse);
        grbit = CVDocChartMathUtils.setMaskValue(grbit, (short) 128, this.isAtMax);
        grbit = CVDocChartMathUtils.setMaskValue(grbit, (short) 32, this.isLog);

        return grbit;
    }

    /**
     * 십자 위치가 자동 설정이면 true
     * 
     * @return true, if is auto cross
     */
    public final boolean isAutoCross() {
        return this.isAutoCross;
    }

    /**
     * 큰 눈금의 값이 자동 설정이면 true
     * 
     * @return true, if is auto major
     */
    public final boolean isAutoMajor() {
        return this.isAutoMajor;
    }

    /**
     * 최대값이 자동 설정이면 true
     * 
     * @return true, if is auto max
     */
    public final boolean isAutoMax() {
        return this.isAutoMax;
    }

    /**
     * 최소값이 자동 설정이면 true
     * 
     * @return true, if is auto min
     */
    public final boolean isAutoMin() {
        return this.isAutoMin;
    }

    /**
     * 작은 눈금의 값이 자동 설정이면 true
     * 
     * @return true, if is auto minor
     */
    public final boolean isAutoMinor() {
        return this.isAutoMinor;
    }

    /**
     * 최대값으로 십자로 표시되었는지 여부
     * 
     * @return true, if is crossed at maximum
     */
    public final boolean isCrossedAtMaximum() {
        return this.isAtMax;
    }

    /**
     * 로그 사용여부
     * 
     * @return true, if is log scale used
     */
    public final boolean isLogScaleUsed() {
        return this.isLog;
    }

    /**
     * 역순 사용여부
     * 
     * @return true, if is reverse order
     */
    public final boolean isReverseOrder() {
        return this.isReverse;
    }

    /**
     * 십자 위치가 자동 설정이면 true
     * 
     * @param isAutoCross 세팅 값
     */
    public final void setAutoCross(boolean isAutoCross) {
        this.isAutoCross = isAutoCross;
    }

    /**
     * 큰 눈금의 값이 자동 설정이면 true
     * 
     * @param isAutoMajor 세팅 값
     */
    public final void setAutoMajor(boolean isAutoMajor) {
        this.isAutoMajor = isAutoMajor;
    }

    /**
     * 최대값이 자동 설정이면 true
     * 
     * @param isAutoMax 세팅 값
     */
    public final void setAutoMax(boolean isAutoMax) {
        this.isAutoMax = isAutoMax;
    }

    /**
     * 최소값이 자동 설정이면 true
     * 
     * @param isAutoMin 세팅 값
     */
    public final void setAutoMin(boolean isAutoMin) {
        this.isAutoMin = isAutoMin;
    }

    /**
     * 작은 눈금의 값이 자동 설정이면 true
     * 
     * @param isAutoMinor 세팅 값
     */
    public final void setAutoMinor(boolean isAutoMinor) {
        this.isAutoMinor = isAutoMinor;
    }

    /**
     * 십자 위치값을 세팅
     * 
     * @param crossing 세팅 값
     */
    public final void setCrossValue(double crossing) {
        this.crossing = crossing;
    }

    /**
     * 최대값으로 십자로 표시되었는지 여부값을 세팅
     * 
     * @param isAtMax 세팅 값
     */
    public final void setCrossedAtMaximum(boolean isAtMax) {
        this.isAtMax = isAtMax;
    }

    /**
     * 로그 사용여부를 세팅
     * 
     * @param isLog 세팅 값
     */
    public final void setLogScaleUsed(boolean isLog) {
        this.isLog = isLog;
    }

    /**
     * 큰 눈금의 값을 세팅
     * 
     * @param majorInc 세팅 값
     */
    public final void setMajorIncrement(double majorInc) {
        this.majorInc = majorInc;
    }

    /**
     * 최대값을 세팅
     * 
     * @param max 세팅 값
     */
    public final void setMaximum(double max) {
        // The auto flag is independent, so setting the maximum here leaves isAutoMax as it was.
        // The same holds for the other value setters and their auto flags.
        this.max = max;
    }

    /**
     * 최소값을 세팅
     * 
     * @param min 세팅 값
     */
    public final void setMinimum(double min) {
        this.min = min;
    }

    /**
     * 작은 눈금의 값을 세팅
     * 
     * @param minorInc 세팅 값
     */
    public final void setMinorIncrement(double minorInc) {
        this.minorInc = minorInc;
    }

    /**
     * 옵션 플래그 값을 세팅한다.
     * 
     * @param grbit 옵션 플래그 값
     */
    public final void setOptionFlag(short grbit) {
        // This is the inverse of getOptionFlag, and the third argument is the bit position of the
        // mask (32 is 1 << 5). Only bits 0 to 7 are read, so higher bits in grbit are dropped and
        // do not come back from getOptionFlag. For example, 33 sets isAutoMin and isLog and clears
        // the other six.
        this.isAutoMin = CVDocChartMathUtils.isMaskValue(grbit, (short) 1, 0);
        this.isAutoMax = CVDocChartMathUtils.isMaskValue(grbit, (short) 2, 1);
        this.isAutoMajor = CVDocChartMathUtils.isMaskValue(grbit, (short) 4, 2);
        this.isAutoMinor = CVDocChartMathUtils.isMaskValue(grbit, (short) 8, 3);
        this.isAutoCross = CVDocChartMathUtils.isMaskValue(grbit, (short) 16, 4);
        this.isLog = CVDocChartMathUtils.isMaskValue(grbit, (short) 32, 5);
        this.isReverse = CVDocChartMathUtils.isMaskValue(grbit, (short) 64, 6);
        this.isAtMax = CVDocChartMathUtils.isMaskValue(grbit, (short) 128, 7);
    }

    /**
     * 역순 사용여부를 세팅
     * 
     * @param isReverse 세팅 값
     */
    public final void setReverseOrder(boolean isReverse) {
        this.isReverse = isReverse;
    }
}
