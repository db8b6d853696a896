/*
 * Wraps a single IDrawingMLImportEGOfficeArtExtensionList group object passed through one setter,
 * rather than adding extensions one by one.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

public interface IDrawingMLImportCTOfficeArtExtensionList extends IDrawingMLImportObject {
	public void setEGOfficeArtExtensionList(
			IDrawingMLImportEGOfficeArtExtensionList egOfficeArtExtension);
}
