/*
 * Group locking type with no setters; its protected constructor can only be called from subclasses
 * or this package, and it passes a null factory and linker upward.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTGroupLocking;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGroupLocking;

public class DrawingMLImportCTGroupLocking extends DrawingMLImportThemeObject<DrawingMLCTGroupLocking>
        implements IDrawingMLImportCTGroupLocking {

    protected DrawingMLImportCTGroupLocking() {
        super(null, null);
    }
}
