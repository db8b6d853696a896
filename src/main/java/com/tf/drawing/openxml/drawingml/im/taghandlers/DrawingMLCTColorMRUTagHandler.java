/*
 * Typed handler for the IDrawingMLImportCTColorMRU model that adds no parsing; its protected
 * constructor passes a null factory.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColorMRU;

public class DrawingMLCTColorMRUTagHandler
    extends
    DrawingMLTagHandler<IDrawingMLImportCTColorMRU> {

  protected DrawingMLCTColorMRUTagHandler() {
    super(null);
  }

}
