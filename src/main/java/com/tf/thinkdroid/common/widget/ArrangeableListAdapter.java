package com.tf.thinkdroid.common.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * The adapter of an ArrangeableListView. In arrangement mode the row being dragged (the source)
 * is shown at the destination position, the rows between move up or down by one, and the source
 * row is left blank while the draft copy follows the finger.
 */
class ArrangeableListAdapter extends DraggableItemListAdapter {
	private boolean arranging;
	private int source = AdapterView.INVALID_POSITION;
	private int destination = AdapterView.INVALID_POSITION;

	ArrangeableListAdapter(ListAdapter adapter) {
		super(adapter);
	}

	void setArrangementMode(boolean arranging, int sourcePosition) {
		this.arranging = arranging;
		this.source = arranging ? sourcePosition : AdapterView.INVALID_POSITION;
		this.destination = this.source;
		notifyDataSetChanged();
	}

	boolean isArranging() {
		return arranging;
	}

	int getSourcePosition() {
		return source;
	}

	int getDestinationPosition() {
		return destination;
	}

	void setArrangementDestinationPosition(int position) {
		if (arranging && position != destination) {
			destination = position;
			notifyDataSetChanged();
		}
	}

	/**
	 * @return the position in the wrapped adapter of the row shown at position
	 */
	int toWrappedPosition(int position) {
		if (!arranging || source == destination) {
			return position;
		}
		if (position == destination) {
			return source;
		}
		if (source < destination && position >= source && position < destination) {
			return position + 1;
		}
		if (source > destination && position > destination && position <= source) {
			return position - 1;
		}
		return position;
	}

	@Override
	public Object getItem(int position) {
		return super.getItem(toWrappedPosition(position));
	}

	@Override
	public long getItemId(int position) {
		return super.getItemId(toWrappedPosition(position));
	}

	@Override
	public int getItemViewType(int position) {
		return super.getItemViewType(toWrappedPosition(position));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(toWrappedPosition(position), convertView, parent);
		view.setVisibility(arranging && position == destination ? View.INVISIBLE : View.VISIBLE);
		return view;
	}
}
