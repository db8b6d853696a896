/*
 * Imports one named custom color into a DrawingMLCTCustomColor model. The name is a plain string
 * written directly to the model. The color itself arrives as a color-choice holder and is passed
 * to the object linker.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTCustomColor;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTCustomColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorChoice;

public class DrawingMLImportCTCustomColor extends
        DrawingMLImportThemeObject<DrawingMLCTCustomColor> implements
        IDrawingMLImportCTCustomColor {

    public DrawingMLImportCTCustomColor(IDrawingMLImportObjectFactory fac,
            IDrawingMLImportObjectLinker linker) {
        super(fac, linker);
        // This model must exist before setName runs, since setName writes through getImplObject().
        implObject = new DrawingMLCTCustomColor();
    }

    @Override
    public void setEGColorChoice(IDrawingMLImportEGColorChoice egColorChoice) {
        // The color choice is a nested holder, so it is linked rather than stored, with a null
        // property name.
        getObjectLinker().mergeProperties(this, egColorChoice, null);
    }

    @Override
    public void setName(String name) {
        // The name is stored unchanged, and a null name is passed through as null.
        getImplObject().setName(name);
    }
}
