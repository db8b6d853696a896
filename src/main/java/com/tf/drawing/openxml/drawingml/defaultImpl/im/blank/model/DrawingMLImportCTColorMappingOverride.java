/*
 * Marker type for a color mapping override on import, carrying no setters or fields of its own.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColorMappingOverride;

/**
 * Represents the `CT_ColorMappingOverride` complex type.
 * This is import part.
 * 
 */
public class DrawingMLImportCTColorMappingOverride extends DrawingMLImportObject implements
                                                                                 IDrawingMLImportCTColorMappingOverride {

    /**
     * Only this package or a subclass can construct it, and both collaborators it gives the
     * superclass are null.
     */
    protected DrawingMLImportCTColorMappingOverride() {
        super(null, null);
    }

}
