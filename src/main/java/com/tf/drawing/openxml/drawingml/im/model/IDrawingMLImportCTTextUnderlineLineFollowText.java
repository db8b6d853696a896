package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

/**
 * <p>
 * Java class for CT_TextUnderlineLineFollowText complex type.
 */
public abstract interface IDrawingMLImportCTTextUnderlineLineFollowText extends IDrawingMLImportObject {
}
