/*
 * Takes a preferRelativeResize flag as a boxed Boolean, a picture locking object and an extension
 * list.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

public interface IDrawingMLImportCTNonVisualPictureProperties extends IDrawingMLImportObject {
	public void setPreferRelativeResize(Boolean preferRelativeResize);
	public void setPicLocks(IDrawingMLImportCTPictureLocking picLocks);
	public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList extLst);
}
