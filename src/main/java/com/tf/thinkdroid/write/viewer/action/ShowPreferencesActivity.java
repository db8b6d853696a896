/*
 * Starts the viewer preferences activity for a result. The Intent is made once in the constructor.
 * The request code is the update-preferences action id, so the activity's result handling can tell
 * this reply apart.
 */
package com.tf.thinkdroid.write.viewer.action;

import android.content.Intent;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.samsung.R;
import com.tf.thinkdroid.write.WriteAction;
import com.tf.thinkdroid.write.WriteActivity;
import com.tf.thinkdroid.write.viewer.ui.WriteViewerPreferences;

public class ShowPreferencesActivity extends WriteAction {

    public ShowPreferencesActivity(WriteActivity activity, int actionId) {
        super(activity, actionId);
        mIntent = new Intent(activity, WriteViewerPreferences.class);
    }

    protected Intent mIntent;

    protected void doIt(TFAction.Extras extras) {
        getActivity().startActivityForResult(mIntent, R.id.write_action_update_preferences);
    }
}
