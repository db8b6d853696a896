/*
 * Opens the system input method picker so the user can choose a keyboard.
 */
package com.tf.thinkdroid.show.text.action;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.show.ShowActivity;

public class ShowSoftInputListAction extends ShowEditTextAction {

	public ShowSoftInputListAction(ShowActivity activity, int id) {
		super(activity, id);
	}

	@Override
	protected void doIt(TFAction.Extras extras) {
		InputMethodManager imm = (InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Neither the dialog nor its document is used; the picker is a system window.
		imm.showInputMethodPicker();
	}

}
