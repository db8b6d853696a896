/*
 * Collects path segments in the order they are added instead of parsing path text; the parent
 * parser is given an empty string.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture;

import com.tf.drawing.vml.PathSegment;
import com.tf.drawing.vml.VmlPathParser;

import java.util.ArrayList;

public class DrawingMLPathParser extends VmlPathParser {
    private ArrayList<PathSegment> segments = new ArrayList<PathSegment>();
    
    public DrawingMLPathParser() {
        super("");
    }
    
    public void addSegment(PathSegment segment) {
        segments.add(segment);
    }
    
    /**
     * Returns a new array on each call, so changing it leaves the stored list alone, though the
     * segment objects are shared.
     */
    public PathSegment[] getAllSegment() {
        PathSegment[] datas = new PathSegment[this.segments.size()];
        return this.segments.toArray(datas);
    }
}
