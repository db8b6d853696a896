/*
 * Opens the about screen. The Intent carries the write title and the app version name; it is built
 * once in the constructor and reused by every doIt call.
 */
package com.tf.thinkdroid.write.viewer.action;

import android.content.Intent;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.util.IntentUtils;
import com.tf.thinkdroid.samsung.R;
import com.tf.thinkdroid.write.WriteAction;
import com.tf.thinkdroid.write.WriteActivity;

/** Action class for about. */
public class ShowAboutActivity extends WriteAction {

    public ShowAboutActivity(WriteActivity rootActivity, int resId) {

        super(rootActivity, resId);

        // The version name is read when the action is constructed, not when the screen opens.
        String version = IntentUtils.getAppVersionName(rootActivity);
        mIntent = IntentUtils.createForAboutScreen(rootActivity.getString(R.string.write_title), version);
    }

    /** About intent. */
    private Intent mIntent;

    protected void doIt(TFAction.Extras extras) {
        getActivity().startActivity(mIntent);
    }
}
