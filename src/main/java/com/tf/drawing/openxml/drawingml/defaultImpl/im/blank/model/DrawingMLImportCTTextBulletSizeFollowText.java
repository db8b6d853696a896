/*
 * Implements the bullet size follow-text import interface with only a constructor, so instances
 * hold no data of their own and stand in wherever that interface type is expected. The factory and
 * linker go straight to the DrawingMLImportObject superclass, which owns any state there is.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextBulletSizeFollowText;

/**
 * blank class for CTTextBulletSizeFollowText
 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextBulletSizeFollowText 
 */
public class DrawingMLImportCTTextBulletSizeFollowText 
                       extends DrawingMLImportObject 
                 implements IDrawingMLImportCTTextBulletSizeFollowText {

    public DrawingMLImportCTTextBulletSizeFollowText(
                              IDrawingMLImportObjectFactory factory,
                              IDrawingMLImportObjectLinker  linker) {
        super(factory, linker);
    }
}
