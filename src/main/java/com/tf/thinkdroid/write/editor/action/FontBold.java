/*
 * Toggles bold. It reads the current bold state from the document's input context and builds
 * RunProperties with the opposite value. These are passed to AbstractFont.doIt, which applies them
 * to the selection, the word at the caret, or the input properties.
 */
package com.tf.thinkdroid.write.editor.action;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.write.editor.WriteEditorActivity;
import com.tf.write.model.properties.RunProperties;
import com.tf.write.model.util.InputContextResolver;

public class FontBold extends AbstractFont {
	
	public FontBold(WriteEditorActivity activity, int id) {
		super(activity, id);
	}

	@Override
	protected void doIt(TFAction.Extras extras) {
		if (!getActivity().isEditMode()) {
			return;
		}
		
		RunProperties rpr = new RunProperties();
		boolean bold = InputContextResolver.isBold(getActivity().getDocument());
		// Only bold is set on the new properties, so applying them changes no other formatting.
		rpr.setBold(!bold);
		TFAction.Extras ext = new TFAction.Extras(1);
		setExtraRunProperties(ext, rpr);
		super.doIt(ext);
	}
}
