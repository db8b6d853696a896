/*
 * Import-side holder for a DrawingML text line break: it creates a DrawingMLCTTextLineBreak model
 * object and does not store the break's run properties itself, but hands them to the shared object
 * linker.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTTextLineBreak;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextCharacterProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextLineBreak;

public class DrawingMLImportCTTextLineBreak extends DrawingMLImportThemeObject<DrawingMLCTTextLineBreak> implements IDrawingMLImportCTTextLineBreak {
    public DrawingMLImportCTTextLineBreak(IDrawingMLImportObjectFactory objectFactory, IDrawingMLImportObjectLinker objectLinker) {
        super(objectFactory, objectLinker);
        implObject = new DrawingMLCTTextLineBreak();
    }

    public void setRPr(IDrawingMLImportCTTextCharacterProperties rpr) {
        // Passes this holder and the character-properties holder to the linker with a null key,
        // since a line break has only one child slot.
        getObjectLinker().mergeProperties(this, rpr, null);
    }
}
