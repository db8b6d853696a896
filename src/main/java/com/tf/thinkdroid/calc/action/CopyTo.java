/*
 * Copies the opened document into a directory the user picks, in two calls. Without a result code,
 * doIt opens the directory chooser with this action's ID as the request code. When the result
 * comes back with RESULT_OK, the content behind the activity's intent URI is copied into that
 * directory.
 */
package com.tf.thinkdroid.calc.action;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.tf.thinkdroid.calc.CalcViewerAction;
import com.tf.thinkdroid.calc.CalcViewerActivity;
import com.tf.thinkdroid.common.app.TFActivity;
import com.tf.thinkdroid.common.util.DirChooserUtils;
import com.tf.thinkdroid.common.util.FileUtils;
import com.tf.thinkdroid.common.util.IntentUtils;
import com.tf.thinkdroid.samsung.R;
import com.seltatec.io.IoUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import lombok.SneakyThrows;

public class CopyTo extends CalcViewerAction {

    public CopyTo(TFActivity activity, int id) {
        super(activity, id);
    }

    private void onRequest(Extras extras) {
        CalcViewerActivity activity = getActivity();
        Intent intent = DirChooserUtils.createIntent(0, activity.getString(R.string.calc_title_save_to));
        activity.startActivityForResult(intent, getActionID());
    }

    @Override
    protected void doIt(Extras extras) {
        Integer resultCode = getExtraResultCode(extras);
        // A non-OK result, such as a canceled chooser, falls through both branches and does
        // nothing.
        if (resultCode == null) {
            onRequest(extras);
        }
        else if (resultCode == Activity.RESULT_OK) {
            onResult(extras);
        }
    }

    @SneakyThrows
    private void onResult(Extras extras) {
        CalcViewerActivity activity = getActivity();
        Intent intent = getExtraIntent(extras);
        String dirPath = DirChooserUtils.getSelectedDir(intent);
        File dir = dirPath != null ? new File(dirPath) : null;
        // A path that is null or points to nothing that exists is treated the same as no
        // selection.
        dir = dir != null && dir.exists() ? dir : null;
        if (dir == null) {
            activity.showToastMessage(activity.getString(R.string.calc_msg_invalid_dir, dirPath));
            CalcViewerActivity.log(Log.DEBUG, "invalid directory: " + dirPath);
            return;
        }

        ContentResolver resolver = activity.getContentResolver();
        Intent detailIntent = activity.getIntent();
        Uri uri = detailIntent.getData();
        String name = IntentUtils.getFileName(resolver, uri);
        // The destination name comes from FileUtils.getAlternativeFile, given the chosen directory
        // and the document's display name.
        File dest = FileUtils.getAlternativeFile(dir, name);
        InputStream in = IntentUtils.getRoBinary(resolver, uri, activity.getDocumentSession()).createInputStream();
        OutputStream out = null;
        try {
            out = new BufferedOutputStream(new FileOutputStream(dest));
            IoUtil.copy(in, out);
            activity.showToastMessage(activity.getString(R.string.calc_msg_saved_to, dest.getAbsolutePath()));
        }
        catch (IOException e) {
            CalcViewerActivity.log(Log.ERROR, "error on saving document", e);
            activity.showToastMessage(activity.getString(R.string.calc_msg_failed));
        }
        finally {
            // Both streams are closed here whether or not the copy succeeded; out is still null if
            // opening the destination failed.
            IoUtil.close(in);
            IoUtil.close(out);
        }
    }
}
