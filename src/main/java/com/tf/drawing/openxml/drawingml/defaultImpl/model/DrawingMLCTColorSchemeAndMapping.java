/*
 * Pairs a color scheme with the color mapping used alongside it. Both start null and are set
 * independently.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * CT_ColorSchemeAndMapping 
 * Original Color Mapping Information
 */
public class DrawingMLCTColorSchemeAndMapping extends DrawingMLObject{
    
    private DrawingMLCTColorScheme clrScheme = null; 

    private DrawingMLCTColorMapping clrMap = null;
    
    public void setClrMap(DrawingMLCTColorMapping clrMap) {
        this.clrMap = clrMap;
    }

    
    public void setClrScheme(DrawingMLCTColorScheme clrScheme) {
        this.clrScheme = clrScheme;
    }
    
}
