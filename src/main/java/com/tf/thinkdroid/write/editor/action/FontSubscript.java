/*
 * Toggles subscript. In edit mode it reads the document's current vertical alignment, switches it
 * between 2 and 0, and hands the new value in fresh extras to the parent font action.
 */
package com.tf.thinkdroid.write.editor.action;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.write.editor.WriteEditorActivity;
import com.tf.write.model.properties.RunProperties;
import com.tf.write.model.util.InputContextResolver;

public class FontSubscript extends AbstractFont {


	public FontSubscript(WriteEditorActivity mainActivity, int id) {
		super(mainActivity, id);
	}

	@Override
	protected void doIt(final TFAction.Extras extra) {
		if (!getActivity().isEditMode()) {
			return;
		}

		RunProperties props = new RunProperties();
		int vertalign = Integer.valueOf(InputContextResolver.getVertAlign(getActivity().getDocument()));
		// toggle between subscript (2) and baseline (0)
		vertalign = (vertalign == 2) ? 0 : 2;
		// A current value of 1 also becomes 2, so pressing subscript over superscript switches
		// straight to subscript instead of returning to baseline.
		props.setVertAlign(vertalign);
		TFAction.Extras newextra = new TFAction.Extras(1);
		setExtraRunProperties(newextra, props);
		super.doIt(newextra);
	}
}
