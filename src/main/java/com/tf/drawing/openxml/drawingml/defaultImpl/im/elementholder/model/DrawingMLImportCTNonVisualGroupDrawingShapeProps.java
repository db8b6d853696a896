/*
 * Marks the non-visual group shape properties type for DrawingML import; the protected constructor
 * passes null for both factory and linker and sets no model object.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTNonVisualGroupDrawingShapeProps;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTNonVisualGroupDrawingShapeProps;

public class DrawingMLImportCTNonVisualGroupDrawingShapeProps 
    extends DrawingMLImportThemeObject<DrawingMLCTNonVisualGroupDrawingShapeProps>
    implements IDrawingMLImportCTNonVisualGroupDrawingShapeProps
{

    protected DrawingMLImportCTNonVisualGroupDrawingShapeProps()
    {
        // Do not call this constructor outside model package
        super(null, null);
    }

}
