/*
 * Inserts a shape drawn by hand: the scribble activity's result intent is handed to the insertion
 * helper for the active slide, and the inherited performOnOK then resizes and centres the returned
 * shape on the page.
 */
package com.tf.thinkdroid.show.action;

import android.content.Intent;

import com.tf.drawing.IShape;
import com.tf.thinkdroid.common.util.IntentUtils;
import com.tf.thinkdroid.drawing.edit.InsertionUtils;
import com.tf.thinkdroid.show.ShowActivity;

/**
 * Action that defines how to insert a shape drawn by finger touch.
 */
public class InsertShapeFromScribblePadAction extends InsertShapeAction {

    public InsertShapeFromScribblePadAction(ShowActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected Intent getInvokingIntent() {
        return IntentUtils.createForInsertShape();
    }
    
    @Override
    protected IShape insertShape(Intent data) {
    	return InsertionUtils.insertScribble(getActivity().getCore().getActiveSlide(), data);
    }
}
