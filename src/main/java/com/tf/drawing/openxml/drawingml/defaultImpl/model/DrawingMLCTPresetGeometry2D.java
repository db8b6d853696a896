package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTShapeType;

/**
 * This class represents DrawingMLCTPresetGeometry2D of the DrawingML
 */
public class DrawingMLCTPresetGeometry2D extends DrawingMLObject {

	/**
	 * constructor of CT_PresetGeometry2D
	 */
	public DrawingMLCTPresetGeometry2D() {
	}

	/**
	 * Both fields start null. setAvLst replaces the whole guide list rather than merging into it.
	 */
	private DrawingMLCTGeomGuideList avLst = null;
	private DrawingMLSTShapeType prst = null;

	/**
	 * Sets the avLst.
	 * @param avLst The avLst to set
	 */
	public void setAvLst(DrawingMLCTGeomGuideList avLst) {
	    this.avLst = avLst;
	}


	/**
	 * Sets the prst.
	 * @param prst The prst to set
	 */
	public void setPrst(DrawingMLSTShapeType prst) {
	    this.prst = prst;
	}

}
