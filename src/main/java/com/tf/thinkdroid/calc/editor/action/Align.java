/*
 * Applies one alignment choice, fixed by the id given at construction, to the current sheet. Ids 0
 * to 2 set horizontal and ids 3 to 5 vertical alignment through the Sheet. Id 7 toggles text wrap
 * on the selection through CVFormatSetter, fires cellFormat, then runs the row-height autofit
 * action so rows match the wrapped text. Any other id does nothing.
 */
package com.tf.thinkdroid.calc.editor.action;

import com.tf.calc.doc.Sheet;
import com.tf.cvcalc.doc.util.CVFormatGetter;
import com.tf.cvcalc.doc.util.CVFormatSetter;
import com.tf.thinkdroid.calc.editor.CalcEditorAction;
import com.tf.thinkdroid.calc.editor.CalcEditorActivity;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.app.TFActivity;
import com.tf.thinkdroid.samsung.R;

public class Align extends CalcEditorAction {

    /**
     * Chosen at construction and compared against the local constants in doIt.
     */
    private int id;

    public Align(TFActivity activity, int actionId, int id) {
        super(activity, actionId);
        this.id = id;
    }
    
    @Override
    protected void doIt(TFAction.Extras extras) {
        // horizontal
        final int H_LEFT = 0;
        final int H_CENTER = 1;
        final int H_RIGHT = 2;

        // vertical
        final int V_TOP = 3;
        final int V_MIDDLE = 4;
        final int V_BOTTOM = 5;

        final int WRAP = 7;
        
        CalcEditorActivity activity = getActivity();
        Sheet sheet = activity.getEditorBookView().getCurrentSheet();

        switch (id) {
        case H_LEFT:
            sheet.setHAlign(8388608);
            break;
        case H_CENTER:
            sheet.setHAlign(16777216);
            break;
        
        case H_RIGHT:
            sheet.setHAlign(33554432);
            break;
        
        case V_TOP:
            sheet.setVAlign(0);
            break;
        
        case V_MIDDLE:
            sheet.setVAlign(524288);
            break;
        
        case V_BOTTOM:
            sheet.setVAlign(1048576);
            break;
        
        case WRAP: {
                CVFormatGetter getter = new CVFormatGetter(sheet.getBook());
                getter.readSelectionRange();
                
                // Toggle: wrap is switched on when getWrap returns 0 for the selection and
                // switched off otherwise.
                boolean wrap = getter.getWrap() == 0;
                
                CVFormatSetter setter = new CVFormatSetter(sheet);
                
                // The ninth argument is true and wrap goes in the tenth; every other flag is false
                // or zero.
                setter.setAlignment(
                        false, 0, false, (byte) 0, false, 
                        0, false, false, true, wrap, 
                        false, false, false, (short) 0);
                
                setter.updateSelRange();
                
                fireEvent(sheet, "cellFormat", null, null);
                // The cast requires the action registered under calc_action_autofit_row_height to
                // be an AutofitRowHeight. Its doIt ignores the null extras and works on the
                // sheet's current selection.
                AutofitRowHeight autofitAction = (AutofitRowHeight) activity.getAction(R.id.calc_action_autofit_row_height);
                autofitAction.action(null);
            }
            break;
        default:
            break;
        }
        
    }
}
