package com.tf.thinkdroid.common.widget;

import android.widget.ListView;

/**
 * Scrolls a list by a set amount of pixels again and again until stopped, e.g. while a row is
 * dragged near the list's edge.
 */
class ListViewScroller implements Runnable {
	private final ListView listView;
	private int amount;
	private long period;
	private boolean scrolling;

	ListViewScroller(ListView listView) {
		this.listView = listView;
	}

	void setAmount(int amount) {
		this.amount = amount;
	}

	void scrollPeriodically(long period) {
		this.period = period;
		if (!scrolling) {
			scrolling = true;
			listView.post(this);
		}
	}

	void stopScroll() {
		scrolling = false;
		listView.removeCallbacks(this);
	}

	public void run() {
		if (!scrolling) {
			return;
		}
		listView.smoothScrollBy(amount, (int) period);
		listView.postDelayed(this, period);
	}
}
