package com.tf.drawing;

import com.tf.awt.Rectangle;
import com.tf.awt.geom.Ellipse2D;
import com.tf.awt.geom.GeneralPath;
import com.tf.awt.geom.RoundRectangle2D;

/**
 * The implementations below hold no fields, so one shared instance of each serves every shape.
 */
public abstract class ShapePath {
    
    /** The rectangular shape path */
    public static final ShapePath RECTANGLE_PATH = new RectangleImpl();
    /** The round rectangular shape path */
    public static final ShapePath ROUND_RECTANGLE_PATH = new RoundRectangleImpl();
    /** The line shape path */
    public static final ShapePath LINE_PATH = new LineImpl();
    /** The elliptical shape path */
    public static final ShapePath ELLIPSE_PATH = new EllipseImpl();
    /** The arc shape path */
    public static final ArcPath ARC_PATH = new ArcPath();
    
    /**
     * Creates <code>GeneralPath</code> of fill area.
     * 
     * @param unSheared the shape.
     * @param bounds shape bounds.
     * @return <code>GeneralPath</code> of fill area.
     */
    public abstract GeneralPath createFillPath(IShape unSheared, Rectangle bounds);
    
    /**
     * Creates <code>GeneralPath</code> of interiroStroke area.
     * 
     * @param unSheared the shape.
     * @param bounds shape bounds.
     * @return <code>GeneralPath</code> of interiorStroke area.
     */
    public abstract GeneralPath createInteriorStrokePath(IShape unSheared, Rectangle bounds);
    
    /**
     * Creates <code>GeneralPath</code> of outlineStroke area.
     * 
     * @param unSheared the shape.
     * @param bounds shape bounds.
     * @return <code>GeneralPath</code> of outlineStroke area.
     */
    public abstract GeneralPath createOutlineStrokePath(IShape unSheared, Rectangle bounds);
    
    /**
     * Creates <code>GeneralPath</code> of stroke area.
     * 
     * @param unSheared the shape.
     * @param bounds shape bounds.
     * @return <code>GeneralPath</code> of stroke area.
     */
    public GeneralPath createStrokePath(IShape unSheared, Rectangle bounds) {
        
        // The outline is built first. When both parts exist, the interior is appended to that same
        // path object with connect false, so it starts a separate subpath.
        GeneralPath outline = createOutlineStrokePath(unSheared, bounds);
        GeneralPath inline = createInteriorStrokePath(unSheared, bounds);
        
        // outline != null
        if (outline != null) {
            // outline != null, inline != null
            if (inline != null) {
                outline.append(inline, false);
            }
        } else {
            // outline == null
            outline = inline;
        }
        
        // Null only when both parts are null. The shown lines return only the interior, and
        // ellipses and rectangles return only the outline.
        return outline;
    }
    
    /**
     * <code>ShapePath</code> for elliptical Shape.
     */
    private static class EllipseImpl extends ShapePath {

        /**
         * Returns the elliptical path within <code>bounds</code>.
         */
        public GeneralPath createFillPath(IShape unSheared, Rectangle bounds) {
            // An ellipse inscribed in bounds. The outline calls this method, so each call returns
            // a fresh path.
            Ellipse2D.Double shape = new Ellipse2D.Double(bounds.x, bounds.y, bounds.width, bounds.height);
            GeneralPath path = new GeneralPath(shape);
            
            return (path);
        }
        
        /**
         * Returns <code>null</code>.
         */
        public GeneralPath createInteriorStrokePath(IShape unSheared, Rectangle bounds) {
            return (null);
        }

        /**
         * Returns <code>createFillPath(unSheared, bounds)</code>.
         * 
         * @see #createFillPath(IShape, Rectangle)
         */
        public GeneralPath createOutlineStrokePath(IShape unSheared, Rectangle bounds) {
            return (createFillPath(unSheared, bounds));
        }
    }

    /**
     * <code>ShapePath</code> for rounded <code>ShapePath</code>
     */
    private static class RoundRectangleImpl extends ShapePath {
 
        /**
         * Returns the rounded rectangle path within <code>bounds</code>.
         */
        public GeneralPath createFillPath(IShape unSheared, Rectangle bounds) {
            int x = bounds.x;
            int y = bounds.y;
            int w = bounds.width;
            int h = bounds.height;
            CoordinateSpace coordSpace = unSheared.getCoordinateSpace();
            // Adjust value 0 is mapped against the shorter side and doubled, because
            // RoundRectangle2D takes arc diameters. For example, bounds 200 x 100 give size 100,
            // and a mapped value of 20 gives a 40 arc.
            double size = Math.min(w, h);
            double cornerSize = (2 * coordSpace.mapWidth(unSheared.getAdjustValue(0), size));
            RoundRectangle2D.Double shape = new RoundRectangle2D.Double(x, y, w, h, cornerSize, cornerSize);
            GeneralPath path = new GeneralPath(shape);
            
            return (path);
        }
        
        /**
         * Returns <code>null</code>.
         */
        public GeneralPath createInteriorStrokePath(IShape unSheared, Rectangle bounds) {
            return (null);
        }

        /**
         * Returns <code>createFillPath(unSheared, bounds)</code>.
         * 
         * @see #createFillPath(IShape, Rectangle)
         */
        public GeneralPath createOutlineStrokePath(IShape unSheared, Rectangle bounds) {
            return (createFillPath(unSheared, bounds));
        }
    }
    
    /**
     * <code>ShapePath</code> for rectangle Shape.
     */
    private static class RectangleImpl extends ShapePath {

        /**
         * Returns the path of <code>bounds</code>.
         */
        public GeneralPath createFillPath(IShape unSheared, Rectangle bounds) {
            // A new path per call, so createStrokePath may append to it without touching later
            // results.
            return (new GeneralPath(bounds));
        }

        /**
         * Returns <code>null</code>.
         */
        public GeneralPath createInteriorStrokePath(IShape unSheared, Rectangle bounds) {
            return (null);
        }
        
        /**
         * Returns the path of <code>bounds</code>.
         */
        public GeneralPath createOutlineStrokePath(IShape unSheared, Rectangle bounds) {
            return (new GeneralPath(bounds));
        }
    }

    /**
     * <code>ShapePath</code> for line Shape.
     */
    private static class LineImpl extends ShapePath {

        /**
         * Returns <code>null</code>.
         */
        public GeneralPath createFillPath(IShape unSheared, Rectangle bounds) {
            // A line has no fill area.
            return (null);
        }

        /**
         * Returns a line path from the top-left to the bottom-right corner of <code>bounds</code>.
         */
        public GeneralPath createInteriorStrokePath(IShape unSheared, Rectangle bounds) {
            int x = bounds.x;
            int y = bounds.y;
            // Always runs from the top-left corner to the bottom-right. For example, bounds (10,
            // 10, 30, 40) give (10, 10) to (40, 50).
            int right = bounds.width + x;
            int bottom = bounds.height + y;
            GeneralPath path = new GeneralPath();
            path.moveTo(x, y);
            path.lineTo(right, bottom);
            
            return (path);
        }

        /**
         * Returns <code>null</code>.
         */
        public GeneralPath createOutlineStrokePath(IShape unSheared, Rectangle bounds) {
            return (null);
        }
    }    
    
}
