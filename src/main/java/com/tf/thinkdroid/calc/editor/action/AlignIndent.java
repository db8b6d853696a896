/*
 * Sets the indent of the current selection from a selected value given as text, then fires
 * cellFormat.
 */
package com.tf.thinkdroid.calc.editor.action;

import com.tf.calc.doc.Sheet;
import com.tf.cvcalc.doc.util.CVFormatSetter;
import com.tf.thinkdroid.calc.editor.CalcEditorAction;
import com.tf.thinkdroid.calc.editor.CalcEditorActivity;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.app.TFActivity;

public class AlignIndent extends CalcEditorAction {

    public AlignIndent(TFActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(TFAction.Extras extras) {
        Object selected = getExtraSelected(extras);

        // An absent or non-String selection leaves the sheet untouched.
        if (selected == null || !(selected instanceof String)) {
            return;
        }

        byte indent = 0;

        try {
            // A value that is not a number or falls outside the byte range keeps indent 0. For
            // example, "3" gives 3, while "200" throws inside parseByte and gives 0.
            indent = Byte.parseByte((String) selected);
        } catch (Exception e) {
            // an unparsable value keeps indent 0
        }

        CalcEditorActivity activity = getActivity();
        Sheet sheet = activity.getEditorBookView().getCurrentSheet();
        CVFormatSetter setter = new CVFormatSetter(sheet);

        // The third flag is true and the indent follows it; every other flag is false or zero.
        setter.setAlignment(
                false, 0, true, indent, false,
                0, false, false, false, false,
                false, false, false, (short) 0);

        setter.updateSelRange();

        fireEvent(sheet, "cellFormat", null, null);
    }

}
