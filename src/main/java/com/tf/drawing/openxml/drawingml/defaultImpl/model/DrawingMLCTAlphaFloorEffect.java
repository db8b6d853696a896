package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * CT_AlphaFloorEffect of DrawingML.
 */
public class DrawingMLCTAlphaFloorEffect extends DrawingMLObject {
}
