/*
 * Raises the root view's zoom to the next larger preset in ZoomControls.ZOOM_VALUES by sending old
 * and new factors to the shared zoom action. It then restarts the activity's timeout. At or above
 * MAX_ZOOM it does nothing.
 */
package com.tf.thinkdroid.write.viewer.action;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.samsung.R;
import com.tf.thinkdroid.write.WriteAction;
import com.tf.thinkdroid.write.WriteActivity;
import com.tf.thinkdroid.write.viewer.ui.ZoomControls;

/**
 * This WriteAction is to zoom in for the RootView of the WriteActivity.
 * 
 */
public class ZoomIn extends WriteAction {

    /**
     * Creates a new instance with the given WriteActivity.
     */
    public ZoomIn(WriteActivity activity, int id) {
        super(activity, id);
    }

    @Override
    protected void doIt(TFAction.Extras extras) {
        if (getActivity().getRootView().getZoomFactor() < ZoomControls.MAX_ZOOM) {
            int n, c;
            
            // The current factor is compared in whole percent. For example, 0.6 becomes 60, and
            // the first larger preset is 75.
            c = Math.round(getActivity().getRootView().getZoomFactor() * 100);
            // Fallback if no preset is larger than the current percentage.
            n = Math.round(ZoomControls.MAX_ZOOM * 100);
            
            for (int i = 0; i < ZoomControls.ZOOM_VALUES.length; ++i) {
                if (c < ZoomControls.ZOOM_VALUES[i]) {
                    n = ZoomControls.ZOOM_VALUES[i];
                    break;
                }
            }
            
            getActivity().getAction(R.id.write_action_zoom).action(Zoom.createExtras(getActivity().getRootView().getZoomFactor(), n / 100f));
            getActivity().restartTimeOut();
        }
    }
}
