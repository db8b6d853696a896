package com.tf.thinkdroid.show.text;

import com.tf.awt.Rectangle;

import java.util.Timer;
import java.util.TimerTask;

public class Caret implements Selection.OnSelectionChangeListener {
	private class BlinkTask extends TimerTask {

		@Override
		public void run() {
			try {
				// Nothing blinks with no range or with a non-composing selection.
				Range range = mRootView.getSelection().current();

				// if selection
				if (range == null || (range.isSelection() && !range.isComposing())) {
					return;
				}

				Rectangle loc = mRootView.modelToView(range.getDot(), range.getDotBias());
				if (loc == null) {
					return;
				}

				mPaintable = !mPaintable;
				// The repaint area reaches 100 pixels wider and 50 taller than the caret
				// rectangle.
				mRootView.repaint(loc.x, loc.y, loc.width + 100, loc.height + 50);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/** caret blinking time */
	private int mBlinkTime = 100;
	private RootView mRootView;
	private TimerTask mBlinkTask;
	private volatile boolean mPaintable = false;
	private Timer mTimer;

	public Caret(int blinkPeriodInMillis, RootView rootView) {
		mBlinkTime = blinkPeriodInMillis;
		mRootView = rootView;
		mBlinkTask = new BlinkTask();
	}

	/**
	 * return if caret is paintable or not.
	 */
	public boolean isPaintable() {
		return mPaintable;
	}

	public void onSelectionChange(Selection currentSelection) {
		// The caret shows at once on a selection change and its blink cycle restarts.
		mPaintable = true;

		start();
	}

	/**
	 * start caret blink
	 */
	public void start() {
		stop();
		// A cancelled Timer cannot be reused, so each start makes a fresh daemon Timer.
		mTimer = new Timer(true);
		// a TimerTask can be scheduled only once
		mBlinkTask = new BlinkTask();
		// A hidden caret shows at once, a shown one toggles after mBlinkTime; then every mBlinkTime.
		mTimer.schedule(mBlinkTask, mPaintable ? mBlinkTime : 0, mBlinkTime);
	}

	/**
	 * stop caret blink
	 */
	public void stop() {
		if (mTimer != null) {
			mTimer.cancel();
		}
	}
}
