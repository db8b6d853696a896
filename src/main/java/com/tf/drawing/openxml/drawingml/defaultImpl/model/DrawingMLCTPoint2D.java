package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTCoordinate;

/**
 * This class represents DrawingMLCTPoint2D of the DrawingML
 */
public class DrawingMLCTPoint2D extends DrawingMLObject {

    /**
	 * constructor of CT_Point2D
	 */
    public DrawingMLCTPoint2D() {
    }


	/**
	 * The coordinates start null, and a getter returns null for any axis never set. A reader must
	 * therefore handle a point with one or both axes missing.
	 */
	private DrawingMLSTCoordinate x = null;
	private DrawingMLSTCoordinate y = null;

    /**
     * Returns the x.
     * @return DrawingMLSTCoordinate
     */
    public DrawingMLSTCoordinate getX() {
        return x;
    }


    /**
     * Returns the y.
     * @return DrawingMLSTCoordinate
     */
    public DrawingMLSTCoordinate getY() {
        return y;
    }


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

}
