package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * CT_GrayscaleTransform of DrawingML.
 */
public class DrawingMLCTGrayscaleTransform extends DrawingMLObject {
}
