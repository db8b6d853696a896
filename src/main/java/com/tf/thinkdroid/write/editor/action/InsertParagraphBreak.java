/*
 * Inserts a paragraph break by delegating to the insert-text action. In edit mode it copies the
 * document's input run properties, marks the copy with run type 5 and registers it in the
 * properties pool. It then passes a newline string plus the pool index to the insert-text action
 * in the extras.
 */
package com.tf.thinkdroid.write.editor.action;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.samsung.R;
import com.tf.thinkdroid.write.editor.WriteEditorActivity;
import com.tf.write.model.Document;
import com.tf.write.model.properties.RunProperties;

/**
 * Action that insert a paragraph break
 * 
 */
public class InsertParagraphBreak extends WriteEditorAction {

	public InsertParagraphBreak(WriteEditorActivity mainActivity, int id) {
		super(mainActivity, id);
	}

	@Override
	protected void doIt(final TFAction.Extras extra) {
		if (!getActivity().isEditMode()) {
			return;
		}

		Document doc = getActivity().getDocument();
		RunProperties runProps = (RunProperties) doc.getInputRunProperties().clone();
		// run type 5: paragraph break
		runProps.setRunType(5);
		// The caller's extras are reused when given, so any other entries in them travel on to the
		// insert-text action; new extras are created only for null.
		TFAction.Extras e = (extra == null) ? new TFAction.Extras(2) : extra;
		InsertText.setExtraString(e, "\n");
		// Passing a pool index makes InsertText skip building its own properties, so the run type
		// set here is kept.
		InsertText.setExtraProperties(e, doc.getPropertiesPool().addRunProperties(runProps));
		getActivity().getAction(R.id.write_action_insert_text).action(e);
	}
}
