/*
 * Collects a uri string and any number of child import objects, passed in one at a time through
 * addObject.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

public interface IDrawingMLImportCTGraphicalObjectData extends IDrawingMLImportObject {
	public void setUri(String uri);
	public void addObject(IDrawingMLImportObject object);
}
