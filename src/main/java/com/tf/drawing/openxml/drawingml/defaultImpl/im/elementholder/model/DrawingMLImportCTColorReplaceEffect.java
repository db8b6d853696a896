/*
 * Builds a DrawingMLCTColorReplaceEffect model while importing a color replace effect. The model
 * is created in the constructor, and the only content, a color choice, is handed to the object
 * linker rather than stored directly.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTColorReplaceEffect;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColorReplaceEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorChoice;

public class DrawingMLImportCTColorReplaceEffect extends
        DrawingMLImportThemeObject<DrawingMLCTColorReplaceEffect> implements
        IDrawingMLImportCTColorReplaceEffect {

    public DrawingMLImportCTColorReplaceEffect(
            IDrawingMLImportObjectFactory fac,
            IDrawingMLImportObjectLinker linker) {

        super(fac, linker);
        // The model is created after super(), and getImplObject() is expected to reach it.
        implObject = new DrawingMLCTColorReplaceEffect();
    }

    @Override
    public void setEGColorChoice(IDrawingMLImportEGColorChoice egColorChoice) {
        // The color choice is a nested group holder, so it goes to the linker with this holder and
        // a null property name.
        getObjectLinker().mergeProperties(this, egColorChoice, null);
    }
}
