/*
 * Keeps an ordered list of fill properties groups; addEGFillProperties appends and
 * getEGFillPropertiess iterates in the same order.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import java.util.ArrayList;
import java.util.Iterator;

public class DrawingMLCTFillStyleList extends DrawingMLObject {

    private ArrayList<DrawingMLEGFillProperties> _EG_FillPropertiess = new ArrayList<DrawingMLEGFillProperties>();

    public DrawingMLCTFillStyleList() {
        super();
    }

    public void addEGFillProperties(DrawingMLEGFillProperties egFillProperties) {
        this._EG_FillPropertiess.add(egFillProperties);
    }

    /**
     * Iterates the backing list directly, so an add during iteration makes the iterator throw
     * ConcurrentModificationException on its next step.
     */
    public Iterator<DrawingMLEGFillProperties> getEGFillPropertiess() {
        return _EG_FillPropertiess.iterator();
    }
}
