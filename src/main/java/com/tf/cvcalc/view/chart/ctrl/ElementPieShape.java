/*
 * Holds the geometry of one pie-chart piece: start and extent angles, 3-D height, a byte shape
 * type and tracker points. These are set by the code that lays out the pie and read by the
 * ElementPieShapeView painter created in the constructor. Shadows reuse the plane-shape outline
 * but are turned off for 3-D charts.
 */
package com.tf.cvcalc.view.chart.ctrl;

import com.tf.awt.geom.Point2D;
import com.tf.cvcalc.doc.chart.Node;
import com.tf.cvcalc.doc.chart.constant.IPie;
import com.tf.cvcalc.view.chart.ElementPieShapeView;
import com.tf.cvcalc.view.chart.abs.ChartGraphics;

public class ElementPieShape extends ElementPlaneShape implements IPie {
	private Point2D[] trackerPoints;
	private double threeDimHeight = 0; 
	private double startAngle = 0;
	private double extAngle = 0;
	private byte shapeType;
	
	public ElementPieShape(Node model, AbstractNode parent) {
		super(model, parent);
		painter = new ElementPieShapeView(this);
	}

	@Override
	public void fillShadow(ChartGraphics<?> cg) {
		if( hasShadow() ) {
			cg.fillBlackShadow(shape);
		}
	}

	public double getExtAngle() {
		return extAngle;
	}
	
	public byte getShapeType() {
		return shapeType;
	}

	public double getStartAngle() {
		return startAngle;
	}

	public double getThreeDimHeight() {
		return threeDimHeight;
	}

	/**
	 * Indexes the array from setTrackerPoints directly, so setTrackerPoints must have run and idx
	 * must lie within that array, or the access throws.
	 */
	public Point2D getTrackerPoint(byte idx) {
		return trackerPoints[idx];
	}

	@Override
	public boolean hasShadow() {
		// The grandparent is cast to ChartFormat, so this element must sit two levels below one; a
		// 3-D chart always reports no shadow, and other charts defer to the inherited rule.
		return ((ChartFormat)getParent().getParent()).is3DChart()? false: super.hasShadow();
	}
	
	public void setExtAngle(double extAngle) {
		this.extAngle = extAngle;
	}

	public void setShapeType(byte shapeType) {
		this.shapeType = shapeType;
	}

	public void setStartAngle(double startAngle) {
		this.startAngle = startAngle;
	}
	
	public void setThreeDimHeight(double threeHeight) {
		this.threeDimHeight = threeHeight;
	}
	public void setTrackerPoints(Point2D[] trackerPoints) {
		this.trackerPoints = trackerPoints;
	}

	@Override
	public String toString() {
		String ret = "@ElementPieShapeView cateegory index : " + getCategoryIndex() + " ::";
		// Shape types 0 to 4 get a label; any other value leaves the string ending after the
		// separator.
		switch (getShapeType())
		{
		case 0:
			ret += "SliceStart";
			break;
		case 1:
			ret += "SliceEnd";
			break;
		case 2:
			ret += "ArcStart";
			break;
		case 3:
			ret += "ArcEnd";
			break;
		case 4:
			ret +=  "PieTop";
			break;
		}
		return ret;
	}
}
