package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextBulletSizePercent;

/**
 * Bullet size relative to the text.
 */
public interface IDrawingMLImportCTTextBulletSizePercent extends IDrawingMLImportObject {
    /**
     * Percentage in 1000ths, so 100000 is as large as the text.
     */
    public void setVal(DrawingMLSTTextBulletSizePercent o);
}
