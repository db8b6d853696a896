/*
 * Wraps the graphic data of a graphical object; it is null until setGraphicData supplies it, and a
 * later call replaces it.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

public class DrawingMLCTGraphicalObject extends DrawingMLObject {

    private DrawingMLCTGraphicalObjectData graphicData = null;

    public DrawingMLCTGraphicalObject() {
    }

    public void setGraphicData(DrawingMLCTGraphicalObjectData graphicData) {
        this.graphicData = graphicData;
    }
}
