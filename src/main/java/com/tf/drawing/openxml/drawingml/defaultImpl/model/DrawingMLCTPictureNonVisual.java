package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * This class represents CT_PictureNonVisual of the DrawingML
 */
public class DrawingMLCTPictureNonVisual extends DrawingMLObject {

	/**
	 * constructor of CT_PictureNonVisual
	 */
	public DrawingMLCTPictureNonVisual() {
	}

	/**
	 * Both child properties start null and are written only through their setters. Each setter
	 * replaces the previous reference.
	 */
	private DrawingMLCTNonVisualDrawingProps cNvPr = null;
	private DrawingMLCTNonVisualPictureProperties cNvPicPr = null;

	/**
	 * Sets the cNvPicPr.
	 * @param cNvPicPr The cNvPicPr to set
	 */
	public void setCNvPicPr(DrawingMLCTNonVisualPictureProperties cNvPicPr) {
	    this.cNvPicPr = cNvPicPr;
	}


	/**
	 * Sets the cNvPr.
	 * @param cNvPr The cNvPr to set
	 */
	public void setCNvPr(DrawingMLCTNonVisualDrawingProps cNvPr) {
	    this.cNvPr = cNvPr;
	}

}
