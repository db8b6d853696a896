/*
 * Receives a scheme color during DrawingML import without keeping any value of its own. The scheme
 * value given to setVal is dropped. Each color transform added to it is handed to the object
 * linker, so the linker alone decides what, if anything, the transforms affect.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSchemeColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorTransform;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTSchemeColorVal;

public class DrawingMLImportCTSchemeColor extends DrawingMLImportObject
    implements IDrawingMLImportCTSchemeColor {

    public DrawingMLImportCTSchemeColor(IDrawingMLImportObjectFactory factory,
            IDrawingMLImportObjectLinker linker) {
        super(factory, linker);
    }

    @Override
    public void addEGColorTransform(IDrawingMLImportEGColorTransform eGColorTransform) {
        // Called once per transform, with this color as the first argument and null as the third,
        // so transforms reach the linker one at a time in the order they are added.
        getObjectLinker().mergeProperties(this, eGColorTransform, null);
    }

    @Override
    public void setVal(DrawingMLSTSchemeColorVal val) {
    }
}
