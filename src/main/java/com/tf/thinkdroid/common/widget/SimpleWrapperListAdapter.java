/*
 * Every query goes straight to the wrapped adapter. A subclass can therefore change what a
 * position means by overriding a method and passing a translated position to super.
 */
package com.tf.thinkdroid.common.widget;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

/**
 * A ListAdapter that hands everything to the adapter it wraps; changes of the wrapped adapter are
 * passed on to this adapter's observers.
 */
class SimpleWrapperListAdapter extends BaseAdapter {
	private final ListAdapter adapter;

	SimpleWrapperListAdapter(ListAdapter adapter) {
		this.adapter = adapter;
		// A change of the wrapped data reaches this adapter's observers, such as a list view
		// showing it, as the same kind of notice: changed stays changed and invalidated stays
		// invalidated.
		adapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				notifyDataSetChanged();
			}

			@Override
			public void onInvalidated() {
				notifyDataSetInvalidated();
			}
		});
	}

	ListAdapter getWrappedAdapter() {
		return adapter;
	}

	public int getCount() {
		return adapter.getCount();
	}

	public Object getItem(int position) {
		return adapter.getItem(position);
	}

	public long getItemId(int position) {
		return adapter.getItemId(position);
	}

	@Override
	public boolean hasStableIds() {
		return adapter.hasStableIds();
	}

	@Override
	public boolean areAllItemsEnabled() {
		return adapter.areAllItemsEnabled();
	}

	@Override
	public boolean isEnabled(int position) {
		return adapter.isEnabled(position);
	}

	@Override
	public int getItemViewType(int position) {
		return adapter.getItemViewType(position);
	}

	@Override
	public int getViewTypeCount() {
		// View types come from the wrapped adapter, so a convertView handed to getView is one of
		// its own row types.
		return adapter.getViewTypeCount();
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		return adapter.getView(position, convertView, parent);
	}
}
