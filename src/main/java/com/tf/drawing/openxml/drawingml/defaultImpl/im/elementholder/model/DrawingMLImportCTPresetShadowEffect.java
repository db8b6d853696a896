/*
 * Holds a preset shadow effect while a document is imported. Plain attribute values (direction,
 * distance, preset kind) are written straight onto the DrawingMLCTPresetShadowEffect created in
 * the constructor. The color child element is not stored here; it is passed to the object linker
 * with this holder as the parent.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTPresetShadowEffect;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPresetShadowEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorChoice;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveCoordinate;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedAngle;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPresetShadowVal;

public class DrawingMLImportCTPresetShadowEffect extends DrawingMLImportThemeObject<DrawingMLCTPresetShadowEffect> implements
    IDrawingMLImportCTPresetShadowEffect {

  /**
   * Creates the model at construction, so each setter below writes into the same object through
   * getImplObject(). The factory and linker are kept by the superclass.
   */
  public DrawingMLImportCTPresetShadowEffect(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
    super(factory, linker);
    implObject = new DrawingMLCTPresetShadowEffect();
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
  public void setEGColorChoice(IDrawingMLImportEGColorChoice eGColorChoice) {
    // The color goes to the linker, with this holder as the parent and null as the name, and not
    // onto the model directly. Declaring the local as the interface type fixes the static type the
    // call sees.
    IDrawingMLImportCTPresetShadowEffect object = this;
    getObjectLinker().mergeProperties(object, eGColorChoice, null);
  }

  @Override
  public void setPrst(DrawingMLSTPresetShadowVal prst) {
    getImplObject().setPrst(prst);
  }

}
