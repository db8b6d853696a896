package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * CT_NoFillProperties of DrawingML.
 */
public class DrawingMLCTNoFillProperties extends DrawingMLObject {
}
