/*
 * Keeps a paragraph's tab stops in the order they were added; getTabs returns an iterator over the
 * live list, and duplicates or null entries are kept exactly as given.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import java.util.ArrayList;
import java.util.Iterator;

public class DrawingMLCTTextTabStopList extends DrawingMLObject {
    
    private ArrayList<DrawingMLCTTextTabStop> tabs = new ArrayList<DrawingMLCTTextTabStop>();
    
    public DrawingMLCTTextTabStopList() {
        super();
    }
    
    public void addTab(DrawingMLCTTextTabStop tab) {
        this.tabs.add(tab);
    }

    public Iterator<DrawingMLCTTextTabStop> getTabs() {
        return this.tabs.iterator();
    }
    
}
