/*
 * Takes a photo to insert into the sheet. createRequestIntent creates a temp file in the document
 * session and builds a camera intent that writes to it. Both image getters then read that same
 * file, so createRequestIntent must run before either of them.
 */
package com.tf.thinkdroid.calc.editor.action;

import android.content.Intent;
import android.net.Uri;

import com.tf.thinkdroid.common.app.TFActivity;
import com.tf.thinkdroid.common.util.IntentUtils;
import com.seltatec.io.RoBinary;

import java.io.File;

/**
 * This class represent the action which adds a picture from camera into the current sheet.
 *
 */
public class InsertPictureFromCamera extends AbstractInsertBitmap {

    private File tempFile;

    public InsertPictureFromCamera(TFActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected Intent createRequestIntent() {
        tempFile = getActivity().getDocumentSession().createTempFile();
        return IntentUtils.createForCamera(tempFile);
    }

    @Override
    protected RoBinary getImageBinary(Intent requestIntent) {
        return RoBinary.createFileRoBinary(tempFile);
    }
    
    @Override
    protected Uri getImageUri(Intent requestIntent) {
    	return Uri.fromFile(tempFile);
    }
}
