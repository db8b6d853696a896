/*
 * Import-side type for a 2D scale element whose model is DrawingMLCTScale2D; it declares no
 * setters of its own.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTScale2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTScale2D;

public class DrawingMLImportCTScale2D extends DrawingMLImportThemeObject<DrawingMLCTScale2D> implements IDrawingMLImportCTScale2D {

  /**
   * Protected, and passes no factory or linker to the superclass; this constructor assigns no
   * model object.
   */
  protected DrawingMLImportCTScale2D() {
    super(null, null);
  }

}
