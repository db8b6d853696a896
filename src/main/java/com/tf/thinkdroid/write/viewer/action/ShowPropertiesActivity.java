/*
 * Opens a properties viewer for the current file. Button clicks and menu clicks build the same
 * two-entry Extras from the activity's Intent URI and file name and pass it to action. doIt starts
 * the viewer only when both values are non-null.
 */
package com.tf.thinkdroid.write.viewer.action;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.util.IntentUtils;
import com.tf.thinkdroid.write.WriteAction;
import com.tf.thinkdroid.write.WriteActivity;

public class ShowPropertiesActivity extends WriteAction {

    public ShowPropertiesActivity(WriteActivity activity, int actionId) {
        super(activity, actionId);
    }

    protected void doIt(TFAction.Extras extras) {

        Uri data = getExtraData(extras);
        String filename = getExtraFileName(extras);

        // A document with no data URI, or no file name set yet, opens nothing.
        if (data != null && filename != null) {
            Intent intent = IntentUtils.createForPropertiesViewer(data, filename);
            getActivity().startActivity(intent);
        }
    }

    public void onClick(View view) { // for button

        Extras extras = new Extras(2);
        setExtraData(extras, getActivity().getIntent().getData());
        setExtraFileName(extras, getActivity().getFileName());

        action(extras);
    }

    public boolean onMenuItemClick(MenuItem item) { // for menu item

        Extras extras = new Extras(2);
        setExtraData(extras, getActivity().getIntent().getData());
        setExtraFileName(extras, getActivity().getFileName());

        action(extras);
        // Returning true marks the menu click as handled.
        return true;
    }
}
