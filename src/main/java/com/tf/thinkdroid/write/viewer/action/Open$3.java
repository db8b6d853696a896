package com.tf.thinkdroid.write.viewer.action;

import android.content.DialogInterface;

/**
 * Click listener that takes no action on any button.
 */
class Open$3 implements DialogInterface.OnClickListener {
    public void onClick(DialogInterface dialog, int which)
    {
    }
}
