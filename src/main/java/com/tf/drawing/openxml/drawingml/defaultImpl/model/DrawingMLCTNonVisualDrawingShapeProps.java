package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * <code>a:cNvSpPr</code>
 */
public class DrawingMLCTNonVisualDrawingShapeProps extends DrawingMLObject {
}
