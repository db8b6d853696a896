/*
 * Holds a preset text shape (text warp) while a document is imported. The preset kind is written
 * straight onto a DrawingMLCTPresetTextShape made in the constructor. The adjust value list child
 * is handed to the object linker with this holder as the parent.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTPresetTextShape;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGeomGuideList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPresetTextShape;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextShapeType;

public class DrawingMLImportCTPresetTextShape extends DrawingMLImportThemeObject<DrawingMLCTPresetTextShape> implements
    IDrawingMLImportCTPresetTextShape {

  public DrawingMLImportCTPresetTextShape(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
    super(factory, linker);
    // Created here so setPrst can write into it through getImplObject() as soon as the object
    // exists.
    implObject = new DrawingMLCTPresetTextShape();
  }

  @Override
  public void setAvLst(IDrawingMLImportCTGeomGuideList avLst) {
    // The adjust value list is passed to the linker with a null name and is not stored on the
    // model by this class.
    IDrawingMLImportCTPresetTextShape object = this;
    getObjectLinker().mergeProperties(object, avLst, null);
  }

  @Override
  public void setPrst(DrawingMLSTTextShapeType prst) {
    getImplObject().setPrst(prst);
  }

}
