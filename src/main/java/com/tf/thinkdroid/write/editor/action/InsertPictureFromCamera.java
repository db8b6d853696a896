/*
 * Inserts a photo from the camera in two passes through doIt. The first call, with neither a
 * result intent nor a result code in the extras, creates a temp file in the document session and
 * starts the camera activity aimed at that file. A later call carrying the activity result checks
 * the file's size and opens the size dialog with it. The field links the two calls.
 */
package com.tf.thinkdroid.write.editor.action;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.util.ActionUtils;
import com.tf.thinkdroid.common.util.IntentUtils;
import com.tf.thinkdroid.samsung.R;
import com.tf.thinkdroid.write.editor.WriteEditorActivity;
import com.seltatec.io.RoBinary;

import java.io.File;

public class InsertPictureFromCamera extends AbstractInsertShape {
    /**
     * Set by the first pass and read by the result pass; it stays null if no capture was started
     * through this instance.
     */
    private File currentImageFile = null;

    public InsertPictureFromCamera(WriteEditorActivity mainActivity, int id) {
        super(mainActivity, id);
    }

    @Override
    protected void doIt(TFAction.Extras extra) {
        WriteEditorActivity mainActivity = getActivity();
        if (!mainActivity.isEditMode())
            return;

        Intent result = getExtraIntent(extra);
        Integer resultCode = getExtraResultCode(extra);
        if (result == null && resultCode == null) {
            currentImageFile = mainActivity.getDocumentSession().createTempFile();
            Intent intent = IntentUtils.createForCamera(currentImageFile);
            mainActivity.startActivityForResult(intent, R.id.write_action_insert_picture_from_camera);
        } else if (resultCode != null && resultCode.intValue() == Activity.RESULT_OK) {
            if (currentImageFile == null)
                return;
            // Oversized images show a message dialog and stop before any data is read.
            if (!ActionUtils.isValidSizeForInsertion(mainActivity, Uri.fromFile(currentImageFile))) {
                ActionUtils.showMessageDialog(mainActivity, 1);
                return;
            }
            showSizeDialog(RoBinary.createFileRoBinary(currentImageFile));
        }
    }
}
