/*
 * Lays out 2D bars or columns as rectangles, one element per non-null point. makeElements first
 * sets the shared bar thickness, then picks the horizontal or vertical layout from the chart's bar
 * format. Both layouts measure from the physical category base line to the converted data point
 * and clip against the plot area.
 */
package com.tf.cvcalc.view.chart.ctrl.render;

import com.tf.awt.geom.Point2D;
import com.tf.awt.geom.Rectangle2D;
import com.tf.cvcalc.doc.chart.rec.charttype.BarRec;
import com.tf.cvcalc.view.chart.ctrl.Axis;
import com.tf.cvcalc.view.chart.ctrl.ElementPlaneShape;
import com.tf.cvcalc.view.chart.ctrl.GroupOfElements;
import com.tf.cvcalc.view.chart.ctrl.coordinates.CoordinatesSystem;
import com.tf.cvcalc.view.chart.ctrl.coordinates.PlotPoint;

/**
 * A bar chart renderer.
 */
public class BarRenderer extends Renderer {
	/**
	 * The thickness shared by every bar. It stays 0 until recalc2DSingleBarWidth runs, which
	 * makeElements does before building any shape.
	 */
	private double barWidth = 0;

	public BarRenderer(GroupOfElements parent) {
		super(parent);
	}
	
	private Rectangle2D createBarShape(double x, double y, double width){
		double narrowWidth = getBarWidth();
		int height = getGroupView().getPlotArea().getHeight();
		Rectangle2D.Double barShape = null;
		// The bar spans y - narrowWidth to y. It is dropped when y - narrowWidth reaches the plot
		// height or y is at most 0. A partly outside bar is not cut exactly but has its thickness
		// halved: with height 200, thickness 20 and y 210, it becomes 190 to 200.
		if ((y - narrowWidth >= height) || (y <= 0)) {
			barShape = null;
		} else {
			if (y > height) {
				narrowWidth /= 2;
				y = height;
			} else if (y - narrowWidth < 0) {
				narrowWidth /= 2;
			}
			
			barShape = new Rectangle2D.Double(x, y - narrowWidth, width, narrowWidth);			
		}
		return barShape;
	}
	
	private Rectangle2D createColumnShape(double x, double y, double height){
		double narrowWidth = getBarWidth();
		int width = getGroupView().getPlotArea().getWidth();
		Rectangle2D.Double columnShape = null;
		
		// Clipping is the same as in createBarShape but along x against the plot width: a column
		// at x -5 with thickness 20 moves to x 0 with thickness 10.
		if ((x + narrowWidth <= 0) || (x >= width)){
			columnShape = null;
		} else {
			if (x < 0) {
				narrowWidth /= 2;
				x = 0;
			} else if (x + narrowWidth > width) {
				narrowWidth /= 2;
			}
			columnShape = new Rectangle2D.Double(x, y, narrowWidth, height);
		}

		return columnShape;
	}

	protected BarRec getBarChartFormat() {
		return (BarRec) getChartFormatDoc().getChartTypeRec();
	}	
	
	protected final double getBarWidth() {
		return barWidth;
	}
	
    /**
     * @return true if type of this renderer is bar chart.
     */
    protected boolean isHorizontalBar() {
        return getBarChartFormat().isHorizontalBar();
    }

	/**
	 * {@inheritDoc}
	 */
	public void makeElements() {
		recalc2DSingleBarWidth();		
		if (isHorizontalBar()) {
			recalc2DBarDefault();
		} else {
			recalc2DColumnDefault();
		}
	}
	
	/**
	 * Render bar in 2D mode using default layout
	 *
	 */
	protected void recalc2DBarDefault(){
		CoordinatesSystem coordSys = getCoordinatesSystem();
		
		Point2D p, originP;
		int seriesCount = getSeriesCount();
		int catCount = getCategoryCount();
		originP = getPhysicalCategoryBaseLine();
		
		double startX;
		double originY;
		
		for (int c = 0; c < catCount; c++) {
			for (int s = 0; s < seriesCount; s++) {
				startX = originP.getX();
				PlotPoint pp = getLogicalPoint(s, c);
				if (pp == null) {
					continue;
				}
				p = coordSys.convertPhysicalPoint(pp); // Convert the point to physical one
				originY = p.getY();

				// The bar runs from the base line to the point, so for a point left of the base
				// line it starts at the point's x. A bar of zero width adds no element.
				double width = (float) Math.abs(originP.getX() - p.getX());
				if (p.getX() < originP.getX()){
					startX = p.getX();
				}
				
                if (width > 0) {
                    Rectangle2D bar = createBarShape(startX, originY, width);
    				if (bar == null) {
    					continue;
    				}
    				ElementPlaneShape element = new ElementPlaneShape(getRenderView().getElementStyle(s, c), getElements());
    				element.setAll(s, c, bar);
    				getElements().add(element);
                }
			}
		}
	}
	
	/**
	 * layout column in 2D mode.
	 *
	 */
	protected void recalc2DColumnDefault(){
		CoordinatesSystem coordSys = getCoordinatesSystem();
		Point2D p, originP;
		
		int seriesCount = getSeriesCount();
		int catCount = getCategoryCount();
		originP = getPhysicalCategoryBaseLine();
		
		for (int c = 0; c < catCount; c++) {
			for (int s = 0; s < seriesCount; s++) {
				PlotPoint pp = getLogicalPoint(s, c);
				if (pp == null) {
					continue;
				}
				p = coordSys.convertPhysicalPoint(pp); // Convert the point to physical one
				double x = p.getX(); // left
				double y = p.getY(); // top
				
				double height = (float) Math.abs(originP.getY() - y);
				// When the point's y is past the base line, the top edge moves to the base line so
				// the height stays measured downward from it.
				if (p.getY() > originP.getY()) {
					y = originP.getY();
				}
				
                if (height > 0) {
                    Rectangle2D columnShape = createColumnShape(x, y, height);
    				if (columnShape == null) {
    					continue;
    				}
    				ElementPlaneShape element = new ElementPlaneShape(getRenderView().getElementStyle(s, c), getElements());
    				element.setAll(s, c, columnShape);
    				getElements().add(element);
                }
                
			}
		}
	}
	
	protected void recalc2DSingleBarWidth(){
		Axis catAxis = getGroupView().getAxis((byte) 0);
		// The thickness is the axis's physical length times the element width, so 400 times 0.1
		// gives 40.
		double width = catAxis.getAxisPhysicalLength() * elementDimension.getElementWidth();
		barWidth = width;	
	}
}
