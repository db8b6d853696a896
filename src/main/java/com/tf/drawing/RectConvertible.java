package com.tf.drawing;

import com.tf.awt.Rectangle;

/**
 * RectConvertible.java - The RectConvertible interface conatins the method that converts
 * internal rectangle into external rectangle.
 *
 */
public interface RectConvertible {
    
    /**
     * Convert internal rectangle into external rectangle.
     * @return the converted rectangle
     */
    public Rectangle toRectangle(IShape shape);
}
