/*
 * Holds a regular text run while a document is imported. The run's text string is written straight
 * onto a DrawingMLCTRegularTextRun made in the constructor. The run properties child is handed to
 * the object linker with this holder as the parent, not stored here.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTRegularTextRun;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTRegularTextRun;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextCharacterProperties;

public class DrawingMLImportCTRegularTextRun extends DrawingMLImportThemeObject<DrawingMLCTRegularTextRun> implements
    IDrawingMLImportCTRegularTextRun {

  public DrawingMLImportCTRegularTextRun(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
    super(factory, linker);
    implObject = new DrawingMLCTRegularTextRun();
  }

  @Override
  public void setRPr(IDrawingMLImportCTTextCharacterProperties rPr) {
    IDrawingMLImportCTRegularTextRun object = this;
    // The character properties are passed to the linker with a null name; how they are attached to
    // the run is left to the linker.
    getObjectLinker().mergeProperties(object, rPr, null);
  }

  @Override
  public void setT(String t) {
    // The string is handed over as given; no trimming or null check happens here.
    getImplObject().setT(t);
  }

}
