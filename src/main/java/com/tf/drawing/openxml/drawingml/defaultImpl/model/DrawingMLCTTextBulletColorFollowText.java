package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * CT_TextBulletColorFollowText of DrawingML.
 */
public class DrawingMLCTTextBulletColorFollowText extends DrawingMLObject {
}
