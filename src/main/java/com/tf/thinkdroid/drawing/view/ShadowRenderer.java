package com.tf.thinkdroid.drawing.view;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.tf.drawing.IShape;
import com.tf.drawing.LineFormat;
import com.tf.drawing.ShadowFormat;

/* package */final class ShadowRenderer {

	/**
	 * Draws one shadow. A translucent filled shadow is drawn through an alpha layer,
	 * which is restored before the inline is drawn.
	 * @param ctx
	 * @param shape
	 * @param shadowFormat
	 */
	private static void drawShadow(Canvas ctx, IShape shape, ShadowFormat shadowFormat, float x, float y, float w, 
			float h, Matrix ownerMatrix, Path fillPath, Path outlinePath, Path inlinePath, int alpha,boolean secondShadow,float zoomScale) {

		// a translucent filled shadow is drawn through an alpha layer
		boolean alphaMode = (fillPath != null && alpha < 0xFF);
		// Restoring to this count undoes both concats and the alpha layer at once.
		int saveCount = ctx.save();
		// The shadow matrix goes on first, so it acts on points after ownerMatrix has placed them
		// in shape space.
		ctx.concat(MatrixFactory.createShadowMatrix(shadowFormat, x, y, w, h, secondShadow));
		ctx.concat(ownerMatrix);

		/*
		 *  store buffer to draw shadow with alpha
		 */
		if (alphaMode) {
			// The layer applies alpha once to fill and outline together, so overlaps do not darken
			// twice. The paints are set opaque inside it so alpha is not applied a second time.
			ctx.saveLayerAlpha(null, alpha, Canvas.ALL_SAVE_FLAG);
		}

		if (fillPath != null) {
			Paint fillPaint = PaintFactory.createShadowFillPaint(shape, shadowFormat, secondShadow);
			if (alphaMode) {
				fillPaint.setAlpha(255);
			}
			ctx.drawPath(fillPath, fillPaint);
		}

		if(outlinePath != null){
			Paint outlinePaint = PaintFactory.createShadowLinePaint(shape, shadowFormat, secondShadow,zoomScale);
			if(alphaMode){
				outlinePaint.setPathEffect(null);
				outlinePaint.setAlpha(255);
			}
			LineRenderer.drawLine(ctx, shape, shape.getLineFormat(), outlinePath, outlinePaint, true);
		}

		if (alphaMode) {
			// The layer is closed here, so the inline is drawn with its own paint alpha and not
			// the layer's.
			ctx.restore();
		}

		if(inlinePath!=null){
			Paint inlinePaint = PaintFactory.createShadowLinePaint(shape, shadowFormat, secondShadow,zoomScale);
			LineFormat lineFormat = shape.getLineFormat();
			if(outlinePath!=null){
				LineRenderer.drawLine(ctx, shape, lineFormat, inlinePath, inlinePaint, false);
			}else{
				LineRenderer.drawLine(ctx, shape, lineFormat, inlinePath, inlinePaint, true);
			}
		}

		ctx.restoreToCount(saveCount);

	}

	/**
	 * Draws shadow
	 * 
	 * @param canvas
	 * @param shadowFormat
	 * @param w
	 * @param h
	 * @param shape
	 * @param matrix
	 */
	/* package */static void drawShadow(Canvas canvas, IShape shape,
			ShadowFormat shadowFormat, int w, int h, Matrix matrix, Path fillPath, Path outlinePath, Path inlinePath,float zoomScale) {

		double shadowOpacity = shadowFormat.getOpacity();

		// Nothing is drawn for zero, negative or NaN opacity, or when there are no paths. The
		// negated test also catches NaN.
		if (!(shadowOpacity > 0) || (fillPath == null && outlinePath == null && inlinePath == null)) {
			return;
		}
		// For example, opacity 0.5 gives alpha 128.
		int alpha = (int) Math.round(shadowOpacity * 0xFF);
		// bounds of the shape after the path matrix
		RectF b = new RectF(0, 0, w, h);
		// Gives the shadow matrix the shape's bounds after the path matrix, in the translated
		// canvas space.
		matrix.mapRect(b);
		float x = b.left;
		float y = b.top;
		float width = b.width();
		float height = b.height();

		// if 3d, draw shadow first.
		if (hasSecondShadow(shadowFormat)) {
			drawShadow(canvas, shape, shadowFormat, x, y, width, height, matrix, fillPath, outlinePath, inlinePath, alpha,true,zoomScale);
		}
		// draws shadow
		drawShadow(canvas, shape, shadowFormat, x, y, width, height, matrix, fillPath, outlinePath, inlinePath, alpha,false,zoomScale);

	}

	private static boolean hasSecondShadow(ShadowFormat sh) {
		int type = sh.getType();

		return (type == 1 || type == 5) ? true : false;
	}
}
