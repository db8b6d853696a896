/*
 * Stands for shape locking settings during DrawingML import and has no behavior of its own.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTShapeLocking;

public class DrawingMLImportCTShapeLocking extends DrawingMLImportObject
    implements IDrawingMLImportCTShapeLocking {

    /**
     * Protected, so outside this package only a subclass can create it; it is built with neither a
     * factory nor a linker.
     */
    protected DrawingMLImportCTShapeLocking() {
        super(null, null);
    }
}
