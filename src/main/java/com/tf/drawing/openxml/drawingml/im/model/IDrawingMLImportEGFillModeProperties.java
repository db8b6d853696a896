package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

/**
 * <p>
 * Java class for EG_FillModeProperties complex type.
 */
public abstract interface IDrawingMLImportEGFillModeProperties  extends IDrawingMLImportObject {

	/**
	 * Sets the value of the tile property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTileInfoProperties} 
	 *            
	 */
	public abstract void setTile(IDrawingMLImportCTTileInfoProperties value);

	/**
	 * Sets the value of the stretch property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTStretchInfoProperties} 
	 *            
	 */
	public abstract void setStretch(IDrawingMLImportCTStretchInfoProperties value);

}
