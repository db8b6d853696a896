/*
 * Applies a preset border, chosen by the id given at construction, to the current sheet's
 * selection. doIt creates a CVFormatSetter, lets setBorderFormat fill in the border arguments,
 * applies them with updateSelRange and fires cellFormat. An id with no matching case leaves the
 * setter unchanged, but the update and the event still happen.
 */
package com.tf.thinkdroid.calc.editor.action;

import com.tf.calc.doc.Sheet;
import com.tf.cvcalc.base.format.LineBorderValues;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.util.CVFormatSetter;
import com.tf.thinkdroid.calc.editor.CalcEditorAction;
import com.tf.thinkdroid.calc.editor.CalcEditorActivity;
import com.tf.thinkdroid.calc.view.editor.EditorBookView;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.app.TFActivity;

public class Border extends CalcEditorAction implements LineBorderValues {

    /**
     * Preset index matched against the constants below.
     */
    private int id;

    public Border(TFActivity activity, int actionId, int id) {
        super(activity, actionId);
        this.id = id;
    }

    @Override
    protected void doIt(TFAction.Extras extras) {
        // fetch sheet
        CalcEditorActivity activity = getActivity();
        EditorBookView view = activity.getEditorBookView();
        Sheet sheet = view.getCurrentSheet();

        CVFormatSetter setter = new CVFormatSetter(sheet);
        setBorderFormat(sheet, setter, id);
        setter.updateSelRange();
        fireEvent(sheet, "cellFormat", null, null);
    }

    // Border Type
    final int NO_BORDER = 0;
    /**
     * No constant exists for ids 4, 5, 7 or 8, so setBorderFormat ignores them.
     */
    final int DOUBLE_BOTTOM_BORDER = 1;
    final int TOP_BORDER = 2;
    final int DOUBLE_TOP_BORDER = 3;
    final int BOTTOM_DOUBLE_BORDER = 6;
    final int ALL_BORDER = 9;
    final int OUTER_BORDER = 10;

    /**
     * setBorder takes seven boolean, byte, byte triples followed by a final boolean, byte pair.
     * The cases differ only in which groups are true and whether those groups carry 56 and 1 or
     * zeros.
     */
    public void setBorderFormat(CVSheet sheet, CVFormatSetter setter, int index) {
        switch (index) {
        //============================================
        // NO_BORDER
        //============================================
        case NO_BORDER:
            // The only case that sets all eight groups, each with zero bytes.
            setter.setBorder(
                    true, (byte) 0, (byte) 0,
                    true, (byte) 0, (byte) 0,
                    true, (byte) 0, (byte) 0,
                    true, (byte) 0, (byte) 0,
                    true, (byte) 0, (byte) 0,
                    true, (byte) 0, (byte) 0,
                    true, (byte) 0, (byte) 0,
                    true, (byte) 0);
            break;

        //============================================
        // DOUBLE_BOTTOM_BORDER
        //============================================
        case DOUBLE_BOTTOM_BORDER:
            // Only the fourth group is set, with 56 and 1.
            setter.setBorder(
                    false, (byte) 0, (byte) 0,
                    false, (byte) 0, (byte) 0,
                    false, (byte) 0, (byte) 0,
                    true, (byte) 56, (byte) 1,
                    false, (byte) 0, (byte) 0,
                    false, (byte) 0, (byte) 0,
                    false, (byte) 0, (byte) 0,
                    false, (byte) 0);
            break;

        //=======================================
        // TOP_BORDER
        //=======================================
        case TOP_BORDER:
            // Only the first group is set.
            setter.setBorder(
                    true, (byte) 56, (byte) 1,
                    false, (byte) 0, (byte) 0,
                    false, (byte) 0, (byte) 0,
                    false, (byte) 0, (byte) 0,
                    false, (byte) 0, (byte) 0,
                    false, (byte) 0, (byte) 0,
                    false, (byte) 0, (byte) 0,
                    false, (byte) 0);
            break;

        //=======================================
        // DOUBLE_TOP_BORDER
        //=======================================
        case DOUBLE_TOP_BORDER:
            // Only the third group is set.
            setter.setBorder(
                    false, (byte) 0, (byte) 0,
                    false, (byte) 0, (byte) 0,
                    true, (byte) 56, (byte) 1,
                    false, (byte) 0, (byte) 0,
                    false, (byte) 0, (byte) 0,
                    false, (byte) 0, (byte) 0,
                    false, (byte) 0, (byte) 0,
                    false, (byte) 0);
            break;

        //=======================================
        // BOTTOM_DOUBLE_BORDER
        //=======================================
        case BOTTOM_DOUBLE_BORDER:
            // The second and fourth groups are both set.
            setter.setBorder(
                    false, (byte) 0, (byte) 0,
                    true, (byte) 56, (byte) 1,
                    false, (byte) 0, (byte) 0,
                    true, (byte) 56, (byte) 1,
                    false, (byte) 0, (byte) 0,
                    false, (byte) 0, (byte) 0,
                    false, (byte) 0, (byte) 0,
                    false, (byte) 0);
            break;

        //============================================
        // ALL_BORDER
        //============================================
        case ALL_BORDER:
            // The first six groups are set; the last triple and the pair stay false.
            setter.setBorder(
                    true, (byte) 56, (byte) 1,
                    true, (byte) 56, (byte) 1,
                    true, (byte) 56, (byte) 1,
                    true, (byte) 56, (byte) 1,
                    true, (byte) 56, (byte) 1,
                    true, (byte) 56, (byte) 1,
                    false, (byte) 0, (byte) 0,
                    false, (byte) 0);
            break;

        //===============================================
        // OUTER_BORDER
        //===============================================
        case OUTER_BORDER:
            // Only the first four groups are set, which is how this case differs from ALL_BORDER.
            setter.setBorder(
                    true, (byte) 56, (byte) 1,
                    true, (byte) 56, (byte) 1,
                    true, (byte) 56, (byte) 1,
                    true, (byte) 56, (byte) 1,
                    false, (byte) 0, (byte) 0,
                    false, (byte) 0, (byte) 0,
                    false, (byte) 0, (byte) 0,
                    false, (byte) 0);
            break;
        }
    }

}
