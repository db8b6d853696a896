/*
 * Holds 3D shape properties while a document is imported. Plain values (contour width, extrusion
 * height, preset material, z) are written straight onto a DrawingMLCTShape3D made in the
 * constructor. Child elements go to the object linker with this holder as the parent. The two
 * bevels and the two colors pass an element name, while the extension list passes null.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTShape3D;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBevel;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTShape3D;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTCoordinate;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveCoordinate;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPresetMaterialType;

public class DrawingMLImportCTShape3D extends DrawingMLImportThemeObject<DrawingMLCTShape3D> implements IDrawingMLImportCTShape3D {

  public DrawingMLImportCTShape3D(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
    super(factory, linker);
    // The numeric and material setters write into this instance through getImplObject().
    implObject = new DrawingMLCTShape3D();
  }

  @Override
  public void setBevelB(IDrawingMLImportCTBevel bevelB) {
    IDrawingMLImportCTShape3D object = this;
    // setBevelB and setBevelT take the same parameter type, so the string passed to the linker is
    // the only thing in the call that tells the bottom bevel from the top bevel.
    getObjectLinker().mergeProperties(object, bevelB, "bevelB");
  }

  @Override
  public void setBevelT(IDrawingMLImportCTBevel bevelT) {
    IDrawingMLImportCTShape3D object = this;
    getObjectLinker().mergeProperties(object, bevelT, "bevelT");
  }

  @Override
  public void setContourClr(IDrawingMLImportCTColor contourClr) {
    IDrawingMLImportCTShape3D object = this;
    // contourClr and extrusionClr share IDrawingMLImportCTColor, so each passes its own name, as
    // the bevels do.
    getObjectLinker().mergeProperties(object, contourClr, "contourClr");
  }

  @Override
  public void setContourW(DrawingMLSTPositiveCoordinate contourW) {
    getImplObject().setContourW(contourW);
  }

  @Override
  public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList extLst) {
    IDrawingMLImportCTShape3D object = this;
    // The extension list has a type no other setter here uses, and it passes null as the name like
    // the holders in other classes.
    getObjectLinker().mergeProperties(object, extLst, null);
  }

  @Override
  public void setExtrusionClr(IDrawingMLImportCTColor extrusionClr) {
    IDrawingMLImportCTShape3D object = this;
    getObjectLinker().mergeProperties(object, extrusionClr, "extrusionClr");
  }

  @Override
  public void setExtrusionH(DrawingMLSTPositiveCoordinate extrusionH) {
    getImplObject().setExtrusionH(extrusionH);
  }

  @Override
  public void setPrstMaterial(DrawingMLSTPresetMaterialType prstMaterial) {
    getImplObject().setPrstMaterial(prstMaterial);
  }

  @Override
  public void setZ(DrawingMLSTCoordinate z) {
    // z takes a coordinate that may be signed, unlike contourW and extrusionH, which take a
    // positive coordinate.
    getImplObject().setZ(z);
  }

}
