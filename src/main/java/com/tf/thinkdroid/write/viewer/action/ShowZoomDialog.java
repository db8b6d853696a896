/*
 * Shows a list dialog of zoom levels and forwards the choice to the zoom actions. In flow view the
 * items are exactly ZoomControls.ZOOM_VALUES shown as percentages. Otherwise a fit-to-screen item
 * comes first and the values follow, shifted by one. A percentage choice calls the
 * write_action_zoom action with the current factor and the new one.
 */
package com.tf.thinkdroid.write.viewer.action;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.samsung.R;
import com.tf.thinkdroid.write.WriteAction;
import com.tf.thinkdroid.write.WriteActivity;
import com.tf.thinkdroid.write.viewer.ui.ZoomControls;

public class ShowZoomDialog extends WriteAction {

    public ShowZoomDialog(WriteActivity activity, int actionId) {
        super(activity, actionId);
    }

    private AlertDialog createDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.write_menu_zoom);
        
        if (getActivity().getRootView().isFlowView()) {
            String[] zoom = new String[(ZoomControls.ZOOM_VALUES.length)];
            for (int i = 0; i < zoom.length; i++) {
                zoom[i] = ZoomControls.ZOOM_VALUES[i] + "%";
            }
            builder.setItems(zoom, new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {

                    // Percent to factor: a value of 150 becomes 1.5, passed with the current
                    // factor to Zoom.createExtras.
                    float laf = ZoomControls.ZOOM_VALUES[which];
                    laf = laf / 100.0f;
                    getActivity().getAction(R.id.write_action_zoom).action(
                        Zoom.createExtras(getActivity().getRootView().getZoomFactor(), laf));

                    dialog.dismiss();
                }
            });
        } else {
            // One extra slot at index 0 holds fit-to-screen, so list item i shows ZOOM_VALUES[i -
            // 1].
            String[] zoom = new String[(ZoomControls.ZOOM_VALUES.length + 1)];
            zoom[0] = getActivity().getString(R.string.write_zoom_fit_to_screen);
            for (int i = 1; i < zoom.length; i++) {
                zoom[i] = ZoomControls.ZOOM_VALUES[i - 1] + "%";
            }

            builder.setItems(zoom, new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    if (which == 0) {
                        // fit to display.
                        getActivity().getAction(R.id.write_action_zoom_fit_to_display).action(null);
                    } else {
                        // Undoes the shift: tapping item 2 reads ZOOM_VALUES[1].
                        float laf = ZoomControls.ZOOM_VALUES[which - 1];
                        laf = laf / 100.0f;
                        getActivity().getAction(R.id.write_action_zoom).action(
                            Zoom.createExtras(getActivity().getRootView().getZoomFactor(), laf));

                    }
                    
                    dialog.dismiss();
                }
            });
        }

        return builder.create();
    }

    /**
     * A new dialog is built on every call, so the current view mode decides which list appears.
     */
    protected void doIt(TFAction.Extras extras) {

        createDialog().show();
    }
}
