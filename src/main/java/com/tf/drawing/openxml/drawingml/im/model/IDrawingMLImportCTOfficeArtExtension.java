/*
 * Receives only a uri string; no setter for extension content is declared.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

public interface IDrawingMLImportCTOfficeArtExtension extends IDrawingMLImportObject {
	public void setUri(String uri);
}
