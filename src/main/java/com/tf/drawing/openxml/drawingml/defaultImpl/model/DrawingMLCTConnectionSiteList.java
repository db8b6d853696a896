/*
 * Collects connection sites in insertion order. The backing list exists from construction, so
 * addCxn works on a fresh instance.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import java.util.ArrayList;

/**
 * CT_ConnectionSiteList 
 * Connection Site List
 */
public class DrawingMLCTConnectionSiteList extends DrawingMLObject{
    
    private ArrayList<DrawingMLCTConnectionSite> cxns = new ArrayList<DrawingMLCTConnectionSite>();
    
    public void addCxn(DrawingMLCTConnectionSite cxn ) {
        cxns.add(cxn);
    }
    
}
