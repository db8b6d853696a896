/*
 * Sends the spreadsheet open in the viewer by mail. A click on a view or a menu item reads the
 * data URI from the activity's intent and resolves a file name for it. It stores both in extras
 * and runs the action. doIt then builds a mail intent for that file and shows it in a chooser.
 */
package com.tf.thinkdroid.calc.action;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import com.tf.thinkdroid.calc.CalcViewerAction;
import com.tf.thinkdroid.calc.CalcViewerActivity;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.app.TFActivity;
import com.tf.thinkdroid.common.util.IntentUtils;
import com.tf.thinkdroid.samsung.R;

public class Send extends CalcViewerAction {
    public Send(TFActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(TFAction.Extras extras) {
        // Both values come from the extras set by the click handlers. If either is null, for
        // example when the intent has no data URI, the method does nothing.
        Uri uri = getExtraData(extras);
        String fileName = getExtraFileName(extras);
        if (uri != null && fileName != null) {
            CalcViewerActivity activity = getActivity();
            Intent intent = null;
            // If building the mail intent throws, the error is printed and logged, and the method
            // returns before any chooser is shown.
            try {
                intent = IntentUtils.createForMailSender(activity, fileName);
            } catch (Exception e) {
                e.printStackTrace();
                CalcViewerActivity.log(Log.ERROR, "failed to send mail", e);
                return;
            }
            // Wrapping the intent in a chooser lets the user pick the app that handles the send,
            // under the localized title.
            intent = Intent.createChooser(intent, activity.getString(R.string.calc_title_send_mail));
            activity.startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        CalcViewerActivity activity = getActivity();
        // Two entries are stored, the URI and the file name, and doIt reads both back.
        TFAction.Extras extras = new TFAction.Extras(2);
        Uri uri = activity.getIntent().getData();
        setExtraData(extras, uri);
        String fileName = IntentUtils.getFileName(activity.getContentResolver(), uri);
        setExtraFileName(extras, fileName);
        action(extras);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        CalcViewerActivity activity = getActivity();
        TFAction.Extras extras = new TFAction.Extras(2);
        Uri uri = activity.getIntent().getData();
        setExtraData(extras, uri);
        String fileName = IntentUtils.getFileName(activity.getContentResolver(), uri);
        setExtraFileName(extras, fileName);
        action(extras);
        return true;
    }
}
