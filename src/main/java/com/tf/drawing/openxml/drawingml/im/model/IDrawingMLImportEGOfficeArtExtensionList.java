package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

/**
 * <p>
 * Java class for EG_OfficeArtExtensionList complex type.
 */
public abstract interface IDrawingMLImportEGOfficeArtExtensionList extends IDrawingMLImportObject {

	/**
	 * Add a value for the ext property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtension} 
	 *            
	 */
	public abstract void addExt(IDrawingMLImportCTOfficeArtExtension value);
}
