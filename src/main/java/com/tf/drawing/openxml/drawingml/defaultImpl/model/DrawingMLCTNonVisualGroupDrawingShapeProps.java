package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * <code>a:cNvGrpSpPr</code>
 */
public class DrawingMLCTNonVisualGroupDrawingShapeProps extends DrawingMLObject {
}
