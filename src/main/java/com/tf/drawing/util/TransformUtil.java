package com.tf.drawing.util;

import com.tf.awt.Rectangle;
import com.tf.awt.geom.AffineTransform;
import com.tf.awt.geom.GeneralPath;
import com.tf.awt.geom.Point2D;
import com.tf.drawing.IShape;

/**
 * Simple utilities for <code>IShape</code> transform.
 */
public class TransformUtil {
    /**
     * This one instance is shared by every caller. Modifying it changes it for all users.
     */
    public static final AffineTransform IDENTITY_TRANSFORM = new AffineTransform(); 
    
    /**
     * The key info for computed bounds and transform.
     */
    public static final IShape.Key MS_BOUNDS = new IShape.Key("TempProperty", "TEMP_BOUNDS");
    
    /**
     * This method gives the actual transform for flip property of the shape. It computes flip transform
     * alone (without rotation).
     * @param shape IShape on which the flip is performed.
     * @return     <code>AffineTransform</code> representing the flip transform of IShape.
     */
    public static final AffineTransform getFlipTransform(IShape shape, double centerX, double centerY) {
        return getFlipTransform(shape, new Point2D.Double(centerX, centerY));
    }
    
    /**
     * This method gives the actual transform for flip property of the shape. It computes flip transform
     * alone (without rotation).
     * @param shape IShape on which the flip is performed.
     * @param center The center point of the flip.
     * @return     <code>AffineTransform</code> representing the flip transform of IShape.
     */
    public static final AffineTransform getFlipTransform(IShape shape, Point2D center) {
        AffineTransform trans;

        // Scales by -1 on each flipped axis about the center: translate to the center, scale, then
        // translate back. With center (10, 0) and a horizontal flip, x = 0 maps to 20.
        if ((shape.isFlipV() || shape.isFlipH())) {
            int hFlip = shape.isFlipH() ? -1 : 1;
            int vFlip = shape.isFlipV() ? -1 : 1;

            // concatenate the flip transformations
            trans = AffineTransform.getTranslateInstance(center.getX(), center.getY());
            trans.scale(hFlip, vFlip);
            trans.translate(-center.getX(), -center.getY());
        } else {
            // A fresh identity is returned, so callers may modify the result.
            trans = new AffineTransform();
        }

        return trans;
    }

    /**
     * This method gives the actual transform for rotation property of the shape. 
     * @param shape IShape on which the rotate is performed.
     * @param center A point for which the center of rotation is needed.
     * @return     <code>AffineTransform</code> representing the rotate transform of IShape.
     */
    public static final AffineTransform getRotateTransform(IShape shape, Point2D center) {
        // Only an exact 0.0 skips the rotation. An angle of 360 still builds a rotate transform.
        if (shape.getRotation() == 0.0) {
            return new AffineTransform();
        } else {
            double theta = Math.toRadians(shape.getRotation());
            return AffineTransform.getRotateInstance(theta, center.getX(), center.getY());            
        }
    }

    /**
     * This method gives the actual transform for rotation and flip property of the shape.
     * @param shape IShape on which the rotate is performed.
     * @return    <code>AffineTransform</code> representing the rotate and flip transform of IShape.
     */
    public static final AffineTransform getTransform(IShape shape, double centerX, double centerY) {
        return getTransform(shape, new Point2D.Double(centerX, centerY));
    }
    
    /**
     * This method gives the actual transform for rotation and flip property of the shape.
     * @param shape IShape on which the rotate is performed.
     * @param center A point for which the center of rotation is needed.
     * @return    <code>AffineTransform</code> representing the rotate and flip transform of IShape.
     */
    public static final AffineTransform getTransform(IShape shape, Point2D center) {
        AffineTransform transform = new AffineTransform();

        // The flip is concatenated before the rotation, so points are rotated first and flipped
        // second. Swapping the order changes the result for shapes that are both rotated and
        // flipped.
        if (shape.isFlipH() || shape.isFlipV()) {
            transform.concatenate(getFlipTransform(shape, center));
        }

        if (shape.getRotation() != 0.0) {
            transform.concatenate(getRotateTransform(shape, center));
        }

        return transform;
    }

    /**
     * Does the given rotation angle (in degrees) need bounds rotation before it gets rotated.
     * Angles around 90 and 270 degrees need it.
     * @param rotationAngle The rotation angle in degrees.
     * @return     true if the bounds need rotation.
     */
    public static final boolean needBoundsRotation(double rotationAngle) {
        // if it is not in the 0 - 360 range, bring it there.
        while (rotationAngle < 0)
            rotationAngle += 360;
        // Angles are folded into 0..360. Exactly 360 is kept and falls outside both ranges, like 0
        // does.
        while (rotationAngle > 360)
            rotationAngle -= 360;

        // The ranges are half-open: 45 returns true and 135 returns false. For example, -90 folds
        // to 270 and returns true.
        if ((rotationAngle >= 45 && rotationAngle < 135) || (rotationAngle >= 225 && rotationAngle < 315))
            return true;

        return false;
    }

    /**
     * Rotates the given bounds by 90 degrees around their center and stores the resulting
     * bounds in the given rectangle.
     * @param bounds The bounds to rotate; updated in place.
     */
    public static final void rotateBounds(Rectangle bounds) {
        

        // A quarter turn about the center swaps width and height. A 40x20 box at (0, 0) becomes
        // 20x40 at (10, -10).
        AffineTransform t = AffineTransform.getRotateInstance(Math.PI / 2, bounds.getCenterX(), bounds
                .getCenterY());

        GeneralPath gp = new GeneralPath(bounds);
        gp.transform(t);
        bounds.setBounds(gp.getBounds());
    }
}
