package com.tf.thinkdroid.common.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;

/**
 * ProgressDialog that toggles the visibility of its progress view when started,
 * so that the indeterminate animation is restarted.
 *
 */
public final class TFProgressDialog extends ProgressDialog {

    public TFProgressDialog(Context context) {
        super(context);
    }

    @Override
    public void onStart() {
        super.onStart();

        View view = this.findViewById(android.R.id.progress);

        // If the layout has no progress view, nothing is done.
        if (view != null) {
            /* start animation */
            view.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
        }
    }
}
