/*
 * Stores the two optional settings of normal autofit, a font scale percentage and a line spacing
 * reduction percentage.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextFontScalePercent;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextSpacingPercent;

public class DrawingMLCTTextNormalAutofit extends
		DrawingMLObject {
	/**
	 * Both start null so an absent attribute can be told apart from a given one; the values are
	 * kept as simple-type objects, not numbers.
	 */
	private DrawingMLSTTextFontScalePercent fontScale = null;
	private DrawingMLSTTextSpacingPercent lnSpcReduction = null;

	public void setFontScale(DrawingMLSTTextFontScalePercent fontScale) {
		this.fontScale = fontScale;
	}

	public void setLnSpcReduction(DrawingMLSTTextSpacingPercent lnSpcReduction) {
		this.lnSpcReduction = lnSpcReduction;
	}
}
