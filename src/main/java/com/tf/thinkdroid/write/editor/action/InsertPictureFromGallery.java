/*
 * Inserts an image picked from the gallery in two passes through doIt. A call with no result
 * starts the picker activity. A later call with the picker's intent and RESULT_OK checks the
 * picked image's size, copies its content stream into the document session and opens the size
 * dialog with it. Any other result, such as a cancel or a missing intent, is ignored.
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

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class InsertPictureFromGallery extends AbstractInsertShape {
    public InsertPictureFromGallery(WriteEditorActivity mainActivity, int id) {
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
            Intent intent = IntentUtils.createForPickImage();
            mainActivity.startActivityForResult(intent, R.id.write_action_insert_picture_from_gallery);
        } else if (result != null && resultCode != null && resultCode.intValue() == Activity.RESULT_OK) {
            if (!ActionUtils.isValidSizeForInsertion(mainActivity, result.getData())) {
                ActionUtils.showMessageDialog(mainActivity, 1);
                return;
            }
            InputStream is = null;
            // The inner try turns missing content into a cannot-open toast. The outer finally
            // closes the stream whether copying succeeded or threw.
            try {
                try {
                    Uri selectedImage = result.getData();
                    is = mainActivity.getContentResolver().openInputStream(selectedImage);
                    showSizeDialog(RoBinary.copyFrom(is, mainActivity.getDocumentSession(), null));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    mainActivity.showToastMessage(mainActivity.getString(R.string.msg_cannot_open));
                }
            } finally {
                // The stream is still null when openInputStream failed, so there is nothing to
                // close.
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
