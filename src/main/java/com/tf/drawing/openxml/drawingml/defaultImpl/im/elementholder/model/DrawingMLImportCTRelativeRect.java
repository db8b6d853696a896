/*
 * Holds a relative rectangle while a document is imported. Each of the four setters copies one
 * edge, bottom, left, right or top, as a percentage straight onto the DrawingMLCTRelativeRect made
 * in the constructor. The edges are independent of one another, so the order of the calls does not
 * matter here, and the linker is not used.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTRelativeRect;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTRelativeRect;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPercentage;

public class DrawingMLImportCTRelativeRect extends DrawingMLImportThemeObject<DrawingMLCTRelativeRect> implements
    IDrawingMLImportCTRelativeRect {

  public DrawingMLImportCTRelativeRect(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
    super(factory, linker);
    // All four edge setters write into this one instance through getImplObject().
    implObject = new DrawingMLCTRelativeRect();
  }

  @Override
  public void setB(DrawingMLSTPercentage b) {
    getImplObject().setB(b);
  }

  @Override
  public void setL(DrawingMLSTPercentage l) {
    getImplObject().setL(l);
  }

  @Override
  public void setR(DrawingMLSTPercentage r) {
    getImplObject().setR(r);
  }

  @Override
  public void setT(DrawingMLSTPercentage t) {
    getImplObject().setT(t);
  }

}
