/*
 * Holds an sRGB color while a document is imported. The hex color value is written straight onto a
 * DrawingMLCTSRgbColor made in the constructor. Each color transform child goes to the object
 * linker with this holder as the parent instead.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTSRgbColor;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSRgbColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorTransform;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTHexBinary3;

public class DrawingMLImportCTSRgbColor extends DrawingMLImportThemeObject<DrawingMLCTSRgbColor> implements
    IDrawingMLImportCTSRgbColor {

  public DrawingMLImportCTSRgbColor(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
    super(factory, linker);
    implObject = new DrawingMLCTSRgbColor();
  }

  @Override
  public void addEGColorTransform(IDrawingMLImportEGColorTransform eGColorTransform) {
    IDrawingMLImportCTSRgbColor object = this;
    // This is called once for each transform element, since the method adds rather than sets; each
    // call goes to the linker with a null name, and this class keeps no list.
    getObjectLinker().mergeProperties(object, eGColorTransform, null);
  }

  @Override
  public void setVal(DrawingMLSTHexBinary3 val) {
    // The value keeps its DrawingMLSTHexBinary3 type and is not parsed here.
    getImplObject().setVal(val);
  }

}
