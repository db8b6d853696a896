/*
 * Describes one tab stop as a DrawingMLSTCoordinate32 position and a tab alignment, both optional
 * and null until set. Instances are collected by DrawingMLCTTextTabStopList, which keeps them in
 * the order they were added.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTCoordinate32;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextTabAlignType;

public class DrawingMLCTTextTabStop extends DrawingMLObject {
    
    private DrawingMLSTCoordinate32 pos = null;
    private DrawingMLSTTextTabAlignType algn = null;
    
    public DrawingMLCTTextTabStop() {
        super();
    }

    public DrawingMLSTTextTabAlignType getAlgn() {
        return algn;
    }

    public DrawingMLSTCoordinate32 getPos() {
        return pos;
    }
    
    public void setAlgn(DrawingMLSTTextTabAlignType algn) {
        this.algn = algn;
    }
    
    public void setPos(DrawingMLSTCoordinate32 pos) {
        this.pos = pos;
    }

}
