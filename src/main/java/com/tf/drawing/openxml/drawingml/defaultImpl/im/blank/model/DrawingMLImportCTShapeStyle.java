/*
 * Receives the style references of a shape during DrawingML import and ignores each of them. This
 * covers the effect, fill, line and font references. No setter stores its argument or calls the
 * object linker, so calling them in any order or more than once changes nothing.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFontReference;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTShapeStyle;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTStyleMatrixReference;

public class DrawingMLImportCTShapeStyle extends DrawingMLImportObject
    implements IDrawingMLImportCTShapeStyle {

    public DrawingMLImportCTShapeStyle(IDrawingMLImportObjectFactory factory,
            IDrawingMLImportObjectLinker linker) {
        super(factory, linker);
    }

    /**
     * Effect, fill and line references share one reference type. Each is dropped here, together
     * with any column index or color set on it beforehand.
     */
    @Override
    public void setEffectRef(IDrawingMLImportCTStyleMatrixReference effectRef) {
    }

    @Override
    public void setFillRef(IDrawingMLImportCTStyleMatrixReference fillRef) {
    }

    /**
     * The font reference has its own type and is discarded in the same way.
     */
    @Override
    public void setFontRef(IDrawingMLImportCTFontReference fontRef) {
    }

    @Override
    public void setLnRef(IDrawingMLImportCTStyleMatrixReference lnRef) {
    }
}
