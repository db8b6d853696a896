/*
 * Holds a blur effect's radius and grow flag, each null until its setter runs.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveCoordinate;

/**
 * CT_BlurEffect 
 * Blur Effect
 */
public class DrawingMLCTBlurEffect extends DrawingMLObject{
   
    private DrawingMLSTPositiveCoordinate rad = null;

    /**
     * Boxed, so null can mean not given, apart from false.
     */
    private Boolean grow = null;

    
    public void setGrow(Boolean grow) {
        this.grow = grow;
    }

    
    public void setRad(DrawingMLSTPositiveCoordinate rad) {
        this.rad = rad;
    }

}
