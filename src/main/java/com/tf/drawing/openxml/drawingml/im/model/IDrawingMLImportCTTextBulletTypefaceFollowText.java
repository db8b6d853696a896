package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

/**
 * Marker type: the presence of the element means the bullet uses the text's typeface.
 */
public interface IDrawingMLImportCTTextBulletTypefaceFollowText extends IDrawingMLImportObject {
}
