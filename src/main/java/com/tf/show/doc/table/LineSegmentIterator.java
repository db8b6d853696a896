package com.tf.show.doc.table;

import com.tf.awt.Rectangle;
import com.tf.awt.geom.Line2D;
import com.tf.drawing.LineFormat;

public class LineSegmentIterator {
    
    private TableShape table;
    /**
     * Index of the next horizontal line; col does the same for vertical lines.
     */
    private int row;
    private int col;
    
    public LineSegmentIterator(TableShape table) {
        this.table = table;
    }
    
    public boolean hasNextHorLine() {
        return row <= table.getRowCount();
    }
    
    public boolean hasNextVerLine() {
        return col <= table.getColCount();
    }
    
    public LineSegment[] nextHorLine() {
        java.util.ArrayList<LineSegment> segments = new java.util.ArrayList<LineSegment>();
        
        // The bottom line has no row below it, so it is read from the last row's bottom edge and
        // BOTTOM_BORDER; every other line uses its row's top edge and TOP_BORDER.
        if(row == table.getRowCount()) {
            
            LineSegment curSeg = new LineSegment();
            
            for(int j=0; j<table.getColCount(); j++) {
                Rectangle gridBounds = table.getGridBounds(row-1, j);
                
                Line2D line = new Line2D.Double(gridBounds.x, 
                        gridBounds.y + gridBounds.height,
                        gridBounds.x + gridBounds.width, 
                        gridBounds.y + gridBounds.height);
                
                LineFormat lineFormat = table.getBorder(row-1, j, TableConstants.BOTTOM_BORDER);

                // A change of format closes the current segment and opens a new one at this grid.
                // With formats A, A, B across three columns, the result is one segment spanning
                // columns 0 and 1 and one for column 2. The first grid always extends the empty
                // starting segment.
                if(!curSeg.extendSegment(lineFormat, line)) {
                    segments.add(curSeg);
                    curSeg = new LineSegment(lineFormat, line);
                }
            }
            
            segments.add(curSeg);
            
        } else {
            
            LineSegment curSeg = new LineSegment();
            
            for(int j=0; j<table.getColCount(); j++) {
                Rectangle gridBounds = table.getGridBounds(row, j);
                
                Line2D line = new Line2D.Double(gridBounds.x, 
                        gridBounds.y, 
                        gridBounds.x + gridBounds.width, 
                        gridBounds.y);

                LineFormat lineFormat = table.getBorder(row, j, TableConstants.TOP_BORDER);
                
                if (!curSeg.extendSegment(lineFormat, line)) {
                    segments.add(curSeg);
                    curSeg = new LineSegment(lineFormat, line);
                }
            }
            
            segments.add(curSeg);
        }
        
        row++;
        
        return segments.toArray(new LineSegment[segments.size()]);
    }
    
    public LineSegment[] nextVerLine() {
        java.util.ArrayList<LineSegment> segments = new java.util.ArrayList<LineSegment>();
        
        // For the table's right edge, the line is read from the last column's RIGHT_BORDER; every
        // other vertical line uses LEFT_BORDER of the column it starts.
        if(col == table.getColCount()) {
            
            LineSegment curSeg = new LineSegment();

            for(int i=0; i<table.getRowCount(); i++) {
                Rectangle gridBounds = table.getGridBounds(i, col-1);
                
                Line2D line = new Line2D.Double(gridBounds.x + gridBounds.width, 
                        gridBounds.y, 
                        gridBounds.x + gridBounds.width, 
                        gridBounds.y + gridBounds.height);
                
                LineFormat lineFormat = table.getBorder(i, col-1, TableConstants.RIGHT_BORDER);
                
                if(!curSeg.extendSegment(lineFormat, line)) {
                    segments.add(curSeg);
                    curSeg = new LineSegment(lineFormat, line);
                }
            }
            
            segments.add(curSeg);
            
        } else {
            
            LineSegment curSeg = new LineSegment();
            
            for(int i=0; i<table.getRowCount(); i++) {
                Rectangle gridBounds = table.getGridBounds(i, col);
    
                Line2D line = new Line2D.Double(gridBounds.x, 
                        gridBounds.y, 
                        gridBounds.x, 
                        gridBounds.y + gridBounds.height);
                
                LineFormat lineFormat = table.getBorder(i, col, TableConstants.LEFT_BORDER);
                
                if(!curSeg.extendSegment(lineFormat, line)) {
                    segments.add(curSeg);
                    curSeg = new LineSegment(lineFormat, line);
                }
            }
            
            segments.add(curSeg);
        }
        
        col++;
        
        return segments.toArray(new LineSegment[segments.size()]);
    }
}
