/*
 * Takes the two extents of a positive 2D size during DrawingML import and keeps neither; the
 * constructor only forwards factory and linker.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPositiveSize2D;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveCoordinate;

/**
 * Blank tag handler for CT_PositiveSize2D.
 */
public class DrawingMLImportCTPositiveSize2D extends DrawingMLImportObject
        implements IDrawingMLImportCTPositiveSize2D {
    public DrawingMLImportCTPositiveSize2D(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
        super(factory, linker);
    }

    /**
     * Ignores cx; setCy is empty too, so calling these in any order, or not at all, leaves the
     * object unchanged.
     */
    @Override
    public void setCx(DrawingMLSTPositiveCoordinate cx) {
    }

    @Override
    public void setCy(DrawingMLSTPositiveCoordinate cy) {
    }
}
