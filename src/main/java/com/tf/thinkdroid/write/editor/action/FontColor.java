/*
 * Turns a picked font color into run properties and passes them, in the same extras, to the parent
 * font action. Nothing happens outside edit mode or when the extras carry no selection.
 */
package com.tf.thinkdroid.write.editor.action;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.write.editor.WriteEditorActivity;
import com.tf.write.model.properties.RunProperties;
import com.tf.write.model.struct.AutoableColor;

public class FontColor extends AbstractFont {

	public FontColor(WriteEditorActivity mainActivity, int id) {
		super(mainActivity, id);
	}

	@Override
	protected void doIt(final TFAction.Extras extra) {
		if (!getActivity().isEditMode()) {
			return;
		}

		Object selected = getExtraSelected(extra);
		if (selected == null)
			return;

		RunProperties props = new RunProperties();
		// The selection is compared by identity against the automatic marker; any other selection
		// must be an Integer, or the cast throws.
		props.setColor(selected == SELECTED_AUTOMATIC ? AutoableColor.AUTO :
			new AutoableColor((Integer)selected));
		setExtraRunProperties(extra, props);
		super.doIt(extra);
	}
}
