/*
 * Lays out the drawables from a DrawableAdapter in one vertical column, each drawableWidth by
 * drawableHeight in unzoomed units with drawableSpacing between them, and draws only the rows
 * inside the canvas clip. Drawables are fetched on demand and cached by index. Each draw hands
 * cached entries outside the visible range back to the adapter. After each draw, the first, centre
 * and last visible indexes are stored, and each one that changed is reported to the listener
 * together with whether the view was resized since the previous draw. Adapter callbacks trigger a
 * relayout or a redraw.
 */
package com.tf.thinkdroid.show.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.tf.thinkdroid.show.common.view.ZoomableView;
import com.tf.thinkdroid.show.common.widget.adapter.DrawableAdapter;

import java.util.HashMap;
import java.util.Set;

public class DrawableFlowView extends ZoomableView implements DrawableAdapter.Callback {
	private final Rect tmpRect = new Rect();
	/**
	 * Receives the first, centre and last index from getVisibleIndexes during each draw.
	 */
	private final int[] tmpIndexes = new int[3];

	private OnVisibleIndexChangeListener listener;
	private DrawableAdapter adapter;
	/**
	 * Drawables of visible or recently visible rows; each entry removed here is passed back
	 * through adapter.ungetDrawable.
	 */
	private final HashMap<Integer, Drawable> cache = new HashMap<Integer, Drawable>();
	private Drawable frameDrawable;
	/**
	 * Set by onSizeChanged and cleared at the end of the next draw, so it applies to one draw
	 * only.
	 */
	private boolean markSizeChange;
	/** drawable의 가로 크기 */
	private int drawableWidth;
	/** drawable의 세로 크기 */
	private int drawableHeight;
	/** drawable과 drawable 사이 간격 */
	private int drawableSpacing;
	/** 현재 보이는 중 맨 첫번째 이미지 인덱스 */
	private int firstVisibleIndex = -1;
	/** 현재 보이는 중 중앙 이미지 인덱스 */
	private int centerVisibleIndex = -1;
	/** 현재 보이는 중 맨 마지막 이미지 인덱스 */
	private int lastVisibleIndex = -1;
	
	public DrawableFlowView(Context context) {
		super(context);
		init(context);
	}

	public DrawableFlowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public DrawableFlowView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	/**
	 * Keys are copied to an array first, because ungetDrawable removes from the map and removing
	 * while iterating keySet would throw.
	 */
	private void clearCache(int firstVisibleIndex, int lastVisibleIndex) {
		Set<Integer> keys = cache.keySet();
		if (keys.isEmpty()) return;
		
		Integer[] indexes = new Integer[keys.size()];
		keys.toArray(indexes);
		
		for (Integer i : indexes) {
			if (i < firstVisibleIndex || i > lastVisibleIndex) {
				ungetDrawable(i.intValue());
			}
		}
	}
	
	/**
	 * A null from the adapter is not cached, so it is asked for again on the next draw. This is
	 * only reached when the count is positive, which implies an adapter is set.
	 */
	private Drawable getDrawable(int index) {
		HashMap<Integer, Drawable> cache = this.cache;
		Drawable drawable = cache.get(index);
		if (drawable == null) {
			DrawableAdapter adapter = this.adapter;
			if ((drawable = adapter.getDrawable(index)) != null) {
				cache.put(index, drawable);
			}
		}
		return drawable;
	}
	
	private int getDrawableCount() {
		DrawableAdapter adapter = this.adapter;
		return adapter != null ? adapter.getDrawableCount() : 0;
	}
	
	/**
	 * All three indexes are -1 when there are no drawables or the range is empty.
	 */
	private void getVisibleIndexes(Rect visibleBounds, int[] outIndexes) {
		int drawableCount = getDrawableCount();
		int firstIndex, centerIndex, lastIndex;
		
		if (drawableCount <= 0 || visibleBounds.isEmpty()) {
			firstIndex = -1;
			centerIndex = -1;
			lastIndex = -1;
		} else {
			int top = visibleBounds.top;
			int bottom = visibleBounds.bottom;
			// Bounds are unscaled. With height 100 and spacing 20, each row takes 120. For top 250
			// and bottom 600: first = 270/120 = 2, center = (425+10)/120 = 3, last = 600/120 = 5.
			// Each is clamped to [0, count-1] with first <= center <= last.
			int contentHeight = drawableHeight + drawableSpacing;
			
			// Adding the spacing to top means that a top lying in the gap below row i already
			// yields row i+1.
			firstIndex = Math.max(0, Math.min((top + drawableSpacing) / contentHeight, drawableCount - 1));
			centerIndex = Math.max(firstIndex,
					Math.min(((top + bottom) / 2 + drawableSpacing/2) / contentHeight, drawableCount - 1));
			lastIndex = Math.max(centerIndex, Math.min(bottom / contentHeight, drawableCount - 1));
		}
		
		outIndexes[0] = firstIndex;
		outIndexes[1] = centerIndex;
		outIndexes[2] = lastIndex;
	}
	
	private void init(Context ctx) {
		setDrawableSpacing(20);
	}
	
	/**
	 * An index that is not cached does nothing, so the adapter gets back each drawable at most
	 * once per fetch.
	 */
	private void ungetDrawable(int index) {
		Drawable drawable = cache.remove(index);
		if (drawable != null) {
			adapter.ungetDrawable(index, drawable);
		}
	}
	
	public void clearCache() {
		// The bounds MAX_VALUE and -1 match no index, so every cached drawable is released.
		clearCache(Integer.MAX_VALUE, -1);
	}
	
	public DrawableAdapter getAdapter() {
		return adapter;
	}
	
	public int getCenterVisibleIndex() {
		return centerVisibleIndex;
	}
	
	/**
	 * Returns the row in zoomed pixels; e.g. height 100, spacing 20, zoom 1.5, index 2: top 240
	 * becomes 360, and bottom 340 becomes 510.
	 */
	public void getDrawableBounds(int index, Rect outBounds) {
		int drawableWidth = this.drawableWidth;
		int drawableHeight = this.drawableHeight;
		int top = (drawableHeight + drawableSpacing) * index;
		float zoom = getZoom();
		outBounds.set(0, (int) (top * zoom), (int) (drawableWidth * zoom), (int) ((top + drawableHeight) * zoom));
	}
	
	public int getFirstVisibleIndex() {
		return firstVisibleIndex;
	}
	
	public int getLastVisibleIndex() {
		return lastVisibleIndex;
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		clearCache();
	}
	
	@Override
	protected void onDrawAfterZoom(Canvas canvas) {
		super.onDrawAfterZoom(canvas);
		
		Rect visibleRect = tmpRect;
		int[] visibleIndexes = tmpIndexes;
		// ZoomableView.onDraw has already scaled the canvas, so the clip bounds are in unscaled
		// units, matching the row arithmetic.
		canvas.getClipBounds(visibleRect);
		getVisibleIndexes(visibleRect, visibleIndexes);
		
		int visibleFirstIndex = visibleIndexes[0];
		int visibleCenterIndex = visibleIndexes[1];
		int visibleLastIndex = visibleIndexes[2];
		int oldFirstIndex = firstVisibleIndex;
		int oldCenterIndex = centerVisibleIndex;
		int oldLastIndex = lastVisibleIndex;

		// The fields are stored before the listener runs, so a listener that calls the getters
		// sees the new values.
		firstVisibleIndex = visibleFirstIndex;
		centerVisibleIndex = visibleCenterIndex;
		lastVisibleIndex = visibleLastIndex;
		
		// Releasing before fetching leaves only visible rows in the cache.
		clearCache(visibleFirstIndex, visibleLastIndex);
		
		if (visibleFirstIndex >= 0) {
			int drawableWidth = this.drawableWidth;
			int drawableHeight = this.drawableHeight;
			int drawableSpacing = this.drawableSpacing;
			Drawable frameDrawable = this.frameDrawable;
			int saveToCount = canvas.save();
			
			for (int index = visibleFirstIndex; index <= visibleLastIndex; index++) {
				Drawable drawable = getDrawable(index);
				int top = (drawableHeight + drawableSpacing) * index;
				
				// The frame is drawn over the drawable in the same rectangle, even for a row whose
				// drawable is null.
				if (drawable != null) {
					drawable.setBounds(0, top, drawableWidth, top + drawableHeight);
					drawable.draw(canvas);
				}
				
				if (frameDrawable != null) {
					frameDrawable.setBounds(0, top, drawableWidth, top + drawableHeight);
					frameDrawable.draw(canvas);
				}
			}
			
			canvas.restoreToCount(saveToCount);
		}
		
		boolean markSizeChange = this.markSizeChange;
		OnVisibleIndexChangeListener l = listener;
		
		// Each index is compared with its value from the previous draw, and only changed ones are
		// reported, in first, centre, last order.
		if (l != null) {
			if (visibleFirstIndex != oldFirstIndex) {
				l.onFirstVisibleIndexChange(oldFirstIndex, visibleFirstIndex, markSizeChange);
			}
			
			if (visibleCenterIndex != oldCenterIndex) {
				l.onCenterVisibleIndexChange(oldCenterIndex, visibleCenterIndex, markSizeChange);
			}
			
			if (visibleLastIndex != oldLastIndex) {
				l.onLastVisibleIndexChange(oldLastIndex, visibleLastIndex, markSizeChange);
			}
		}
		
		// Cleared even when there is no listener, so a resize is flagged on the first draw after
		// it and on no other.
		this.markSizeChange = false;
	}
	
	public void onDrawableCountChanged(int oldCount) {
		requestLayout();
	}
	
	@Override
	public void onDrawableInvalidated(int index) {
		// Drops the cached copy. A visible row is redrawn and fetched again from the adapter; for
		// any other row the adapter gets ungetDrawable with null.
		ungetDrawable(index);
		if (index >= firstVisibleIndex && index <= lastVisibleIndex) {
			invalidate();
		} else {
			adapter.ungetDrawable(index, null);
		}
	}
	
	@Override
	public void onDrawableSizeChanged(int oldWidth, int oldHeight) {
		requestLayout();
	}
	
	@Override
	protected void onMeasureWithZoom(int widthMeasureSpec, int heightMeasureSpec,
			float zoom) {
		// Reads the row size again from the adapter, then measures the unzoomed column as n rows
		// plus n-1 gaps; e.g. 3 rows of 100 with spacing 20 give 340.
		int suggestedMinWidth = getSuggestedMinimumWidth();
		int suggestedMinHeight = getSuggestedMinimumHeight();
		DrawableAdapter adapter = this.adapter;
		drawableWidth = adapter != null ? adapter.getDrawableWidth() : 0;
		drawableHeight = adapter != null ? adapter.getDrawableHeight() : 0;
		int drawableWidth = this.drawableWidth;
		int drawableHeight = this.drawableHeight;
		int drawablesWidth = drawableWidth;
		int drawablesHeight = drawableHeight;
		int drawableCount = adapter != null ? adapter.getDrawableCount() : 0;
		
		// With a count of 0 or 1 the height stays at a single row.
		if (drawableCount > 1) {
			drawablesHeight = drawableHeight * drawableCount + drawableSpacing * (drawableCount - 1);
		}
		
		drawablesWidth = Math.max(drawablesWidth, suggestedMinWidth);
		drawablesHeight = Math.max(drawablesHeight, suggestedMinHeight);
		int width = getDefaultSize(drawablesWidth, widthMeasureSpec);
		int height = getDefaultSize(drawablesHeight, heightMeasureSpec);
		
		// The zoom is applied after getDefaultSize, so a size taken from the spec is scaled too;
		// it is rounded up.
		setMeasuredDimension((int) Math.ceil(width * zoom), (int) Math.ceil(height * zoom));
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		markSizeChange = true;
	}
	
	public void setAdapter(DrawableAdapter adapter) {
		// The previous adapter's drawables are released before switching. The new adapter must be
		// non-null, because its callback is set to this view.
		clearCache();
		this.adapter = adapter;
		adapter.setCallback(this);
		requestLayout();
	}
	
	public void setDrawableSpacing(int drawableSpacing) {
		// Negative spacing becomes 0.
		drawableSpacing = Math.max(0, drawableSpacing);
		if (drawableSpacing == this.drawableSpacing) return;
		this.drawableSpacing = drawableSpacing;
		requestLayout();
	}
	
	public void setFrameDrawable(int resid) {
		setFrameDrawable(getResources().getDrawable(resid));
	}
	
	public void setFrameDrawable(Drawable drawable) {
		frameDrawable = drawable;
		invalidate();
	}
	
	public void setOnVisibleChangeListener(OnVisibleIndexChangeListener l) {
		listener = l;
	}
	
	@Override
	protected boolean verifyDrawable(Drawable who) {
		// Treats the frame and any cached row drawable as shown by this view, which View checks
		// before acting on a drawable's invalidation or scheduling.
		return who == frameDrawable || cache.containsValue(who) || super.verifyDrawable(who);
	}
	
	/**
	 * Either index may be -1; the flag tells whether the view was resized since the previous draw.
	 */
	public interface OnVisibleIndexChangeListener {
		public void onCenterVisibleIndexChange(int oldIndex, int newIndex, boolean markSizeChange);
		public void onFirstVisibleIndexChange(int oldIndex, int newIndex, boolean markSizeChange);
		public void onLastVisibleIndexChange(int oldIndex, int newIndex, boolean markSizeChange);
	}
}
