package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

/**
 * A clipboard style sheet.
 */
public interface IDrawingMLImportCTClipboardStyleSheet extends IDrawingMLImportObject {
}
