package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

/**
 * A color.
 */
public interface IDrawingMLImportCTColor extends IDrawingMLImportObject {

    /**
     * @param eG_ColorChoice the eG_ColorChoice to set
     */
    public void setEGColorChoice(IDrawingMLImportEGColorChoice eG_ColorChoice);

}
