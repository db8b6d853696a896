/*
 * Implements the bullet size percent import interface with a single setter that discards its
 * value, so the object records nothing read from the input. The constructor passes the factory and
 * linker on to DrawingMLImportObject, and no field is declared here.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextBulletSizePercent;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextBulletSizePercent;

/**
 * blank class for CTTextBulletSizePercent
 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextBulletSizePercent 
 */
public class DrawingMLImportCTTextBulletSizePercent 
                       extends DrawingMLImportObject 
                 implements IDrawingMLImportCTTextBulletSizePercent {

    public DrawingMLImportCTTextBulletSizePercent(
                              IDrawingMLImportObjectFactory factory,
                              IDrawingMLImportObjectLinker linker) {
        super(factory, linker);
    }

    /**
     * The DrawingMLSTTextBulletSizePercent argument is discarded without any range check, so an
     * out-of-range or null value raises nothing here.
     */
    public void setVal(DrawingMLSTTextBulletSizePercent value) {
        // blank
    }
}
