/*
 * Draws one non-group slide shape, leaving the outline to ShapeRenderer and handing the text to
 * ShowTextRenderer's static drawText. When it is built with drawGuides set, it also traces a
 * dashed guide over empty placeholders that have no stroke of their own.
 */
package com.tf.thinkdroid.show.graphics;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelXorXfermode;

import com.tf.drawing.IClientTextbox;
import com.tf.drawing.IShape;
import com.tf.drawing.LineFormat;
import com.tf.drawing.TextFormat;
import com.tf.show.util.PlaceholderUtil;
import com.tf.thinkdroid.drawing.view.ShapeRenderer;

public class ShowShapeRenderer extends ShapeRenderer {
	
	private final boolean drawGuides;
	
	public ShowShapeRenderer(IShape model, boolean drawGuides) {
		super(model);
		this.drawGuides = drawGuides;
	}
	
	/**
	 * A new paint is built for each guide. It draws a 4-unit stroke dashed 16 on and 16 off, and
	 * its pixels are set by an XOR transfer against white rather than by its transparent colour.
	 */
	private static final Paint createEmptyPlaceholderGuideLinePaint() {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.TRANSPARENT);
		paint.setStrokeWidth(4.0f);
		paint.setPathEffect(new DashPathEffect(new float[] { 16, 16 }, 0));
		paint.setXfermode(new PixelXorXfermode(Color.WHITE));
		return paint;
	}

	@Override
	protected void drawLine(Canvas canvas, IShape shape, LineFormat fmt, int width, int height, float scaleFactor) {
		super.drawLine(canvas, shape, fmt, width, height, scaleFactor);
		// The guide reuses the path from getLinePath, which is read only after super.drawLine has
		// run. A null path skips the guide.
		if (drawGuides && PlaceholderUtil.isEmptyPlaceholder(shape) && !fmt.isStroked()) {
			Path path = getLinePath();
			if (path != null) {
				canvas.drawPath(path, createEmptyPlaceholderGuideLinePaint());
			}
		}
	}
	
	@Override
	protected void drawText(Canvas canvas, IShape shape, TextFormat textFormat, IClientTextbox clientTextbox, int width, int height) {
		ShowTextRenderer.drawText(canvas, shape, textFormat, clientTextbox, width, height);
	}

}
