package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * CT_TextBulletTypefaceFollowText of DrawingML.
 */
public class DrawingMLCTTextBulletTypefaceFollowText extends DrawingMLObject {
}
