package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPresetPatternVal;

/**
 * This class represents DrawingMLCTPatternFillProperties of the DrawingML
 */
public class DrawingMLCTPatternFillProperties extends DrawingMLObject {

	/**
	 * constructor of CT_PatternFillProperties
	 */
	public DrawingMLCTPatternFillProperties() {
	}

	/**
	 * fgClr, bgClr and prst each start null and are set independently. Each setter stores the
	 * given reference.
	 */
	private DrawingMLCTColor fgClr = null;
	private DrawingMLCTColor bgClr = null;
	private DrawingMLSTPresetPatternVal prst = null;

	/**
	 * Sets the bgClr.
	 * @param bgClr The bgClr to set
	 */
	public void setBgClr(DrawingMLCTColor bgClr) {
	    this.bgClr = bgClr;
	}


	/**
	 * Sets the fgClr.
	 * @param fgClr The fgClr to set
	 */
	public void setFgClr(DrawingMLCTColor fgClr) {
	    this.fgClr = fgClr;
	}


	/**
	 * Sets the prst.
	 * @param prst The prst to set
	 */
	public void setPrst(DrawingMLSTPresetPatternVal prst) {
	    this.prst = prst;
	}

}
