/*
 * Cuts the current selection by running the copy action and then the delete-backward action with
 * the same extras. It does nothing outside edit mode or without a non-empty selection.
 */
package com.tf.thinkdroid.write.editor.action;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.samsung.R;
import com.tf.thinkdroid.write.editor.WriteEditorActivity;
import com.tf.write.model.Range;

public class Cut extends WriteEditorAction {

	public Cut(WriteEditorActivity activity, int id) {
		super(activity, id);
	}

	@Override
	protected void doIt(TFAction.Extras extras) {
		WriteEditorActivity writeEditorActivity = getActivity();
		Range r = writeEditorActivity.getDocument().getSelection().current();
		
		if (!writeEditorActivity.isEditMode() || r == null || !r.isSelection()) {
			return;
		}

		// Copy has to run before delete, because the delete action removes the selected text that
		// copy reads.
		writeEditorActivity.getAction(R.id.write_action_copy).action(extras);
		writeEditorActivity.getAction(R.id.write_action_delete_backward).action(extras);
	}
}
