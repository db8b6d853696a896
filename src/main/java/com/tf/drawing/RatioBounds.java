package com.tf.drawing;

import com.tf.awt.Rectangle;
import com.tf.awt.geom.Rectangle2D;

/**
 * The class that is used to specify the bounds of shape with the ratio values.
 */ 
public class RatioBounds {
    /** The default ratio bounds that reprents the whole */
    public static final RatioBounds DEFAULT = new RatioBounds(0.0, 0.0, 1.0, 1.0);
    
    /**
     * Fractions of a reference rectangle, where 0.0-1.0 spans it. No range or left <= right rule
     * is enforced, and the shared DEFAULT instance can be changed through its setters.
     */
    private double bottom;
    private double left;
    private double right;
    private double top;
    
    // ==================================================================
    // Constructors
    // ==================================================================
    
    /**
     * Constructs an instance of the RatioBounds class.
     */
    public RatioBounds() {
        // All four edges at 0.0, so mapBounds yields an empty rectangle at the reference origin.
        this(0.0, 0.0, 0.0, 0.0);
    }
    
    /**
     * Constructs an instance of the RatioBounds class with the specified
     * position.
     * 
     * @param l the ratio value that represents the left of this ratio bounds.
     * @param t the ratio value that represents the top of this ratio bounds.
     * @param r the ratio value that represents the right of this ratio bounds.
     * @param b the ratio value that represents the bottom of this ratio bounds.
     */
    public RatioBounds(double l, double t, double r, double b) {
        setLeft(l);
        setTop(t);
        setRight(r);
        setBottom(b);
    }
    
    // ==================================================================
    // Public methods
    // ==================================================================
    
    /**
     * Gets the copy of this object.
     * @return the copy of this object.
     */
    public Object clone() {
        return (new RatioBounds(left, top, right, bottom));
    }
    
    /**
     * Checks if two ratio bounds are equal.
     * @param obj the ratio bounds to compare to.
     * @return true if two ratio bounds are completely equal, otherwise false.
     */
    public boolean equals(Object obj) {
        if ((obj instanceof RatioBounds)) {
            RatioBounds other = (RatioBounds)obj;

            // Exact double comparison, so values that differ only by rounding error are unequal.
            if ((left == other.left) && (right == other.right)
                  && (top == other.top) && (bottom == other.bottom)) {

                return true;
            }
        }

        return false;
    }
    
    /**
     * Gets the ratio bottom value.
     * @return the ratio bottom value. 
     */
    public double getBottom() {
        return bottom;
    }
    
    /**
     * Gets the ratio left value.
     * @return the ratio left value. 
     */
    public double getLeft() {
        return left;
    }
    
    /**
     * Gets the ratio right value.
     * @return the ratio right value.
     */
    public double getRight() {
        return right;
    }
    
    /**
     * Gets the ratio top value.
     * @return the ratio top value.
     */
    public double getTop() {
        return top;
    }
    
    /**
     * Maps this ratio bounds according to the specified bounds.
     * @param bounds the bounds to map according to. 
     * @return the bounds after mapping this ratio bounds.
     */
    public Rectangle mapBounds(Rectangle2D bounds) {
        // For example, bounds (10, 20, 200, 100) with ratios 0.25, 0.1, 0.75, 0.5 give edges 60,
        // 30, 160, 70, which become the rectangle (60, 30, 100, 40).
        double sleft = bounds.getX() + (bounds.getWidth() * this.left);
        double stop = bounds.getY() + (bounds.getHeight() * this.top);
        double sright = bounds.getX() + (bounds.getWidth() * this.right);
        double sbottom = bounds.getY() + (bounds.getHeight() * this.bottom);
        
        int sx = (int)Math.round(sleft);
        int sy = (int)Math.round(stop);
        // Width and height are rounded from the unrounded edge difference. So x + width can differ
        // by one from round(sright).
        int swidth = (int)Math.round(sright - sleft);
        int sheight = (int)Math.round(sbottom - stop);

        Rectangle ret = new Rectangle(sx, sy, swidth, sheight);

        // Reversed ratios give a negative size, which is normalized here. For example, left 0.75
        // and right 0.25 give x = 160 with width -100, which becomes x = 60 with width 100.
        if (ret.width < 0) {
            ret.x += ret.width;
            ret.width = -ret.width;
        }

        if (ret.height < 0) {
            ret.y += ret.height;
            ret.height = -ret.height;
        }

        return (ret);
    }
    
    /**
     * Sets the ratio bottom value.
     * @param bottom the ratio bottom value.
     */
    public void setBottom(double bottom) {
        this.bottom = bottom;
    }
    
    /**
     * Sets the ratio left value.
     * @param left the ratio left value.
     */
    public void setLeft(double left) {
        this.left = left;
    }
    
    /**
     * Sets the ratio right value.
     * @param right the ratio right value.
     */
    public void setRight(double right) {
        this.right = right;
    }
    
    /**
     * Sets the ratio top value.
     * @param top the ratio top value.
     */
    public void setTop(double top) {
        this.top = top;
    }
    
    /**
     * Creates the <code>String</code> that efficiently represents this object.
     * @return the <code>String</code> that efficiently represents this object.
     */
    public String toString() {
        return "[ Left: " + left + " Top : " + top + " Right : " + right + " Bottom : " + bottom + " ]";
    }

}
