/*
 * Lets the user reorder rows by dragging. A touch-down on a row's dragger icon starts an
 * arrangement, and move events then set the destination position on the adapter and float a
 * translucent snapshot of the row in its own window that follows the finger. Near the top or
 * bottom fifth of the list, the scroller scrolls it. On an up event the listener gets the source
 * and destination; a cancel event drops the arrangement silently. The adapter is always wrapped in
 * an ArrangeableListAdapter, so the casts in the arrangement methods hold.
 */
package com.tf.thinkdroid.common.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ArrangeableListView extends ListView {

	/**
	 * Called only when an arrangement ends with an up event and the source and destination
	 * positions differ.
	 */
	public interface OnArrangeFinishListener {

		public void onArrangeFinish(int from, int to);
	}

	/**
	 * True from startArrangement until finishArrangement or cancelArrangement; setAdapter throws
	 * while it is set.
	 */
	private boolean arranging;

	/**
	 * Screen Y that the draft view is centered on; -1 means no drop point. setDraftDropY compares
	 * against it to choose between showing, moving and hiding.
	 */
	private int draftDropY = -1;

	/**
	 * Snapshot window added straight to the WindowManager; null whenever it is hidden.
	 */
	private ImageView draftView;

	private int draftViewBGColor;

	private WindowManager.LayoutParams draftViewLayoutParams;

	/**
	 * Scratch objects shared by several methods to avoid allocating per event, so their contents
	 * must not be relied on across calls.
	 */
	private final Rect frame = new Rect();

	private final int[] location = new int[2];

	private final ListViewScroller scroller = new ListViewScroller(this);

	/**
	 * Registered on the adapter only while arranging.
	 */
	private final DataSetObserver invalidator = new ListViewInvalidator(this);

	private OnArrangeFinishListener arrangeFinishListener;

	public ArrangeableListView(Context context) {
		super(context);
		init();
	}

	public ArrangeableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ArrangeableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * Returns the layout params for the draft view.
	 */
	private WindowManager.LayoutParams getDraftViewLayoutParams() {
		// Built once and reused, so the x set in showDraftView stays fixed while
		// updateDraftViewLocation changes only y.
		WindowManager.LayoutParams lp = draftViewLayoutParams;

		if (lp == null) {
			lp = new WindowManager.LayoutParams();
			// Not focusable or touchable, so the overlay does not take the touch stream from the
			// list. Layout in screen makes x and y screen coordinates, matching
			// getLocationOnScreen.
			lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
					| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
					| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
					| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
			lp.gravity = Gravity.TOP | Gravity.LEFT;
			lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			lp.format = PixelFormat.TRANSLUCENT;
			lp.alpha = 0.8f;

			draftViewLayoutParams = lp;
		}

		return lp;
	}

	private WindowManager getWindowManager() {
		return (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
	}

	private void hideDraftView() {
		ImageView view = draftView;

		if (view != null) {
			if (view.isShown()) {
				getWindowManager().removeView(view);
			}

			Drawable drawable = view.getDrawable();

			if (drawable instanceof BitmapDrawable) {
				final Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();

				if (bitmap != null) {
					// The bitmap is recycled one second after the window is removed, rather than
					// at once.
					view.postDelayed(new Runnable() {

						@Override
						public void run() {
							bitmap.recycle();
						}
					}, 1000);
				}
			}

			draftView = null;
		}
	}

	private void init() {
		draftViewBGColor = 0xFF339900;
	}

	/**
	 * Same as {@link ListView#pointToPosition(int, int)}, but can handle view(s)
	 * without visible area!
	 */
	private int pointToPositionIncludingInvisibleItems(int x, int y) {
		Rect frame = this.frame;
		int count = getChildCount();

		// Scans children from last to first and returns the first hit as first visible position
		// plus child index; for example, child 2 with first visible position 10 gives 12.
		for (int i = count - 1; i >= 0; i--) {
			View child = getChildAt(i);

			child.getHitRect(frame);

			// A negative x matches on y only and skips zero-height children, so rows are found
			// whatever their horizontal extent.
			if (x >= 0) { // do lookup x-axis value
				if (frame.contains(x, y)) {
					return getFirstVisiblePosition() + i;
				}
			} else { // do lookup y-axis value only!
				int childTop = frame.top;
				int childBottom = frame.bottom;

				if (childTop < childBottom && y >= childTop && y < childBottom) {
					return getFirstVisiblePosition() + i;
				}
			}
		}

		return INVALID_POSITION;
	}

	/**
	 * The given <code>y</code> is relative to the screen; the result is relative to this view.
	 */
	private int screenToViewY(int y) {
		int[] location = this.location;

		// location[1] is this view's top on screen; with the top at 200, screen y 350 becomes 150.
		getLocationOnScreen(location);

		int offset = location[1];

		return y - offset;
	}

	/**
	 * The given <code>y</code> is relative to the screen!
	 */
	private void setDraftDropY(int y) {
		// A change from -1 to a value creates the draft view for the row under that Y. A change
		// between two values only moves it, and a change back to -1 removes it.
		if (y != draftDropY) {
			int oldY = draftDropY;

			draftDropY = y;

			if (y >= 0) {
				if (oldY < 0) {
					int position = pointToPositionIncludingInvisibleItems(-1, screenToViewY(y));

					showDraftView(position);
				} else {
					updateDraftViewLocation();
				}
			} else if (oldY >= 0) {
				hideDraftView();
			}
		}
	}

	private void showDraftView(int position) {
		// With no row under the point, no view is made; draftDropY stays set, so later moves find
		// a null draftView and do nothing.
		if (position < 0) {
			return;
		}

		Context context = getContext();
		ImageView view = new ImageView(context);
		View child = getChildAt(position - getFirstVisiblePosition());
		// The child's drawing-cache settings are saved, changed to take the snapshot on the draft
		// background color, then restored.
		boolean drawingCacheEnabled = child.isDrawingCacheEnabled();
		int backgroundColor = child.getDrawingCacheBackgroundColor();

		child.setDrawingCacheEnabled(true);
		child.setDrawingCacheBackgroundColor(draftViewBGColor);

		final Bitmap bitmap = Bitmap.createBitmap(child.getDrawingCache());

		child.setDrawingCacheBackgroundColor(backgroundColor);
		child.setDrawingCacheEnabled(drawingCacheEnabled);
		view.setImageBitmap(bitmap);

		int[] location = this.location;

		child.getLocationOnScreen(location);

		WindowManager.LayoutParams lp = getDraftViewLayoutParams();

		// Starts at the row's own screen position; later moves change only y.
		lp.x = location[0];
		lp.y = location[1];

		getWindowManager().addView(view, lp);

		draftView = view;
	}

	private void updateDraftViewLocation() {
		ImageView view = draftView;

		if (view != null) {
			WindowManager.LayoutParams lp = getDraftViewLayoutParams();

			// With the drop point at 500 and a view 60 high, the window top becomes 470.
			lp.y = draftDropY - view.getHeight() / 2; // Center on the drop point
			getWindowManager().updateViewLayout(view, lp);
		}
	}

	/**
	 * The given <code>y</code> is relative to this view!
	 */
	private int viewToScreenY(int y) {
		int[] location = this.location;

		getLocationOnScreen(location);

		int offset = location[1];

		return y + offset;
	}

	/**
	 * Ends an arrangement without notifying the listener.
	 */
	protected void cancelArrangement() {
		if (arranging) {
			arranging = false;

			setDraftDropY(-1);

			ArrangeableListAdapter adapter = (ArrangeableListAdapter) getAdapter();

			adapter.setArrangementMode(false, INVALID_POSITION);
			adapter.unregisterDataSetObserver(invalidator);
		}
	}

	protected void finishArrangement() {
		if (arranging) {
			arranging = false;

			setDraftDropY(-1);

			ArrangeableListAdapter adapter = (ArrangeableListAdapter) getAdapter();
			// Source and destination are read before the adapter leaves arrangement mode.
			int from = adapter.getSourcePosition();
			int to = adapter.getDestinationPosition();
			OnArrangeFinishListener listener = arrangeFinishListener;

			if (listener != null && to != from) {
				listener.onArrangeFinish(from, to);
			}

			adapter.setArrangementMode(false, INVALID_POSITION);
			adapter.unregisterDataSetObserver(invalidator);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean handled = false;

		if (!arranging) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				float x = event.getX();
				int position = pointToPositionIncludingInvisibleItems((int) x, (int) event.getY());

				if (position >= 0) {
					View v = getChildAt(position - getFirstVisiblePosition());
					// The cast requires every child row to be a DraggableItemView.
					DraggableItemListAdapter.DraggableItemView view = (DraggableItemListAdapter.DraggableItemView) v;
					ImageView dragger = view.getDragger();
					Rect area = frame;

					dragger.getHitRect(area);
					// The dragger's hit rect is relative to its row, so it is shifted by the row's
					// left edge; only x is tested, with strict bounds.
					area.offset(v.getLeft(), 0);

					if (x > area.left && x < area.right) {
						// INVALID_POSITION as dropY makes startArrangement center the drop point
						// on the row.
						startArrangement(position, INVALID_POSITION);
						handled = true;
					}
				}
			}

			if (!handled) {
				handled = super.onTouchEvent(event);
			}
		} else {
			switch (event.getAction()) {
				case MotionEvent.ACTION_MOVE: {
					float x = event.getX();
					float y = event.getY();
					int height = getHeight();
					// Distance into the bottom band: with height 1000, y 900 gives +100. At y 100
					// the second check gives 100 - 200 = -100 and scrolls upward. Between 200 and
					// 800 scrolling stops.
					float offset = y - height * 0.8f;

					if (offset > 0) {
						scroller.setAmount((int) offset);
						scroller.scrollPeriodically(100);
					} else {
						offset = y - height * 0.2f;

						if (offset < 0) {
							scroller.setAmount((int) offset);
							scroller.scrollPeriodically(100);
						} else {
							scroller.stopScroll();
						}
					}

					int position = pointToPositionIncludingInvisibleItems((int) x, (int) y);

					if (position >= 0) {
						// The raw Y is used because the drop point is kept in screen coordinates.
						proceedArrangement(position, (int) event.getRawY());
					}

					break;
				}

				case MotionEvent.ACTION_CANCEL:
					cancelArrangement();
					scroller.stopScroll();
					break;

				case MotionEvent.ACTION_UP:
					finishArrangement();
					scroller.stopScroll();
					break;
			}

			// Every event is consumed while arranging; the ListView's own handling is skipped.
			handled = true;
		}

		return handled;
	}

	protected void proceedArrangement(int position, int dropY) {
		if (!arranging) {
			return;
		}

		ArrangeableListAdapter adapter = (ArrangeableListAdapter) getAdapter();
		int count = adapter.getCount();

		if (position >= 0 && position < count) {
			adapter.setArrangementDestinationPosition(position);

			if (dropY < 0) {
				View child = getChildAt(position - getFirstVisiblePosition());
				int top = child.getTop();
				int bottom = child.getBottom();

				// A row spanning 100 to 160 gives view Y 130, plus this view's screen top.
				dropY = viewToScreenY((top + bottom) / 2);
			}

			setDraftDropY(dropY);
		}
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (arranging) {
			throw new IllegalStateException();
		}

		// Wrapping any other adapter lets the arrangement methods cast getAdapter() safely.
		if (!(adapter instanceof ArrangeableListAdapter)) {
			adapter = new ArrangeableListAdapter(adapter);
		}

		super.setAdapter(adapter);
	}

	public void setDraftViewBackgroundColor(int color) {
		draftViewBGColor = color;
	}

	public void setOnArrangeFinishListener(OnArrangeFinishListener listener) {
		arrangeFinishListener = listener;
	}

	protected void startArrangement(int position, int dropY) {
		if (arranging) {
			return;
		}

		ArrangeableListAdapter adapter = (ArrangeableListAdapter) getAdapter();
		int count = adapter.getCount();

		// Out-of-range positions are ignored and arranging stays false.
		if (position >= 0 && position < count) {
			arranging = true;

			adapter.registerDataSetObserver(invalidator);
			adapter.setArrangementMode(true, position);

			if (dropY < 0) {
				View child = getChildAt(position - getFirstVisiblePosition());
				int top = child.getTop();
				int bottom = child.getBottom();

				dropY = viewToScreenY((top + bottom) / 2);
			}

			setDraftDropY(dropY);
		}
	}
}
