package com.tf.thinkdroid.write.viewer.action;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.write.WriteAction;
import com.tf.thinkdroid.write.WriteActivity;

/**
 * <p>
 * This {@link WriteAction} is implemented to update preferences for the
 * {@link WriteActivity}.
 */
public class UpdatePreferences extends WriteAction {

    /**
     * Creates a new instance with the given WriteActivity.
     */
    public UpdatePreferences(WriteActivity activity, int id) {
        super(activity, id);
    }

    @Override
    protected void doIt(TFAction.Extras extras) {
        // Read before onPreferencesChanged so a flow-view toggle can be detected; children are
        // reloaded only when that mode actually changed.
        boolean oldFlowView = getActivity().getRootView().isFlowView();
        getActivity().onPreferencesChanged();
        if (oldFlowView != getActivity().getRootView().isFlowView()) {
            getActivity().getRootView().loadChildren();
        }
    }
}
