/*
 * Builds and paints a cheap zoom preview. build renders each of the four sheet panes, with its
 * overlay layer, into a bitmap and records header sizes, frozen sizes, scroll offsets and the
 * pivot. drawOn then stretches those bitmaps by zoomingRatio around the pivot over a checkerboard,
 * without redrawing the sheet. changeZoomFactor must follow build, since the ratio is taken
 * against the zoom recorded there. The bitmaps are owned here and freed by dispose, which build
 * calls first.
 */
package com.tf.thinkdroid.calc.view;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.view.View;

class PivotZoomPreview {
	/**
	 * Indexed [row][col]: row 0 is top, col 0 is left; an entry is null for a hidden or empty
	 * pane.
	 */
	private Bitmap[][] snapshots = new Bitmap[2][2];
	private Paint previewPaint, tilePaint;
	private int headerWidth, headerHeight;
	/**
	 * Header size plus frozen-pane size, unscaled.
	 */
	private int fixedWidth, fixedHeight;
	private int scrollableLeft, scrollableTop;
	private float zoomFactor, zoomingRatio;
	private Rect tempRect;
	private int pivotX, pivotY;
	private Bitmap tile;

	PivotZoomPreview() {
		previewPaint = new Paint();
		previewPaint.setFilterBitmap(true);

		tempRect = new Rect();

		tilePaint = new Paint();
		// The small tile is repeated by the BitmapShader, so drawPaint can fill a canvas of any
		// size.
		tile = createTile(new Canvas(), tilePaint);
		tilePaint.setShader(new BitmapShader(tile, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
	}

	// checkerboard background shown behind the scaled snapshots
	private static Bitmap createTile(Canvas canvas, Paint tempPaint) {
		// Four 8x8 quarters: gray at top-left and bottom-right, white at the other two.
		Bitmap tile = Bitmap.createBitmap(16, 16, Bitmap.Config.RGB_565);
		canvas.setBitmap(tile);

		tempPaint.setStyle(Paint.Style.FILL);
		tempPaint.setColor(0xffcccccc);
		canvas.drawRect(0, 0, 8, 8, tempPaint);
		canvas.drawRect(8, 8, 16, 16, tempPaint);

		tempPaint.setColor(Color.WHITE);
		canvas.drawRect(8, 0, 16, 8, tempPaint);
		canvas.drawRect(0, 8, 8, 16, tempPaint);

		return tile;
	}

	private static Bitmap takeSnapshot(View view, View layer, Canvas canvas) {
		Bitmap snapShot;
		// Hidden or zero-size panes give null, which drawOn skips.
		if (view.getVisibility() != View.VISIBLE) {
			snapShot = null;
		} else {
			int w = view.getWidth(), h = view.getHeight();
			if (w > 0 && h > 0) {
				snapShot = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
				canvas.setBitmap(snapShot);
				view.draw(canvas);
				// The layer is drawn over the pane, so its lines show in the snapshot; one Canvas
				// is reused by switching its bitmap.
				layer.draw(canvas);
			} else {
				snapShot = null;
			}
		}
		return snapShot;
	}

	public void build(BookView bookView, int pivotX, int pivotY) {
		dispose();

		Canvas canvas = new Canvas();
		View[][] views = { { bookView.topLeftSheet,
				bookView.topRightSheet }, { bookView.bottomLeftSheet,
				bookView.bottomRightSheet } }, layers = {
				{ bookView.topLeftLayer, bookView.topRightLayer },
				{ bookView.bottomLeftLayer, bookView.bottomRightLayer } };
		Bitmap[][] snapshots = this.snapshots;
		for (int row = 0; row < 2; row++) {
			for (int col = 0; col < 2; col++) {
				snapshots[row][col] = takeSnapshot(views[row][col], layers[row][col], canvas);
			}
		}

		SheetViewGuide viewGuide = bookView.viewGuide;
		headerWidth = bookView.getHeaderWidth();
		headerHeight = bookView.getHeaderHeight();
		zoomFactor = bookView.getZoomFactor();

		int frozenWidth = viewGuide.getFrozenWidth(), frozenHeight = viewGuide.getFrozenHeight();
		scrollableLeft = viewGuide.getScrollX() - frozenWidth;
		scrollableTop = viewGuide.getScrollY() - frozenHeight;

		this.fixedWidth = headerWidth + frozenWidth;
		this.fixedHeight = headerHeight + frozenHeight;
		// The pivot becomes relative to the scrollable area, 0 inside the fixed area: with header
		// 40 and frozen 100, pivotX 300 gives 160 and 100 gives 0.
		this.pivotX = pivotX < fixedWidth ? 0 : pivotX - fixedWidth;
		this.pivotY = pivotY < fixedHeight ? 0 : pivotY - fixedHeight;
	}

	public void changeZoomFactor(float zoomFactor) {
		// Ratio of the target zoom to the zoom at build time, e.g. built at 1.0 and now 1.5 gives
		// 1.5.
		this.zoomingRatio = zoomFactor / this.zoomFactor;
	}

	public void dispose() {
		Bitmap[][] snapshots = this.snapshots;
		for (int row = 0; row < 2; row++) {
			for (int col = 0; col < 2; col++) {
				Bitmap snapshot = snapshots[row][col];
				if (snapshot != null) {
					snapshot.recycle();
					snapshots[row][col] = null;
				}
			}
		}
	}

	public void drawOn(Canvas canvas) {
		canvas.drawPaint(tilePaint);

		Rect rect = tempRect;
		Paint previewPaint = this.previewPaint;
		float zoomingRatio = this.zoomingRatio;
		int pivotX = this.pivotX, pivotY = this.pivotY;
		int headerWidth = (int) (this.headerWidth * zoomingRatio), headerHeight = (int) (this.headerHeight * zoomingRatio);
		int fixedWidth = this.fixedWidth, fixedHeight = this.fixedHeight;
		int fixedWidthScaled = (int) (fixedWidth * zoomingRatio), fixedHeightScaled = (int) (fixedHeight * zoomingRatio);
		// Placed so the pivot stays still. fixedWidth 140, pivotX 160, ratio 1.5: redrawLeft is
		// 160 - 240 + 140 = 60, and the pivot stays at 60 + 160 × 1.5 = 300.
		int redrawLeft = pivotX == 0 ? fixedWidthScaled : pivotX - (int) (pivotX * zoomingRatio)
				+ fixedWidth;
		int redrawTop = pivotY == 0 ? fixedHeightScaled : pivotY - (int) (pivotY * zoomingRatio)
				+ fixedHeight;

		// keep the scrollable area from moving past its real scroll position
		int scrollableWidthScaled = redrawLeft - fixedWidthScaled;
		int scrollableHeightScaled = redrawTop - fixedHeightScaled;
		// Zooming out with ratio 0.5 gives redrawLeft 220 and width 150; with scrollableLeft 100
		// this is capped to 100 and redrawLeft to 170.
		if (scrollableWidthScaled > scrollableLeft) {
			scrollableWidthScaled = scrollableLeft;
			redrawLeft = fixedWidthScaled + scrollableLeft;
		}
		if (scrollableHeightScaled > scrollableTop) {
			scrollableHeightScaled = scrollableTop;
			redrawTop = fixedHeightScaled + scrollableTop;
		}

		// The scrollable snapshot's drawn width thus equals the scaled canvas width less
		// fixedWidthScaled.
		int redrawRight = scrollableWidthScaled + (int) (canvas.getWidth() * zoomingRatio);
		int redrawBottom = scrollableHeightScaled + (int) (canvas.getHeight() * zoomingRatio);

		Bitmap[][] snapshots = this.snapshots;
		// The scrollable pane is drawn first and the top-left frozen pane last, so frozen panes
		// cover any overlap; a null source rectangle stretches the whole bitmap into rect.
		if (snapshots[1][1] != null) {
			rect.set(redrawLeft, redrawTop, redrawRight, redrawBottom);
			canvas.drawBitmap(snapshots[1][1], null, rect, previewPaint);
		}
		if (snapshots[1][0] != null) {
			rect.set(headerWidth, redrawTop, fixedWidthScaled, redrawBottom);
			canvas.drawBitmap(snapshots[1][0], null, rect, previewPaint);
		}
		if (snapshots[0][1] != null) {
			rect.set(redrawLeft, headerHeight, redrawRight, fixedHeightScaled);
			canvas.drawBitmap(snapshots[0][1], null, rect, previewPaint);
		}
		if (snapshots[0][0] != null) {
			rect.set(headerWidth, headerHeight, fixedWidthScaled, fixedHeightScaled);
			canvas.drawBitmap(snapshots[0][0], null, rect, previewPaint);
		}
	}

	public float getZoomingRatio() {
		return zoomingRatio;
	}
}
