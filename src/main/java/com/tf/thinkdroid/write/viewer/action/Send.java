/*
 * Hands the open file to a mail-sending app through a system chooser. The button and menu handlers
 * both pack the activity's Intent URI and file name into a two-slot Extras and call action with
 * it. doIt needs both values but passes only the file name to IntentUtils.createForMailSender.
 */
package com.tf.thinkdroid.write.viewer.action;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.util.IntentUtils;
import com.tf.thinkdroid.samsung.R;
import com.tf.thinkdroid.write.WriteAction;
import com.tf.thinkdroid.write.WriteActivity;

public class Send extends WriteAction {

    public Send(WriteActivity activity, int actionId) {
        super(activity, actionId);
    }

    protected void doIt(TFAction.Extras extras) {

        Uri data = getExtraData(extras);
        String filename = getExtraFileName(extras);

        if (data != null && filename != null) {
            try {
                Intent intent = IntentUtils.createForMailSender(getActivity(), filename);
                getActivity().startActivity(Intent.createChooser(intent, getActivity().getString(R.string.write_menu_send)));
            } catch (Exception exc) {
                // Failures building or starting the chooser are printed and swallowed, leaving the
                // viewer open.
                exc.printStackTrace();
            }
        }
    }

    public void onClick(View view) {

        Extras extras = new Extras(2);
        setExtraData(extras, getActivity().getIntent().getData());
        setExtraFileName(extras, getActivity().getFileName());

        action(extras);
    }

    public boolean onMenuItemClick(MenuItem item) {
        Extras extras = new Extras(2);
        setExtraData(extras, getActivity().getIntent().getData());
        setExtraFileName(extras, getActivity().getFileName());

        action(extras);
        return true;
    }
}
