/*
 * Lets ArrayAdapter inflate and bind each row and drop-down item, then sets the item again as
 * spannable text so that its spans are shown.
 */
package com.tf.thinkdroid.common.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * An ArrayAdapter whose rows show their items with styles (spans) kept, not as plain strings.
 */
public class StyledTextAdapter extends ArrayAdapter<CharSequence> {
	private final int textViewResourceId;

	public StyledTextAdapter(Context context, int resource) {
		super(context, resource);
		// 0 means the row layout itself is the TextView, the rule that styled relies on.
		this.textViewResourceId = 0;
	}

	public StyledTextAdapter(Context context, int resource, int textViewResourceId,
			List<CharSequence> objects) {
		super(context, resource, textViewResourceId, objects);
		this.textViewResourceId = textViewResourceId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return styled(super.getView(position, convertView, parent), position);
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return styled(super.getDropDownView(position, convertView, parent), position);
	}

	private View styled(View view, int position) {
		// With an id, the TextView is looked up inside the row; otherwise the whole row is cast,
		// so a row layout that is not a TextView fails here with ClassCastException.
		TextView text = (TextView) (textViewResourceId == 0 ? view : view.findViewById(textViewResourceId));
		text.setText(getItem(position), TextView.BufferType.SPANNABLE);
		return view;
	}
}
