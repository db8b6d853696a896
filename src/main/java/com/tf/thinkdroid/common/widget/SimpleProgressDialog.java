/*
 * Shows a dialog that has no title, has a transparent window background and cannot be dismissed by
 * the user, and whose only content is a spinning progress bar centred in a full-size linear
 * layout.
 */
package com.tf.thinkdroid.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * A non-cancelable dialog without title or background that only shows a spinning progress bar.
 *
 */
public final class SimpleProgressDialog extends Dialog {

    /**
     * constructor.
     *
     * @param context
     *            Context
     */
    public SimpleProgressDialog(Context context) {
        super(context);
        // Window features must be requested before setContentView runs, so this call comes first
        // in the constructor.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setCancelable(false);

        ProgressBar pBar = new ProgressBar(context);
        LinearLayout rl = new LinearLayout(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        // The layout fills the dialog window and the bar is given centre gravity, so the spinner
        // sits in the middle of the window.
        lp.gravity = Gravity.CENTER;
        rl.addView(pBar, lp);
        this.setContentView(rl);
    }
}
