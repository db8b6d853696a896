package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

/**
 * <p>
 * Java class for EG_EffectProperties complex type.
 */
public abstract interface IDrawingMLImportEGEffectProperties extends IDrawingMLImportObject {

	/**
	 * Sets the value of the effectLst property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectList} 
	 *            
	 */
	public abstract void setEffectLst(IDrawingMLImportCTEffectList value);

	/**
	 * Sets the value of the effectDag property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectContainer} 
	 *            
	 */
	public abstract void setEffectDag(IDrawingMLImportCTEffectContainer value);

}
