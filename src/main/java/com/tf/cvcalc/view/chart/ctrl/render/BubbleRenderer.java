package com.tf.cvcalc.view.chart.ctrl.render;

import com.tf.awt.geom.Ellipse2D;
import com.tf.awt.geom.Point2D;
import com.tf.cvcalc.doc.chart.rec.charttype.ScatterRec;
import com.tf.cvcalc.view.chart.ctrl.ElementBubbleShape;
import com.tf.cvcalc.view.chart.ctrl.GroupOfElements;
import com.tf.cvcalc.view.chart.ctrl.coordinates.CoordinatesSystem;
import com.tf.cvcalc.view.chart.ctrl.coordinates.PlotPoint;
import com.tf.cvcalc.view.chart.ctrl.data.RenderData;

/**
 * Draws scatter points as bubbles whose size comes from the third value series (index 2).
 */
public class BubbleRenderer extends Renderer {

	private double m_scaleFactor;

	private boolean isAreaBubbleSize;

	private boolean isShowNegBubbles;

	private double bubbleSizeRatio;

	public BubbleRenderer(GroupOfElements goe) {
		super(goe);
		initAreaBubbleSize();
		initBubbleSizeRatio();

		isShowNegBubbles = getScatterFormat().isNegativeBubblesShown();
	}

	/**
	 * In area mode the diameter grows with the square root of the value, so bubble area is
	 * proportional to it. In width mode the diameter grows linearly.
	 */
	public static double calcBubbleDiameter(double bubbleRangeValue,
	    double bubbleSizeRatio, double bubbleRadiusScaleFactor,
	    boolean isAreaBubbleSize, float zoomRatio) {
		double result;
		if (isAreaBubbleSize) {
			result = Math.sqrt(bubbleRangeValue * bubbleRadiusScaleFactor)
			    * bubbleSizeRatio * 2 * zoomRatio;
		} else {
			result = bubbleSizeRatio * bubbleRangeValue * bubbleRadiusScaleFactor
			    * zoomRatio;
		}

		return result;
	}

	/**
	 * Chosen so the maximum value's diameter is 0.24 × length × ratio × zoom. For length 500, that
	 * is 120 at ratio 1 and zoom 1.
	 */
	public static double calcScaleFactorBubbleArea(int bubbleMustBeContained,
	    double maxValue) {
		return Math.pow(bubbleMustBeContained * 0.12f, 2) / maxValue;
	}

	/**
	 * At the maximum value, ratio × value × factor equals 0.24 × length. For length 500, that is
	 * 120.
	 */
	public static double calcScaleFactorBubbleWidth(int bubbleMustBeContained,
	    double maxValue) {
		return bubbleMustBeContained * 0.24f / maxValue;
	}

	/**
	 * @param m_bValue
	 *          Value to display. The value last recalculated.
	 * @return double Diameter of a bubble(relative).
	 */
	private double getBubbleDiameter(double m_bValue) {
		float zoomRatio = getRenderView().getRootView().getChartGraphics()
		    .getZoomRatio();
		return calcBubbleDiameter(
		    m_bValue,
		    getBubbleSizeRatio(),
		    m_scaleFactor,
		    isAreaBubbleSize(),
		    zoomRatio);
	}

	/**
	 * Gets Bubble's Range Value.
	 * 
	 * @param s
	 *          Index of series.
	 * @param c
	 *          Index of category.
	 * @return double It is value.
	 */
	private double getBubbleRange(int s, int c) {
		return getRenderView().getRenderData().get((byte) 2, s, c);
	}

	private Double[] getBubbleRangeSeriesData(int s) {
		return getRenderView().getRenderData().get(
		    (byte) 2,
		    s,
		    false);
	}

	/**
	 * @return double BubbleSize Ratio value
	 */
	private double getBubbleSizeRatio() {
		return bubbleSizeRatio;
	}

	/**
	 * Gets maximum Value for set scale factor of bubble's size by height or width
	 * according to bubble size's type.
	 * 
	 * @return double Maximum Value of Bubble Range
	 */
	private double getMaxBubbleSize() {
		// With negative bubbles shown, the largest magnitude sets the scale, because those values
		// are drawn by absolute value.
		RenderData rs = getRenderView().getRenderData();
		double originalMax = rs.getMax((byte) 2);

		if (isShowNegBubbles()) {
			double negMaxValue = Math.abs(rs.getMin((byte) 2));

			return (negMaxValue > originalMax) ? negMaxValue : originalMax;
		}

		return originalMax;
	}

	/**
	 * Returns the scatter chart type record.
	 */
	private ScatterRec getScatterFormat() {
		return (ScatterRec) getChartFormatDoc().getChartTypeRec();
	}

	private void initAreaBubbleSize() {
		// 1 means size by area; any other value means size by width.
		isAreaBubbleSize = (getScatterFormat().getSize() == 1);
	}

	private void initBubbleSizeRatio() {
		// The percentage is square-rooted: 100 gives 1.0 and 25 gives 0.5.
		bubbleSizeRatio = Math.sqrt((double) getScatterFormat().getSizeRatio()
		    / (double) 100);
	}

	/**
	 * Returns true if bubble size is area. Returns false if size is width.
	 */
	private boolean isAreaBubbleSize() {
		return isAreaBubbleSize;
	}

	/**
	 * Return negative bubbles displayed or not.
	 * 
	 * @return true if negative bubble showed.
	 */
	private boolean isShowNegBubbles() {
		return isShowNegBubbles;
	}

	/**
	 * Recalculates the bubble scale factor from the largest bubble value.
	 */
	private void recalc2dAttributes() {
		recalcBubbleRadiusScaleFactor(getMaxBubbleSize());
	}

	private void recalcBubbleRadiusScaleFactor(double maxBubbleSize) {
		if (isAreaBubbleSize()) {
			recalcBubbleSizeRadiusScaleFactorByArea(maxBubbleSize);
		} else {
			// Bubble size by width
			recalcBubbleSizeRadiusScaleFactorByWidth(maxBubbleSize);
		}
	}

	private void recalcBubbleSizeRadiusScaleFactorByArea(double maxBubbleSize) {
		int mubs = Math.min(getGroupView().getAxis((byte) 1)
		    .getAxisPhysicalLength(),
		    getGroupView().getAxis((byte) 0).getAxisPhysicalLength());

		// The biggest bubble's diameter is 24% of the shorter axis length.
		m_scaleFactor = calcScaleFactorBubbleArea(mubs, maxBubbleSize);
	}

	private void recalcBubbleSizeRadiusScaleFactorByWidth(double maxBubbleSize) {
		int mubs = Math.min(getGroupView().getAxis((byte) 1)
		    .getAxisPhysicalLength(),
		    getGroupView().getAxis((byte) 0).getAxisPhysicalLength());

		// The biggest bubble's diameter is 24% of the shorter axis length.
		m_scaleFactor = calcScaleFactorBubbleWidth(mubs, maxBubbleSize);
	}

	/**
	 * Creates bubble shape with value, location recalculated. Framework method.
	 */
	@Override
	public void makeElements() {
		// The scale factor must be set before any diameter is computed.
		recalc2dAttributes();

		recalc2dBubbleDefault();
	}

	protected void recalc2dBubbleDefault() {
		CoordinatesSystem cs = getCoordinatesSystem();
		RenderData rd = getRenderView().getRenderData();
		for (int s = 0; s < getSeriesCount(); s++) {
			for (int c = 0; c < getCategoryCount(); c++) {
				if (rd.isNullData(s, c)) {
					continue;
				}
				double d;

				Double[] bubbleValues = getBubbleRangeSeriesData(s);

				// continue if No bubble value or data is less than bubble's data
				if (bubbleValues == null || (c > bubbleValues.length - 1)
				    || bubbleValues[c] == null) {
					continue;
				}

				PlotPoint plotPoint;
				double value = getBubbleRange(s, c);

				// if the negative bubble is displayed, get absolute value to show.
				if (isShowNegBubbles()) {
					value = Math.abs(value);
				}

				// Zero values, and negative values when they are hidden, still get an element, but
				// with diameter 0.
				if (value > 0) {
					d = getBubbleDiameter(value);
				} else {
					d = 0.0;
				}

				plotPoint = getLogicalPoint(s, c);

				if (plotPoint != null) {
					Point2D point = cs.convertPhysicalPoint(plotPoint);

					// Centred on the data point and rounded to whole pixels.
					Ellipse2D.Double shape = new Ellipse2D.Double(
					    Math.round(point.getX() - d / 2.0d),
					    Math.round(point.getY() - d / 2.0d), Math.round(d), Math.round(d));

					ElementBubbleShape element = new ElementBubbleShape(
					    getRenderView().getElementStyle(s, c),
					    getElements());
					element.setAll(s, c, shape);

					getElements().add(element);
				}
			}
		}
	}

}
