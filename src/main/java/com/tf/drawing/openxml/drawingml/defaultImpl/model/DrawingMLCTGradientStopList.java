/*
 * Holds gradient stops in the order addGs receives them; getGss returns an iterator over that
 * backing list, so removal through it changes the list.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import java.util.ArrayList;
import java.util.Iterator;

public class DrawingMLCTGradientStopList extends DrawingMLObject {

    private ArrayList<DrawingMLCTGradientStop> gss = new ArrayList<DrawingMLCTGradientStop>();

    public DrawingMLCTGradientStopList() {
    }

    public void addGs(DrawingMLCTGradientStop gs){
        gss.add(gs);
    }

    public Iterator<DrawingMLCTGradientStop> getGss() {
        return gss.iterator();
    }
}
