/*
 * Toggles the soft keyboard for the editor's root view, focusing the view first.
 */
package com.tf.thinkdroid.write.editor.action;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.write.editor.WriteEditorActivity;

public class ShowSoftInput extends WriteEditorAction {

	public ShowSoftInput(WriteEditorActivity activity, int actionID) {
		super(activity, actionID);
	}

	@Override
	protected void doIt(TFAction.Extras extras) {
		InputMethodManager manager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		View view = getActivity().getRootView();
		// Focus is requested first so the keyboard attaches to the editor view when it is shown.
		if (!view.isFocused()) {
			view.requestFocus();
		}
		// Toggling hides the keyboard if it is already showing, so the same action both opens and
		// closes it.
		manager.toggleSoftInputFromWindow(view.getWindowToken(), 0, 0);
	}
}
