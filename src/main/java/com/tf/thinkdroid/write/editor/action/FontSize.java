/*
 * Sets the font size from a string selected in the extras and forwards it through the parent font
 * action. It runs only in edit mode and only when a selection is present.
 */
package com.tf.thinkdroid.write.editor.action;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.write.editor.WriteEditorActivity;
import com.tf.write.model.properties.RunProperties;

public class FontSize extends AbstractFont {

    public FontSize(WriteEditorActivity mainActivity, int id) {
        super(mainActivity, id);
    }

    @Override
    protected void doIt(final TFAction.Extras extra) {
        if (!getActivity().isEditMode()) {
            return;
        }

        String selected = (String)getExtraSelected(extra);
        if (selected == null)
            return;

        int size = Integer.parseInt(selected);

        RunProperties props = new RunProperties();
        // The value is stored doubled, so a selection of "12" becomes 24 in the run properties; a
        // non-numeric string makes parseInt throw NumberFormatException.
        props.setSize(size*2);
        setExtraRunProperties(extra, props);
        super.doIt(extra);
    }
}
