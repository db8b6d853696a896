package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * CT_TextUnderlineLineFollowText of DrawingML.
 */
public class DrawingMLCTTextUnderlineLineFollowText extends DrawingMLObject {
}
