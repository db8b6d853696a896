package com.tf.write.filter.docx.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLObject;

/**
 * wp:wrapNone: the drawing floats over or under the text, which does not wrap around it.
 */
public class DrawingMLImportCTWrapNone extends DrawingMLObject {
}
