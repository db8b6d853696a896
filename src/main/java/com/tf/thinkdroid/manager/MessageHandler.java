/*
 * Funnels UI feedback onto the handler's thread. The public helpers post what code 1 to show a
 * toast and code 3 to show a progress dialog, and handleMessage also acts on code 2, which cancels
 * the toast, and code 4, which dismisses the dialog. One Toast and one progress dialog are created
 * lazily and reused across messages. Show requests are dropped while the activity is finishing or,
 * for a ManagerActivity, while it is not in the foreground.
 */
package com.tf.thinkdroid.manager;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.tf.thinkdroid.common.widget.TFProgressDialog;

public final class MessageHandler extends Handler {
    private Activity activity;
    private ProgressDialog progressDlg;
    private Toast toast;

    public MessageHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * Other activity types pass on the finishing check alone.
     */
    private boolean checkActivity() {
        if (activity.isFinishing()) {
            return false;
        }

        if ((activity instanceof ManagerActivity)) {
            ManagerActivity navigatonActivity = (ManagerActivity) activity;
            if (!navigatonActivity.isForeground()) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                Log.i(activity.getPackageName(),"MessageHandler.handleMessage : " + msg.what + " (" + activity.getLocalClassName() +")");

                if (!checkActivity())
                    break;

                // Toasts also need an active window; the dialog path does not check this.
                Window activityWindow = activity.getWindow();
                if(activityWindow == null ||
                        !activityWindow.isActive()) {
                    break;
                }

                String message = "";
                if (msg.obj != null) {
                    message = (String) msg.obj;
                    Log.i(activity.getPackageName(),"MessageHandler.handleMessage : " + (String) msg.obj);
                }
                // Reusing one Toast replaces the text of a visible toast instead of stacking
                // another.
                if (toast == null) {
                    toast = Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT);
                } else {
                    toast.setText(message);
                }

                toast.show();
                break;
            case 2:
                if (toast != null) {
                    toast.cancel();
                }
                break;

            case 3:
                Log.i(activity.getPackageName(),"MessageHandler.handleMessage : " + msg.what + " (" + activity.getLocalClassName() +")");

                if (!checkActivity())
                    break;

                if (progressDlg == null) {
                    progressDlg = new TFProgressDialog(activity);
                }

                if (msg.obj != null) {
                    // Here msg.obj carries a cancel listener, whereas in code 1 it carries the
                    // text. A message without one keeps the listener set earlier.
                    progressDlg.setOnCancelListener((DialogInterface.OnCancelListener) msg.obj);
                }
                // arg1 is a string resource id. Zero or less keeps the dialog's current message.
                if (msg.arg1 > 0) {
                    String strMessage = activity.getString(msg.arg1);
                    progressDlg.setMessage(strMessage);
                }

                progressDlg.show();
                break;

            case 4:
                Log.i(activity.getPackageName(),"MessageHandler.handleMessage : " + msg.what + " (" + activity.getLocalClassName() +")");

                if (progressDlg != null && progressDlg.isShowing()) {
                    progressDlg.dismiss();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Posts code 3 with a fixed resource id in arg1 and no cancel listener.
     */
    public final void showProgressDialog(int title) {
        Message msg = new Message();
        msg.what = 3;
        msg.arg1 = 2131165516;
        sendMessage(msg);
    }

    public final void showToast(int message) {
        Message msg = new Message();
        msg.what = 1;
        // The resource is resolved on the calling thread, and the resulting text is posted as code
        // 1.
        msg.obj = activity.getString(message);
        sendMessage(msg);
    }

    public final void showToast(String message) {
        Message msg = new Message();
        msg.what = 1;
        msg.obj = message;
        sendMessage(msg);
    }
}
