/*
 * Draws an IShape by turning the position and size into a bounding Rect and passing it, with the
 * zoom, to the renderer that ShapeRendererFactory picks for that shape. Shapes with no renderer
 * draw nothing.
 */
package com.tf.thinkdroid.renderer;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.tf.drawing.IShape;
import com.tf.thinkdroid.drawing.view.IShapeRenderer;
import com.tf.thinkdroid.drawing.view.ShapeRendererFactory;

class AndroidShapeRenderer {

	static void drawShape(Canvas canvas, IShape shape, int x, int y,
			int width, int height, float zoom) {
		IShapeRenderer renderer = ShapeRendererFactory.create(shape);
		if(renderer != null) {
			renderer.draw(canvas, new Rect(x, y, x + width, y + height), zoom);
		}
	}
}
