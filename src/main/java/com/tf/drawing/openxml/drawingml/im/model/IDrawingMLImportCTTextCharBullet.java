package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

/**
 * Bullet drawn as a character.
 */
public interface IDrawingMLImportCTTextCharBullet extends IDrawingMLImportObject {
    /**
     * The bullet character, drawn in the bullet typeface when one is set.
     */
    public void setChar(String o);
}
