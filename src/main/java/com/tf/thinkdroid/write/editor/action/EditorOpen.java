/*
 * Finishes opening a document in the editor. If the intent action is ACTION_EDIT, it runs the edit
 * action, which switches into edit mode. It then registers the save action as the document's
 * modification listener and disables the save toolbar button.
 */
package com.tf.thinkdroid.write.editor.action;

import android.content.Intent;

import com.tf.thinkdroid.samsung.R;
import com.tf.thinkdroid.write.editor.WriteEditorActivity;
import com.tf.thinkdroid.write.viewer.action.Open;
import com.tf.write.model.event.DocumentModifiedListener;

public class EditorOpen extends Open {

	public EditorOpen(WriteEditorActivity activity, int id) {
		super(activity, id);
	}

	@Override
	protected void loadCompleted(Intent i) {
		if (i.getAction().equals(Intent.ACTION_EDIT)) {
			getActivity().getAction(R.id.write_action_edit).action(null);
		}
		// The save action is cast to DocumentModifiedListener, so whatever is registered under
		// write_action_save must implement it.
		getActivity().getDocument().addDocumentModifiedListener((DocumentModifiedListener)getActivity().getAction(R.id.write_action_save));
		getActivity().getTouchToolbars().setEnabled(R.id.write_action_save, false);
	}
}
