package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

/**
 * Picture Locking
 * 
 * This element specifies all locking properties for a picture. These properties inform the generating application about specific properties that 
 * have been previously locked and thus should not be changed.
 */
public interface IDrawingMLImportCTPictureLocking extends IDrawingMLImportObject
{	
	/**
	 * No Cropping Requested
	 * 
	 * Specifies that cropping must be disabled on this object.
	 * 
	 * @param noCrop
	 */
	public void setNoCrop(Boolean noCrop);
	
	/**
	 * List of Extensions  
	 * This element specifies the list of extensions utilized by the DrawingML framework. 
	 * 
	 * @param extLst 
	 */
	public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList extLst);
}
