/*
 * Import target for a default shape definition. It combines shape properties, text body
 * properties, a text list style, a shape style and an extension list, and each part arrives
 * through its own setter.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

public interface IDrawingMLImportCTDefaultShapeDefinition extends IDrawingMLImportObject {
    
    public void setSpPr(IDrawingMLImportCTShapeProperties v);
    public void setBodyPr(IDrawingMLImportCTTextBodyProperties v);
    public void setLstStyle(IDrawingMLImportCTTextListStyle v);
    public void setStyle(IDrawingMLImportCTShapeStyle v);
    public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList v);
}
