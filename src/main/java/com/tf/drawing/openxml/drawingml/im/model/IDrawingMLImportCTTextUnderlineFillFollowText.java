package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

/**
 * <p>
 * Java class for CT_TextUnderlineFillFollowText complex type.
 */
public abstract interface IDrawingMLImportCTTextUnderlineFillFollowText extends IDrawingMLImportObject{
}
