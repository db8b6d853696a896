/*
 * Tells the viewer activity that preferences have changed by calling onPreferencesChanged. The
 * action ignores its extras and does nothing else.
 */
package com.tf.thinkdroid.calc.action;

import com.tf.thinkdroid.calc.CalcViewerAction;
import com.tf.thinkdroid.calc.CalcViewerActivity;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.app.TFActivity;

public class UpdatePreferences extends CalcViewerAction {
    public UpdatePreferences(TFActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(TFAction.Extras extras) {
        CalcViewerActivity activity = getActivity();
        activity.onPreferencesChanged();
    }
}
