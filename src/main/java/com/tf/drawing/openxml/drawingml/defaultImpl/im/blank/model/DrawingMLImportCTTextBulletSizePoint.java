/*
 * Implements the bullet size point import interface with one setter whose body is empty, so the
 * font size passed in is lost and the class keeps no fields. The factory and linker are forwarded
 * unchanged to the DrawingMLImportObject constructor.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextBulletSizePoint;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextFontSize;

/**
 * blank class for CTTextBulletSizePoint
 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextBulletSizePoint 
 */
public class DrawingMLImportCTTextBulletSizePoint 
                       extends DrawingMLImportObject 
                 implements IDrawingMLImportCTTextBulletSizePoint {

    public DrawingMLImportCTTextBulletSizePoint(
                              IDrawingMLImportObjectFactory factory,
                              IDrawingMLImportObjectLinker linker) {
        super(factory, linker);
    }

    /**
     * The DrawingMLSTTextFontSize argument is never read, so null is accepted, and calling this
     * repeatedly changes nothing.
     */
    public void setVal(DrawingMLSTTextFontSize value) {
        // blank
    }
}
