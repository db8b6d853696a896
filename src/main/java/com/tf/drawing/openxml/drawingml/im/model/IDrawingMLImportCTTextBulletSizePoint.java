package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextFontSize;

/**
 * Bullet size given as an absolute font size.
 */
public interface IDrawingMLImportCTTextBulletSizePoint extends IDrawingMLImportObject {
    /**
     * Font size in hundredths of a point; 1200 is 12 pt.
     */
    public void setVal(DrawingMLSTTextFontSize o);
}
