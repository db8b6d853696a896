/*
 * Typed handler for the colour mapping override model that adds no parsing of its own; its
 * protected constructor passes a null factory.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColorMappingOverride;

public class DrawingMLCTColorMappingOverrideTagHandler
    extends
    DrawingMLTagHandler<IDrawingMLImportCTColorMappingOverride> {

  protected DrawingMLCTColorMappingOverrideTagHandler() {
    super(null);
  }

}
