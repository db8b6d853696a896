/*
 * Deletes the entire columns of the current selection by setting the edit state to 5 and running
 * the shared delete. A circular-reference failure is logged as a warning and not passed on.
 */
package com.tf.thinkdroid.calc.editor.action;

import android.util.Log;

import com.tf.calc.doc.exception.CircularRefException;
import com.tf.thinkdroid.calc.editor.CalcEditorActivity;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.app.TFActivity;

public class DeleteColumn extends Delete {

    public DeleteColumn(TFActivity activity, int id) {
        super(activity, id);
    }

    @Override
    protected void doIt(TFAction.Extras extras) {
        // Sheet and edit state must be set before delete() reads them.
        setSheet(getActivity().getEditorBookView().getCurrentSheet());
        setEditState((byte) 5); // entire column
        try {
            // A CircularRefException is logged.
            delete();
        } catch(CircularRefException e) {
            CalcEditorActivity.log(Log.WARN, "Circular reference while deleting column", e);
        }
    }

}
