package com.tf.thinkdroid.write.viewer.action;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.samsung.R;
import com.tf.thinkdroid.write.WriteAction;
import com.tf.thinkdroid.write.WriteActivity;

/**
 * This WriteAction is to set the zoom-factor to fit-to-display mode for
 * the RootView of the WriteActivity.
 * 
 */
public class ZoomFitToDisplay extends WriteAction {

    /**
     * Creates a new instance with the given WriteActivity.
     */
    public ZoomFitToDisplay(WriteActivity activity, int id) {
        super(activity, id);
    }

    @Override
    protected void doIt(TFAction.Extras extras) {
        float documentWidth = getActivity().getRootView().getOriginalWidth();
        float displayWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        float newZoomFactor;
        
        // The vertical scrollbar takes part of the screen width, so it is subtracted before the
        // factor is computed.
        displayWidth -= getActivity().getContainerView().getVerticalScrollbarWidth();
        // Example: a 480 px display with a 10 px scrollbar and a 940-wide document gives 0.5.
        newZoomFactor = displayWidth / documentWidth;
        
        // Goes through the Zoom action without a commit flag, so the zoom is committed.
        getActivity().getAction(R.id.write_action_zoom).
                action(Zoom.createExtras(getActivity().getRootView().getZoomFactor(), newZoomFactor));
    }
}
