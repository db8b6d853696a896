/*
 * Connects ScribbleShape to the ShapeBoundsTracker. Hit testing is delegated to the pad, bounds
 * are measured from the shape's path, and each resize or rotation the tracker reports is applied
 * by transforming the path geometry itself. The shape stores no rotation angle, so
 * getShapeRotation reports 0 and onRotationChanged applies only the difference between the old and
 * new angles.
 */
package com.tf.thinkdroid.scribblepad;

import android.graphics.Matrix;
import android.graphics.RectF;

import com.tf.thinkdroid.common.widget.track.ShapeBoundsTracker;

class ScribbleShapeBoundsAdapter implements ShapeBoundsTracker.Adapter<ScribbleShape> {
    private ScribblePad pad;

    ScribbleShapeBoundsAdapter(ScribblePad pad) {
        this.pad = pad;
    }
    
    /**
     * Maps the old rectangle onto the new one: move the old top-left to the origin, scale, then
     * move to the new top-left. Example: old (10,10)-(30,20) to new (50,40)-(90,60) gives sx = sy
     * = 2, dx = 40 and dy = 30, and the old corner (30,20) goes to (20,10), then (40,20), then
     * (90,60). A zero old width or height keeps a scale of 1, which avoids dividing by zero.
     */
    private Matrix createMatrix(RectF old, RectF new0) {
        float dx = new0.left - old.left;
        float dy = new0.top - old.top;
        float sx = old.width() == 0 ? 1 : new0.width() / old.width();
        float sy = old.height() == 0 ? 1 : new0.height() / old.height();
        Matrix matrix = new Matrix();
        matrix.postTranslate(-old.left, -old.top);
        matrix.postScale(sx, sy);
        matrix.postTranslate(dx + old.left, dy + old.top);
        return matrix;
    }

    public ScribbleShape findShapeAt(float x, float y) {
        return pad.findShapeByCoordination(x, y);
    }

    public RectF getShapeBounds(ScribbleShape shape) {
        RectF boundsRect = new RectF();
        shape.computeBounds(boundsRect, true);
        return boundsRect;
    }

    public float getShapeRotation(ScribbleShape shape) {
        return 0;
    }

    public boolean isRotatationChangeable(ScribbleShape shape) {
        return true;
    }

    public void onBoundsChanged(ScribbleShape shape, RectF old, RectF new0) {
        shape.transform(this.createMatrix(old, new0));
    }

    public void onRotationChanged(ScribbleShape shape, float oldDegree,
            float newDegree) {
        RectF bounds = this.getShapeBounds(shape);
        Matrix matrix = new Matrix();
        // Rotates about the centre of the current bounds by the change in angle; for example,
        // going from 30 to 45 degrees rotates by 15.
        matrix.setRotate(newDegree - oldDegree, bounds.centerX(), bounds.centerY());
        shape.transform(matrix);
    }
    
}
