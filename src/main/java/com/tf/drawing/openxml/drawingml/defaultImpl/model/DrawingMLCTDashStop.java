/*
 * Holds one dash stop as two positive percentages, d and sp, both null until set.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositivePercentage;

/**
 * CT_DashStop 
 * Dash Stop
 */
public class DrawingMLCTDashStop extends DrawingMLObject{
    
    private DrawingMLSTPositivePercentage d = null; 

    private DrawingMLSTPositivePercentage sp = null;

    public void setD(DrawingMLSTPositivePercentage d) {
        this.d = d;
    }

    public void setSp(DrawingMLSTPositivePercentage sp) {
        this.sp = sp;
    }

}
