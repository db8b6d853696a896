package com.tf.cvcalc.view.chart.ctrl.util;

import com.tf.awt.Shape;
import com.tf.awt.geom.Arc2D;
import com.tf.awt.geom.Point2D;
import com.tf.cvcalc.doc.chart.constant.IPie;

/**
 * contains information about pie. m_mainShape contains shape of each slice.
 * m_bottomShapes contains the face shapes of a three dimension pie:
 * bottomShapes[0] = shape to draw start slice, bottomShapes[1] = shape to draw
 * end slice, bottomShapes[2] = shape to draw start arc, bottomShapes[3] =
 * shape to draw end arc. trackerPoints contains points to draw slice tracker.
 */
public class PieShape implements IPie {

	/**
	 * Stored by reference, so the position and angle getters reflect later changes to this arc.
	 */
	private Arc2D mainArc;

	/**
	 * Null until setMainShape is called.
	 */
	private Shape m_mainShape;

	/**
	 * Indices are fixed: 0 start slice, 1 end slice, 2 start arc, 3 end arc. Each entry is null
	 * until its setter runs.
	 */
	private Shape[] m_bottomShapes;

	private Point2D trackerPoints[];

	/**
	 * 0.0 is used for a flat pie, which the one-argument constructor creates.
	 */
	private double threeDimHeight = 0.0;

	public PieShape(Arc2D in_mainArc) {
		this(in_mainArc, 0.0);
	}

	public PieShape(Arc2D in_mainArc, double in_height) {
		m_bottomShapes = new Shape[4];
		// Room for exactly six tracker points, so indices run from 0 to 5.
		trackerPoints = new Point2D[6];
		mainArc = in_mainArc;
		threeDimHeight = in_height;
	}

	/**
	 * An index outside 0..5, including a negative byte, throws ArrayIndexOutOfBoundsException.
	 */
	public void addTrackerPoint(byte in_index, float in_x, float in_y) {
		trackerPoints[in_index] = new Point2D.Float(in_x, in_y);
	}

	public void addTrackerPoint(byte in_index, Point2D in_point) {
		// Stores the caller's point itself, so later changes to it show up here.
		trackerPoints[in_index] = in_point;
	}

	double getCenterX() {
		return mainArc.getCenterX();
	}

	double getCenterY() {
		return mainArc.getCenterY();
	}

	Point2D getEndPoint() {
		return mainArc.getEndPoint();
	}

	public double getExtAngle() {
		return mainArc.getAngleExtent();
	}

	public Shape getFaceShapeOfEndArc() {
		return m_bottomShapes[3];
	}

	public Shape getFaceShapeOfEndSlice() {
		return m_bottomShapes[1];
	}

	public Shape getFaceShapeOfStartArc() {
		return m_bottomShapes[2];
	}

	public Shape getFaceShapeOfStartSlice() {
		return m_bottomShapes[0];
	}

	double getHeight() {
		return mainArc.getHeight();
	}

	public Shape getMainShape() {
		return m_mainShape;
	}

	public double getStartAngle() {
		return mainArc.getAngleStart();
	}

	Point2D getStartPoint() {
		return mainArc.getStartPoint();
	}

	public double getThreeDimHeight() {
		return threeDimHeight;
	}

	/**
	 * Returns the internal array; slots that were never added are null, and writes by the caller
	 * change this pie.
	 */
	public Point2D[] getTrackerPoints() {
		return trackerPoints;
	}

	double getWidth() {
		return mainArc.getWidth();
	}

	double getX() {
		return mainArc.getX();
	}

	double getY() {
		return mainArc.getY();
	}

	public void setFaceShapeOfEndArc(Shape inShape) {
		m_bottomShapes[3] = inShape;
	}

	public void setFaceShapeOfEndSlice(Shape inShape) {
		m_bottomShapes[1] = inShape;
	}

	public void setFaceShapeOfStartArc(Shape inShape) {
		m_bottomShapes[2] = inShape;
	}

	public void setFaceShapeOfStartSlice(Shape inShape) {
		m_bottomShapes[0] = inShape;
	}

	public void setMainShape(Shape in_mainShape) {
		m_mainShape = in_mainShape;
	}

}
