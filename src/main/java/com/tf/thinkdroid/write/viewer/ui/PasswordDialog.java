/*
 * Modal password prompt used as the IDocPassword source for a document filter. getPassword posts
 * the message and show() to the handler, then blocks on a lock. onDismiss notifies that lock. An
 * OK click copies the field into result. onStart clears both the field and result, so a cancel or
 * any other dismissal returns null.
 */
package com.tf.thinkdroid.write.viewer.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.tf.base.Fragile;
import com.tf.thinkdroid.samsung.R;
import com.tf.write.filter.IDocPassword;

public class PasswordDialog extends AlertDialog implements DialogInterface.OnClickListener,
        DialogInterface.OnDismissListener, IDocPassword, Fragile {
    /**
     * Null unless the positive button was pressed during the current showing.
     */
    private String result = null;
    private EditText textPassword = null;
    private Object lock = new Object();
    private Handler handler;

    public PasswordDialog(Context context, Handler handler) {
        super(context);

        this.handler = handler;

        setTitle(R.string.write_password_title);

        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok), this);
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.write_cancel), this);

        View view = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.write_password_dialog, null);
        setView(view);

        setOnDismissListener(this);
    }

    /**
     * retry picks the second message text instead of the first. The handler must run on a
     * different thread from the caller. Otherwise the posted show never runs while this thread
     * waits.
     */
    public String getPassword(String fileName, final boolean retry) {
        handler.post(new Runnable() {
            public void run() {
                setMessage(getContext().getString(retry ? R.string.write_password_message2 : R.string.write_password_message1));
                show();
            }
        });

        // Block the calling thread until the dialog is dismissed
        synchronized (lock) {
            try {
                lock.wait();
            } catch (InterruptedException e) {
                // An interrupt ends the wait, and whatever result holds at that moment is
                // returned.
                e.printStackTrace();
            }
        }

        return result;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button records text. The negative button leaves result null. The
        // dialog then dismisses, which releases the waiting caller.
        if (which == BUTTON_POSITIVE) {
            result = textPassword.getText().toString();
        }
    }

    public void onDismiss(DialogInterface dialog) {
        synchronized (lock) {
            // Wakes the thread blocked in getPassword.
            lock.notify();
        }
    }

    public void onStart() {
        super.onStart();
        
        // The field is looked up once, after the content view exists, and reused on later
        // showings.
        if (textPassword == null) {
            textPassword = (EditText)findViewById(R.id.write_password_dialog_password);
        }

        textPassword.setText("");
        result = null;
    }
    
    public void show() {
        super.show();

        // Focus the password field and show the soft keyboard shortly after the dialog appears
        textPassword.postDelayed(new Runnable() {
            public void run() {
                textPassword.requestFocus();
                ((InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(textPassword, 0);
            }
        }, 100);
    }
}
