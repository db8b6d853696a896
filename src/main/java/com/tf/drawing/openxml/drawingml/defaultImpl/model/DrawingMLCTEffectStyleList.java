/*
 * Keeps effect style items in insertion order; addEffectStyle appends and getEffectStyles walks
 * them in that order.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import java.util.ArrayList;
import java.util.Iterator;

public class DrawingMLCTEffectStyleList extends DrawingMLObject {

    private ArrayList<DrawingMLCTEffectStyleItem> effectStyles = new ArrayList<DrawingMLCTEffectStyleItem>();

    public DrawingMLCTEffectStyleList() {
        super();
    }

    public void addEffectStyle(DrawingMLCTEffectStyleItem effectStyle) {
        this.effectStyles.add(effectStyle);
    }

    /**
     * The iterator runs over the backing list, so removing through it alters this list.
     */
    public Iterator<DrawingMLCTEffectStyleItem> getEffectStyles() {
        return effectStyles.iterator();
    }
}
