package com.tf.cvcalc.view.chart.ctrl.render;

import com.tf.awt.geom.Line2D;
import com.tf.awt.geom.Point2D;
import com.tf.cvcalc.doc.chart.ChartFormatDoc;
import com.tf.cvcalc.doc.chart.DataFormatDoc;
import com.tf.cvcalc.view.chart.ctrl.ChartFormat;
import com.tf.cvcalc.view.chart.ctrl.ElementPoint;
import com.tf.cvcalc.view.chart.ctrl.GroupOfElements;
import com.tf.cvcalc.view.chart.ctrl.coordinates.CoordinatesSystem;
import com.tf.cvcalc.view.chart.ctrl.coordinates.PlotPoint;
import com.tf.cvcalc.view.chart.ctrl.data.RenderData;
import com.tf.cvcalc.view.chart.ctrl.util.ChartCubicBezierSpline;

import java.util.ArrayList;

/**
 * The renderer for the line chart. It creates the point elements and their line shapes.
 */
public class LineRenderer extends Renderer {

	/**
	 * The spline is one static instance shared by every LineRenderer, so it is only used inside
	 * the class-wide lock in addSmoothElementLine.
	 */
	private static final ChartCubicBezierSpline smoothSpline = new ChartCubicBezierSpline();
	
	/** The cached points for smoothed line, one list per renderer. */
	private final ArrayList<Point2D> POINTS = new ArrayList<Point2D>();
	
	/**
	 * Constructor.
	 * @param elements      The owner of this renderer. 
	 */
	public LineRenderer(GroupOfElements elements) {
		super(elements);
	}
	
	/**
	 * Creates the general line of a chart. The line style will be decided by the doc model.
	 * @param seriesIndex   Index of series in line chart.
	 */
	private void addGeneralLine(int seriesIndex) {
		ChartFormat renderView = getRenderView();
		GroupOfElements elements = renderView.getElements();
		
		int categoryCount = renderView.getRenderData().getCategoryCountAt(seriesIndex);
		int count = categoryCount;
		
		// A radar chart closes the line from the last point back to the first one
		if (renderView.isRadarChart()) {
			count++;
		}
		
		// Each point owns the segment that ends at it, so on an open line the first point gets
		// none. For a radar with 5 categories, count is 6, and i = 5 joins point 4 back to point 0
		// through i % categoryCount. With no categories the loop never runs, so the modulo never
		// divides by zero.
		for (int i = 1; i < count; i++) {
			ElementPoint p0 = (ElementPoint)elements.getMainElementViewAt(seriesIndex, i - 1);
			ElementPoint p1 = (ElementPoint)elements.getMainElementViewAt(seriesIndex, i % categoryCount);
			// A missing point leaves a gap, with no segment into or out of it.
			if (p0 == null || p1 == null) {
				continue;
			}
			
			p1.setLineShape(new Line2D.Float(p0.getPoint(), p1.getPoint()));
		}

	}
	
	/**
	 * Creates lines of all series.
	 */
	private void addLines() {
		int seriesCount = getRenderView().getRenderSeriesCount();
		boolean radar = getRenderView().isRadarChart();		
		for (int i = 0; i < seriesCount; ++i) {
			// Radar charts always get straight lines, even when the series asks for smoothing.
			if (radar || !isSmoothLineAt(i)) {
				addGeneralLine(i);
			} else {
				addSmoothLine(i);
			}
		}
	}
	
	/**
	 * Creates the part of smoothed line. The part is a point list.
	 * @param points         A point array with some points which this part passes.
	 * @param seriesIndex    The index of the series which this part belongs to.
	 * @param startIdx       The start index of this part.
	 * @param endIdx         The end index of this part.
	 */
	private void addSmoothElementLine(Point2D[] points, int seriesIndex, int startIdx, int endIdx) {
		synchronized (LineRenderer.class) {
			smoothSpline.SetPoints(points);
			
			GroupOfElements elements = getElements();
			int n = 0;

			// Every point from startIdx to endIdx is present, since a part ends at the first
			// missing point. Segment n of the part array goes to the point that ends it, at index
			// startIdx + 1 + n.
			for (int i = (startIdx + 1); i <= endIdx; ++i) {
				ElementPoint point = (ElementPoint)elements.getMainElementViewAt(seriesIndex, i);
				point.setLineShape(smoothSpline.getInterpolation(n, n));
				
				++n;
			}
		}
	}
	
	/**
	 * Create the smoothed line of the the specified chart series. 
     * One chart series may be divided into several parts and
     * at each part all points in the part will be connected by line. 
	 * @param seriesIndex    Index of series in line chart.
	 */
	private void addSmoothLine(int seriesIndex) {
		GroupOfElements elements = getElements();
		ChartFormat renderView = getRenderView();
		
		int count = renderView.getRenderData().getCategoryCountAt(seriesIndex);
		POINTS.clear();
		
		int startIdx = -1;
		int endIdx = 0;
		
		for (int i = 0; i < count; ++i) {
			ElementPoint point = (ElementPoint)elements.getMainElementViewAt(seriesIndex, i);
			
			// If it is a part's start point
			if (startIdx < 0) {
				startIdx = i;
			}
			
			if (point == null) {
				// If there are more than one points in one part, add a line. If not, discard the points
				if (POINTS.size() > 1) {
					addSmoothElementLine(convertPointArray(POINTS), seriesIndex, startIdx, endIdx);

					POINTS.clear();
					startIdx = -1; // If need to create a new part, startIdx will be valued by new one
				} else {
					POINTS.clear();
					startIdx = -1;
				}
			} else {
				POINTS.add(point.getPoint());
				endIdx = i;
			}
		}
		
		// Add the last part which is not ended by a missing point
		if (POINTS.size() > 1) {
			addSmoothElementLine(convertPointArray(POINTS), seriesIndex, startIdx, endIdx);
			POINTS.clear();
		}
	}
	
	/**
	 * Converts the part of a chart series for the smoothed line to an array.
	 * @param points  A point list of the part of a chart series.
	 * @return        A point array which is same to the list.
	 */
	private Point2D[] convertPointArray(ArrayList<Point2D> points) {
		int size = points.size();
		Point2D[] array = new Point2D[size];
		
		for (int i = 0; i < size; ++i) {
			array[i] = points.get(i);
		}

		return array;
	}
	
	/**
	 * Indicates whether the line of the series have smoothed the common point or not.
	 * @param seriesIndex   Index of series in line chart.
	 * @return        true if the line of the specified series have smoothed the common point.
	 */
	private boolean isSmoothLineAt(int seriesIndex) {
		boolean result = false;
		
		DataFormatDoc format = getRenderView().getElementStyle(seriesIndex, -1);
		
		if (format.getDataSeriesOption() != null) {
			result = format.getDataSeriesOption().isSeriesSmoothedLine();
		} else { // Fall back to the chart-group default style
			ChartFormatDoc formatDoc = (ChartFormatDoc)getRenderView().getModel();
			format = formatDoc.getChartGroupDataFormat();
			
			if (format != null && format.getDataSeriesOption() != null) {
				result = format.getDataSeriesOption().isSeriesSmoothedLine();
			}
		}
		
		return result;
	}

	@Override
	public void makeElements() {
		// calculate
		recalc2D();
		// Runs after recalc2D, because the lines are built from the point elements it adds.
		addLines();
	}

	/**
	 * Calculates the 2D physical points.
	 */
	protected void recalc2D() {
		CoordinatesSystem coord = getCoordinatesSystem();
		ChartFormat renderView = getRenderView();
		RenderData renderData = renderView.getRenderData();
		int seriesCount = getSeriesCount();
		
		for (int i = 0; i < seriesCount; ++i) {
			if (renderData.isNullSeriesData(i)) {
				continue;
			}
			int count = renderData.getCategoryCountAt(i);
			
			for (int j = 0; j < count; ++j) {
				if (renderData.isNullData(i, j)) {
					continue;
				}
				
				// A zero value has no position on a logarithmic value axis, so it is skipped like
				// missing data and breaks the line.
				if (isValueAxisLogScale() && (renderData.getValueExceptionZero(i, j) == 0d)) {
					continue;
				}
				
				PlotPoint plotPoint = getLogicalPoint(i, j);
				if (plotPoint == null) {
					continue;
				}
				Point2D point = coord.convertPhysicalPoint(plotPoint);
                
				ElementPoint elementPoint = new ElementPoint(
						getRenderView().getElementStyle(i, j),
						getElements());
				elementPoint.setSeriesIndex(i);
				elementPoint.setCategoryIndex(j);
				
				elementPoint.setPoint(point);
                getElements().add(elementPoint);
			}
		}
	}
}
