package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * CT_ComplementTransform of DrawingML.
 */
public class DrawingMLCTComplementTransform extends DrawingMLObject {
}
