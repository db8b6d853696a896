/*
 * Keeps two copies of one path in step. Each supported Android Path operation is applied to the
 * superclass for drawing and repeated on a GeneralPath, with relative moves turned into absolute
 * points from the GeneralPath's current point. Operations the mirror does not follow, such as
 * arcs, shape additions, offsets, rewind and setLastPoint, throw UnsupportedOperationException
 * instead of changing only one copy. optimize reads the GeneralPath through an
 * OptimizingPathIterator and replays its segments into a destination path, while toVMLPathString
 * and writeToParcel render the GeneralPath as VML text.
 */
package com.tf.thinkdroid.scribblepad;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import com.tf.awt.Rectangle;
import com.tf.awt.geom.AffineTransform;
import com.tf.awt.geom.GeneralPath;
import com.tf.awt.geom.PathIterator;
import com.tf.awt.geom.Point2D;
import com.tf.awt.geom.Rectangle2D;

import java.io.IOException;

/**
 * Path that mirrors its segments in a GeneralPath, so that the drawn path
 * can be traced afterwards and saved as a VML path string.
 */
class TraceablePath extends Path implements Parcelable {
    /**
     * Mirror of the drawn geometry; getBounds, optimize and toVMLPathString read it, and set
     * replaces it with a clone.
     */
    private GeneralPath gp = new GeneralPath();

    @Override
    public void addArc(RectF oval, float startAngle, float sweepAngle) {
        throw new UnsupportedOperationException("Not implemented yet.");
    }

    @Override
    public void addCircle(float x, float y, float radius, Direction dir) {
        throw new UnsupportedOperationException("Not implemented yet.");
    }

    @Override
    public void addOval(RectF oval, Direction dir) {
        throw new UnsupportedOperationException("Not implemented yet.");
    }

    @Override
    public void addPath(Path src) {
        if (src instanceof TraceablePath) {
            throw new UnsupportedOperationException("Not implemented yet.");
        }
        throw new UnsupportedOperationException(
            "Source path should be a TraceablePath instance.");
    }

    @Override
    public void addPath(Path src, float dx, float dy) {
        if (src instanceof TraceablePath) {
            throw new UnsupportedOperationException("Not implemented yet.");
        }
        throw new UnsupportedOperationException(
            "Source path should be a TraceablePath instance.");
    }

    @Override
    public void addPath(Path src, Matrix m) {
        if (src instanceof TraceablePath) {
            throw new UnsupportedOperationException("Not implemented yet.");
        }
        throw new UnsupportedOperationException(
            "Source path should be a TraceablePath instance.");
    }

    @Override
    public void addRect(float left, float top, float right, float bottom, Direction dir) {
        throw new UnsupportedOperationException("Not implemented yet.");
    }

    @Override
    public void addRect(RectF rect, Direction dir) {
        throw new UnsupportedOperationException("Not implemented yet.");
    }

    @Override
    public void addRoundRect(RectF rect, float rx, float ry, Direction dir) {
        throw new UnsupportedOperationException("Not implemented yet.");
    }

    @Override
    public void addRoundRect(RectF rect, float[] radii, Direction dir) {
        throw new UnsupportedOperationException("Not implemented yet.");
    }

    @Override
    public void arcTo(RectF oval, float startAngle, float sweepAngle) {
        throw new UnsupportedOperationException("Not implemented yet.");
    }

    @Override
    public void arcTo(RectF oval, float startAngle, float sweepAngle, boolean forceMoveTo) {
        throw new UnsupportedOperationException("Not implemented yet.");
    }

    @Override
    public void close() {
        super.close();
        gp.closePath();
    }

    @Override
    public void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        super.cubicTo(x1, y1, x2, y2, x3, y3);

        // An Android path with no moveTo starts at (0,0), so the mirror gets an explicit
        // moveTo(0,0) in order to begin from the same point.
        if (gp.getCurrentPoint() == null) {
            gp.moveTo(0.0F, 0.0F);
        }
        gp.curveTo(x1, y1, x2, y2, x3, y3);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Integer bounds of the mirror; ScribbleShape writes them ahead of the VML string.
     */
    Rectangle getBounds() {
        return gp.getBounds();
    }

    @Override
    public void lineTo(float x, float y) {
        super.lineTo(x, y);

        // Same implicit (0,0) start as in cubicTo.
        if (this.gp.getCurrentPoint() == null) {
            this.gp.moveTo(0.0F, 0.0F);
        }
        this.gp.lineTo(x, y);
    }

    @Override
    public void moveTo(float x, float y) {
        super.moveTo(x, y);
        gp.moveTo(x, y);
    }

    @Override
    public void offset(float dx, float dy) {
        throw new UnsupportedOperationException("Not implemented yet.");
    }

    @Override
    public void offset(float dx, float dy, Path dst) {
        throw new UnsupportedOperationException("Not implemented yet.");
    }
    
    
    /**
     * halfErrX and halfErrY are handed to an OptimizingPathIterator together with the
     * GeneralPath's iterator. Each segment it yields is replayed on the target through the
     * ordinary path methods, so a TraceablePath target also rebuilds its own mirror. A null
     * destination means a new TraceablePath is built and then copied into this one.
     */
    void optimize(Path optimized, float halfErrX, float halfErrY) {
        Path target;
        if (optimized == null) {
            target = new TraceablePath();
        } else {
            target = optimized;
        }

        PathIterator pi = new OptimizingPathIterator(this.gp.getPathIterator(null), halfErrX, halfErrY);
        // Six slots hold the three points of a cubic, the largest segment.
        float[] nums = new float[6];
        
        while (!pi.isDone()) {
            // Segment codes are 0 move, 1 line, 2 quadratic, 3 cubic and 4 close; these are the
            // same codes toVMLPathString maps to m, l, qb, c and x.
            switch (pi.currentSegment(nums)) {
            case 3:
                target.cubicTo(nums[0], nums[1], nums[2], nums[3], nums[4], nums[5]);
                break;
            case 2:
                target.quadTo(nums[0], nums[1], nums[2], nums[3]);
                break;
            case 1:
                target.lineTo(nums[0], nums[1]);
                break;
            case 0:
                target.moveTo(nums[0], nums[1]);
                break;
            case 4:
                target.close();
                break;
            }
            pi.next();
        }

        // Without a destination, the optimized path replaces this one.
        if (optimized == null) {
            this.set(target);
        }

    }

    @Override
    public void quadTo(float x1, float y1, float x2, float y2) {
        super.quadTo(x1, y1, x2, y2);

        if (this.gp.getCurrentPoint() == null) {
            this.gp.moveTo(0.0F, 0.0F);
        }

        this.gp.quadTo(x1, y1, x2, y2);
    }

    @Override
    public void rCubicTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        super.rCubicTo(x1, y1, x2, y2, x3, y3);
        // All three relative points are offset by the same current point, which is the segment's
        // start; for example, current point (10,10) and x3,y3 = (5,-3) end the curve at (15,7).
        Point2D currPt = this.gp.getCurrentPoint();
        if (currPt == null) {
            this.gp.moveTo(0.0F, 0.0F);
            this.gp.curveTo(x1, y1, x2, y2, x3, y3);
        } else {
            float x = (float) currPt.getX();
            float y = (float) currPt.getY();
            this.gp.curveTo(x1 + x, y1 + y, x2 + x, y2 + y, x3 + x, y3 + y);
        }
    }

    @Override
    public void rLineTo(float x, float y) {
        super.rLineTo(x, y);
        Point2D currPt = this.gp.getCurrentPoint();
        // With no current point, the relative values already count from (0,0), so they are used as
        // absolute points after the implicit start.
        if (currPt == null) {
            this.gp.moveTo(0.0F, 0.0F);
            this.gp.lineTo(x, y);
        } else {
            float ax = (float) (x + currPt.getX());
            float ay = (float) (y + currPt.getY());
            this.gp.lineTo(ax, ay);
        }
    }

    @Override
    public void rMoveTo(float x, float y) {
        super.rMoveTo(x, y);
        Point2D currPt = this.gp.getCurrentPoint();
        if (currPt == null) {
            // With no current point, rMoveTo is a plain move from the origin, with no extra
            // moveTo(0,0).
            this.gp.moveTo(x, y);
        } else {
            float ax = (float) (x + currPt.getX());
            float ay = (float) (y + currPt.getY());
            this.gp.moveTo(ax, ay);
        }
    }

    @Override
    public void rQuadTo(float dx1, float dy1, float dx2, float dy2) {
        super.rQuadTo(dx1, dy1, dx2, dy2);
        Point2D currPt = this.gp.getCurrentPoint();
        if (currPt == null) {
            this.gp.moveTo(0.0F, 0.0F);
            this.gp.quadTo(dx1, dy1, dx2, dy2);
        } else {
            float x = (float) currPt.getX();
            float y = (float) currPt.getY();
            this.gp.quadTo(x + dx1, y + dy1, x + dx2, y + dy2);
        }
    }

    @Override
    public void reset() {
        // Clears both copies, so the next segment again starts with no current point.
        super.reset();
        this.gp.reset();

    }

    @Override
    public void rewind() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void set(Path src) {
        // Only another TraceablePath carries a mirror to copy, so other sources are refused.
        if (!(src instanceof TraceablePath)) {
            throw new UnsupportedOperationException("Source path should be a TraceablePath instance.");
        } else {
            super.set(src);
            // The mirror comes from a clone of the source's GeneralPath rather than sharing the
            // source's reference.
            this.gp = (GeneralPath) ((TraceablePath) src).gp.clone();
        }
    }

    @Override
    public void setLastPoint(float dx, float dy) {
        throw new UnsupportedOperationException("Not implemented yet.");
    }

    public void toVMLPathString(Appendable out) throws IOException{
        // Writes nothing for an empty path.
        if (!this.isEmpty()) {

            // Works on a copy so the scaling below leaves the stored mirror unchanged.
            GeneralPath gp1 = new GeneralPath(this.gp);

            Rectangle2D r = gp1.getBounds2D();
            // The scale is built first and the translate appended, so each point is shifted before
            // it is scaled. For example, bounds x=100, y=50, w=200, h=100 send (200,100) to
            // (100,50) and then to (10800,10800).
            AffineTransform transform = AffineTransform.getScaleInstance(21600.0 / r.getWidth(), 21600.0 / r.getHeight());
            transform.translate(-r.getX(), -r.getY());

            gp1.transform(transform);
            PathIterator i = gp1.getPathIterator(null);

            // The path is scaled into VML's 21600 x 21600 coordinate space;
            // VML coordinates are integers, so the values are rounded.

            float[] nums = new float[6];
            while (!i.isDone()) {
                // An unknown segment code leaves segment empty, and the segment is skipped.
                // Letters are appended back to back, as in m0,0l10800,10800x, with commas only
                // between the coordinates of one segment.
                String segment = "";
                int pointCount = 0;

                switch (i.currentSegment(nums)) {
                
                case 3:
                    segment = "c";
                    pointCount = 3;
                    break;

                case 2:
                    segment = "qb";
                    pointCount = 2;
                    break;

                case 1:
                    segment = "l";
                    pointCount = 1;
                    break;

                case 0:
                    segment = "m";
                    pointCount = 1;
                    break;

                case 4:
                    segment = "x";
                    break;
                }
                if (!segment.equals("")) {
                    out.append(segment);
                    float n;
                    for (int j = 0; j < pointCount * 2; j++) {
                        if (j > 0) {
                            out.append(",");
                        }
                        n = nums[j];
                        out.append(String.valueOf(Math.round(n)));
                    }
                }
                i.next();
            }
        }
    }
    
    @Override
    public void transform(Matrix matrix) {
        float[] nums = new float[9];
        matrix.getValues(nums);
        // Android's getValues order is scaleX, skewX, transX, skewY, scaleY, transY, and the
        // values are passed in the order scaleX, skewY, skewX, scaleY, transX, transY, as the
        // java.awt-style constructor takes them. The perspective entries 6 to 8 are not carried
        // over.
        AffineTransform transform = new AffineTransform(nums[0], nums[3], nums[1], nums[4], nums[2], nums[5]);
        // The mirror and the Android path get the same transform, which keeps them aligned.
        this.gp.transform(transform);
        super.transform(matrix);
    }

    @Override
    public void transform(Matrix matrix, Path dstPath) {
        throw new UnsupportedOperationException("Not implemented yet.");
    }
    
    public void writeToParcel(Parcel out, int flags) {
        StringBuilder buf = new StringBuilder();
        try {
            // Only the VML string is written, so the parcel holds the shape scaled into the 21600
            // square rather than its original coordinates.
            toVMLPathString(buf);
            out.writeString(buf.toString());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
