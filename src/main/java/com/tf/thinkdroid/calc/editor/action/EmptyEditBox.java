/*
 * Clears the activity's edit box, shrinks it to one line when it shows more, and gives it focus.
 */
package com.tf.thinkdroid.calc.editor.action;

import android.widget.EditText;

import com.tf.thinkdroid.calc.editor.CalcEditorAction;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.app.TFActivity;

public class EmptyEditBox extends CalcEditorAction {

    public EmptyEditBox(TFActivity activity, int id) {
        super(activity, id);
    }

    @Override
    protected void doIt(TFAction.Extras extras) {
        EditText editText = getActivity().getEditBox();
        // The line count is forced back to one only when the text spans more than one line.
        if (editText.getLineCount() > 1) {
            editText.setLines(1);
        }
        editText.setText("");
        editText.requestFocus();
    }

}
