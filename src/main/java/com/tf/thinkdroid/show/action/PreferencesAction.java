package com.tf.thinkdroid.show.action;

import android.content.Intent;

import com.tf.thinkdroid.show.ShowActivity;
import com.tf.thinkdroid.show.ShowPreferences;

/**
 * Action that defines how to view and edit the application preferences.
 */
public class PreferencesAction extends ShowAction {

	public PreferencesAction(ShowActivity activity, int actionId) {
		super(activity, actionId);
	}
	
    @Override
    protected Intent getInvokingIntent() {
        return new Intent(getActivity().getApplicationContext(), ShowPreferences.class);
    }

    @Override
    protected boolean performOnCanceled(Extras extras) {
    	// Apply preferences
    	 getActivity().onPreferencesChanged();
    	 return false;
    }
}
