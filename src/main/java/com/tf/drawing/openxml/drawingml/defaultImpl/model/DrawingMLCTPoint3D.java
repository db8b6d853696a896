package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTCoordinate;

/**
 * This class represents DrawingMLCTPoint3D of the DrawingML
 */
public class DrawingMLCTPoint3D extends DrawingMLObject {

	/**
	 * constructor of CT_Point3D
	 */
	public DrawingMLCTPoint3D() {
	}

	/**
	 * Each axis starts null and is set on its own, so a point may hold any subset of x, y and z.
	 */
	private DrawingMLSTCoordinate x = null;
	private DrawingMLSTCoordinate y = null;
	private DrawingMLSTCoordinate z = null;

	/**
	 * Sets the x.
	 * @param x The x to set
	 */
	public void setX(DrawingMLSTCoordinate x) {
	    this.x = x;
	}


	/**
	 * Sets the y.
	 * @param y The y to set
	 */
	public void setY(DrawingMLSTCoordinate y) {
	    this.y = y;
	}


	/**
	 * Sets the z.
	 * @param z The z to set
	 */
	public void setZ(DrawingMLSTCoordinate z) {
	    this.z = z;
	}

}
