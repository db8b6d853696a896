package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * CT_Path2DClose of DrawingML.
 */
public class DrawingMLCTPath2DClose extends DrawingMLObject {
}
