/*
 * Implements the bullet colour follow-text import interface with nothing beyond a constructor, so
 * the object carries no data of its own and serves only as an instance of that interface type. The
 * constructor hands the factory and linker to DrawingMLImportObject, which keeps whatever state
 * exists.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextBulletColorFollowText;

/**
 * blank class for CTTextBulletColorFollowText
 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextBulletColorFollowText 
 */
public class DrawingMLImportCTTextBulletColorFollowText 
                       extends DrawingMLImportObject 
                 implements IDrawingMLImportCTTextBulletColorFollowText {

    public DrawingMLImportCTTextBulletColorFollowText(
                              IDrawingMLImportObjectFactory factory,
                              IDrawingMLImportObjectLinker  linker) {
        super(factory, linker);
    }
}
