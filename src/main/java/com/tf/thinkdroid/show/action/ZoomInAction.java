package com.tf.thinkdroid.show.action;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.show.ShowActivity;

public class ZoomInAction extends ShowAction {
    /**
     * Constructs an action.
     * 
     * @param activity {@link ShowActivity} to which the action belongs
     * @param id {@code ID} of this action
     */
    public ZoomInAction(final ShowActivity activity, final int id) {
        super(activity, id);
    }

    @Override
    protected boolean perform(final TFAction.Extras inExtras) {
        final ShowActivity activity = getActivity();
        // The zoom state lives in the activity's UI state; this action only forwards the request.
        activity.getUIState().zoomIn();
        return false;
    }
}
