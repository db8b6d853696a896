package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * CT_LineJoinBevel of DrawingML.
 */
public class DrawingMLCTLineJoinBevel extends DrawingMLObject {
}
