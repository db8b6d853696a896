/*
 * Holds a color change effect: the color to replace, the color that takes its place, and a boxed
 * flag whose null means not given.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * CT_ColorChangeEffect 
 * Color Change Effect
 */
public class DrawingMLCTColorChangeEffect extends DrawingMLObject{
    
    private DrawingMLCTColor clrFrom = null; 

    private DrawingMLCTColor clrTo = null; 


    private Boolean useA = null;

    
    public void setClrFrom(DrawingMLCTColor clrFrom) {
        this.clrFrom = clrFrom;
    }

    
    public void setClrTo(DrawingMLCTColor clrTo) {
        this.clrTo = clrTo;
    }

    
    public void setUseA(Boolean useA) {
        this.useA = useA;
    }
    
}
