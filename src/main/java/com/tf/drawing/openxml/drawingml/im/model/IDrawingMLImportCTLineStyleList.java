/*
 * Accumulates line property objects through addLn, one per call, with no setter for the whole
 * list.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

public interface IDrawingMLImportCTLineStyleList extends IDrawingMLImportObject {
	public void addLn(IDrawingMLImportCTLineProperties object);
}
