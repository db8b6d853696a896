/*
 * Takes the frame's locking flags as one IDrawingMLImportCTGraphicalObjectFrameLocking object,
 * plus an extension list.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

public interface IDrawingMLImportCTNonVisualGraphicFrameProperties extends IDrawingMLImportObject {
	public void setGraphicFrameLocks(IDrawingMLImportCTGraphicalObjectFrameLocking graphicFrameLocks);
	public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList extLst);
}
