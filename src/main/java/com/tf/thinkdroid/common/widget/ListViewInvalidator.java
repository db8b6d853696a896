package com.tf.thinkdroid.common.widget;

import android.database.DataSetObserver;
import android.widget.ListView;

/**
 * Redraws the rows of a list when its data changes.
 */
class ListViewInvalidator extends DataSetObserver {
	private final ListView listView;

	ListViewInvalidator(ListView listView) {
		this.listView = listView;
	}

	@Override
	public void onChanged() {
		listView.invalidateViews();
	}

	@Override
	public void onInvalidated() {
		listView.invalidateViews();
	}
}
