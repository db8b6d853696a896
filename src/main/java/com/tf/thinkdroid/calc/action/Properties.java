/*
 * Opens a properties viewer for the current document. Button and menu clicks both pack the
 * activity's data URI and its file name from the content resolver into extras and pass them to
 * action(extras). doIt starts the viewer only when both values are non-null.
 */
package com.tf.thinkdroid.calc.action;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;

import com.tf.thinkdroid.calc.CalcViewerAction;
import com.tf.thinkdroid.calc.CalcViewerActivity;
import com.tf.thinkdroid.common.app.TFActivity;
import com.tf.thinkdroid.common.util.IntentUtils;

public class Properties extends CalcViewerAction {

    public Properties(TFActivity actionComp, int id) {
        super(actionComp, id);
    }

    @Override
    protected void doIt(Extras extras) {
        Uri data = getExtraData(extras);
        String filename = getExtraFileName(extras);
        // If the URI or the resolved name is missing, nothing is opened.
        if (data != null && filename != null) {
            Intent i = IntentUtils.createForPropertiesViewer(data, filename);
            getActivity().startActivity(i);
        }
    }

    @Override
    public void onClick(View v) {
        CalcViewerActivity activity = getActivity();
        Extras extras = new Extras(2);
        Intent intent = activity.getIntent();
        Uri data = intent.getData();
        setExtraData(extras, data);
        setExtraFileName(extras, IntentUtils.getFileName(activity.getContentResolver(), data));
        action(extras);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        CalcViewerActivity activity = getActivity();
        Extras extras = new Extras(2);
        Intent intent = activity.getIntent();
        Uri data = intent.getData();
        setExtraData(extras, data);
        setExtraFileName(extras, IntentUtils.getFileName(activity.getContentResolver(), data));
        action(extras);
        // Returning true marks the menu click as handled.
        return true;
    }
}
