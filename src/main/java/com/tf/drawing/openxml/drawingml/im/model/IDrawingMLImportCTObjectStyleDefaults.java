/*
 * Holds default definitions for shapes, lines and text, all three of the same
 * IDrawingMLImportCTDefaultShapeDefinition type, plus an extension list.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

public interface IDrawingMLImportCTObjectStyleDefaults extends IDrawingMLImportObject {
	public void setSpDef(IDrawingMLImportCTDefaultShapeDefinition spDef);
	public void setLnDef(IDrawingMLImportCTDefaultShapeDefinition lnDef);
	public void setTxDef(IDrawingMLImportCTDefaultShapeDefinition txDef);
	public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList extLst);
}
