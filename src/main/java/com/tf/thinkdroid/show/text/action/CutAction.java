/*
 * Implements cut as a copy followed by a backward delete, with both steps run through the
 * activity's registered actions. The copy must come first, because the delete removes the text.
 */
package com.tf.thinkdroid.show.text.action;

import com.tf.thinkdroid.samsung.R;
import com.tf.thinkdroid.show.ShowActivity;

public class CutAction extends ShowEditTextAction {

    public CutAction(ShowActivity activity, int actionId) {
        super(activity, actionId);
    }

    /* (non-Javadoc)
     * @see com.tf.thinkdroid.common.app.TFAction#doIt(com.tf.thinkdroid.common.app.TFAction.Extras)
     */
    @Override
    protected void doIt(Extras extras) {
        // Both steps are skipped for a bare caret; otherwise the delete step would remove the
        // character before the caret.
        if (getDialog().getRootView().getSelection().current().isSelection()) {
            getActivity().getAction(R.id.show_action_edit_text_copy).action(extras);
            getActivity().getAction(R.id.show_action_edit_text_delete_backward).action(extras);
        }
    }

}
