/*
 * Declares an import holder for a color mapping override that is typed on
 * DrawingMLCTColorMappingOverride but adds no setters of its own.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTColorMappingOverride;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColorMappingOverride;

public class DrawingMLImportCTColorMappingOverride extends
        DrawingMLImportThemeObject<DrawingMLCTColorMappingOverride> implements
        IDrawingMLImportCTColorMappingOverride {
    protected DrawingMLImportCTColorMappingOverride() {

        // The constructor passes null for both the factory and the linker and creates no model
        // object.
        super(null, null);
    }
}
