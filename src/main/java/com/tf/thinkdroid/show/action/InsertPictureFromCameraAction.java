/*
 * Inserts a camera photo onto the active slide. getInvokingIntent creates a temporary file in the
 * document session, keeps it as imageBinary and asks the camera to write there. insertShape later
 * reads that same file back, so the two calls must run in that order on the same instance.
 */
package com.tf.thinkdroid.show.action;

import android.content.Intent;
import android.net.Uri;

import com.tf.drawing.IShape;
import com.tf.thinkdroid.common.util.ActionUtils;
import com.tf.thinkdroid.common.util.IntentUtils;
import com.tf.thinkdroid.drawing.edit.InsertionUtils;
import com.tf.thinkdroid.show.ShowActivity;
import com.seltatec.io.FileRoBinary;
import com.seltatec.io.RoBinary;

import java.io.File;

/**
 * Action that defines how to insert a picture captured by camera.
 */
public class InsertPictureFromCameraAction extends InsertShapeAction {

    /**
     * Set only by getInvokingIntent; insertShape reads the photo from this file and ignores the
     * result intent's data.
     */
    private FileRoBinary imageBinary;

    public InsertPictureFromCameraAction(ShowActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected Intent getInvokingIntent() {
        File tempFile = getActivity().getDocumentSession().createTempFile();
        imageBinary = RoBinary.createFileRoBinary(tempFile);
        return IntentUtils.createForCamera(tempFile);
    }

    @Override
    protected IShape insertShape(Intent data) {
        final ShowActivity activity = getActivity();
        Uri imagePath = Uri.fromFile(imageBinary.getFile());
        IShape shape;
        if (ActionUtils.isValidSizeForInsertion(activity, imagePath)) {
            shape = InsertionUtils.insertPicture(activity.getCore().getActiveSlide(), imageBinary);
        } else {
            // An image too large for insertion shows message 1 and yields a null shape, so
            // performOnOK reports no change.
            ActionUtils.showMessageDialog(activity, 1);
            shape = null;
        }
        return shape;
    }
}
