/*
 * Marks the non-visual shape properties type for DrawingML import; its only constructor is
 * protected and passes null for both the factory and the linker, and it creates no model object.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTNonVisualDrawingShapeProps;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTNonVisualDrawingShapeProps;

public class DrawingMLImportCTNonVisualDrawingShapeProps 
    extends DrawingMLImportThemeObject<DrawingMLCTNonVisualDrawingShapeProps>
    implements IDrawingMLImportCTNonVisualDrawingShapeProps
{

    protected DrawingMLImportCTNonVisualDrawingShapeProps()
    {
        // Do not call this constructor outside model package
        super(null, null);
    }

}
