/*
 * Narrows the activity returned by TFAction to CalcViewerActivity with a cast, which fails if the
 * action was built with another kind of activity.
 */
package com.tf.thinkdroid.calc;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.app.TFActivity;

public abstract class CalcViewerAction extends TFAction {

    public CalcViewerAction(TFActivity activity, int taskType) {
        super(activity, taskType);
    }

    @Override
    public CalcViewerActivity getActivity() {
        return (CalcViewerActivity) super.getActivity();
    }
}
