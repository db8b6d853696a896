package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * CT_TextBulletSizeFollowText of DrawingML.
 */
public class DrawingMLCTTextBulletSizeFollowText extends DrawingMLObject {
}
