/*
 * Converts a GeneralPath into VmlPathSegment objects once, in the constructor, and getAllSegment
 * returns that array. parseEach reads the fields curX/curY (current point) and moveX/moveY (last
 * move-to), so segments must be handled in iterator order. A type 4 segment is always appended
 * after the parsed ones.
 */
package com.tf.drawing.vml;

import com.tf.awt.geom.GeneralPath;
import com.tf.awt.geom.PathIterator;
import com.tf.drawing.Argument;

import java.util.Vector;

public class GeneralPathParser implements PathParser {
    
    private PathSegment[] segmentArray;
    
    private double curX, curY, moveX, moveY;
    
    public GeneralPathParser(GeneralPath path) {
        parse(path);
    }
    
    private void parse(GeneralPath path) {
        PathIterator iterate = path.getPathIterator(null);
        Vector segmentVector = new Vector();
        
        while ( iterate.isDone() == false ) {
            segmentVector.add( parseEach(iterate) );
            iterate.next();
        }
                
        segmentArray = new PathSegment[segmentVector.size()+1];
        
        for ( int i = 0; i < segmentVector.size(); i++) {
            segmentArray[i] = (PathSegment)segmentVector.elementAt(i);
        }
        
        // closing segment appended after all parsed segments
        VmlPathSegment frLastSegment = new VmlPathSegment();
        frLastSegment.setType(4);

        segmentArray[segmentArray.length - 1] = frLastSegment;
    }
    
    private PathSegment parseEach(PathIterator iterate) {
        double[] buf = new double[6];
        int type = iterate.currentSegment(buf);
        int argCt = 0;
        
        VmlPathSegment seg = new VmlPathSegment();

        switch(type) {
            case 0:
                seg.setType(0);
                argCt = 2;
                moveX = buf[0];
                moveY = buf[1];
                break;
                
            case 1:
                seg.setType(1);
                argCt = 2;
                break;
                
            // Quadratic segments are raised to cubic form. Each new control point lies two thirds
            // of the way from an end point toward the quadratic control point. For example, going
            // from (0,0) with control (3,0) to end (3,3), the controls become (2,0) and (3,1). The
            // case then falls through to the cubic branch.
            case 2:
                buf[4] = buf[2];
                buf[5] = buf[3];
                buf[2] = buf[4] + 2.0 / 3.0 * (buf[0] - buf[4]);
                buf[3] = buf[5] + 2.0 / 3.0 * (buf[1] - buf[5]);
                buf[0] = curX + 2.0 / 3.0 * (buf[0] - curX);
                buf[1] = curY + 2.0 / 3.0 * (buf[1] - curY);
            case 3:
                seg.setType(2);
                argCt = 6;
                break;
                
            // Closing moves the current point back to the last move-to, so a later quadratic
            // starts from there.
            case 4:
                seg.setType(3);
                curX = moveX;
                curY = moveY;
                break;
        }
        
        if ( argCt > 0 ) {
            Argument[] args = new Argument[argCt];
            for (int i = 0; i < argCt; i++) {
                // Coordinates are rounded to the nearest integer, and the last two values are the
                // segment's end point, which becomes the new current point.
                args[i] = Argument.create(21);
                args[i].setValue( (int) Math.round(buf[i]));
            }
            seg.setParams(args);
            curX = buf[argCt - 2];
            curY = buf[argCt - 1];
        }
        
        return seg;
    }

    @Override
    public PathSegment[] getAllSegment() {
        return segmentArray;
    }

}
