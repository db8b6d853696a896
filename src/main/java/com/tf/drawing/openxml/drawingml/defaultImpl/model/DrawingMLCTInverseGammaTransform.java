package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * CT_InverseGammaTransform of DrawingML.
 */
public class DrawingMLCTInverseGammaTransform extends DrawingMLObject {
}
