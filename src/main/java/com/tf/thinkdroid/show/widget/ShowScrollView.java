package com.tf.thinkdroid.show.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tf.thinkdroid.common.widget.TFScrollView;

/**
 * Scroller of the single-slide screen. It reports size changes, so the activity can refit the
 * zoom, and it can apply a scroll position once the next layout has sized the rescaled slide.
 */
public class ShowScrollView extends TFScrollView {

	public interface OnSizeChangeListener {
		void onSizeChange(int w, int h, int oldw, int oldh);
	}

	private OnSizeChangeListener sizeListener;
	private boolean scrollPending;
	private int pendingScrollX;
	private int pendingScrollY;

	public ShowScrollView(Context context) {
		super(context);
	}

	public ShowScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (scrollPending) {
			scrollPending = false;
			scrollTo(pendingScrollX, pendingScrollY);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		OnSizeChangeListener l = sizeListener;
		if (l != null)
			l.onSizeChange(w, h, oldw, oldh);
	}

	public void setOnSizeChangeListener(OnSizeChangeListener l) {
		this.sizeListener = l;
	}

	/**
	 * The position is clamped to the child's size as laid out next.
	 */
	public void setScrollOnNextLayout(int x, int y) {
		pendingScrollX = x;
		pendingScrollY = y;
		scrollPending = true;
		requestLayout();
	}
}
