/*
 * Import holder with no setters. It only creates an empty DrawingMLCTTextBulletSizeFollowText
 * model at construction, so the fact that the element was read is the whole of its state.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTTextBulletSizeFollowText;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextBulletSizeFollowText;

public class DrawingMLImportCTTextBulletSizeFollowText extends DrawingMLImportThemeObject<DrawingMLCTTextBulletSizeFollowText> implements
    IDrawingMLImportCTTextBulletSizeFollowText {

  public DrawingMLImportCTTextBulletSizeFollowText(IDrawingMLImportObjectFactory objectFactory, IDrawingMLImportObjectLinker objectLinker) {
    super(objectFactory, objectLinker);
    implObject = new DrawingMLCTTextBulletSizeFollowText();
  }
}
