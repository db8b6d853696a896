package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * CT_GroupFillProperties of DrawingML.
 */
public class DrawingMLCTGroupFillProperties extends DrawingMLObject {
}
