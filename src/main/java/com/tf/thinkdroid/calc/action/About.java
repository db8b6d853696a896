/*
 * Opens the about screen, built from the calc app name and the installed app's version name.
 */
package com.tf.thinkdroid.calc.action;

import android.content.Intent;

import com.tf.thinkdroid.calc.CalcViewerAction;
import com.tf.thinkdroid.calc.CalcViewerActivity;
import com.tf.thinkdroid.common.app.TFActivity;
import com.tf.thinkdroid.common.util.IntentUtils;
import com.tf.thinkdroid.samsung.R;

public class About extends CalcViewerAction {

    public About(TFActivity actionComp, int id) {
        super(actionComp, id);
    }

    @Override
    protected void doIt(Extras extras) {
        CalcViewerActivity activity = getActivity();
        Intent i = IntentUtils.createForAboutScreen(activity.getString(R.string.calc_app), IntentUtils.getAppVersionName(activity));
        activity.startActivity(i);
    }
}
