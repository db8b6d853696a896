package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPathShadeType;

/**
 * This class represents CT_PathShadeProperties of the DrawingML
 * 
 */
public class DrawingMLCTPathShadeProperties extends DrawingMLObject {

	/**
	 * constructor of CT_PathShadeProperties
	 */
	public DrawingMLCTPathShadeProperties() {
	}

	/**
	 * Both fields start null, and each getter returns null for a value never set. These
	 * initializers still run before the constructor body, even though they appear after it.
	 */
	private DrawingMLCTRelativeRect fillToRect = null;
	private DrawingMLSTPathShadeType path = null;


	/**
	 * Returns the fillToRect.
	 * @return DrawingMLCTRelativeRect
	 */
	public DrawingMLCTRelativeRect getFillToRect() {
	    return fillToRect;
	}


	/**
	 * Returns the path.
	 * @return DrawingMLSTPathShadeType
	 */
	public DrawingMLSTPathShadeType getPath() {
	    return path;
	}


	/**
	 * Sets the fillToRect.
	 * @param fillToRect The fillToRect to set
	 */
	public void setFillToRect(DrawingMLCTRelativeRect fillToRect) {
	    this.fillToRect = fillToRect;
	}


	/**
	 * Sets the path.
	 * @param path The path to set
	 */
	public void setPath(DrawingMLSTPathShadeType path) {
	    this.path = path;
	}

}
