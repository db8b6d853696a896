/*
 * Implements the bullet typeface follow-text import interface with only a constructor, so each
 * instance carries no data of its own and fills the interface role without reacting to input. The
 * factory and linker are passed to DrawingMLImportObject, which holds any state.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextBulletTypefaceFollowText;

/**
 * blank class for CTTextBulletTypefaceFollowText
 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextBulletTypefaceFollowText 
 */
public class DrawingMLImportCTTextBulletTypefaceFollowText 
                       extends DrawingMLImportObject 
                 implements IDrawingMLImportCTTextBulletTypefaceFollowText {

    public DrawingMLImportCTTextBulletTypefaceFollowText(
                              IDrawingMLImportObjectFactory factory,
                              IDrawingMLImportObjectLinker linker) {
        super(factory, linker);
    }
}
