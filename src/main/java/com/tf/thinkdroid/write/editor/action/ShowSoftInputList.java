/*
 * Opens the system input method picker so the user can switch keyboards.
 */
package com.tf.thinkdroid.write.editor.action;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.write.editor.WriteEditorActivity;

public class ShowSoftInputList extends WriteEditorAction {

	public ShowSoftInputList(WriteEditorActivity activity, int actionID) {
		super(activity, actionID);
	}

	@Override
	protected void doIt(TFAction.Extras extras) {
		InputMethodManager manager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		// The picker is a system dialog; this action only asks the input method manager to show
		// it.
		manager.showInputMethodPicker();
	}
}
