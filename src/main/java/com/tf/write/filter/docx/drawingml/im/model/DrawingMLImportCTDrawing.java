package com.tf.write.filter.docx.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLObject;

/**
 * This class represents a drawing container in OOXML Spec.
 */
public class DrawingMLImportCTDrawing extends DrawingMLObject {
}
