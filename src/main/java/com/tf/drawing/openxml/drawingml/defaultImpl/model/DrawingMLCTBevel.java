package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTBevelPresetType;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveCoordinate;

/**
 * All three attributes are optional and stay null when absent. This class applies no default
 * width, height or preset.
 */
public class DrawingMLCTBevel extends DrawingMLObject {

	// ### Variables
	// #### Attributes ####
	private DrawingMLSTPositiveCoordinate w = null;	//optional
	private DrawingMLSTPositiveCoordinate h = null;	//optional
	private DrawingMLSTBevelPresetType prst = null;	//optional
	
	// ### Methods
	/**
	 * @param h the h to set
	 */
	public void setH(DrawingMLSTPositiveCoordinate h) {
		this.h = h;
	}
	/**
	 * @param prst the prst to set
	 */
	public void setPrst(DrawingMLSTBevelPresetType prst) {
		this.prst = prst;
	}
	/**
	 * @param w the w to set
	 */
	public void setW(DrawingMLSTPositiveCoordinate w) {
		this.w = w;
	}
	

}
