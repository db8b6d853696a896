/*
 * Typed handler for the clipboard style sheet model that adds no parsing of its own; its protected
 * constructor passes a null factory.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTClipboardStyleSheet;

public class DrawingMLCTClipboardStyleSheetTagHandler
    extends
    DrawingMLTagHandler<IDrawingMLImportCTClipboardStyleSheet> {

  protected DrawingMLCTClipboardStyleSheetTagHandler() {
    super(null);
  }

}
