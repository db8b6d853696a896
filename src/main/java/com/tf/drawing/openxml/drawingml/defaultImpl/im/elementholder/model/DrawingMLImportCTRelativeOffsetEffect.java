/*
 * Holds a relative offset effect while a document is imported. Both setters copy a percentage, the
 * x and the y offset, straight onto the DrawingMLCTRelativeOffsetEffect created in the
 * constructor. No child elements are involved, so the object linker is not used.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTRelativeOffsetEffect;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTRelativeOffsetEffect;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPercentage;

public class DrawingMLImportCTRelativeOffsetEffect extends DrawingMLImportThemeObject<DrawingMLCTRelativeOffsetEffect> implements
    IDrawingMLImportCTRelativeOffsetEffect {

  public DrawingMLImportCTRelativeOffsetEffect(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
    super(factory, linker);
    // Created here so setTx and setTy, which may run in any order, both write into the same model
    // object.
    implObject = new DrawingMLCTRelativeOffsetEffect();
  }

  @Override
  public void setTx(DrawingMLSTPercentage tx) {
    getImplObject().setTx(tx);
  }

  @Override
  public void setTy(DrawingMLSTPercentage ty) {
    getImplObject().setTy(ty);
  }

}
