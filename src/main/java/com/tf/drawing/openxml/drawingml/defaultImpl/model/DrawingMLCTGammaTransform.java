package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * CT_GammaTransform of DrawingML.
 */
public class DrawingMLCTGammaTransform extends DrawingMLObject {
}
