package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPathFillMode;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveCoordinate;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * This class represents DrawingMLCTPath2D in the DrawingML
 */
public class DrawingMLCTPath2D extends DrawingMLObject {

    /**
     * Path segments are kept in the order they are added. Duplicates and null entries are stored
     * as given, and the list itself is never null.
     */
    private ArrayList<DrawingMLCTPath2DChoice> _CT_Path2DChoices = new ArrayList<DrawingMLCTPath2DChoice>();
    private DrawingMLSTPositiveCoordinate w = null;
    private DrawingMLSTPositiveCoordinate h = null;
    private DrawingMLSTPathFillMode fill = null;
    private Boolean stroke = null;
    /**
     * The Boolean flags start null, so a flag that was never set stays distinct from false.
     */
    private Boolean extrusionOk = null;

    /**
     * constructor
     */
    public DrawingMLCTPath2D() {}

    /**
     * Adds a CT_Path2DChoice.
     * @param CT_Path2DChoice The CT_Path2DChoice to add
     */
    public void addCTPath2DChoice(DrawingMLCTPath2DChoice CT_Path2DChoice) {
        // Appends at the end, so the segment order is the call order.
        _CT_Path2DChoices.add(CT_Path2DChoice);
    }

    /**
     * Returns the iterator of the _CT_Path2DChoice.
     * @return the iterator of the CT_Path2DChoice
     */
    public Iterator<DrawingMLCTPath2DChoice> getCTPath2DChoices() {
        // Returns an iterator over the live list, not a copy. Its remove() changes this path, and
        // adding a choice during iteration makes the next step throw
        // ConcurrentModificationException.
        return _CT_Path2DChoices.iterator();
    }

    /**
     * Returns the fill.
     * @return DrawingMLSTPathFillMode
     */
    public DrawingMLSTPathFillMode getFill() {
        return fill;
    }


    /**
     * Returns the h.
     * @return DrawingMLSTPositiveCoordinate
     */
    public DrawingMLSTPositiveCoordinate getH() {
        return h;
    }


    /**
     * Returns the stroke.
     * @return Boolean
     */
    public Boolean getStroke() {
        return stroke;
    }


    /**
     * Returns the w.
     * @return DrawingMLSTPositiveCoordinate
     */
    public DrawingMLSTPositiveCoordinate getW() {
        return w;
    }

    /**
     * Sets the extrusionOk.
     * @param extrusionOk The extrusionOk to set
     */
    public void setExtrusionOk(Boolean extrusionOk) {
        this.extrusionOk = extrusionOk;
    }


    /**
     * Sets the fill.
     * @param fill The fill to set
     */
    public void setFill(DrawingMLSTPathFillMode fill) {
        this.fill = fill;
    }


    /**
     * Sets the h.
     * @param h The h to set
     */
    public void setH(DrawingMLSTPositiveCoordinate h) {
        this.h = h;
    }


    /**
     * Sets the stroke.
     * @param stroke The stroke to set
     */
    public void setStroke(Boolean stroke) {
        this.stroke = stroke;
    }


    /**
     * Sets the w.
     * @param w The w to set
     */
    public void setW(DrawingMLSTPositiveCoordinate w) {
        this.w = w;
    }

}
