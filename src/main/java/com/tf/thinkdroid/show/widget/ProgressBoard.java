/*
 * Frame that inflates the progress_board layout into itself and shows text in that layout's
 * progress_text label through setText; it is not focusable.
 */
package com.tf.thinkdroid.show.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tf.thinkdroid.samsung.R;

public class ProgressBoard extends FrameLayout {

	private final TextView textView;

	public ProgressBoard(Context context) {
		this(context, null);
	}
	
	public ProgressBoard(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.progressBarStyle);
	}
	
	/**
	 * The label is looked up once after inflation, so setText always writes to the same view.
	 */
	public ProgressBoard(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
		
		setFocusable(false);
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.progress_board, this, true);
		
		textView = (TextView) findViewById(R.id.progress_text);
	}
	
	public void setText(CharSequence text) {
		textView.setText(text);
	}
}
