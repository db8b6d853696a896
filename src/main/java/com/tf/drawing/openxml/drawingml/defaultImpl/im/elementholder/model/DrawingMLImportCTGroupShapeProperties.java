/*
 * Group shape properties type that adds no setters; its protected constructor can only be reached
 * from subclasses or this package, and it gives the superclass a null factory and linker.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTGroupShapeProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGroupShapeProperties;

public class DrawingMLImportCTGroupShapeProperties
        extends DrawingMLImportThemeObject<DrawingMLCTGroupShapeProperties>
        implements IDrawingMLImportCTGroupShapeProperties {

    protected DrawingMLImportCTGroupShapeProperties() {
        super(null, null);
    }

}
