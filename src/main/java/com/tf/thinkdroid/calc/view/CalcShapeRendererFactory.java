/*
 * Chooses the renderer for a shape: null for null, a GroupShapeRenderer that is given this factory
 * for group shapes, and a CalcShapeRenderer for all other shapes.
 */
package com.tf.thinkdroid.calc.view;

import com.tf.drawing.GroupShape;
import com.tf.drawing.IShape;
import com.tf.thinkdroid.drawing.view.GroupShapeRenderer;
import com.tf.thinkdroid.drawing.view.IShapeRenderer;
import com.tf.thinkdroid.drawing.view.ShapeRendererFactory;

public class CalcShapeRendererFactory extends ShapeRendererFactory {
    @Override
    public IShapeRenderer<?> createShapeRenderer(IShape shape) {
        if (shape == null) {
            return null;
        } else if (shape instanceof GroupShape) {
            return new GroupShapeRenderer<GroupShape>((GroupShape) shape, this); 
        } else {
            return new CalcShapeRenderer(shape);
        }
    }
}
