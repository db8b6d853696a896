package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * This class represents DrawingMLCTPictureLocking of the DrawingML
 */
public class DrawingMLCTPictureLocking extends DrawingMLObject {

	/**
	 * constructor of CT_PictureLocking
	 */
	public DrawingMLCTPictureLocking() {
	    
	}

	private DrawingMLCTOfficeArtExtensionList extLst = null;
	/**
	 * Boolean rather than boolean, so a value that was never set (null) stays distinct from false.
	 * Both fields start null.
	 */
	private Boolean noCrop = null;

	/**
	 * Sets the extLst.
	 * @param extLst The extLst to set
	 */
	public void setExtLst(DrawingMLCTOfficeArtExtensionList extLst) {
	    this.extLst = extLst;
	}


	/**
	 * Sets the noCrop.
	 * @param noCrop The noCrop to set
	 */
	public void setNoCrop(Boolean noCrop) {
	    this.noCrop = noCrop;
	}

}
