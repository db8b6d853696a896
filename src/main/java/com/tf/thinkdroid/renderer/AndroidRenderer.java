/*
 * Draws the renderer's primitives onto an Android Canvas using the Paint of the current
 * AndroidAttr. Outline and fill calls switch the paint style only for the call and then restore
 * it, so the style a caller set survives. Clipping is kept as a stack of rectangles whose bottom
 * entry is the canvas clip seen at construction; each push or pop replaces the canvas clip with
 * the new top. The antialiasing flag is held by the renderer and reapplied whenever setAttr swaps
 * in another attribute.
 */
package com.tf.thinkdroid.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region.Op;

import com.tf.common.renderer.Attr;
import com.tf.common.renderer.Renderer;
import com.tf.common.renderer.Stroke;
import com.tf.common.renderer.StrokeCap;
import com.tf.common.renderer.StrokeJoin;
import com.tf.drawing.IShape;

import java.util.Stack;

public class AndroidRenderer extends Renderer {
	
	private AndroidAttr attr = new AndroidAttr();
	private Canvas canvas;
	
	private boolean antialias = false;
	
	/**
	 * Clip bounds of the canvas at construction. Every pushed clip is intersected with it, and
	 * popClip falls back to it once the stack is empty.
	 */
	private Rect originalClip = null;
	private Stack<Rect> clipStack = new Stack<Rect>();

	public AndroidRenderer(Canvas canvas) {
		this.canvas = canvas;
		
		originalClip = canvas.getClipBounds();				
		if (originalClip != null) {
			clipStack.push(originalClip);
		}
	}
	
	/**
	 * Fewer than two dash entries yields no effect, and setAttr then leaves the paint's path
	 * effect as it was.
	 */
	private static DashPathEffect createDashPathEffect(float[] dash, float dashPhase) {
		if (dash == null || dash.length <= 1) {
			return null;
		}
		
		return new DashPathEffect(dash, dashPhase);
	}

	/**
	 * Null or unmatched caps map to BUTT; getStrokeJoin likewise maps null to MITER.
	 */
	private static Paint.Cap getStrokeCap(StrokeCap cap) {
		Paint.Cap result;
		
		if (cap != null) {
			switch (cap) {
			case BUTT:
				result = Paint.Cap.BUTT;
				break;
			case ROUND:
				result = Paint.Cap.ROUND;
				break;
			case SQUARE:
				result = Paint.Cap.SQUARE;
				break;
			default:
				result = Paint.Cap.BUTT;
				break;
			}
		} else {
			result = Paint.Cap.BUTT;
		}

		return result;
	}

	private static Paint.Join getStrokeJoin(StrokeJoin join) {
		Paint.Join result;
		
		if (join != null) {
			switch (join) {
			case MITER:
				result = Paint.Join.MITER;
				break;
			case ROUND:
				result = Paint.Join.ROUND;
				break;
			case BEVEL:
				result = Paint.Join.BEVEL;
				break;
			default:
				result = Paint.Join.MITER;
				break;
			}
		} else {
			result = Paint.Join.MITER;
		}
		
		return result;
	}
	
	@Override
	public void drawLine(float x1, float y1, float x2, float y2) {
		Paint paint = attr.getPaint();
		Style lastStyle = paint.getStyle();
		
		paint.setStyle(Style.STROKE);
		canvas.drawLine(x1, y1, x2, y2, paint);
		paint.setStyle(lastStyle);
	}

	@Override
	public void drawRect(int x, int y, int width, int height) {
		Paint paint = attr.getPaint();
		Style lastStyle = paint.getStyle();
		
		paint.setStyle(Style.STROKE);
		// Width and height are turned into right and bottom edges, e.g. x 10 and width 5 give a
		// right edge of 15.
		canvas.drawRect(x, y, x + width, y + height, paint);
		paint.setStyle(lastStyle);
	}

	@Override
	public void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
		Paint paint = attr.getPaint();
		Style lastStyle = paint.getStyle();
		
		paint.setStyle(Style.STROKE);
		RectF bounds = new RectF(x, y, x + width, y + height);
		canvas.drawRoundRect(bounds, arcWidth, arcHeight, paint);
		paint.setStyle(lastStyle);
	}

	@Override
	public void drawShape(IShape shape, int x, int y, int width, int height, float scale) {
		AndroidShapeRenderer.drawShape(canvas, shape, x, y, width, height, scale);
	}

	@Override
	protected void drawSimpleText(String string, int x, int y) {
		Paint paint = attr.getPaint();
		canvas.drawText(string, x, y, paint);
	}

	@Override
	protected void drawSimpleTextPath(String string, int x, int y) {
		// Draws outlined text: the glyph outline is captured, the text is filled in white, and
		// then the outline is stroked in the caller's color. Color and style are restored
		// afterwards.
		Paint paint = attr.getPaint();
		Path path = new Path();
		paint.getTextPath(string, 0, string.length(), x, y, path);

		int lastColor = paint.getColor();
		paint.setColor(Color.WHITE); //clear white color
		canvas.drawText(string, x, y, paint);

		Style lastStyle = paint.getStyle();
		paint.setStyle(Style.STROKE);
		paint.setColor(lastColor);
		canvas.drawPath(path, paint);
		
		paint.setStyle(lastStyle);
	}

	@Override
	public void fillRect(int x, int y, int width, int height) {
		Paint paint = attr.getPaint();
		Style lastStyle = paint.getStyle();
		
		paint.setStyle(Style.FILL);
		canvas.drawRect(x, y, x + width, y + height, paint);
		paint.setStyle(lastStyle);
	}

	@Override
	public void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
		Paint paint = attr.getPaint();
		Style lastStyle = paint.getStyle();
		
		paint.setStyle(Style.FILL);
		RectF bounds = new RectF(x, y, x + width, y + height);
		canvas.drawRoundRect(bounds, arcWidth, arcHeight, paint);
		paint.setStyle(lastStyle);
	}

	@Override
	public Attr getAttr() {
		return attr;
	}

	@Override
	public Attr newAttr() {
		return new AndroidAttr();
	}

	@Override
	public void popClip() {
		// Popping with one entry left also removes the original clip, and the else branch then
		// restores originalClip directly. E.g. after one pushClip the stack is [original, A]; a
		// pop leaves [original], and the canvas clip returns to it.
		if(!clipStack.isEmpty()) {
			clipStack.pop();
		}
		if(!clipStack.isEmpty()) {
			canvas.clipRect(clipStack.peek(), Op.REPLACE);
		} else {
			canvas.clipRect(originalClip, Op.REPLACE);
		}
	}

	@Override
	public void pushClip(int x, int y, int width, int height) {
		// Only the original clip is intersected, not the current top, so a nested push can reach
		// outside its parent clip.
		Rect newRect = new Rect(x, y, x + width, y + height);
		
		if (originalClip != null) {
			newRect.intersect(originalClip);
		}

		clipStack.push(newRect);
		canvas.clipRect(newRect, Op.REPLACE);
	}

	@Override
	public void setAntialiasing(boolean antialias) {
		this.antialias = antialias;
		
		// Stored as well as applied, since setAttr reapplies it to each new attribute's paint.
		if (attr.getPaint().isAntiAlias() != antialias) {
			attr.getPaint().setAntiAlias(antialias);
		}
	}

	@Override
	public void setAttr(Attr attr_) {
		// Any Attr not created as an AndroidAttr fails this cast; newAttr and the factory supply
		// the right type.
		attr = (AndroidAttr) attr_;
		
		Paint paint = attr.getPaint();
		paint.setColor(attr_.getColor());
		paint.setAntiAlias(antialias);
		
		// Without a stroke, width, cap, join, miter and dash stay as the paint already has them.
		if (attr_.getStroke() != null) {
			Stroke stroke = attr_.getStroke();
			
			paint.setStrokeWidth(stroke.getStrokeWidth());
			paint.setStrokeCap(getStrokeCap(stroke.getStrokeCap()));
			paint.setStrokeJoin(getStrokeJoin(stroke.getStrokeJoin()));
			paint.setStrokeMiter(stroke.getStrokeMiter());
			
			DashPathEffect dashPathEffect = createDashPathEffect(stroke.getStrokeDash(), stroke.getStrokeDashPhase());
			if (dashPathEffect != null) {
				paint.setPathEffect(dashPathEffect);
			}
		}
	}
	
}
