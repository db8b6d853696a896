/*
 * Opens the calc preferences screen for a result.
 */
package com.tf.thinkdroid.calc.action;

import android.content.Intent;

import com.tf.thinkdroid.calc.CalcPreferences;
import com.tf.thinkdroid.calc.CalcViewerAction;
import com.tf.thinkdroid.common.app.TFActivity;
import com.tf.thinkdroid.samsung.R;

public class Preferences extends CalcViewerAction {

    public Preferences(TFActivity actionComp, int id) {
        super(actionComp, id);
    }

    @Override
    protected void doIt(Extras extras) {
        Intent intent = new Intent(getActivity(), CalcPreferences.class);
        // Using the update-preferences action ID as the request code lets the returned result be
        // matched to that action.
        getActivity().startActivityForResult(intent, R.id.calc_action_update_preferences);
    }
}
