/*
 * Accepts the fill rectangle of a stretch setting during DrawingML import and ignores it. Apart
 * from its constructor, the class has one setter, and that setter does nothing.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTRelativeRect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTStretchInfoProperties;

public class DrawingMLImportCTStretchInfoProperties extends DrawingMLImportObject
    implements IDrawingMLImportCTStretchInfoProperties {

    public DrawingMLImportCTStretchInfoProperties(IDrawingMLImportObjectFactory factory,
            IDrawingMLImportObjectLinker linker) {
        // The factory and linker go only to the base class.
        super(factory, linker);
    }

    /**
     * The relative rectangle is dropped, so its edge values are never read from this object and
     * null passes without error.
     */
    @Override
    public void setFillRect(IDrawingMLImportCTRelativeRect fillRect) {
    }
}
