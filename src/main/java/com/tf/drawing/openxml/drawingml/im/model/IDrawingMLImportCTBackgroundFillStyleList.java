package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

/**
 * A fill style of a background.
 */
public interface IDrawingMLImportCTBackgroundFillStyleList extends IDrawingMLImportObject 
{

    /**
     * @param eG_FillProperties the eG_FillProperties to add
     */
    public void addEGFillProperties(IDrawingMLImportEGFillProperties eG_FillProperties);
    
}
