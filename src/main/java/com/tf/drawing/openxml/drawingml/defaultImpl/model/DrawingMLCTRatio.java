package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * A_CT_Ratio
 */
public class DrawingMLCTRatio extends DrawingMLObject {
}
