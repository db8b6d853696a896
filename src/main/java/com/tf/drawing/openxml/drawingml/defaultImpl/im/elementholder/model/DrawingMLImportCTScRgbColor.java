/*
 * Holds an scRGB color while a document is imported. The red, green and blue components are each
 * copied as a percentage onto a DrawingMLCTScRgbColor made in the constructor. Color transform
 * children are passed to the object linker with this holder as the parent, not stored here.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTScRgbColor;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTScRgbColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorTransform;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPercentage;

public class DrawingMLImportCTScRgbColor extends DrawingMLImportThemeObject<DrawingMLCTScRgbColor> implements
    IDrawingMLImportCTScRgbColor {

  public DrawingMLImportCTScRgbColor(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
    super(factory, linker);
    implObject = new DrawingMLCTScRgbColor();
  }

  @Override
  public void addEGColorTransform(IDrawingMLImportEGColorTransform eGColorTransform) {
    IDrawingMLImportCTScRgbColor object = this;
    // This can run once for each transform element; each call goes to the linker with a null name,
    // and the order of the transforms is not tracked here.
    getObjectLinker().mergeProperties(object, eGColorTransform, null);
  }

  @Override
  public void setB(DrawingMLSTPercentage b) {
    // The components are set independently, so a missing component leaves that field of the model
    // as the model constructor left it.
    getImplObject().setB(b);
  }

  @Override
  public void setG(DrawingMLSTPercentage g) {
    getImplObject().setG(g);
  }

  @Override
  public void setR(DrawingMLSTPercentage r) {
    getImplObject().setR(r);
  }

}
