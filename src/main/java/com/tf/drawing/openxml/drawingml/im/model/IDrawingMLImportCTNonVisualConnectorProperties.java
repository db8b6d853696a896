/*
 * Takes connector locks, start and end connections that share the IDrawingMLImportCTConnection
 * type, and an extension list.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

public interface IDrawingMLImportCTNonVisualConnectorProperties extends IDrawingMLImportObject {
	public void setCxnSpLocks(IDrawingMLImportCTConnectorLocking CxnSpLocks);
	public void setStCxn(IDrawingMLImportCTConnection stCxn);
	public void setEndCxn(IDrawingMLImportCTConnection endCxn);
	public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList extLst);
}
