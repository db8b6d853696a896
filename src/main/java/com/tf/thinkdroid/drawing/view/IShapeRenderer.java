package com.tf.thinkdroid.drawing.view;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.tf.drawing.IShape;

/**
 * IShapeRenderer renders a shape model to a Canvas.<br>
 * No View is needed for rendering.<br>
 * 
 * @param <T> IShape class type.
 * @see com.tf.drawing.IShape
 */
public interface IShapeRenderer<T extends IShape> {

    /**
     * Renders image to the Canvas
     * 
     * @param canvas The Android Canvas to which this will render
     * @param bounds The bounds to be draw within
     */
    void draw(Canvas canvas, Rect bounds);

    /**
     * Renders image to the Canvas
     * 
     * @param canvas The Android Canvas to which this will render
     * @param bounds The bounds to be draw within
     * @param opacity A factor passed on to the rendering
     */
    void draw(Canvas canvas, Rect bounds, float opacity);
}
