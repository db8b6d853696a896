package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * This class represents DrawingMLCTPath2DList in the DrawingML
 */
public class DrawingMLCTPath2DList extends DrawingMLObject {

    /**
     * Paths are kept in the order they are added, and the list is never null.
     */
    private ArrayList<DrawingMLCTPath2D> paths = new ArrayList<DrawingMLCTPath2D>();

    /**
     * Adds a path.
     * @param CT_Path2D The path to add
     */
    public void addPath(DrawingMLCTPath2D CT_Path2D) {
        paths.add(CT_Path2D);
    }

    /**
     * Returns the iterator of the paths.
     * @return the iterator of the paths
     */
    public Iterator<DrawingMLCTPath2D> getPaths() {
        // Iterator over the live list. Adding a path during iteration makes the next step throw
        // ConcurrentModificationException.
        return paths.iterator();
    }

}
