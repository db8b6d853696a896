/*
 * Adapts the untyped shape-tracker callbacks to drawing shapes by casting each object to a shape.
 * It also converts between the shape's stored rotation and the on-screen angle that its flips
 * produce.
 */
package com.tf.thinkdroid.drawing.edit;

import com.tf.drawing.IShape;
import com.tf.thinkdroid.common.widget.track.ShapeBoundsTracker;

public abstract class ShapeBoundsAdapter implements ShapeBoundsTracker.Adapter {
    @Override
    public float getShapeRotation(Object shapeObj) {
        IShape shape = (IShape)shapeObj;
        return getShapeRotation(shape);
    }
    
    @Override
    public boolean isRotatationChangeable(Object shapeObj) {
        IShape shape = (IShape)shapeObj;
        return isRotatationChangeable(shape);
    }
    
    @Override
    public void onRotationChanged(Object shapeObj, float astart, float arotation) {
        onRotationChanged((IShape) shapeObj, astart, arotation);
    }
    
    /**
     * Maps the stored rotation r to the displayed angle: a horizontal flip negates it and a
     * vertical flip gives -(r+180). For example, 30 with a vertical flip shows -210, and 30 with
     * both flips shows -30 and then -150.
     */
    public float getShapeRotation(IShape shape) {
        float rotation = (float)shape.getRotation();
        
        if (shape.isFlipH()) {
            rotation = -rotation;
        }
        if (shape.isFlipV()) {
            rotation = -(rotation + 180);
        }

        return rotation;
    }
    public boolean isRotatationChangeable(IShape shape) {
        return shape.isRotateOK();
    }
    
    /**
     * Inverts getShapeRotation by undoing the vertical flip before the horizontal one. For
     * example, -210 with a vertical flip stores -(-210)-180 = 30. The start angle is not used.
     */
    public void onRotationChanged(IShape shape, float astart, float arotation) {
        float rotation = arotation;
        if (shape.isFlipV()) {
            rotation = -rotation - 180;
        }
        if (shape.isFlipH()) {
            rotation = -rotation;
        }
        
        shape.setRotation(rotation);
    }
}
