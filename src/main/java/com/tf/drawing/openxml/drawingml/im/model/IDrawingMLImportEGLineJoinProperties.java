package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

/**
 * <p>
 * Java class for EG_LineJoinProperties complex type.
 */
public abstract interface IDrawingMLImportEGLineJoinProperties extends IDrawingMLImportObject {

	/**
	 * Sets the value of the miter property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLineJoinMiterProperties} 
	 *            
	 */
	public abstract void setMiter(IDrawingMLImportCTLineJoinMiterProperties value);

	/**
	 * Sets the value of the round property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLineJoinRound} 
	 *            
	 */
	public abstract void setRound(IDrawingMLImportCTLineJoinRound value);

	/**
	 * Sets the value of the bevel property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLineJoinBevel} 
	 *            
	 */
	public abstract void setBevel(IDrawingMLImportCTLineJoinBevel value);

}
