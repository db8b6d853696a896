/*
 * Computes the geometry of one series' error bars. The constructor copies the series' x and y
 * values from the grandparent ChartFormat's RenderData, computes one error end per category by the
 * method the record's value source selects, and records per-axis ranges for getMin and getMax.
 * calcErrorBarPosition must be called later, once the coordinate system and element positions
 * exist, to build paired source and error points in physical coordinates for ErrorBarView. Types 1
 * and 2 work on x values and 3 and 4 on y values, with 2 and 4 subtracting the error.
 */
package com.tf.cvcalc.view.chart.ctrl;

import com.tf.awt.geom.Point2D;
import com.tf.cvcalc.doc.chart.CVDocChartMathUtils;
import com.tf.cvcalc.doc.chart.ChartFormatDoc;
import com.tf.cvcalc.doc.chart.IndexedDataSeriesDoc;
import com.tf.cvcalc.doc.chart.IndexedTrendErrorDoc;
import com.tf.cvcalc.doc.chart.Node;
import com.tf.cvcalc.doc.chart.constant.ITrendError;
import com.tf.cvcalc.doc.chart.rec.LineFormatRec;
import com.tf.cvcalc.doc.chart.rec.SerAuxErrBarRec;
import com.tf.cvcalc.view.chart.ErrorBarView;
import com.tf.cvcalc.view.chart.ctrl.coordinates.CoordinatesSystem;
import com.tf.cvcalc.view.chart.ctrl.coordinates.PlotPoint;
import com.tf.cvcalc.view.chart.ctrl.data.RenderData;

/**
 * 에러바를 그리는 클래스이다.
 */
public class ErrorBar extends AbstractNode implements ITrendError {
	/**
	 * One error end per category in data units, set by recalcErrorFactors; left unset when x or y
	 * data is missing or the type is outside 1 to 4.
	 */
	private double m_errorData[]; 
	/**
	 * Axis ranges for the bars: the error axis spans the min and max of m_errorData, the other
	 * axis copies the render data range.
	 */
	private double m_errorMinOfX, m_errorMinOfY, m_errorMaxOfX, m_errorMaxOfY;
	
	/**
	 * Physical start of each bar, at the data value (or the series average for value source 3),
	 * placed on the element's own position.
	 */
	private Point2D.Float[] sourcePoints;
	private Point2D.Float[] errorPoints;
	
	/**
	 * Series values; x falls back to 0, 1, 2 and so on when the series has no x data.
	 */
	private double[] m_xData, m_yData; 
	
    public ErrorBar(Node model, AbstractNode parent) {
    	super(model, parent);
    	makeXYData();
    	recalcErrorFactors();
    	painter = new ErrorBarView(this);
    }
    
    /**
     * 매개변수로 주어진 데이터의 평균을 계산한다.
     * 
     * @param data
     * @return
     */
    private double calcAverage(double[] data) {
    	double sum = 0;
    	
    	for (int i = 0; i < data.length; i++) {
			sum += data[i];
		}
    	
    	// An empty array gives 0/0, which is NaN in double arithmetic.
    	return sum / data.length;
    }
    
    /**
     * 에러바로 최대,최소 값을 계산한다.
     * 
     */
    private void calcErrorMinMax() {
    	// Extreme starting values let the first element replace both; with no error data min stays
    	// Double.MAX_VALUE and max -Double.MAX_VALUE.
    	double min = Double.MAX_VALUE;
    	double max = -Double.MAX_VALUE;
    	for (int i = 0; i < m_errorData.length; i++) {
			if (min > m_errorData[i]) {
				min = m_errorData[i];
			}
			
			if (max < m_errorData[i]) {
				max = m_errorData[i];
			}
		}
    	RenderData data = ((ChartFormat) getParent().getParent()).getRenderData();
    	
    	// Types 1 and 2 put errors on x, so the y range comes from render data index 0; types 3
    	// and 4 do the reverse with index 1. Other types leave the fields unchanged.
    	switch (getErrorBarType()) {
    	case 1:
    	case 2:
    		m_errorMinOfY = data.getMin((byte) 0);
    		m_errorMaxOfY = data.getMax((byte) 0);
    		m_errorMinOfX = min;
    		m_errorMaxOfX = max;
    		break;
    	case 3:
    	case 4:
    		m_errorMinOfX = data.getMin((byte) 1);
    		m_errorMaxOfX = data.getMax((byte) 1);
    		m_errorMinOfY = min;
    		m_errorMaxOfY = max;
    		break;
    	}
    }
    
    /**
     * 에러바의 포인트를 계산한다.
     * 
     */
    private void calcErrorPoints() {
    	errorPoints = new Point2D.Float[m_yData.length];
    	// The cast requires the fourth ancestor to be an AxisGroup, which owns the coordinate
    	// system.
    	CoordinatesSystem system = ((AxisGroup)getParent().getParent().getParent().getParent()).getCoordinatesSystem();
        float x = 0, y = 0;
        for (int i = 0; i < m_errorData.length; i++) {
            PlotPoint point = null;
            // For x errors the error value takes the place of x beside the series y; for y errors
            // the series x pairs with the error value.
            if (getErrorBarType() == 2 || getErrorBarType() == 1) {
                point = system.getLogicalPosition(m_errorData[i], 0, m_yData[i], true, false);
            } else {
                point = system.getLogicalPosition(m_xData[i], 0, m_errorData[i], true, false);
            }
            
            Point2D physicalPoint = system.convertPhysicalPoint(point);
            
            switch (getErrorBarType()) {
            case 1:
            case 2:
            	// In a horizontal bar chart the axes swap on screen, so an x error moves the end
            	// vertically: the source x is kept and the physical y taken.
            	if (isHorizontalBar()) {
            		x = sourcePoints[i].x;
            		y = (float) physicalPoint.getY();
            	} else {
            		x = (float) physicalPoint.getX();
            		y = sourcePoints[i].y;
            	}
            	break;
            case 3:
            case 4:
            	if (isHorizontalBar()) {
            		x = (float) physicalPoint.getX();
            		y = sourcePoints[i].y;
            	} else {
            		x = sourcePoints[i].x;
            		y = (float) physicalPoint.getY();
            	}
            	break;
            }
            
            errorPoints[i] = new Point2D.Float(x, y);
		}
    }

    /**
     * 에러바의 소스 포인트를 계산한다.
     * 
     */
    private void calcSourcePoints() {
    	sourcePoints = new Point2D.Float[m_yData.length];
    	CoordinatesSystem system = ((AxisGroup)getParent().getParent().getParent().getParent()).getCoordinatesSystem();
    	ChartFormat chartFormat = (ChartFormat) getParent().getParent();
    	    	
    	GroupOfElements elements = chartFormat.getElements();
        
        SerAuxErrBarRec rec = getErrorBarRec();
        
        // errDir is true for the x-direction types 1 and 2.
        boolean errDir = (rec.getErrorBarType() == 2 || rec.getErrorBarType() == 1)? true : false;
        // Value source 3 (standard deviation) starts every bar at the series average instead of
        // each data value.
        boolean useAverage = (rec.getValueSource() == 3)? true : false;

        double average = calcAverage((errDir)? m_xData : m_yData);
        
        int serIdx = ((IndexedDataSeriesDoc)getModel()).getSeriesIndex();
        for (int i = 0; i < m_xData.length; i++) {
        	PlotPoint point = null;
        	
        	if (errDir) {
        		// Only the error-axis coordinate comes from the data; the other coordinate is
        		// replaced below by the element's position.
        		point = system.getLogicalPosition((byte) 0, (useAverage)? average : m_xData[i]);
        	} else {
        		point = system.getLogicalPosition((byte) 1, (useAverage)? average : m_yData[i]);
        	}
        	
        	PlotPoint ePoint = elements.getElementLogicalPoint(serIdx, i);
        	
        	// For render group types 0 and 1 the bar is centred by adding half the logical element
        	// width; other types take the element's coordinate directly. Example: an element at
        	// logical x 2.0 with width 0.5 gives a source x of 2.25 in a vertical chart.
        	if (chartFormat.getRenderGroupType() != 0 &&
        		chartFormat.getRenderGroupType() != 1) {
        		if (errDir) {
        			point.y = ePoint.y;
        		} else {
        			point.x = ePoint.x;
        		}
        	} else {
        		double width = elements.getElementLogicalWidth();
        		
        		if (isHorizontalBar()) { 
        			point.y = (width / 2.0) + ePoint.y;
        		} else {
        			point.x = (width / 2.0) + ePoint.x;
        		}
        	}
        	
        	Point2D physicalPoint = system.convertPhysicalPoint(point);
        	
        	float x = (float)physicalPoint.getX();
        	float y = (float)physicalPoint.getY();

        	sourcePoints[i] = new Point2D.Float(x, y);
		}
    }
    
    private ChartFormatDoc getChartFormatDoc() {
    	return (ChartFormatDoc) getParent().getModel();
    }
    
    /**
     * 모델로부터 SerAuxErrBarRec을 가져온다.
     * 
     * @return SerAuxErrBarRec
     */
    private SerAuxErrBarRec getErrorBarRec() {
    	return ((IndexedDataSeriesDoc)getModel()).getDataSeriesDoc().getErrorBarFormat();
    }
    
    /**
     * 매개변수로 주어진 데이터와 플래그에 따라 에러 값을 배열로 리턴해준다.
     * 
     * @param data
     * @param isMinus
     * @return
     */
    private double[] getErrorValues(double[] data, boolean isMinus) {
    	double[] errorValues = null;
    	// Only the fixed-value method reads this flag; the others receive it without using it.
    	boolean percent = ((ChartFormat) getParent().getParent()).isPercent();
    	
    	// Value sources 1 to 5 select percentage, fixed, standard deviation, custom and standard
    	// error; any other value returns null.
    	switch (getErrorBarRec().getValueSource()) {
    	case 1:
    		errorValues = getErrorValuesByPercentage(data, isMinus, percent);
    		break;
    	case 2:
    		errorValues = getErrorValuesByFixedValue(data, isMinus, percent);
    		break;
    	case 3:
    		errorValues = getErrorValuesByStandardDeviation(data, isMinus, percent);
    		break;
    	case 4:
    		errorValues = getErrorValuesByCustom(data, isMinus, percent);
    		break;
    	case 5:
    		errorValues = getErrorValuesByStandardError(data, isMinus, percent);
    		break;
    	}
    	
    	return errorValues;
    }
    
    /**
	 * 커스텀한 값을 기준으로 에러 값을 계산한다.
	 * 
	 * @param data
	 * @param isMinus
	 * @param percent
	 * @return
	 */
    private double[] getErrorValuesByCustom(double[] data, boolean isMinus, boolean percent) {
    	double[] errorValues = new double[data.length];
    	
    	double value = getErrorBarRec().getValueNumber();
    	short customNumber = getErrorBarRec().getCustomNumber();
    	
    	for (int i = 0; i < data.length; i++) {
			// The offset applies to every category when customNumber is 1, to the first
			// customNumber categories when larger, and to none when 0 or less. Example:
			// customNumber 3 with five values offsets indices 0 to 2 and leaves 3 and 4 as they
			// are.
			if (customNumber == 1 || ((customNumber > 1) && (i < customNumber))) {
				if (isMinus) {
					errorValues[i] = data[i] - value;
				} else {
					errorValues[i] = data[i] + value;
				}
			} else {
				errorValues[i] = data[i];
			}
		}
    	
    	return errorValues;
    }
    
    /**
     * 고정된 값을 기준으로 에러 값을 계산한다.
     * 
     * @param data
     * @param isMinus
     * @param percent
     * @return
     */
    private double[] getErrorValuesByFixedValue(double[] data, boolean isMinus, boolean percent) {
    	double[] errorValues = new double[data.length];
    	double newValue = 0.0d;
    	
    	double value = getErrorBarRec().getValueNumber();
    	
    	RenderData renderData = ((ChartFormat)getParent().getParent()).getRenderData();
    	
    	for (int i = 0; i < data.length; i++) {
			if (percent == true) {
				// For percent charts the fixed value becomes a percentage of the category's
				// absolute sum. Example: value 5 with a category sum of 200 gives an offset of
				// 2.5.
				newValue = (value / renderData.getAbsSumOfCategoryData(i)) * 100;
			} else {
				newValue = value;
			}
			
			if (isMinus) {
				errorValues[i] = data[i] - newValue;
			} else {
				errorValues[i] = newValue + data[i];
			}
		}
    	
    	return errorValues;
    }
    
    /**
     * 백분율을 기준으러 에러 값을 계산한다.
     * 
     * @param data
     * @param isMinus
     * @param percent
     * @return
     */
    private double[] getErrorValuesByPercentage(double[] data, boolean isMinus, boolean percent) {
    	double[] errorValues = new double[data.length];
    	
    	double value = getErrorBarRec().getValueNumber();
    	
    	for (int i = 0; i < data.length; i++) {
			if (isMinus) {
				// The offset is value percent of each point. Example: value 10 and data 50 give 45
				// when minus and 55 when plus.
				errorValues[i] = data[i] - ((value / 100) * data[i]);
			} else {
				errorValues[i] = data[i] + ((value / 100) * data[i]);
			}
		}
    	
    	return errorValues;
    }

    /**
     * 표준편차를 기준으로 에러 값을 계산한다.
     * 
     * @param data
     * @param isMinus
     * @param percent
     * @return
     */
    private double[] getErrorValuesByStandardDeviation(double[] data, boolean isMinus, boolean percent) {
    	double[] errorValues = new double[data.length];
    	
    	double value = getErrorBarRec().getValueNumber();
    	
    	double avr = calcAverage(data);
    	double standardDeviation = 0.0d;
    	
    	for (int i = 0; i < data.length; i++) {
    		// Sum of squared deviations from the average; dividing by n-1 gives the sample
    		// deviation, then the record's value scales it. A single value gives 0/0, which is
    		// NaN.
    		standardDeviation += Math.pow((data[i] - avr), 2);
		}
    	
    	standardDeviation = value * Math.sqrt(standardDeviation / (data.length - 1));
    	
    	for (int i = 0; i < data.length; i++) {
			if (isMinus) {
				// Every category gets the same end, the average plus or minus the scaled
				// deviation, matching the averaged source points. Example: data 2, 4, 6 with value
				// 1 give average 4, deviation 2, ends 2 and 6.
				errorValues[i] = avr - standardDeviation;
			} else {
				errorValues[i] = avr + standardDeviation;
			}
		}
    	
    	return errorValues;
    }
    
    /**
     * 표준 에러를 기준으로 에러 값을 계산한다.
     * 
     * @param data
     * @param isMinus
     * @param percent
     * @return
     */
    private double[] getErrorValuesByStandardError(double[] data, boolean isMinus, boolean percent) {
    	double[] errorValues = new double[data.length];
    	
    	double standardError = 0.0d;
    	
    	for (int i = 0; i < data.length; i++) {
    		standardError += Math.pow(data[i], 2);
		}
    	
    	// Square root of the raw sum of squares over n(n-1), halved. Example: data 3 and 4 give
    	// sqrt(25 / 2) / 2, about 1.77.
    	standardError = (Math.sqrt((standardError) / ((data.length - 1) * (data.length))) / 2);
    	
    	for (int i = 0; i < data.length; i++) {
			if (isMinus) {
				errorValues[i] = data[i] - standardError;
			} else {
				errorValues[i] = data[i] + standardError;
			}
		}
    	
    	return errorValues;
    }
    
    /**
     * x,y축 데이터를 만들어준다.
     * 
     */
    private void makeXYData() {
    	int seriesIdx = getSeriesIndex();
		RenderData renderData = ((ChartFormat)getParent().getParent()).getRenderData();
		// RenderData index 1 holds x values and 0 holds y values, the same indices getMin and
		// getMax use.
		Double xSerData[] = renderData.get((byte) 1, seriesIdx);
        if (xSerData == null) {
        	// Without x values the categories are numbered from 0, so every point still has an x.
        	m_xData = new double[renderData.getCategoryCountAt(seriesIdx)];
        	for (int i = 0; i < m_xData.length; i++) {
				m_xData[i] = i;
			}
        } else {
        	m_xData = CVDocChartMathUtils.convertDoubleObjToDouble(xSerData);
        }
        Double ySerData[] = renderData.get((byte) 0, seriesIdx);
        m_yData = CVDocChartMathUtils.convertDoubleObjToDouble(ySerData);
    }


    /**
	* 에러 값들을 재계산해준다.
	* 
	*/
    private void recalcErrorFactors() {
    	// Missing x or y data leaves the error values and ranges unset.
    	if (m_yData == null || m_xData == null) {
    		return;
    	}
    	
    	switch (getErrorBarType()) {
    	case 1:
    		m_errorData = getErrorValues( m_xData, false );
    		break;
    	case 2:
    		m_errorData = getErrorValues( m_xData, true );
    		break;
    	case 3:
    		m_errorData = getErrorValues( m_yData, false );
    		break;
    	case 4:
    		m_errorData = getErrorValues( m_yData, true );
    		break;
    	}
    	
    	calcErrorMinMax();
    }
    
    /**
     * 에러바의 포지션을 계산한다.
     * 
     */
    public void calcErrorBarPosition() {
    	// Source points must come first, since calcErrorPoints copies one coordinate of each.
    	calcSourcePoints();
    	calcErrorPoints();
    }
    
    public byte getErrorBarType() {
		return getErrorBarRec().getErrorBarType();
	}

	public Point2D.Float[] getErrorPoints() {
		return errorPoints;
	}

	public LineFormatRec getLineFormat() {
    	return ((IndexedDataSeriesDoc)getModel()).getDataSeriesDoc().getSeriesFormat().getDataLineFormat();
    }
    
    public double getMax(byte index) {
        switch (index)
        {
        case 0:
            return m_errorMaxOfY;
        case 1:
            return m_errorMaxOfX;
        }
        
        // Index values other than 0 and 1 fall back to the y range.
        return m_errorMaxOfY;
    }

    public double getMin(byte index) {
        switch (index)
        {
        case 0:
            return m_errorMinOfY;
        case 1:
            return m_errorMinOfX;
        }
        
        return m_errorMinOfY;
    }

    public int getSeriesIndex() {
    	return ((IndexedTrendErrorDoc)getModel()).getSeriesIndex();
    }

	public Point2D.Float[] getSourcePoints() {
		return sourcePoints;
	}

	/**
	 * True for error types 1 and 2, the ones computed on x values.
	 */
	public boolean isDirectionMinusOrPlus() {
		return (getErrorBarType() == 2 || getErrorBarType() == 1);
    }

    public boolean isHorizontalBar() {
        return getChartFormatDoc().isHorizontalBarChart();
    }

	public boolean isTSqured() {
		return getErrorBarRec().isTShaped();
	}
}
