/*
 * Asks the user for a target directory. The chooser Intent, titled with the save-to string, is
 * built once in the constructor. Its reply returns to the activity under the request code
 * R.id.write_action_save_to.
 */
package com.tf.thinkdroid.write.viewer.action;

import android.content.Intent;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.util.DirChooserUtils;
import com.tf.thinkdroid.samsung.R;
import com.tf.thinkdroid.write.WriteAction;
import com.tf.thinkdroid.write.WriteActivity;

public class ShowSaveToActivity extends WriteAction {

    public ShowSaveToActivity(WriteActivity activity, int actionId) {
        super(activity, actionId);

        mIntent = DirChooserUtils.createIntent(0, activity.getString(R.string.write_save_to_title));
    }

    private Intent mIntent;

    protected void doIt(TFAction.Extras extras) {
        getActivity().startActivityForResult(mIntent, R.id.write_action_save_to);
    }

}
