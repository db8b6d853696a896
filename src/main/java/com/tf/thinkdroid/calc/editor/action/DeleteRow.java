package com.tf.thinkdroid.calc.editor.action;

import com.tf.calc.doc.exception.CircularRefException;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.app.TFActivity;

public class DeleteRow extends Delete {

    public DeleteRow(TFActivity activity, int id) {
        super(activity, id);
    }

    @Override
    protected void doIt(TFAction.Extras extras) {
        setSheet(getActivity().getEditorBookView().getCurrentSheet());
        setEditState((byte) 4); // entire row
        try {
            // A CircularRefException is ignored without logging.
            delete();
        } catch(CircularRefException e) {
        }
    }

}
