package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * CT_EmptyElement of DrawingML.
 */
public class DrawingMLCTEmptyElement extends DrawingMLObject {
}
