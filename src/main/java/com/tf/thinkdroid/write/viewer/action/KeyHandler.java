/*
 * Viewer key handler that acts only on the search key, which runs the find dialog action with the
 * key event in its extras. All other key downs, repeats and key ups return false and are left
 * unhandled.
 */
package com.tf.thinkdroid.write.viewer.action;

import android.view.KeyEvent;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.samsung.R;
import com.tf.thinkdroid.write.WriteActivity;
import com.tf.thinkdroid.write.viewer.AndroidRootView;

public class KeyHandler extends com.tf.thinkdroid.common.app.KeyHandler {

	public KeyHandler(WriteActivity activity) {
		super(activity);
	}

	public WriteActivity getWriteActivity() {
		return (WriteActivity) super.getActivity();
	}
	
	protected boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		
		final TFAction.Extras extras = new TFAction.Extras(1);
		TFAction.setExtraKeyEvent(extras, keyEvent);
		
		boolean isDown = false;
		
		WriteActivity writeActivity = getWriteActivity();
		AndroidRootView rootView = writeActivity.getRootView();
		switch (keyCode) {
		case KeyEvent.KEYCODE_SEARCH: 
			// Without a root view the search key is not consumed and no dialog opens.
			if (rootView != null) {
				writeActivity.getAction(R.id.write_action_show_find_dialog).action(extras);
				isDown = true;
			}
		}
		
		return isDown;
	}

	protected boolean onKeyMultiple(int keyCode, int repeatCount,
			KeyEvent keyEvent) {
		// Returning false leaves repeated key events unhandled here.
		return false;
	}

	protected boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
		return false;
	}

}
