/*
 * Holds one geometry guide while it is imported: the constructor makes a DrawingMLCTGeomGuide, and
 * setName and setFmla copy the parsed name and formula into it. Both are plain attribute setters
 * that write only to the model and never touch the linker, so they are independent of each other.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTGeomGuide;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGeomGuide;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTGeomGuideFormula;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTGeomGuideName;

public class DrawingMLImportCTGeomGuide
    extends DrawingMLImportThemeObject<DrawingMLCTGeomGuide>
    implements IDrawingMLImportCTGeomGuide
{
    public DrawingMLImportCTGeomGuide(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
        super(factory, linker);
        implObject = new DrawingMLCTGeomGuide();
    }

    @Override
    public void setFmla(DrawingMLSTGeomGuideFormula value) {
        // The formula is kept in its typed form, and nothing here parses or evaluates it.
        getImplObject().setFmla(value);
    }

    @Override
    public void setName(DrawingMLSTGeomGuideName value) {
        getImplObject().setName(value);
    }
}
