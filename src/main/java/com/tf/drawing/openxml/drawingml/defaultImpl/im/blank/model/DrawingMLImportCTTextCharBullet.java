/*
 * Implements the character bullet import interface with one setter that ignores its string, so no
 * bullet character is stored. The constructor only forwards the factory and linker to
 * DrawingMLImportObject.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextCharBullet;

/**
 * blank class for CTTextCharBullet
 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextCharBullet
 */
public class DrawingMLImportCTTextCharBullet 
                       extends DrawingMLImportObject 
                 implements IDrawingMLImportCTTextCharBullet {

    public DrawingMLImportCTTextCharBullet(
                              IDrawingMLImportObjectFactory factory,
                              IDrawingMLImportObjectLinker  linker) {
        super(factory, linker);
    }

    /**
     * Because the string is ignored, an empty, null or multi-character value is not rejected here.
     */
    public void setChar(String value) {
        // blank
    }
}
