/*
 * Everything is built in the constructor: two labelled number fields filled with the starting
 * values, and OK and Cancel buttons both wired to this dialog's onClick. Only OK reads the fields.
 * Each field goes through read, which parses, falls back and clamps. Both results reach the
 * listener in one call.
 */
package com.tf.thinkdroid.common.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks for a width and a height, each between 1 and its maximum. OK hands the numbers to the
 * listener; a field left empty or unreadable keeps its starting value.
 */
public class SizeDialog extends AlertDialog implements DialogInterface.OnClickListener {

	public interface OnSizeChangeListener {
		public void onSizeChange(int width, int height);
	}

	private final EditText widthText;
	private final EditText heightText;
	/**
	 * Starting values, which read falls back on when a field can't be parsed.
	 */
	private final int width;
	private final int height;
	private final int maxWidth;
	private final int maxHeight;
	private final OnSizeChangeListener listener;

	protected SizeDialog(Context context, String title, String widthLabel, String heightLabel,
			int width, int height, int maxWidth, int maxHeight, OnSizeChangeListener listener) {
		super(context);
		this.width = width;
		this.height = height;
		this.maxWidth = maxWidth;
		this.maxHeight = maxHeight;
		this.listener = listener;
		setTitle(title);

		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		// The padding is in raw pixels and is not scaled for screen density.
		layout.setPadding(20, 10, 20, 10);
		widthText = addField(layout, widthLabel, width);
		heightText = addField(layout, heightLabel, height);
		setView(layout);

		setButton(BUTTON_POSITIVE, context.getText(android.R.string.ok), this);
		setButton(BUTTON_NEGATIVE, context.getText(android.R.string.cancel), this);
	}

	public static SizeDialog create(Context context, String title, String widthLabel,
			String heightLabel, int width, int height, int maxWidth, int maxHeight,
			OnSizeChangeListener listener) {
		return new SizeDialog(context, title, widthLabel, heightLabel, width, height, maxWidth,
				maxHeight, listener);
	}

	private static EditText addField(LinearLayout layout, String label, int value) {
		TextView labelView = new TextView(layout.getContext());
		labelView.setText(label);
		layout.addView(labelView);
		EditText edit = new EditText(layout.getContext());
		// Number input gives a digits-only keyboard, but the text can still be empty or too big
		// for an int, and read handles both cases.
		edit.setInputType(InputType.TYPE_CLASS_NUMBER);
		edit.setSingleLine(true);
		edit.setText(String.valueOf(value));
		layout.addView(edit);
		return edit;
	}

	/**
	 * Parses the trimmed text, keeping value when parsing throws, then clamps the result to
	 * 1..max. For example, "0" gives 1, "5000" with max 2000 gives 2000, and an empty field with
	 * value 300 gives 300. If max is below 1, the result is 1.
	 */
	private static int read(EditText edit, int value, int max) {
		try {
			value = Integer.parseInt(edit.getText().toString().trim());
		} catch (NumberFormatException e) {
			// keeps the starting value
		}
		return Math.max(1, Math.min(value, max));
	}

	public void onClick(DialogInterface dialog, int which) {
		// Cancel also arrives here and does nothing. AlertDialog closes itself after either
		// button.
		if (which == BUTTON_POSITIVE && listener != null) {
			listener.onSizeChange(read(widthText, width, maxWidth), read(heightText, height, maxHeight));
		}
	}
}
