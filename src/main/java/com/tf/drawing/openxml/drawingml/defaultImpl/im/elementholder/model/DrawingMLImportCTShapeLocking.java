/*
 * Import-side type for a shape locking element whose model is DrawingMLCTShapeLocking; it declares
 * no setters of its own.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTShapeLocking;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTShapeLocking;

public class DrawingMLImportCTShapeLocking extends DrawingMLImportThemeObject<DrawingMLCTShapeLocking> implements
    IDrawingMLImportCTShapeLocking {

  /**
   * Protected, and passes no factory or linker to the superclass; this constructor assigns no
   * model object.
   */
  protected DrawingMLImportCTShapeLocking() {
    super(null, null);
  }

}
