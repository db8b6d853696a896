/*
 * Holds the fill rectangle for a stretch, a rectangle of edge percentages stored as given; it
 * stays null until setFillRect is called.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * A_CT_StretchInfoProperties
 */
public class DrawingMLCTStretchInfoProperties extends DrawingMLObject {
    private DrawingMLCTRelativeRect fillRect = null;
    /**
     * @param fillRect The fillRect to set.
     */
    public void setFillRect(DrawingMLCTRelativeRect fillRect) {
        this.fillRect = fillRect;
    }
}
