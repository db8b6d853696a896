/*
 * Paints a whole slide: a white fill the size of the slide in pixels, then the background shape,
 * then each visible shape at its rounded bounds. Each shape gets a new renderer from
 * ShowShapeRendererFactory, and guides are requested only for the visible shapes.
 */
package com.tf.thinkdroid.show.graphics;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;

import com.tf.awt.Dimension;
import com.tf.drawing.IDrawingContainer;
import com.tf.drawing.IShape;
import com.tf.show.doc.Slide;
import com.tf.thinkdroid.drawing.view.IShapeRenderer;
import com.tf.thinkdroid.show.ShowShapeUtils;
import com.tf.thinkdroid.show.ShowSlideUtils;
import com.tf.thinkdroid.show.ShowUtils;

import java.util.List;

public class SlideRenderer {
	
	private static void drawBackground(Canvas canvas, Slide slide) {
		Dimension size = slide.getSize();
		final int slideWidth = Math.round(ShowUtils.twipToPixel(size.width));
		final int slideHeight = Math.round(ShowUtils.twipToPixel(size.height));
		
		Rect bounds = new Rect(0, 0, slideWidth, slideHeight);
		// Clipping to the slide's twip size, converted to pixels, limits the white fill. Restoring
		// removes the clip before the background shape is drawn.
		final int save = canvas.save(Canvas.CLIP_SAVE_FLAG);
		canvas.clipRect(bounds);
		canvas.drawColor(Color.WHITE);
		canvas.restoreToCount(save);
		
		drawShape(canvas, slide, slide.getBackground(), bounds, false);
	}
	
	private static void drawShape(Canvas canvas, Slide slide, IShape shape, Rect bounds, boolean drawGuides) {
		IShapeRenderer<?> renderer = ShowShapeRendererFactory.createShowShapeRenderer(shape, drawGuides);
		// The factory returns null only for a null shape, which is skipped here.
		if (renderer == null) {
			return;
		}
		if (shape.getContainer().equals(slide)) {
			renderer.draw(canvas, bounds);
		} else {
			// temporarily attach the shape to this slide while drawing
			IDrawingContainer container = shape.getContainer();
			shape.setContainer(slide);
			renderer.draw(canvas, bounds);
			shape.setContainer(container);
		}
	}
	
	private static void drawShapes(Canvas canvas, Slide slide, boolean drawGuides) {
		List<IShape> shapeList = ShowSlideUtils.getVisibleShapes(slide, false);
		RectF rawBounds = new RectF();
		Rect bounds = new Rect();
		for (IShape shape: shapeList) {
			// rawBounds and bounds are reused across shapes. Each shape's float bounds at scale 1
			// are rounded into the integer Rect.
			ShowShapeUtils.getBounds(shape, rawBounds, 1.0f);
			rawBounds.round(bounds);
			drawShape(canvas, slide, shape, bounds, drawGuides);
		}
	}
	
	public static void drawSlide(Canvas canvas, Slide slide) {
		drawSlide(canvas, slide, false);
	}
	
	public static void drawSlide(Canvas canvas, Slide slide, boolean drawGuides) {
		// The background is drawn first, so the shapes paint over it.
		drawBackground(canvas, slide);
		drawShapes(canvas, slide, drawGuides);
	}

}
