/*
 * Collects dash stops in insertion order, in a list created at construction that keeps duplicates.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import java.util.ArrayList;

/**
 * CT_DashStopList 
 * Dash Stop List
 */
public class DrawingMLCTDashStopList extends DrawingMLObject{

    private ArrayList<DrawingMLCTDashStop> dss = new ArrayList<DrawingMLCTDashStop>();

    public void addDs(DrawingMLCTDashStop ds) {
        this.dss.add(ds);
    }
    
}
