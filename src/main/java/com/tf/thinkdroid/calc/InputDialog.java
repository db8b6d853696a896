/*
 * Shows a modal text-input prompt built from an inflated layout holding a message label and an
 * edit field. OK dismisses the dialog and Cancel cancels it. The internal cancel listener raises
 * the canceled flag, and the internal dismiss listener then stores the field's text in lastInput,
 * or null if canceled, and wakes any thread blocked in getInputOnDismiss. Caller listeners are
 * kept in separate fields and chained after the internal ones, so the overridden setters never
 * displace the internal handlers.
 */
package com.tf.thinkdroid.calc;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.tf.thinkdroid.samsung.R;

public class InputDialog extends AlertDialog {

    private DialogInterface.OnCancelListener cancelListener;
    private boolean canceled;
    private DialogInterface.OnDismissListener dismissListener;
    private EditText inputField;
    private TextView messageLabel;
    private boolean passwordMode;
    /**
     * Holds null until the first dismissal, and null again after a canceled one; otherwise it
     * holds the field text captured at dismiss time.
     */
    private String lastInput;
    /**
     * Monitor shared by getInputOnDismiss, which waits on it, and the dismiss callback, which
     * notifies it.
     */
    private Object lock = new Object();
    private String initialText;

    public InputDialog(Context context) {
        super(context);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.calc_dlg_input, null);
        setView(view);

        messageLabel = (TextView) view.findViewById(R.id.calc_label_input_msg);
        inputField = (EditText) view.findViewById(R.id.calc_field_input);

        // Calls the superclass setter directly because this class overrides setOnCancelListener to
        // only store the caller's listener.
        super.setOnCancelListener(new DialogInterface.OnCancelListener() {

            public void onCancel(DialogInterface dialog) {
                canceled = true;
                if (cancelListener != null) {
                    cancelListener.onCancel(dialog);
                }
            }
        });

        super.setOnDismissListener(new DialogInterface.OnDismissListener() {

            public void onDismiss(DialogInterface dialog) {
                // Hides the soft keyboard that show() opened, using the field's window token.
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputField.getWindowToken(), 0);
                // The canceled flag set by the cancel callback decides whether the typed text is
                // kept, so a Cancel press yields null instead of the text.
                lastInput = isCanceled() ? null : inputField.getText().toString();
                // Notifies only after lastInput is assigned, so a woken waiter reads the final
                // value.
                synchronized (lock) {
                    lock.notify();
                }
                if (dismissListener != null) {
                    dismissListener.onDismiss(dialog);
                }
            }
        });

        // The OK button only dismisses; the dismiss callback above captures the text.
        setButton(DialogInterface.BUTTON_POSITIVE, getContext().getString(android.R.string.ok), new OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        setButton(DialogInterface.BUTTON_NEGATIVE, getContext().getString(R.string.calc_button_cancel), new OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                // cancel() runs the cancel callback, which marks the dialog canceled, before the
                // dialog is dismissed.
                dialog.cancel();
            }
        });
    }

    public String getInput() {
        return lastInput;
    }

    /**
     * Gets the user-input string, blocking until the dialog is dismissed if it is showing.
     */
    public String getInputOnDismiss() throws InterruptedException {
        // Checking isShowing under the lock returns the stored input at once when nothing is on
        // screen. The wake-up comes from the dismiss callback, so the wait has to run on a thread
        // other than the one that delivers that callback.
        synchronized (lock) {
            if (!isShowing()) {
                return getInput();
            }
            else {
                lock.wait();
            }
        }
        return getInput();
    }

    public boolean isCanceled() {
        return canceled;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Clears the flag on every start, so a dialog canceled earlier and shown again reports
        // fresh input.
        canceled = false;
        if (initialText != null) {
            inputField.setText(initialText);
        }
        // Selecting all lets the first keystroke replace any leftover text.
        inputField.selectAll();
    }

    public void setMessage(int resId) {
        setMessage(getContext().getString(resId));
    }

    @Override
    public void setMessage(CharSequence message) {
        messageLabel.setText(message);
    }

    @Override
    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        cancelListener = listener;
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
    }

    public void setPasswordMode(boolean passwordMode) {
        // The input type is touched only when the mode actually changes; password mode ORs the
        // text class with the password variation.
        if (this.passwordMode != passwordMode) {
            this.passwordMode = passwordMode;
            inputField.setInputType(passwordMode ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_CLASS_TEXT);
        }
    }

    @Override
    public void show() {
        super.show();
        // Focus and the keyboard request are posted 100 ms later so they run after the dialog
        // window is shown.
        inputField.postDelayed(new Runnable() {

            public void run() {
                inputField.requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(inputField, 0);
            }
        }, 100);
    }
}
