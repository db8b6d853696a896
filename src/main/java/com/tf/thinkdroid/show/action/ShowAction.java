package com.tf.thinkdroid.show.action;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.CompoundButton;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.show.ShowActivity;

/**
 * An abstract action class for providing default operations.
 */
public abstract class ShowAction extends TFAction implements CompoundButton.OnCheckedChangeListener {
    
    public ShowAction(ShowActivity activity, int actionId) {
	    super(activity, actionId);
	}
    
    private static void startActivity(ShowActivity activity, Intent invokingIntent, int requestCode) throws ActivityNotFoundException {
        // A negative request code starts the activity without expecting a result.
        if (requestCode >= 0) {
            activity.startActivityForResult(invokingIntent, requestCode);
        } else {
            activity.startActivity(invokingIntent);
        }
    }
    
    @Override
    protected void doIt(Extras extras) {
        boolean changed = false;
        // No result code means a fresh invocation: start the invoking activity if there is one,
        // else perform directly. A result code means the invoked activity returned, and it is
        // dispatched by code.
        Integer code = getExtraResultCode(extras);
        if (code == null) {
            Intent invokingIntent = getInvokingIntent();
            if (invokingIntent != null) {
                ShowActivity activity = getActivity();
                try {
                    // The action ID serves as the request code.
                    startActivity(activity, invokingIntent, getActionID());
                } catch (ActivityNotFoundException e) {
                    changed = performOnActivityNotFound(extras, e);
                }
            } else {
                changed = perform(extras);
            }
        } else {
            switch (code) {
                case Activity.RESULT_OK:
                    changed = performOnOK(extras);
                    break;
                case Activity.RESULT_CANCELED:
                    changed = performOnCanceled(extras);
                    break;
                case Activity.RESULT_FIRST_USER:
                    changed = performOnFirstUser(extras);
                    break;
                // Any other result code is ignored and changes nothing.
                default:
                    break;
            }
        }
        // Only a handler returning true marks the document modified and redraws the active slide.
        if (changed) {
            markModified();
        }
    }
    
    /**
     * Returns an intent object for invoking activity.
     * @return An intent object.
     */
    protected Intent getInvokingIntent() {
        return null;
    }
    
    protected void markModified() {
        ShowActivity activity = getActivity();
        activity.setDocumentModified(true);
        activity.invalidateActiveSlide();
    }
    
    /**
     * Performs action without activity creation.
     * @param extras Extras containing result values.
     * @return Changed.
     */
    protected boolean perform(Extras extras) {
    	return false;
    }
    
    /**
     * Performs action when OK is selected.
     * @param extras An extras containing result code and data.
     * @return Changes made.
     */
    protected boolean performOnOK(Extras extras) {
        return false;
    }
    
    /**
     * Performs action when canceled is selected.
     * @param extras An extras containing result code and data.
     * @return Changes made.
     */
    protected boolean performOnCanceled(Extras extras) {
        return false;
    }
    
    /**
     * Performs action on activity not found exception.
     * @param extras An extras containing result code and data.
     * @param e An activity not found exception.
     * @return Changes made.
     */
    protected boolean performOnActivityNotFound(Extras extras, ActivityNotFoundException e) {
        // The exception's localized message is shown as a toast.
        e.printStackTrace();
        String msg = e.getLocalizedMessage();
        getActivity().showToastMessage(msg);
        return false;
    }
    
    /**
     * Performs action for an user defined result code.
     * @param extras An extras containing result code and data.
     * @return Changes made.
     */
    protected boolean performOnFirstUser(Extras extras) {
        return false;
    }
    
    @Override
    public ShowActivity getActivity() {
    	return (ShowActivity) super.getActivity();
    }
    
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Toggle changes re-enter action with the checked state under thinkdroid.action.checked
        // and no result code.
        final Extras extras = new Extras();
        extras.put("thinkdroid.action.checked", isChecked);
        action(extras);
    }
}
