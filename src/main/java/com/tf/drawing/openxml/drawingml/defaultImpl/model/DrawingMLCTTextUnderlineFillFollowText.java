package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * CT_TextUnderlineFillFollowText of DrawingML.
 */
public class DrawingMLCTTextUnderlineFillFollowText extends DrawingMLObject {
}
