/*
 * An editor action that holds a string resource id for its label. toString returns that label, so
 * anything that prints the action shows the localized text.
 */
package com.tf.thinkdroid.calc.editor;

import com.tf.thinkdroid.common.app.TFActivity;

public abstract class CalcEditorLabeledAction extends CalcEditorAction {
    private int stringResourceId;
    
    public CalcEditorLabeledAction(TFActivity activity, int id, int stringResourceId) {
        super(activity, id);
        this.stringResourceId = stringResourceId;
    }
    
    public String getLabel() {
        // The label is looked up on every call, so it follows the activity's current resources.
        String label = getActivity().getString(stringResourceId);
        return label;
    }
    
    public String toString() {
        return getLabel();
    }
}
