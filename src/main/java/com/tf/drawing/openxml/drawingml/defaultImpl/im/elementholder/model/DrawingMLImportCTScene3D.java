/*
 * Holds a 3D scene while a document is imported. It has no plain attributes: each setter, for
 * backdrop, camera, extension list and light rig, passes the child holder to the object linker
 * with this holder as the parent and a null name. The DrawingMLCTScene3D made in the constructor
 * is not written by any setter in this class.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTScene3D;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBackdrop;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTCamera;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLightRig;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTScene3D;

public class DrawingMLImportCTScene3D extends DrawingMLImportThemeObject<DrawingMLCTScene3D> implements IDrawingMLImportCTScene3D {

  public DrawingMLImportCTScene3D(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
    super(factory, linker);
    // Created even though no setter here writes into it, so the superclass holds a model for this
    // holder from the start.
    implObject = new DrawingMLCTScene3D();
  }

  @Override
  public void setBackdrop(IDrawingMLImportCTBackdrop backdrop) {
    IDrawingMLImportCTScene3D object = this;
    // Every child setter in this class uses the same call, with null as the name. Each of the four
    // children has its own parameter type, so the linker can tell them apart by type.
    getObjectLinker().mergeProperties(object, backdrop, null);
  }

  @Override
  public void setCamera(IDrawingMLImportCTCamera camera) {
    IDrawingMLImportCTScene3D object = this;
    getObjectLinker().mergeProperties(object, camera, null);
  }

  @Override
  public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList extLst) {
    IDrawingMLImportCTScene3D object = this;
    getObjectLinker().mergeProperties(object, extLst, null);
  }

  @Override
  public void setLightRig(IDrawingMLImportCTLightRig lightRig) {
    IDrawingMLImportCTScene3D object = this;
    // The light rig takes the same path as the other children.
    getObjectLinker().mergeProperties(object, lightRig, null);
  }

}
