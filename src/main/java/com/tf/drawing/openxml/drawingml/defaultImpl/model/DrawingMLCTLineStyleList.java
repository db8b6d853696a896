/*
 * Collects line property entries in the order addLn receives them, and getLns yields them in that
 * same order.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * <code>a:lnStyleLst</code>
 */
public class DrawingMLCTLineStyleList extends DrawingMLObject {
    /**
     * Starts empty, so getLns on a fresh list gives an iterator with no elements. Duplicates and
     * nulls are kept as given.
     */
    private ArrayList<DrawingMLCTLineProperties> lns = new ArrayList<DrawingMLCTLineProperties>();

    /**
     * @param properties
     *            the ln to add
     *            <code>at a:lnStyleLst/a:ln</code>
     */
    public void addLn(DrawingMLCTLineProperties properties) {
        lns.add(properties);
    }

    /**
     * @return the lns
     */
    public Iterator<DrawingMLCTLineProperties> getLns() {
        return lns.iterator();
    }

}
