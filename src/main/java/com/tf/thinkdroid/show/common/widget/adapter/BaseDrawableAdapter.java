package com.tf.thinkdroid.show.common.widget.adapter;

/**
 * Holds the callback of a {@link DrawableAdapter}; subclasses supply the drawables.
 */
public abstract class BaseDrawableAdapter implements DrawableAdapter {
	private DrawableAdapter.Callback callback;

	public DrawableAdapter.Callback getCallback() {
		return callback;
	}

	public void setCallback(DrawableAdapter.Callback callback) {
		this.callback = callback;
	}
}
