/*
 * Import-side type for a ratio element whose model is DrawingMLCTRatio; it declares no setters of
 * its own.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTRatio;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTRatio;

public class DrawingMLImportCTRatio extends DrawingMLImportThemeObject<DrawingMLCTRatio> implements IDrawingMLImportCTRatio {

  /**
   * Protected, and passes no factory or linker to the superclass; this constructor assigns no
   * model object.
   */
  protected DrawingMLImportCTRatio() {
    super(null, null);
  }

}
