package com.tf.cvcalc.view.chart.ctrl.coordinates;

/**
 * A two-dimensional position on the chart coordinates system; Vertex adds the z coordinate.
 */
public class PlotPoint {

	/** The x coordinates. */
	public double x = 0;

	/** The y coordinates. */
	public double y = 0;

	public PlotPoint() {
	}

	public PlotPoint(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public PlotPoint copy() {
		return new PlotPoint(x, y);
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public void setX(double x) {
		this.x = x;
	}

	public void setY(double y) {
		this.y = y;
	}

	public String toString() {
		return "PlotPoint X : " + x + ", Y : " + y;
	}
}
