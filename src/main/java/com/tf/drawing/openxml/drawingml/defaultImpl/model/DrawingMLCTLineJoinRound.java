package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * CT_LineJoinRound of DrawingML.
 */
public class DrawingMLCTLineJoinRound extends DrawingMLObject {
}
