package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTCoordinate;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPercentage;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTRectAlignment;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTileFlipMode;

/**
 * <p>
 * Java class for CT_TileInfoProperties complex type.
 */
public abstract interface IDrawingMLImportCTTileInfoProperties extends IDrawingMLImportObject {

	/**
	 * Sets the value of the sx property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPercentage}
	 *            
	 */
	public abstract void setSx(DrawingMLSTPercentage value);

	/**
	 * Sets the value of the sy property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPercentage}
	 *            
	 */
	public abstract void setSy(DrawingMLSTPercentage value);

	/**
	 * Sets the value of the flip property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTileFlipMode}
	 *            
	 */
	public abstract void setFlip(DrawingMLSTTileFlipMode value);

	/**
	 * Sets the value of the algn property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTRectAlignment}
	 *            
	 */
	public abstract void setAlgn(DrawingMLSTRectAlignment value);

	/**
	 * Sets the value of the tx property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTCoordinate}
	 *            
	 */
	public abstract void setTx(DrawingMLSTCoordinate value);

	/**
	 * Sets the value of the ty property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTCoordinate}
	 *            
	 */
	public abstract void setTy(DrawingMLSTCoordinate value);

}
