/*
 * Models an effect container: an ordered list of effects plus an optional container type and name.
 * Effects are appended with addEGEffect and read back in that same order through getEGEffects.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTEffectContainerType;

import java.util.ArrayList;
import java.util.Iterator;

public class DrawingMLCTEffectContainer extends DrawingMLObject {

    private ArrayList<DrawingMLEGEffect>_EG_Effects = new ArrayList<DrawingMLEGEffect>();
    private DrawingMLSTEffectContainerType type = null;
    private String name = null;

    public DrawingMLCTEffectContainer() {
    }

    public void addEGEffect(DrawingMLEGEffect egEffect) {
        _EG_Effects.add(egEffect);
    }

    /**
     * Returns an iterator over the live list, so removing through it changes this container, and
     * adding an effect mid-iteration makes the iterator's next step throw
     * ConcurrentModificationException.
     */
    public Iterator<DrawingMLEGEffect> getEGEffects() {
        return _EG_Effects.iterator();
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(DrawingMLSTEffectContainerType type) {
        this.type = type;
    }
}
