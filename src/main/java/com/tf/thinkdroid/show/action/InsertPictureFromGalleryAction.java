/*
 * Inserts a picture picked from the device's images onto the active slide. The pick result carries
 * a content URI whose size is checked first; then a stream is opened through the content resolver
 * and passed, with the document session, to the insertion helper.
 */
package com.tf.thinkdroid.show.action;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;

import com.seltatec.io.IoUtil;
import com.tf.drawing.IShape;
import com.tf.thinkdroid.common.util.ActionUtils;
import com.tf.thinkdroid.common.util.IntentUtils;
import com.tf.thinkdroid.drawing.edit.InsertionUtils;
import com.tf.thinkdroid.show.ShowActivity;

import java.io.InputStream;

/**
 * Action that defines how to insert a picture from local storage.
 */
public class InsertPictureFromGalleryAction extends InsertShapeAction {

	public InsertPictureFromGalleryAction(ShowActivity activity, int actionId) {
		super(activity, actionId);
	}

	@Override
	protected Intent getInvokingIntent() {
		return IntentUtils.createForPickImage();
	}

	@Override
	protected IShape insertShape(Intent data) {
        final ShowActivity activity = getActivity();
        Uri imagePath = data.getData();
        if (ActionUtils.isValidSizeForInsertion(activity, imagePath)) {
    		InputStream stream = null;
    		// The stream is closed in finally even after a successful return; any failure is
    		// printed and falls through to return null.
    		try {
    			ContentResolver resolver = activity.getContentResolver();
    			stream = resolver.openInputStream(imagePath);
    			return InsertionUtils.insertPicture(activity.getCore().getActiveSlide(), stream, activity.getDocumentSession());
    		} catch (final Exception e) {
    			e.printStackTrace();
    		} finally {
    			IoUtil.close(stream);
    		}
        } else {
            ActionUtils.showMessageDialog(activity, 1);
        }
		
		return null;
	}
}
