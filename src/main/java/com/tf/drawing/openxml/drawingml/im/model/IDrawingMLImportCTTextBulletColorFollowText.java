package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

/**
 * Marker type: the presence of the element alone means the bullet takes the color of the first
 * run's text.
 */
public interface IDrawingMLImportCTTextBulletColorFollowText extends IDrawingMLImportObject {
}
