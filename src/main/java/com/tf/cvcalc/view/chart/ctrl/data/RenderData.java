/*
 * Collects a chart's per-series arrays of Y values, X values and bubble sizes, then on close
 * derives the series and category counts, builds stacked values when the type flags ask for them,
 * and computes the axis ranges. The type is a bit mask given to setType, and it must be set before
 * close because calcFields reads it to choose stacked and bubble handling. Y reads go through get,
 * which for stacked types returns cumulative tops from StackedRenderData unless isStack is false;
 * the range passes use those stacked values.
 */
package com.tf.cvcalc.view.chart.ctrl.data;

import com.tf.cvcalc.doc.chart.rec.charttype.ScatterRec;
import com.tf.cvcalc.view.chart.ctrl.render.BubbleRenderer;

import java.util.ArrayList;

/**
 * The rendering data class
 */
public class RenderData {

    /**
     * Data-type selectors for add, get, getMin and getMax; LOG_SCALE_DATA_TYPE is accepted only by
     * getMin and getMax, and any byte other than 0, 2 or 3 reads the X range.
     */
    public static final byte DEFAULT_DATA_TYPE = 0;

    public static final byte LOG_SCALE_DATA_TYPE = 3;

    public static final byte X_DATA_TYPE = 1;

    public static final byte BUBBLE_RANGE_DATA_TYPE = 2;

    /**
     * Chart-type bits tested with masks against m_type, so they combine: for example 5 means
     * stacked column/bar and 3 means percent-stacked line or area.
     */
    public static final byte STACK_TYPE = 1;

    public static final byte PERCENT_TYPE = 2;

    public static final byte COLUMN_BAR_TYPE = 4;

    public static final byte AREA_TYPE = 8;

    public static final byte BUBBLE_TYPE = 16;

    /**
     * Each range starts at opposite infinities so that the first value seen replaces both ends;
     * validateMinMax swaps any end that stays infinite for a default.
     */
    protected double m_minOfY = Double.POSITIVE_INFINITY;

    protected double m_maxOfY = Double.NEGATIVE_INFINITY;

    protected double m_minOfX = Double.POSITIVE_INFINITY;

    protected double m_maxOfX = Double.NEGATIVE_INFINITY;

    protected double m_minOfBubbleRanges = Double.POSITIVE_INFINITY;

    protected double m_maxOfBubbleRanges = Double.NEGATIVE_INFINITY;

    private double m_bubbleSizeRatio = 1.0;

    private boolean m_isBubbleSizeArea = false;

    private boolean m_isBubbleShowNegativeSize = false;
    
    /**
     * Log-axis range built from positive Y values only; any zero or negative value pulls it to
     * include 1 instead.
     */
    protected double m_logScaleMinOfY = Double.POSITIVE_INFINITY;

    protected double m_logScaleMaxOfY = Double.NEGATIVE_INFINITY;

    private int m_seriesIndexOfMinY = 0;

    private int m_categoryIndexOfMinY = 0;
    
    /**
     * One array per series, indexed by category; an entry may be null, and the arrays may differ
     * in length.
     */
    protected ArrayList<Double[]> m_dataValues;

    protected ArrayList<Double[]> m_xValues;

    protected ArrayList<Double[]> m_bubbleRanges;

    protected int m_categoryCount;

    protected int m_seriesCount;

    private byte m_type;

    private boolean m_isOpen;
    
    /**
     * Built only for stack types in calcFields and null otherwise, so every stacked read is
     * guarded by isStackType.
     */
    private StackedRenderData stackedRenderData;
    
    public RenderData(int dataSize) {
        m_dataValues = new ArrayList<Double[]>(dataSize);
        m_xValues = new ArrayList<Double[]>(dataSize);
        m_bubbleRanges = new ArrayList<Double[]>(dataSize);
        m_isOpen = true;
    }

    /**
     * Runs the plain range pass first, then widens the Y and X ranges so each bubble fits. Every
     * point is padded on both sides by half its bubble diameter, scaled by the span of that axis.
     * Missing values count as 0, and a bubble with non-positive size adds no padding unless
     * negative sizes are shown, in which case its absolute size is used.
     */
    private void calcMinMaxBubble() {
        calcMinMaxGeneral();

        double scaleFactor;
        // The scale factor comes from the largest bubble size, which calcMinMaxGeneral has just
        // found, so that pass must run first.
        if (isBubbleSizeArea()) {
            scaleFactor = BubbleRenderer.calcScaleFactorBubbleArea(1, m_maxOfBubbleRanges);
        } else {
            scaleFactor = BubbleRenderer.calcScaleFactorBubbleWidth(1, m_maxOfBubbleRanges);
        }

        double diff = 0.0;
        for (int j = 0; j < m_seriesCount; ++j)
            for (int i = 0; i < m_categoryCount; ++i) {
                diff = 0.0;
                Double oY = get(DEFAULT_DATA_TYPE, j, i);
                Double oRange = get(BUBBLE_RANGE_DATA_TYPE, j, i);
                Double oX = get(X_DATA_TYPE, j, i);

                double y = (oY == null) ? 0 : oY;
                double r = (oRange == null) ? 0 : oRange;
                double x = (oX == null) ? 0 : oX;

                if (isBubbleShowNegativeSize()) {
                    r = Math.abs(r);
                }

                if (r > 0) {
                    // The span is read from the fields as they stand, including padding already
                    // added for earlier points, and is at least 1; for example, Y running from 2
                    // to 2.5 uses 1, not 0.5.
                    double minYMaxYDiff = Math.max(1, Math.abs(m_maxOfY - m_minOfY));
                    diff = (BubbleRenderer.calcBubbleDiameter(r, getBubbleSizeRatio(), scaleFactor,
                            isBubbleSizeArea(), 1F)/2) * minYMaxYDiff;
                }

                if (m_minOfY > y - diff) {
                    m_minOfY = y - diff;
                    m_seriesIndexOfMinY = j;
                    m_categoryIndexOfMinY = i;
                }

                if (m_maxOfY < y + diff) {
                    m_maxOfY = y + diff;
                } // x

                // X padding uses the X span without the lower bound of 1, so a zero-width X range
                // adds no padding.
                diff = 0.0;
                if (r > 0) {
                    double minXMaxXDiff = Math.max(1, Math.abs(m_maxOfX - m_minOfX));
                    minXMaxXDiff = Math.abs(m_maxOfX - m_minOfX);
                    diff = (BubbleRenderer.calcBubbleDiameter(r, getBubbleSizeRatio(), scaleFactor,
                            isBubbleSizeArea(), 1F)/2) * minXMaxXDiff;
                }

                if (m_minOfX > x - diff) {
                    m_minOfX = x - diff;
                }

                if (m_maxOfX < x + diff) {
                    m_maxOfX = x + diff;
                }
            }
    }

    /**
     * Makes three passes, over Y, X and bubble-size values, skipping nulls, then lets
     * validateMinMax fill in defaults. Y is read with stacking on, so for stacked charts the range
     * covers cumulative tops rather than raw values. The X and bubble passes call ArrayList.get at
     * each series index they visit, and that throws past the list's end, so those lists need an
     * entry, possibly null, for each such series.
     */
    private void calcMinMaxGeneral() {
        for (int j = 0; j < m_seriesCount; ++j) {
            int xLen = getCategoryCountAt(j);
            for (int i = 0; i < xLen; ++i) {
                Double o = get(DEFAULT_DATA_TYPE, j, i);
                if (o != null) {
                    double data = o;
                    
                    if (m_minOfY > data) {
                        m_minOfY = data;
                        m_seriesIndexOfMinY = j;
                        m_categoryIndexOfMinY = i;
                    }
                    
                    if (m_maxOfY < data) {
                        m_maxOfY = data;
                    }

                    // Example: Y values 5 and -2 give a log range of 1 to 5, since the
                    // non-positive value contributes 1.
                    if (data > 0) {
                        if (m_logScaleMaxOfY < data) {
                            m_logScaleMaxOfY = data;
                        } 
                        
                        if (m_logScaleMinOfY > data) {
                            m_logScaleMinOfY = data;
                        } 
                    
                    } else {
                        if (m_logScaleMaxOfY < 1) {
                            m_logScaleMaxOfY = 1;
                        }

                        if (m_logScaleMinOfY > 1) {
                            m_logScaleMinOfY = 1;
                        }
                    }
                }
            }
        }
        
        for (int j = 0; j < m_seriesCount; ++j) {
            for (int i = 0; i < getCategoryCountAt(j); ++i) {
                Double o = get(X_DATA_TYPE, j, i);
                if (o != null) {
                    double data = o;
                    if (m_minOfX > data) {
                        m_minOfX = data;
                    }

                    if (m_maxOfX < data) {
                        m_maxOfX = data;
                    }
                }
            }
        }

        for (int j = 0; j < m_seriesCount; ++j) {
            for (int i = 0; i < m_categoryCount; ++i) {
                Double o = get(BUBBLE_RANGE_DATA_TYPE, j, i);
                if (o != null) {
                    double data = o;
                    if (m_minOfBubbleRanges > data) {
                        m_minOfBubbleRanges = data;
                    }

                    if (m_maxOfBubbleRanges < data) {
                        m_maxOfBubbleRanges = data;
                    }
                }
            }
        }

        validateMinMax();
    }

    /**
     * Nulls count as 0, so a category where any series has no value gets a min of at most 0 and a
     * max of at least 0; with no series the result stays infinite.
     */
    private double getCategoryMinMaxAt(int index, boolean isMax) {
        double min = Double.POSITIVE_INFINITY;
        double max = Double.NEGATIVE_INFINITY;
        for (int j = 0; j < m_seriesCount; ++j) {
            Double o = get(DEFAULT_DATA_TYPE, j, index);
            double data = (o == null) ? 0 : o;
            if (min > data) min = data;
            if (max < data) max = data;
        }
        return (isMax) ? max : min;
    }

    /**
     * With no data, the Y, X and bubble ranges become 0 to 1 and the log range 1 to 1. A
     * zero-width X range is widened by 1 except for column/bar charts, and a zero-width bubble
     * range always is; a zero-width Y range is left as it is.
     */
    private void validateMinMax() {
        if (m_minOfY == Double.POSITIVE_INFINITY) {
            m_minOfY = 0.0;
        }

        if (m_maxOfY == Double.NEGATIVE_INFINITY) {
            m_maxOfY = 1.0;
        }

        if (m_minOfX == Double.POSITIVE_INFINITY) {
            m_minOfX = 0.0;
        }

        if (m_maxOfX == Double.NEGATIVE_INFINITY) {
            m_maxOfX = 1.0;
        }

        if (m_minOfBubbleRanges == Double.POSITIVE_INFINITY) {
            m_minOfBubbleRanges = 0.0;
        }

        if (m_maxOfBubbleRanges == Double.NEGATIVE_INFINITY) {
            m_maxOfBubbleRanges = 1.0;
        }

        if (m_logScaleMinOfY == Double.POSITIVE_INFINITY) {
            m_logScaleMinOfY = 1.0;
        }

        if (m_logScaleMaxOfY == Double.NEGATIVE_INFINITY) {
            m_logScaleMaxOfY = 1.0;
        }

        if (!isColumnBarType() && Math.abs(m_minOfX - m_maxOfX) == 0) {
            m_maxOfX = m_minOfX + 1.0;
        }

        if (Math.abs(m_minOfBubbleRanges - m_maxOfBubbleRanges) == 0) {
            m_maxOfBubbleRanges = m_minOfBubbleRanges + 1.0;
        }
    }

    /**
     * Each call appends one series array to the list chosen by dataType, and unknown types are
     * ignored. Series order is call order, so index j in every list must describe the same series.
     */
    public void add(byte dataType, Double[] data) {
        switch (dataType) {
        case DEFAULT_DATA_TYPE:
            m_dataValues.add(data);
            break;
        case X_DATA_TYPE:
            m_xValues.add(data);
            break;
        case BUBBLE_RANGE_DATA_TYPE:
            m_bubbleRanges.add(data);
            break;
        }
    }

    /**
     * The order matters: the counts must exist before StackedRenderData sizes its arrays, and the
     * stacked values must exist before calcMinMax reads Y through get.
     */
    protected void calcFields() {
        calcSeriesCategoryCount();
        
        if (isStackType()) {
            stackedRenderData = new StackedRenderData();
            stackedRenderData.generate(this, isPercentType(), isColumnBarType(), is3DArea());
        }
        
        calcMinMax();
    }

    protected void calcMinMax() {
        if (isBubbleType()) {
            calcMinMaxBubble();
        } else {
            calcMinMaxGeneral();
        }
    }

    /**
     * The series count is the number of Y arrays, and the category count is the length of the
     * longest non-null one; for example, lengths 3, null and 5 give 3 series and 5 categories. The
     * category count is only ever raised, so a second call keeps the earlier maximum.
     */
    protected void calcSeriesCategoryCount() {
        m_seriesCount = m_dataValues.size();
        for (int i = 0; i < m_seriesCount; ++i) {
            Double[] values = m_dataValues.get(i);
            if (values != null && m_categoryCount < values.length) {
                m_categoryCount = values.length;
            }
        }
    }

    /**
     * Counts and ranges are computed here, so any series added afterwards is not counted.
     */
    public void close() {
        setOpen(false);
        calcFields();
    }

    public Double get(byte dataType, int indexOfSeries, int indexOfCategory) {
        return get(dataType, indexOfSeries, indexOfCategory, true);
    }
    
    /**
     * Returns null both for a null entry and for an index past the end of the series array.
     */
    public Double get(byte dataType, int indexOfSeries, int indexOfCategory, boolean isStack) {
    	Double[] values = get(dataType, indexOfSeries, isStack);
    	return ((values != null && values.length > indexOfCategory) ? values[indexOfCategory] : null);
    }

    public Double[] get(byte dataType, int indexOfSeries) {
        return get(dataType, indexOfSeries, true);
    }

    /**
     * With stacking on and a stack type, Y comes from a fresh array of cumulative tops; otherwise
     * the stored array itself is returned.
     */
    public Double[] get(byte dataType, int indexOfSeries, boolean isStack) {
        Double[] values = null;
        switch (dataType) {
        case DEFAULT_DATA_TYPE:
            values = (isStackType() && isStack)? stackedRenderData.getValue(indexOfSeries) : m_dataValues.get(indexOfSeries);
            break;
        case X_DATA_TYPE:
            values = m_xValues.get(indexOfSeries);
            break;
        case BUBBLE_RANGE_DATA_TYPE:
            values = m_bubbleRanges.get(indexOfSeries);
            break;
        }
        return values;
    }

    /**
     * Uses raw values, so stacking has no effect on the sum, and nulls count as 0; for example, 2,
     * -1 and 3 give 6.
     */
    public double getAbsSumOfCategoryData(int indexOfCategory) {
        double sum = 0.0;
        for (int j = 0; j < m_seriesCount; ++j) {
            Double data = get(DEFAULT_DATA_TYPE, j, indexOfCategory, false);

            sum += (data == null) ? 0 : Math.abs(data);
        }
        return sum;
    }

    public double getAbsSumOfSeriesData(int indexOfSeries) {
        Double[] values = get(DEFAULT_DATA_TYPE, indexOfSeries, false);
        double sum = 0.0;

        for (int j = 0; values != null && j < values.length; ++j) {
            sum += (values[j] == null) ? 0 : Math.abs(values[j]);
        }

        return sum;
    }

    public double getBubbleSizeRatio() {
        return m_bubbleSizeRatio;
    }

    public int getCategoryCount() {
        return m_categoryCount;
    }

    /**
     * Length of the raw Y array, which may be shorter than getCategoryCount.
     */
    public int getCategoryCountAt(int indexOfSeries) {
        Double[] values = m_dataValues.get(indexOfSeries);
        return (values == null) ? 0 : values.length;
    }

    public double getCategoryMaxAt(int index) {
        return getCategoryMinMaxAt(index, true);
    }

    public double getCategoryMinAt(int index) {
        return getCategoryMinMaxAt(index, false);
    }

    public Double getFloorValue(int indexOfSeries, int indexOfCategory){
    	if(isStackType()){
    		return stackedRenderData.getFloorValue(indexOfSeries, indexOfCategory);
    	}else{
    		return null;
    	}
    }
    
    public double getMax(byte y) {
        if (y == DEFAULT_DATA_TYPE) {
            return m_maxOfY;
        } else if (y == LOG_SCALE_DATA_TYPE) {
            return m_logScaleMaxOfY;
        } else if (y == BUBBLE_RANGE_DATA_TYPE) {
            return m_maxOfBubbleRanges;
        } else {
            return m_maxOfX;
        }
    }

    public double getMin(byte y) {
        if (y == DEFAULT_DATA_TYPE) {
            return m_minOfY;
        } else if (y == LOG_SCALE_DATA_TYPE) {
            return m_logScaleMinOfY;
        } else if (y == BUBBLE_RANGE_DATA_TYPE) {
            return m_minOfBubbleRanges;
        } else {
            return m_minOfX;
        }
    }

    public int getSeriesCount() {
        return m_seriesCount;
    }
    
    /**
     * For stacked charts, the series whose stacked top is lowest in this category; -1 otherwise.
     */
    public int getStackBottomSeriesIndex(int indexOfCategory) {
    	if(isStackType()){
    		return stackedRenderData.getSeriesIndexOfBottom(indexOfCategory);
    	}else{
    		return -1;
    	}
    }
    
    public int getStackTopSeriesIndex(int indexOfCategory) {
    	if(isStackType()){
    		return stackedRenderData.getSeriesIndexOfTop(indexOfCategory);
    	}else{
    		return -1;
    	}
    }
    
    /**
     * Like get, but maps a null or out-of-range value to 0.
     */
    public double getValueExceptionZero(int indexOfSeries, int indexOfCategory) {
    	return getValueExceptionZero(indexOfSeries, indexOfCategory, true);
    }

    public double getValueExceptionZero(int indexOfSeries, int indexOfCategory, boolean isStack) {
    	Double[] values = get(DEFAULT_DATA_TYPE, indexOfSeries, isStack);
        return ((values != null && values.length > indexOfCategory) ? ((values[indexOfCategory] == null) ? 0 : values[indexOfCategory]) : 0);
    }

    public boolean is3DArea() {
        return (m_type & AREA_TYPE) == AREA_TYPE;
    }

    public boolean isBubbleShowNegativeSize() {
        return m_isBubbleShowNegativeSize;
    }

    public boolean isBubbleSizeArea() {
        return m_isBubbleSizeArea;
    }

    public boolean isBubbleType() {
        return (m_type & BUBBLE_TYPE) == BUBBLE_TYPE;
    }

    public boolean isColumnBarType() {
        return (m_type & COLUMN_BAR_TYPE) == COLUMN_BAR_TYPE;
    }

    public boolean isNullData() {
        return m_dataValues.size() == 0;
    }

    /**
     * Checks raw values, so on a stacked chart it reports null only where the source value was
     * null.
     */
    public boolean isNullData(int indexOfSeries, int indexOfCategory) {
    	return isNullData(indexOfSeries, indexOfCategory, false);
    }
    
    public boolean isNullData(int indexOfSeries, int indexOfCategory, boolean isStack) {
    	return (get(DEFAULT_DATA_TYPE, indexOfSeries, indexOfCategory, isStack) == null) ? true : false;
    }

    public boolean isNullSeriesData(int indexOfSeries) {
    	Double[] values = get(DEFAULT_DATA_TYPE, indexOfSeries, false);
        return (values == null) ? true : false;
    }

    public boolean isPercentType() {
        return (m_type & PERCENT_TYPE) == PERCENT_TYPE;
    }

    public boolean isStackType() {
        return (m_type & STACK_TYPE) == STACK_TYPE;
    }

    /**
     * A null series array, or one holding only nulls and zeros, counts as zero data.
     */
    public boolean isZeroSeriesData(int indexOfSeries) {
    	Double[] values = get(DEFAULT_DATA_TYPE, indexOfSeries, false);
        if (values != null) {
            for (int i = 0, len = values.length; i < len; i++) {
                Double data = values[i];
                if(data != null && data.doubleValue() != 0){
                    return false;
                }
            }
            return true;
        }else{
            return true;
        }
    }

    public void setBubbleShowNegativeSize(boolean isBubbleShowNegativeSize) {
        m_isBubbleShowNegativeSize = isBubbleShowNegativeSize;
    }

    public void setBubbleSizeArea(boolean isBubbleSizeArea) {
        this.m_isBubbleSizeArea = isBubbleSizeArea;
    }

    public void setBubbleSizeRatio(double bubbleSizeRatio) {
        m_bubbleSizeRatio = bubbleSizeRatio;
    }

    /**
     * Turns the record's percentage size ratio into a linear factor through a square root, so 400
     * gives 2.0; a getSize() of 1 selects area sizing. These settings affect the ranges only if
     * made before close.
     */
    public void setNewBubbleRec(ScatterRec bubble) {
        setBubbleShowNegativeSize(bubble.isNegativeBubblesShown());
        setBubbleSizeRatio(Math.sqrt(bubble.getSizeRatio() / 100.0));
        setBubbleSizeArea((bubble.getSize() == 1) ? true : false);
    }

    public void setOpen(boolean open) {
        this.m_isOpen = open;
    }

    public void setType(byte type) {
        this.m_type = type;
    }
}
