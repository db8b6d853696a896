package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * CT_TextNoAutofit of DrawingML.
 */
public class DrawingMLCTTextNoAutofit extends DrawingMLObject {
}
