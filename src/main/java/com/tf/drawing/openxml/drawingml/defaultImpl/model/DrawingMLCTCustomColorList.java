/*
 * Collects custom colors in the order added, in a list created at construction that keeps
 * duplicates.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import java.util.ArrayList;

/**
 * CT_CustomColorList 
 * Custom Color List
 */
public class DrawingMLCTCustomColorList extends DrawingMLObject{
    
    private ArrayList<DrawingMLCTCustomColor> custClrs = new ArrayList<DrawingMLCTCustomColor>();
    
    public void addCustClr(DrawingMLCTCustomColor custClr ) {
        custClrs.add(custClr);
    }
    
}
