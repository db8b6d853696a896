package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * CT_AlphaCeilingEffect of DrawingML.
 */
public class DrawingMLCTAlphaCeilingEffect extends DrawingMLObject {
}
