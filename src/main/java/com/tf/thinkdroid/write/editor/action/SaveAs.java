/*
 * Runs the save action with the save-as extra forced on, creating the extras when none are given.
 */
package com.tf.thinkdroid.write.editor.action;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.samsung.R;
import com.tf.thinkdroid.write.editor.WriteEditorActivity;

public class SaveAs extends WriteEditorAction {

	public SaveAs(WriteEditorActivity activity, int actionID) {
		super(activity, actionID);
	}

	@Override
	protected void doIt(TFAction.Extras extras) {
		if (extras == null) {
			extras = new TFAction.Extras(1);
		}
		Save.setExtraSaveAs(extras, true);
		getActivity().getAction(R.id.write_action_save).action(extras);
	}
}
