package com.tf.thinkdroid.write.viewer.action;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Returning false leaves every key to the dialog's default handling.
 */
class Open$4 implements DialogInterface.OnKeyListener {
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
        return false;
    }
}
