/*
 * Holds a scheme (theme) color while a document is imported. The scheme color value is written
 * straight onto a DrawingMLCTSchemeColor made in the constructor. Each color transform child is
 * handed to the object linker with this holder as the parent, in the same way as the sRGB and
 * scRGB holders.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTSchemeColor;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSchemeColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorTransform;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTSchemeColorVal;

public class DrawingMLImportCTSchemeColor extends DrawingMLImportThemeObject<DrawingMLCTSchemeColor> implements
    IDrawingMLImportCTSchemeColor {

  public DrawingMLImportCTSchemeColor(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
    super(factory, linker);
    implObject = new DrawingMLCTSchemeColor();
  }

  @Override
  public void addEGColorTransform(IDrawingMLImportEGColorTransform eGColorTransform) {
    IDrawingMLImportCTSchemeColor object = this;
    // Can be called once for each transform element; each call passes a null name, and this class
    // keeps no count or order.
    getObjectLinker().mergeProperties(object, eGColorTransform, null);
  }

  @Override
  public void setVal(DrawingMLSTSchemeColorVal val) {
    // Only the symbolic scheme value is stored; it is not resolved to an actual color here.
    getImplObject().setVal(val);
  }

}
