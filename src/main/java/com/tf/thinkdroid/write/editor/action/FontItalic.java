/*
 * Toggles italic for new input. In edit mode it reads whether the document's input context is
 * italic and sets the opposite value in fresh run properties. It then passes them to the parent
 * font action in new extras, ignoring the extras it was given.
 */
package com.tf.thinkdroid.write.editor.action;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.write.editor.WriteEditorActivity;
import com.tf.write.model.properties.RunProperties;
import com.tf.write.model.util.InputContextResolver;

public class FontItalic extends AbstractFont {

	public FontItalic(WriteEditorActivity mainActivity, int id) {
		super(mainActivity, id);
	}

	@Override
	protected void doIt(final TFAction.Extras extra) {
		if (!getActivity().isEditMode()) {
			return;
		}

		RunProperties props = new RunProperties();
		boolean isItalic = InputContextResolver.isItalic(getActivity().getDocument());
		props.setItalic(!isItalic);
		TFAction.Extras newextra = new TFAction.Extras(1);
		setExtraRunProperties(newextra, props);
		super.doIt(newextra);
	}
}
