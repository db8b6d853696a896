/*
 * Receives a reference into a style matrix during DrawingML import, made of a column index and a
 * color choice. It keeps neither of them. Both setters have empty bodies and never call the object
 * linker. Any index value, including null, is therefore accepted without checking.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTStyleMatrixReference;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorChoice;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTStyleMatrixColumnIndex;

public class DrawingMLImportCTStyleMatrixReference extends DrawingMLImportObject
    implements IDrawingMLImportCTStyleMatrixReference {

    public DrawingMLImportCTStyleMatrixReference(IDrawingMLImportObjectFactory factory,
            IDrawingMLImportObjectLinker linker) {
        // Factory and linker are handed to the base class and unused here.
        super(factory, linker);
    }

    /**
     * The color choice is dropped, so a scheme or system color built for this reference is not
     * merged into it.
     */
    @Override
    public void setEGColorChoice(IDrawingMLImportEGColorChoice eGColorChoice) {
    }

    /**
     * The style matrix column index is ignored.
     */
    @Override
    public void setIdx(DrawingMLSTStyleMatrixColumnIndex idx) {
    }
}
