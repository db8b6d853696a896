/*
 * Inserts a paragraph break by passing a newline and a copy of the root view's input attributes to
 * the insert-text action.
 */
package com.tf.thinkdroid.show.text.action;

import com.tf.show.text.SimpleAttributeSet;
import com.tf.thinkdroid.samsung.R;
import com.tf.thinkdroid.show.ShowActivity;

public class InsertParagraphBreakAction extends ShowEditTextAction {

    public InsertParagraphBreakAction(ShowActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(Extras extras) {
        SimpleAttributeSet attSet = new SimpleAttributeSet(getDialog().getRootView().getInputAttributes());
        // Null extras are replaced with a new instance. Otherwise the caller's extras are reused,
        // and their string and properties entries are overwritten.
        if (extras == null) {
            extras = new Extras(2);
        }
        InsertTextAction.setExtraString(extras, "\n");
        InsertTextAction.setExtraProperties(extras, attSet);

        getActivity().getAction(R.id.show_action_edit_text_insert_text).action(extras);
    }
}
