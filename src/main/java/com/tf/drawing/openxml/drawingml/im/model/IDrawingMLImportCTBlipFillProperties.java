package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

/**
 * A fill style.
 */
public interface IDrawingMLImportCTBlipFillProperties extends IDrawingMLImportObject {

    /**
     * @param blip the blip to set
     */
    public void setBlip(IDrawingMLImportCTBlip blip);

    /**
     * @param dpi the dpi to set
     */
    public void setDpi(Integer dpi);

    /**
     * @param eG_FillModeProperties the eG_FillModeProperties to set
     */
    public void setEGFillModeProperties(IDrawingMLImportEGFillModeProperties eG_FillModeProperties);

    /**
     * @param rotWithShape the rotWithShape to set
     */
    public void setRotWithShape(Boolean rotWithShape);

    /**
     * @param srcRect the srcRect to set
     */
    public void setSrcRect(IDrawingMLImportCTRelativeRect srcRect);

}
