/*
 * Saves a copy of the opened file into a directory picked by the user. doIt reads the picker's
 * result code and Intent and builds the target path from the "selected_dir" extra and the
 * activity's file name. When that file already exists, it switches to an alternative name from
 * FileUtils. saveTo then copies the raw bytes of the source URI, not the in-memory Document,
 * through an 8192-byte buffer and reports the outcome with a toast.
 */
package com.tf.thinkdroid.write.viewer.action;

import android.app.Activity;
import android.content.Intent;

import com.tf.io.XFUtil;
import com.tf.io.XFile;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.util.FileUtils;
import com.tf.thinkdroid.common.util.IntentUtils;
import com.tf.thinkdroid.samsung.R;
import com.tf.thinkdroid.write.WriteAction;
import com.tf.thinkdroid.write.WriteActivity;
import com.seltatec.io.RoBinary;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SaveTo extends WriteAction {

    public SaveTo(final WriteActivity activity, final int actionId) {
        super(activity, actionId);
    }

    /**
     * The source is reopened from the activity's Intent URI and document session. Copying stops
     * when read returns -1, and the success toast shows the target's canonical path. An
     * IOException shows a generic failure toast. finally closes the output before the input and
     * prints any close errors.
     */
    private void saveTo(XFile file) {
        if (file != null) {
            WriteActivity context = getActivity();
            RoBinary roBin = IntentUtils.getRoBinary(context.getContentResolver(), context.getIntent().getData(), context.getDocumentSession());
            InputStream in = roBin.createInputStream();

            OutputStream out = null;

            try {
                out = new BufferedOutputStream(XFUtil.getOutputStream(file), 8192);
                byte []b = new byte[8192];
                int i;

                while ((i = in.read(b)) > -1) {
                    out.write(b, 0, i);
                }

                out.flush();
                getActivity().showToastMessage(
                    String.format(getActivity().getString(R.string.write_msg_saved_as_completed), file.getCanonicalPath()));
            } catch (IOException e) {
                getActivity().showToastMessage(
                    getActivity().getString(R.string.write_msg_failed));
                e.printStackTrace();
            } finally {
                if (out != null) {
                    try {
                        out.close();
                        out = null;
                    } catch (IOException exc) {
                        exc.printStackTrace();
                    }
                }

                if (in != null) {
                    try {
                        in.close();
                        in = null;
                    } catch (IOException exc) {
                        exc.printStackTrace();
                    }
                }
            }
        }
    }

    protected void doIt(TFAction.Extras extras) {

        Integer resultCode = getExtraResultCode(extras);
        Intent data = getExtraIntent(extras);

        // Only a RESULT_OK reply that carries an Intent counts; a cancel or a missing directory
        // does nothing. For example, directory /sdcard/Docs and name a.doc give
        // /sdcard/Docs/a.doc.
        if (resultCode != null && data != null && resultCode == Activity.RESULT_OK) {
            String selectedDirPath = data.getStringExtra("selected_dir");
            if (selectedDirPath != null) {
                XFile file = new XFile(selectedDirPath + "/" + getActivity().getFileName());
                
                if (file.exists()) {
                    file = new XFile(FileUtils.getAlternativeFile(new File(selectedDirPath), getActivity().getFileName()).getAbsolutePath());
                }
                
                if (file != null) {
                    saveTo(file);
                } else {
                    getActivity().showToastMessage(
                        getActivity().getString(R.string.write_msg_failed));
                }
            }
        }
    }
}
