/*
 * Toggles the find bar (the write_control_find FinderView) on each doIt. When the bar closes,
 * focus returns to the document's root view if the activity and the root view still exist.
 */
package com.tf.thinkdroid.write.viewer.action;

import android.view.View;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.widget.FinderView;
import com.tf.thinkdroid.samsung.R;
import com.tf.thinkdroid.write.WriteAction;
import com.tf.thinkdroid.write.WriteActivity;

public class ShowFindDialog extends WriteAction {

    private FinderView mDialog;

    public ShowFindDialog(WriteActivity root, int resId) {

        super(root, resId);

        mDialog = (FinderView) getActivity().findViewById(R.id.write_control_find);
        mDialog.setOnCloseListener(new FinderView.OnCloseListener() {

            public void onClose() {
                if (getActivity() != null && getActivity().getRootView() != null) {
                    getActivity().getRootView().requestFocus();
                }
            }
        });
    }

    protected void doIt(TFAction.Extras extras) {
        // VISIBLE becomes GONE, so the hidden bar takes no layout space. Any other state,
        // including INVISIBLE, becomes VISIBLE.
        mDialog.setVisibility(mDialog.getVisibility() == View.VISIBLE ?
                              View.GONE : View.VISIBLE);
    }
}
