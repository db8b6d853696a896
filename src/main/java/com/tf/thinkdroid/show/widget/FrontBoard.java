/*
 * Shows and hides an overlay panel in the activity layout, with a title, a single content view and
 * fade animations. An optional hide listener can veto hiding and is dropped once the board is
 * hidden. Hides through hide() are posted to a main-looper handler. When show is called while the
 * board is up, it hides at once and posts the new content to appear afterwards, unless the
 * listener refuses, in which case title and content are swapped in place.
 */
package com.tf.thinkdroid.show.widget;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tf.thinkdroid.samsung.R;
import com.tf.thinkdroid.show.ShowActivity;

public final class FrontBoard {

	public interface OnHideListener {
		/**
		 * Hide this board.
		 * @return true if you want to cancel hiding
		 */
		public boolean onHide();
	}

	private final ShowActivity activity;
	
	private final Animation hideAnimation;
	private final Animation showAnimation;
	private final Handler handler = new Handler(Looper.getMainLooper());
	
	private OnHideListener hideListener;
	
	public FrontBoard(ShowActivity activity) {
		this.activity = activity;
		showAnimation = AnimationUtils.loadAnimation(activity, android.R.anim.fade_in);
		hideAnimation = AnimationUtils.loadAnimation(activity, android.R.anim.fade_out);
	}
	
	private View getBoardView() {
		return activity.findViewById(R.id.show_ui_front_board);
	}

	/**
	 * Returns true when the board was hidden or was not shown at all; false only when the listener
	 * returned true.
	 */
	private boolean hide(boolean immediate) {
		boolean result = true;
		
		if (isShown()) {
			if (hideListener != null) {
				result = !hideListener.onHide();
			}

			if (result) {
				if (immediate) {
					hideImmediately();
				} else {
					handler.post(new HideRunner());
				}
			}
		}
		
		return result;
	}

	private void hideImmediately() {
		View view = getBoardView();
		
		// A missing or already gone board is left as is, and its listener is kept.
		if (view == null || view.getVisibility() == View.GONE) {
			return;
		}
		
		view.setVisibility(View.GONE);
		// Content is cleared here only when no fade-out animation exists; otherwise it stays until
		// a later setContent replaces it.
		if (hideAnimation != null) {
			view.startAnimation(hideAnimation);
		} else {
			setContent(null);
		}

		setOnHideListener(null);
	}
	
	private void showImmediately(View contentView, String title, OnHideListener hideListener) {
		setTitle(title);
		setContent(contentView);
		setOnHideListener(hideListener);
		
		View view = getBoardView();
		
		// If the board is already visible, only title, content and listener change, with no
		// animation or focus request.
		if (view == null || view.getVisibility() == View.VISIBLE) {
			return;
		}
		
		view.startAnimation(showAnimation);
		view.setVisibility(View.VISIBLE);
		view.requestFocus();
	}
	
	public boolean hide() {
		return hide(false);
	}
	
	public boolean isShown() {
		View view = getBoardView();
		return view != null && view.isShown();
	}

	public void setContent(View view) {
		FrameLayout cp = (FrameLayout) activity.findViewById(R.id.show_ui_front_board_content);
		cp.removeAllViews();
		
		if (view != null) {
			cp.addView(view);
		}
	}
	
	public void setOnHideListener(OnHideListener listener) {
		hideListener = listener;
	}
	
	public void setTitle(String title) {
		TextView tv = (TextView) activity.findViewById(R.id.show_ui_front_board_title);
		tv.setText(title);
	}

	public boolean show(View contentView) {
		return show(contentView, null);
	}
	
	public boolean show(View contentView, String title) {
		return show(contentView, title, null);
	}
	
	/**
	 * Always returns true.
	 */
	public boolean show(View contentView, String title, final OnHideListener hideListener) {
		if (isShown()) {
			if (hide(true)) {
				handler.post(new ShowRunner(contentView, title, hideListener));
			} else {
				showImmediately(contentView, title, hideListener);
			}
		} else {
			showImmediately(contentView, title, hideListener);
		}

		return true;
	}
	
	private class HideRunner implements Runnable {
		@Override
		public void run() {
			hideImmediately();
		}
	}
	
	/**
	 * Posted counterpart of showImmediately, run after an immediate hide; unlike it, it does not
	 * request focus.
	 */
	private class ShowRunner implements Runnable {

		private final String title;
		private final View contentView;
		private final OnHideListener hideListener;
		
		public ShowRunner(View contentView, String title, OnHideListener hideListener) {
			this.title = title;
			this.contentView = contentView;
			this.hideListener = hideListener;
		}

		@Override
		public void run() {
			setTitle(title);
			setContent(contentView);
			setOnHideListener(hideListener);

			View view = getBoardView();
			
			if (view == null || view.getVisibility() == View.VISIBLE) {
				return;
			}
			
			view.startAnimation(showAnimation);
			view.setVisibility(View.VISIBLE);
		}
	}
}
