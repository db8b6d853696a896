/*
 * Overlay that draws guide lines over the sheet: solid lines at the frozen split, dashed lines
 * that follow a column-width or row-height drag, and during a zoom gesture a scaled snapshot
 * preview from PivotZoomPreview. Drag positions arrive through propertyChange: the "...Adjusting"
 * events move a line, the "...Adjusted" events remove it, and "activeSheet" resets everything.
 * startZoomPreview builds the snapshots, changePreviewZoomFactor sets the scale and redraws, and
 * endZoomPreview returns to normal drawing.
 */
package com.tf.thinkdroid.calc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.view.View;

import com.tf.common.beans.PropertyChangeEvent;

public class HelperLayerView extends View implements ICalcView {
	private Paint separatorPaint, linePaint;
	/**
	 * lineX and lineY draw only when >= 0, so -1 means no drag line; baseX and baseY draw only
	 * when > 0.
	 */
	private int lineX = -1, lineY = -1, baseX, baseY;
	private PivotZoomPreview preview = new PivotZoomPreview();
	private boolean zoomPreviewMode;

	public HelperLayerView(Context context) {
		super(context);
		setDrawingCacheEnabled(true);

		separatorPaint = new Paint();
		separatorPaint.setColor(Color.BLACK);
		separatorPaint.setStyle(Paint.Style.STROKE);

		linePaint = new Paint();
		linePaint.setColor(Color.BLACK);
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(2.0f);
		// Two-pixel dashes with two-pixel gaps, two pixels wide.
		linePaint.setPathEffect(new DashPathEffect(new float[] { 2.0f, 2.0f }, 0.0f));
	}

	public void changePreviewZoomFactor(float zoomFactor) {
		preview.changeZoomFactor(zoomFactor);
		invalidate();
	}


	public void endZoomPreview() {
		zoomPreviewMode = false;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Drag lines are left out of the preview; split lines scale with the ratio, so baseX 200
		// at ratio 1.5 is drawn at 300.
		if (zoomPreviewMode) {
			preview.drawOn(canvas);

			float zoomingRatio = preview.getZoomingRatio();
			int baseX = this.baseX, baseY = this.baseY;

			if (baseX > 0) {
				int x = (int) (baseX * zoomingRatio);
				canvas.drawLine(x, 0, x, getHeight(), separatorPaint);
			}
			if (baseY > 0) {
				int y = (int) (baseY * zoomingRatio);
				canvas.drawLine(0, y, getWidth(), y, separatorPaint);
			}
		} else {
			int baseX = this.baseX, baseY = this.baseY;
			int lineX = this.lineX, lineY = this.lineY;

			if (baseX > 0) {
				canvas.drawLine(baseX, 0, baseX, getHeight(), separatorPaint);
			}
			if (baseY > 0) {
				canvas.drawLine(0, baseY, getWidth(), baseY, separatorPaint);
			}
			if (lineX >= 0) {
				canvas.drawLine(lineX, 0, lineX, getHeight(), linePaint);
			}
			if (lineY >= 0) {
				canvas.drawLine(0, lineY, getWidth(), lineY, linePaint);
			}
		}
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		String propName = evt.getPropertyName();
		// Names are compared by reference; a redraw happens only when the line really moves.
		if (propName == "colWidthAdjusting") {
			final int x = (Integer)evt.getNewValue();
			if (x != lineX) {
				lineX = x;
				invalidate();
			}
		} else if (propName == "rowHeightAdjusting") {
			final int y = (Integer)evt.getNewValue();
			if (y != lineY) {
				lineY = y;
				invalidate();
			}
		} else if (propName == "colWidthAdjusted") {
			lineX = -1;
			invalidate();
		} else if (propName == "rowHeightAdjusted") {
			lineY = -1;
			invalidate();
		} else if (propName == "activeSheet") {
			// A sheet switch clears the split and drag lines and leaves preview mode.
			baseX = baseY = lineX = lineY = -1;
			zoomPreviewMode = false;
			invalidate();
		}
	}

	public void setFrozenPoint(int col, int row) {
		// Each value less one is used as a pixel position, so 120 draws at 119 and a value of 1 or
		// less draws no line.
		baseX = col - 1;
		baseY = row - 1;
	}

	public void startZoomPreview(BookView bookView, int pivotX, int pivotY) {
		// No redraw here; the preview's ratio is only set by changePreviewZoomFactor, which also
		// invalidates.
		zoomPreviewMode = true;
		preview.build(bookView, pivotX, pivotY);
	}
}
