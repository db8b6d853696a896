package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * CT_GrayscaleEffect of DrawingML.
 */
public class DrawingMLCTGrayscaleEffect extends DrawingMLObject {
}
