/*
 * A View whose drawing and measured size are scaled by a zoom kept between a minimum and a
 * maximum. The final onDraw scales the canvas and the final onMeasure passes the zoom, then each
 * hands off to onDrawAfterZoom or onMeasureWithZoom, which subclasses override and which work in
 * unzoomed units. setZoom clamps the value, tells the single listener the old and new zoom, and
 * requests layout. Changing either limit re-applies the current zoom so it stays in range.
 */
package com.tf.thinkdroid.show.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.tf.base.Fragile;

public class ZoomableView extends View implements Zoomable, Fragile {
	private ZoomChangeListener zoomChangeListener;
	private float zoom = 1;
	private float zoomMin = 0.1f;
	private float zoomMax = 10;
	
	public ZoomableView(Context context) {
		super(context);
	}
	
	public ZoomableView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public ZoomableView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * Holds only one listener; a later call replaces the earlier one.
	 */
	public void addZoomChangeListener(ZoomChangeListener l) {
		zoomChangeListener = l;
	}
	
	/**
	 * Unzoomed size, e.g. a height of 300 px at zoom 1.5 gives 200.
	 */
	public float getOriginalHeight() {
		return getHeight() / zoom;
	}
	
	public float getOriginalWidth() {
		return getWidth() / zoom;
	}
	
	public float getZoom() {
		return zoom;
	}
	
	protected void notifyZoomChange(float oldZoom, float newZoom) {
		ZoomChangeListener l = zoomChangeListener;
		if (l != null) {
			l.onZoomChange(this, oldZoom, newZoom);
		}
	}

	@Override
	final protected void onDraw(Canvas canvas) {
		float zoom = getZoom();
		
		int state = canvas.save();
		canvas.scale(zoom, zoom);
		
		// Both calls draw in unzoomed coordinates; restoreToCount then undoes the scale.
		super.onDraw(canvas);
		onDrawAfterZoom(canvas);
		
		canvas.restoreToCount(state);
	}

	protected void onDrawAfterZoom(Canvas canvas) {
		
	}
	
	@Override
	final protected void onMeasure(int widthMeasureSpec,
			int heightMeasureSpec) {
		onMeasureWithZoom(widthMeasureSpec, heightMeasureSpec, getZoom());
	}
	
	protected void onMeasureWithZoom(int widthMeasureSpec, int heightMeasureSpec, float zoom) {
		
	}
	
	public float setMaximumZoom(float maximumZoom) {
		// The maximum can't fall below the minimum; calling setZoom again pulls the current zoom
		// down if it now exceeds the new maximum.
		maximumZoom = Math.max(zoomMin, maximumZoom);
		if (maximumZoom == zoomMax) return maximumZoom;
		
		zoomMax = maximumZoom;
		setZoom(zoom);
		return maximumZoom;
	}
	
	public float setMinimumZoom(float minimumZoom) {
		// The minimum is kept within [0, zoomMax].
		minimumZoom = Math.max(0, Math.min(minimumZoom, zoomMax));
		if (minimumZoom == zoomMin) return minimumZoom;
		
		zoomMin = minimumZoom;
		setZoom(zoom);
		return minimumZoom;
	}
	
	public float setZoom(float zoom) {
		zoom = Math.max(zoomMin, Math.min(zoom, zoomMax));
		float oldZoom = this.zoom;
		// A zoom that is unchanged after clamping sends no notification and requests no layout.
		if (zoom == oldZoom) return zoom;
		
		this.zoom = zoom;
		notifyZoomChange(oldZoom, zoom);
		// Layout is needed because the measured size is the unzoomed size times the zoom.
		requestLayout();
		return zoom;
	}
}
