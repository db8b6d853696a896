package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

/**
 * Marker type: the presence of the element means the bullet is as large as the text.
 */
public interface IDrawingMLImportCTTextBulletSizeFollowText extends IDrawingMLImportObject {
}
