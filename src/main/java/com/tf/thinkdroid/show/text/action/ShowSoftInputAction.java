/*
 * Shows or hides the soft keyboard for the text box's root view.
 */
package com.tf.thinkdroid.show.text.action;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.show.ShowActivity;

public class ShowSoftInputAction extends ShowEditTextAction {

	public ShowSoftInputAction(ShowActivity activity, int id) {
		super(activity, id);
	}

	@Override
	protected void doIt(TFAction.Extras extras) {
		InputMethodManager imm = (InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		View view = this.getDialog().getRootView();
		// The root view is focused first so the keyboard toggle targets it.
		if (!view.isFocused())
			view.requestFocus();
		// The toggle opens the keyboard when it is hidden and closes it when it is showing, with
		// no flags.
		imm.toggleSoftInputFromWindow(view.getWindowToken(), 0, 0);
	}
}
