/*
 * Asks the user how to delete the selected cells through a four-item list dialog, then runs the
 * shared delete of its base class. The item chosen becomes the edit state: shift left, shift up,
 * entire row or entire column. Exceptions from the delete are logged rather than rethrown, and the
 * dialog is dismissed in every case.
 */
package com.tf.thinkdroid.calc.editor.action;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.util.Log;

import com.tf.calc.doc.exception.CircularRefException;
import com.tf.thinkdroid.calc.editor.CalcEditorActivity;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.app.TFActivity;
import com.tf.thinkdroid.samsung.R;

public class DeleteCells extends Delete implements android.content.DialogInterface.OnClickListener {

    /**
     * Created on the first doIt and shown again on later calls.
     */
    private Dialog dialog;
    
    protected Dialog createDialog(Activity activity) {
        Resources resources = activity.getResources();
        // The item order fixes the indices that onClick maps to edit states, so reordering these
        // strings requires changing the switch too.
        final String[] MENU = { 
                resources.getString(R.string.calc_menu_shift_cells_left),
                resources.getString(R.string.calc_menu_shift_cells_up),
                resources.getString(R.string.calc_menu_entire_row),
                resources.getString(R.string.calc_menu_entire_column), 
                };
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.calc_menu_delete);
        builder.setItems(MENU, this);
        return builder.create();
    }
    
    public DeleteCells(TFActivity activity, int id) {
        super(activity, id);
    }

    @Override
    protected void doIt(TFAction.Extras extras) {
        if(dialog == null)
            dialog = createDialog(getActivity());
        
        dialog.show();
    }
    
    public void onClick(DialogInterface dialog, int which) {
        byte state;
        
        // The index maps to a mode: 0 gives 7 (shift left), 1 gives 6 (up), 2 gives 4 (row), and 3
        // or any other index gives 5 (column).
        switch(which) {
        case 0:
            state = 7; // shift cells left
            break;
        case 1:
            state = 6; // shift cells up
            break;
        case 2:
            state = 4; // entire row
            break;
        default:
            state = 5; // entire column
            break;
        }

        // The sheet is set at click time, so the delete acts on whatever sheet is current then,
        // not when the dialog opened.
        setSheet(getActivity().getEditorBookView().getCurrentSheet());
        
        setEditState(state);
        try {
            delete();
        } catch(RuntimeException e) {
            CalcEditorActivity.log(Log.ERROR, "unexpected exception", e);
        } catch(CircularRefException e) {
            CalcEditorActivity.log(Log.ERROR, "circular exception", e);
        } finally {
            dialog.dismiss();
        }
    }

}
