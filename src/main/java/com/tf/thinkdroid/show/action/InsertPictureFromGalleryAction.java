package com.tf.thinkdroid.show.action;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;

import com.tf.drawing.IShape;
import com.tf.thinkdroid.common.util.ActionUtils;
import com.tf.thinkdroid.common.util.IntentUtils;
import com.tf.thinkdroid.drawing.edit.InsertionUtils;
import com.tf.thinkdroid.show.ShowActivity;

import java.io.IOException;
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
        // The picked image's URI comes from the result intent, so data must be non-null here.
        Uri imagePath = data.getData();
        if (ActionUtils.isValidSizeForInsertion(activity, imagePath)) {
    		InputStream stream = null;
    		try {
    			ContentResolver resolver = activity.getContentResolver();
    			stream = resolver.openInputStream(imagePath);
    			IShape shape = InsertionUtils.insertPicture(activity.getCore().getActiveSlide(), stream, activity.getDocumentSession());
    			try {
    				if (stream != null) {
    					stream.close();
    				}
    			} catch (final IOException e1) {
    				e1.printStackTrace();
    			}
    			return shape;
    		} catch (final Exception e) {
    			e.printStackTrace();
    			try {
    				if (stream != null) {
    					stream.close();
    				}
    			} catch (final IOException e1) {
    				e1.printStackTrace();
    			}
    		}
        } else {
            // Oversized images show a message instead of being inserted.
            ActionUtils.showMessageDialog(activity, 1);
        }
		
		return null;
	}
}
