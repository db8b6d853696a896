package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * CT_InverseTransform of DrawingML.
 */
public class DrawingMLCTInverseTransform extends DrawingMLObject {
}
