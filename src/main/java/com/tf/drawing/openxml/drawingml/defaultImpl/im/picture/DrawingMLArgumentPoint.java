/*
 * Holds a pair of DrawingML arguments as x and y and turns them into a VML ArgumentPoint by
 * passing each one through a CustomShapeGenerator.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture;

import com.tf.drawing.openxml.drawingml.defaultImpl.DrawingMLArgument;
import com.tf.drawing.vml.ArgumentPoint;

/**
 * A surrogate representing the argument point
 */
public class DrawingMLArgumentPoint {
    private DrawingMLArgument x;
    private DrawingMLArgument y;
    
    public DrawingMLArgumentPoint(DrawingMLArgument x, DrawingMLArgument y) {
        this.x = x;
        this.y = y;
    }
    
    /**
     * Each coordinate is converted on its own by the same generator, x before y.
     */
    public ArgumentPoint generateArgumentPoint(CustomShapeGenerator generator) {
        return new ArgumentPoint(generator.generateArgumentFrom(x), generator.generateArgumentFrom(y));
    }
}
