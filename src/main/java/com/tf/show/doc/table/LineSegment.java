/*
 * Represents one stretch of a table border with a single LineFormat, grown edge by edge as
 * LineSegmentIterator walks a row or column of grids.
 */
package com.tf.show.doc.table;

import com.tf.awt.geom.Line2D;
import com.tf.drawing.LineFormat;

public class LineSegment {
    
    private LineFormat lineFormat;
    private Line2D line;
    
    LineSegment() {
    }
    
    LineSegment(LineFormat lineFormat, Line2D line) {
        this.lineFormat = lineFormat;
        this.line = line;
    }
    
    boolean extendSegment(LineFormat lineFormat, Line2D line) {
        // A fresh segment accepts any format. Growing keeps the first start point and moves the
        // end to the new edge's end, so edges must arrive in order.
        if(this.lineFormat == null || this.lineFormat.equals(lineFormat)) {
            this.lineFormat = lineFormat;
            this.line = new Line2D.Double(this.line != null ? this.line.getP1() : line.getP1(), line.getP2());
            
            return true;
        } else {
            return false;
        }
    }
    
    public Line2D getLine() {
        return line;
    }
    
    public LineFormat getLineFormat() {
        return lineFormat;
    }
}
