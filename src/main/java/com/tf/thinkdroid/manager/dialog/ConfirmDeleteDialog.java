/*
 * Shows a Yes/No deletion prompt and records the answer in deletion, along with an integer
 * position that the caller sets with setPosition and reads back afterwards. A button click sets
 * deletion and marks normalExit. onStart clears normalExit for each showing, and onStop forces
 * deletion to false when no button closed the dialog. Position and message go into the saved
 * instance state and are read back in onRestoreInstanceState.
 */
package com.tf.thinkdroid.manager.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.tf.thinkdroid.samsung.R;

public class ConfirmDeleteDialog extends AlertDialog implements DialogInterface.OnClickListener{
    private int position;
    private boolean deletion = false;
    /**
     * True only when a button closed the dialog during the current showing; onStart resets it to
     * false.
     */
    private boolean normalExit = false;
    private String message;
    public ConfirmDeleteDialog(Context context) {
        super(context);
        setTitle(R.string.confirm_deletion_title);
        setMessage(context.getText(R.string.confirm_deletion_des));
        setButton(BUTTON_POSITIVE, context.getText(R.string.yes), this);
        setButton(BUTTON_NEGATIVE, context.getText(R.string.no), this);
    }

    /**
     * @return the position
     */
    public int getPosition() {
        return position;
    }

    /**
     * @return the deletion
     */
    public boolean isDeletion() {
        return deletion;
    }

    public void onClick(DialogInterface dialog, int which) {
        normalExit = true;
        switch (which) {
            case BUTTON_POSITIVE:
                deletion = true;
                break;
            case BUTTON_NEGATIVE:
                deletion = false;
                break;
        }
    }

    /*
    * (non-Javadoc)
    * @see android.app.Dialog#onRestoreInstanceState(android.os.Bundle)
    */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The keys here must match those written in onSaveInstanceState; a missing "position" key
        // reads as 0.
        position = savedInstanceState.getInt("position");
        setMessage(savedInstanceState.getString("message"));
    }

    /**
     * @see android.app.Dialog#onSaveInstanceState()
     */
    @Override
    public Bundle onSaveInstanceState() {
        Bundle bundle = super.onSaveInstanceState();
        bundle.putInt("position", position);
        bundle.putString("message", message);
        return bundle;
    }

    @Override
    protected void onStart() {
        super.onStart();
        normalExit = false;
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        // Button listeners run before the dialog is dismissed, so a button close arrives here with
        // normalExit true and keeps its answer. Any other close, such as cancelling, reports no
        // deletion.
        if (!normalExit) {
            deletion = false;
        }
    }
    
    @Override
    public void setMessage(CharSequence message) {
        super.setMessage(message);
        // The cast needs a String or null; any other CharSequence type fails here with
        // ClassCastException.
        this.message = (String) message;
    }

    /**
     * @param position
     *            the position to set
     */
    public void setPosition(int position) {
        this.position = position;
    }

}
