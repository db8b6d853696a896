/*
 * Collects geometry guides in insertion order through addGd, starting empty and accepting repeated
 * guides.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import java.util.ArrayList;

public class DrawingMLCTGeomGuideList extends DrawingMLObject {

    private ArrayList<DrawingMLCTGeomGuide> gds = new ArrayList<DrawingMLCTGeomGuide>();

    public DrawingMLCTGeomGuideList() {
    }

    public void addGd(DrawingMLCTGeomGuide gd) {
        gds.add(gd);
    }
}
