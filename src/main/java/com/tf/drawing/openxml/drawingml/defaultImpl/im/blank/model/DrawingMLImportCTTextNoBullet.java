/*
 * Implements the no-bullet import interface with only a constructor, so instances hold no data of
 * their own and serve purely as that interface type. The factory and linker go unchanged to the
 * DrawingMLImportObject constructor.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextNoBullet;

/**
 * blank class for CTTextNoBullet
 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextNoBullet
 */
public class DrawingMLImportCTTextNoBullet 
                       extends DrawingMLImportObject 
                 implements IDrawingMLImportCTTextNoBullet {

    public DrawingMLImportCTTextNoBullet(
                              IDrawingMLImportObjectFactory factory,
                              IDrawingMLImportObjectLinker linker) {
        super(factory, linker);
    }
}
