/*
 * Draws one path onto the pass's canvas with the paint copy that render hands in. STROKE strokes
 * the path with the stored width, dash, cap and join, and every other paint mode fills it.
 */
package com.tf.thinkdroid.pdf.render;

import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * A filled (paint mode 1) or stroked (paint mode 2) path.
 */
public class PathObj extends RenderObj
{
	public static final int FILL = 1;
	public static final int STROKE = 2;

	public int color;
	public float lineWidth;
	public Path path;
	public int paintMode;
	public int numPoints;
	public float[] dashArray;
	public Paint.Cap lineCap;
	public Paint.Join lineJoin;

	public PathObj(XYRect clipBox, int color, float lineWidth, Path path, int paintMode, int numPoints, float[] dashArray, Paint.Cap lineCap, Paint.Join lineJoin)
	{
		super(clipBox);
		this.color = color;
		this.lineWidth = lineWidth;
		this.path = path;
		this.paintMode = paintMode;
		this.numPoints = numPoints;
		this.dashArray = dashArray;
		this.lineCap = lineCap;
		this.lineJoin = lineJoin;
	}

	@Override
	protected void draw(RenderComps comps, Paint paint)
	{
		// A null path draws nothing.
		if (path == null)
		{
			return;
		}
		paint.setAntiAlias(true);
		// withOpacity scales the colour's alpha by the fill opacity: alpha 255 at opacity 0.5
		// gives 128.
		paint.setColor(withOpacity(color));
		if (paintMode == STROKE)
		{
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(lineWidth);
			// A dash needs at least one on and one off length, so a shorter array draws a solid
			// line.
			if (dashArray != null && dashArray.length >= 2)
			{
				paint.setPathEffect(new DashPathEffect(dashArray, 0));
			}
			// A null cap or join keeps whatever the copied paint already holds.
			if (lineCap != null)
			{
				paint.setStrokeCap(lineCap);
			}
			if (lineJoin != null)
			{
				paint.setStrokeJoin(lineJoin);
			}
		}
		else
		{
			paint.setStyle(Paint.Style.FILL);
		}
		comps.canvas.drawPath(path, paint);
	}
}
