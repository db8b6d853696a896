/*
 * Gathers the settings of a picture fill: the picture, a source rectangle, a fill mode, a dpi
 * value and a rotate-with-shape flag, each set on its own.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * CT_BlipFillProperties 
 * Picture Fill 
 */
public class DrawingMLCTBlipFillProperties extends DrawingMLObject{
    
    private DrawingMLCTBlip blip = null; 

    private DrawingMLCTRelativeRect srcRect = null; 

    /**
     * The type of fill to apply to the picture
     */
    private DrawingMLEGFillModeProperties _EG_FillModeProperties = null; 


    /**
     * A boxed type lets null mean the value was never given, which is kept apart from 0.
     */
    private Integer dpi = null; 

    /**
     * Boxed, so null means not given, apart from an explicit false.
     */
    private Boolean rotWithShape = null;

    
    public void setBlip(DrawingMLCTBlip blip) {
        this.blip = blip;
    }

    
    public void setDpi(Integer dpi) {
        this.dpi = dpi;
    }

    
    public void setEGFillModeProperties(
            DrawingMLEGFillModeProperties fillModeProperties) {
        this._EG_FillModeProperties = fillModeProperties;
    }

    
    public void setRotWithShape(Boolean rotWithShape) {
        this.rotWithShape = rotWithShape;
    }

    
   
    public void setSrcRect(DrawingMLCTRelativeRect srcRect) {
        this.srcRect = srcRect;
    }
    
}
