package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * This class represents DrawingMLCTPath2DQuadBezierTo in the DrawingML
 */
public class DrawingMLCTPath2DQuadBezierTo extends DrawingMLObject {

    /**
     * Points are kept in insertion order. Nothing here checks how many are added.
     */
    private ArrayList<DrawingMLCTAdjPoint2D> pts = new ArrayList<DrawingMLCTAdjPoint2D>();

    /**
     * Adds a pt.
     * @param CT_AdjPoint2D The pt to add
     */
    public void addPt(DrawingMLCTAdjPoint2D CT_AdjPoint2D) {
        pts.add(CT_AdjPoint2D);
    }

    /**
     * Returns the iterator of the pt.
     * @return the iterator of the pt
     */
    public Iterator<DrawingMLCTAdjPoint2D> getPts() {
        // Iterator over the live list, not a copy. Its remove() changes this element.
        return pts.iterator();
    }

}
