/*
 * Offers a list of zoom percentages read from a resource array and applies the chosen one to the
 * viewer. The dialog is built on the first run and reused after that. The same object listens for
 * item clicks and turns the chosen percentage into a zoom factor.
 */
package com.tf.thinkdroid.calc.action;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.util.Log;

import com.tf.thinkdroid.calc.CalcViewerAction;
import com.tf.thinkdroid.calc.CalcViewerActivity;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.app.TFActivity;
import com.tf.thinkdroid.samsung.R;

public class ZoomList extends CalcViewerAction implements DialogInterface.OnClickListener {
    private int[] zoomValues;
    private Dialog dialog;

    public ZoomList(TFActivity activity, int actionId) {
        super(activity, actionId);
        Resources resources = activity.getResources();
        // The values are loaded once. Each dialog item has the same index as its value in this
        // array, and onClick relies on that match.
        zoomValues = resources.getIntArray(R.array.calc_zoom_values);
    }

    private Dialog createDialog(CalcViewerActivity activity) {
        StringBuilder buffer = new StringBuilder();
        String[] items = new String[zoomValues.length];
        // The loop runs from the last item to the first, but each label keeps its own index. For
        // example, a value of 150 becomes "150%" at the same position. The buffer is cleared after
        // each item so it can be reused.
        for (int i = items.length - 1; i >= 0; --i) {
            buffer.append(zoomValues[i]).append('%');
            items[i] = buffer.toString();
            buffer.setLength(0);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.calc_title_select_zoom);
        // The cancel button has a null listener, so pressing it only closes the dialog.
        builder.setNegativeButton(R.string.calc_button_cancel, null);
        builder.setItems(items, this);
        return builder.create();
    }

    @Override
    protected void doIt(TFAction.Extras extras) {
        if (dialog == null) {
            CalcViewerActivity activity = getActivity();
            dialog = createDialog(activity);
        }
        dialog.show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        float zoomFactor;
        try {
            // For example, a value of 150 gives a factor of 1.5f. If the index is out of range,
            // the exception is logged and no zoom is set. The finally block dismisses the dialog
            // in both cases.
            zoomFactor = zoomValues[which] / 100f;
        } catch (RuntimeException e) {
            Log.e("ShowZoomDialog", "unexpected exception", e);
            return;
        } finally {
            dialog.dismiss();
        }
        CalcViewerActivity activity = getActivity();
        activity.setZoomFactor(zoomFactor);
    }

}
