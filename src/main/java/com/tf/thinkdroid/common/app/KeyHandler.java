/*
 * Abstract key handler bound to a TFActivity that sends each KeyEvent to onKeyDown, onKeyUp or
 * onKeyMultiple according to its action.
 */
package com.tf.thinkdroid.common.app;

import android.view.KeyEvent;

public abstract class KeyHandler {
	private TFActivity mActivity = null;

	public KeyHandler(TFActivity activity) {
		mActivity = activity;
	}

	public final boolean dispatchKeyEvent(KeyEvent event) {
		boolean handled = false;
		// Any other action code is reported as unhandled.
		switch (event.getAction()) {
		case KeyEvent.ACTION_DOWN:
			handled = onKeyDown(event.getKeyCode(), event);
			break;
		case KeyEvent.ACTION_UP:
			handled = onKeyUp(event.getKeyCode(), event);
			break;
		case KeyEvent.ACTION_MULTIPLE:
			handled = onKeyMultiple(event.getKeyCode(), event.getRepeatCount(), event);
			break;
		}

		return handled;
	}

	public TFActivity getActivity() {
		return mActivity;
	}

	protected abstract boolean onKeyDown(int keyCode, KeyEvent event);

	protected abstract boolean onKeyMultiple(int keyCode, int repeatCount,
			KeyEvent event);

	protected abstract boolean onKeyUp(int keyCode, KeyEvent event);
}
