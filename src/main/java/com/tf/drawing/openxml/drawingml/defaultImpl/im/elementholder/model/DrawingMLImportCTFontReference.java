/*
 * Import holder for a font reference. The constructor creates the DrawingMLCTFontReference model,
 * and setIdx writes the collection index straight into it. A color-choice child is passed to the
 * object linker together with this holder rather than being set on the model here.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTFontReference;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFontReference;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorChoice;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTFontCollectionIndex;

public class DrawingMLImportCTFontReference
    extends DrawingMLImportThemeObject<DrawingMLCTFontReference>
    implements IDrawingMLImportCTFontReference
{

    public DrawingMLImportCTFontReference(IDrawingMLImportObjectFactory factory,
        IDrawingMLImportObjectLinker linker) {
        super(factory, linker);
        implObject = new DrawingMLCTFontReference();

    }

    @Override
    public void setEGColorChoice(IDrawingMLImportEGColorChoice egColorChoice) {
        // The key is null because this holder has only this one color-choice setter, so there is
        // no second slot of the same type to tell apart.
        getObjectLinker().mergeProperties(this, egColorChoice, null);
    }

    @Override
    public void setIdx(DrawingMLSTFontCollectionIndex idx) {
        // The index arrives already typed, so no parsing or range check happens here.
        getImplObject().setIdx(idx);
    }

}
