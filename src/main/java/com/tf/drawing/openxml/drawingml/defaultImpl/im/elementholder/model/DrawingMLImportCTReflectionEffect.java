/*
 * Holds a reflection effect while a document is imported. Every setter copies one attribute value
 * straight onto the DrawingMLCTReflectionEffect created in the constructor. The values cover
 * alignment, blur radius, direction and distance, start and end alpha and position, fade
 * direction, skew, scale and whether the reflection rotates with the shape. This type has no child
 * elements, so nothing goes through the object linker.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTReflectionEffect;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTReflectionEffect;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTFixedAngle;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPercentage;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveCoordinate;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedAngle;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedPercentage;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTRectAlignment;

public class DrawingMLImportCTReflectionEffect extends DrawingMLImportThemeObject<DrawingMLCTReflectionEffect> implements
    IDrawingMLImportCTReflectionEffect {

  public DrawingMLImportCTReflectionEffect(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
    super(factory, linker);
    // The model must exist before any setter runs, because each setter writes through
    // getImplObject() with no null check.
    implObject = new DrawingMLCTReflectionEffect();
  }

  @Override
  public void setAlgn(DrawingMLSTRectAlignment algn) {
    getImplObject().setAlgn(algn);
  }

  @Override
  public void setBlurRad(DrawingMLSTPositiveCoordinate blurRad) {
    getImplObject().setBlurRad(blurRad);
  }

  @Override
  public void setDir(DrawingMLSTPositiveFixedAngle dir) {
    getImplObject().setDir(dir);
  }

  @Override
  public void setDist(DrawingMLSTPositiveCoordinate dist) {
    getImplObject().setDist(dist);
  }

  @Override
  public void setEndA(DrawingMLSTPositiveFixedPercentage endA) {
    // End alpha and end position use the positive fixed percentage type, as do the start pair
    // below, while sx and sy take a plain percentage.
    getImplObject().setEndA(endA);
  }

  @Override
  public void setEndPos(DrawingMLSTPositiveFixedPercentage endPos) {
    getImplObject().setEndPos(endPos);
  }

  @Override
  public void setFadeDir(DrawingMLSTPositiveFixedAngle fadeDir) {
    getImplObject().setFadeDir(fadeDir);
  }

  @Override
  public void setKx(DrawingMLSTFixedAngle kx) {
    // Skew angles take a fixed angle, unlike dir and fadeDir, which take a positive fixed angle.
    getImplObject().setKx(kx);
  }

  @Override
  public void setKy(DrawingMLSTFixedAngle ky) {
    getImplObject().setKy(ky);
  }

  @Override
  public void setRotWithShape(Boolean rotWithShape) {
    // Boolean is the boxed type, so null can reach the model unchanged.
    getImplObject().setRotWithShape(rotWithShape);
  }

  @Override
  public void setStA(DrawingMLSTPositiveFixedPercentage stA) {
    getImplObject().setStA(stA);
  }

  @Override
  public void setStPos(DrawingMLSTPositiveFixedPercentage stPos) {
    getImplObject().setStPos(stPos);
  }

  @Override
  public void setSx(DrawingMLSTPercentage sx) {
    getImplObject().setSx(sx);
  }

  @Override
  public void setSy(DrawingMLSTPercentage sy) {
    getImplObject().setSy(sy);
  }

}
