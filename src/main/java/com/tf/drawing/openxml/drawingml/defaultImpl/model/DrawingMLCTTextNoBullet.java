package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * CT_TextNoBullet of DrawingML.
 */
public class DrawingMLCTTextNoBullet extends DrawingMLObject {
}
