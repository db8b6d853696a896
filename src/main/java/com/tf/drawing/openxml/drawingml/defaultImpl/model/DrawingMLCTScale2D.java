package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * A_CT_Scale2D
 */
public class DrawingMLCTScale2D extends DrawingMLObject {
}
