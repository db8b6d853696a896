package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * A_CT_ShapeLocking
 */
public class DrawingMLCTShapeLocking extends DrawingMLObject {
}
