/*
 * Collects the color choices of a duotone effect in the order addEGColorChoice receives them.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import java.util.ArrayList;

public class DrawingMLCTDuotoneEffect extends DrawingMLObject {

    /**
     * Starts empty and accepts repeated entries and null, since add appends without any check.
     */
    private ArrayList<DrawingMLEGColorChoice>_EG_ColorChoices = new ArrayList<DrawingMLEGColorChoice>();

    public DrawingMLCTDuotoneEffect() {
    }

    public void addEGColorChoice(DrawingMLEGColorChoice egColorChoice) {
        _EG_ColorChoices.add(egColorChoice);
    }
}
