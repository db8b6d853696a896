/*
 * Picks an image from device storage to insert. createRequestIntent builds a pick-image intent,
 * and the data URI of the returned intent serves both as the image's URI and as the source read by
 * getImageBinary.
 */
package com.tf.thinkdroid.calc.editor.action;

import android.content.Intent;
import android.net.Uri;

import com.tf.thinkdroid.calc.editor.CalcEditorActivity;
import com.tf.thinkdroid.common.app.TFActivity;
import com.tf.thinkdroid.common.util.IntentUtils;
import com.seltatec.io.IoUtil;
import com.seltatec.io.RoBinary;

import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * This class represent the action which adds a picture from gallery/SDcard+ into the current sheet.
 *
 */
public class InsertPictureFromGallery extends AbstractInsertBitmap {

    public InsertPictureFromGallery(TFActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected Intent createRequestIntent() {
        return IntentUtils.createForPickImage();
    }

    @Override
    protected RoBinary getImageBinary(Intent requestIntent) {
        Uri sourceUri = requestIntent.getData();
        CalcEditorActivity calcEditorActivity = getActivity();
        InputStream in = null;
        try {
            in = calcEditorActivity.getContentResolver().openInputStream(sourceUri);
            // Copies the stream's bytes into a binary held by the document session; the finally
            // block closes the stream whether the copy succeeds or fails.
            return RoBinary.copyFrom(in, calcEditorActivity.getDocumentSession(), null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            IoUtil.close(in);
        }
        // Reached only when the URI cannot be opened: the FileNotFoundException is printed and
        // replaced by this unchecked exception.
        throw new RuntimeException("failed to create robinary");
    }

    @Override
    protected Uri getImageUri(Intent requestIntent) {
    	return requestIntent.getData();
    }

}
