package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * This class represents DrawingMLCTPath2DCubicBezierTo in the DrawingML
 */
public class DrawingMLCTPath2DCubicBezierTo extends DrawingMLObject {

    /**
     * Points are kept in insertion order. Nothing here checks how many are added.
     */
    private ArrayList<DrawingMLCTAdjPoint2D> pts = new ArrayList<DrawingMLCTAdjPoint2D>();
    
    /**
     * Adds a pt.
     * @param pt The pt to add
     */
    public void addPt(DrawingMLCTAdjPoint2D pt) {
        pts.add(pt);
    }

    /**
     * Returns the iterator of the pt.
     * @return the iterator of the pt
     */
    public Iterator<DrawingMLCTAdjPoint2D> getPts() {
        // Iterator over the live list, not a copy.
        return pts.iterator();
    }

}
