/*
 * Holds a wrap polygon as one start point plus an ordered list of line-to points. Each incoming
 * point is unwrapped from its import wrapper to the underlying DrawingMLCTPoint2D before it is
 * stored.
 */
package com.tf.write.filter.docx.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPoint2D;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTPoint2D;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLObject;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPoint2D;

import java.util.ArrayList;
import java.util.Iterator;

public class DrawingMLImportCTWrapPath  extends DrawingMLObject {
    private DrawingMLCTPoint2D start = null;
    private ArrayList<DrawingMLCTPoint2D> lineTos = new ArrayList<DrawingMLCTPoint2D>();
    /**
     * Stays null unless setEdited is called.
     */
    private Boolean edited = null;
    
    public void addLineTo(IDrawingMLImportCTPoint2D lineTo) {
        // Keeps insertion order and duplicates. An argument of another IDrawingMLImportCTPoint2D
        // class throws ClassCastException, and null throws NullPointerException.
        lineTos.add(((DrawingMLImportCTPoint2D)lineTo).getImplObject());
    }

    public Iterator<DrawingMLCTPoint2D> getLineTos() {
        // Iterates the live list, so adding a point while iterating makes the iterator fail.
        return lineTos.iterator();
    }

    public DrawingMLCTPoint2D getStart() {
        return start;
    }

    public void setEdited(Boolean edited) {
        this.edited = edited;
    }

    public void setStart(IDrawingMLImportCTPoint2D start) {
        // Same cast rules as addLineTo; getStart returns null until this runs.
        this.start = ((DrawingMLImportCTPoint2D)start).getImplObject();
    }
}
