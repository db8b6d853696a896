package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * CT_TextShapeAutofit of DrawingML.
 */
public class DrawingMLCTTextShapeAutofit extends DrawingMLObject {
}
