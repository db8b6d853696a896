/*
 * Base for write viewer actions, narrowing the owning activity to WriteActivity.
 */
package com.tf.thinkdroid.write;

import com.tf.thinkdroid.common.app.TFAction;

public abstract class WriteAction extends TFAction {
    public WriteAction(WriteActivity activity, int id) {
        super(activity, id);
    }
    
    @Override
    public WriteActivity getActivity() {
        return (WriteActivity) super.getActivity();
    }
}
