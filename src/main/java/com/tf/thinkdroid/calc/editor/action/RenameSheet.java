/*
 * Renames a sheet through a dialog. doIt picks the sheet (an Integer from the extras, otherwise
 * the active sheet), fills the text box with its current name, shows the dialog and raises the
 * soft keyboard shortly after. Pressing OK runs onClick, which checks the new name, sets it, runs
 * any callback from the extras and fires "sheetListModified". The dialog and text box are built
 * once and reused. sheetIndex and callback are overwritten on each doIt, so onClick acts on the
 * sheet the last doIt chose.
 */
package com.tf.thinkdroid.calc.editor.action;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.tf.calc.doc.Book;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.thinkdroid.calc.editor.CalcEditorActivity;
import com.tf.thinkdroid.calc.editor.CalcEditorLabeledAction;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.app.TFActivity;
import com.tf.thinkdroid.samsung.R;

/**
 * Rename a sheet, the active one unless an index is given.
 */
public class RenameSheet extends CalcEditorLabeledAction implements DialogInterface.OnClickListener {

    private Dialog dialog;
    private EditText editBox;
    private int sheetIndex;
    private Runnable callback;
    
    public RenameSheet(TFActivity activity, int id, int labelId) {
        super(activity, id, labelId);
    }
    
    /**
     * Rejects null, empty, and any name containing a backslash, colon, slash, question mark,
     * asterisk or square bracket. Example: "Q1/Q2" fails and "Q1-Q2" passes.
     */
    private static boolean isValidSheetName(String sheetName) {
    	
		if (   sheetName == null
			|| sheetName.length() == 0
			|| sheetName.indexOf('\\') > -1
			|| sheetName.indexOf(':') > -1
			|| sheetName.indexOf('/') > -1
			|| sheetName.indexOf('?') > -1
			|| sheetName.indexOf('*') > -1
			|| sheetName.indexOf('[') > -1
			|| sheetName.indexOf(']') > -1) {
			return false;
		}
		
		return true;
	}
    
    protected Dialog createDialog() {
    	CalcEditorActivity activity = getActivity();
    	
    	AlertDialog.Builder bd = new AlertDialog.Builder(activity);

        View layout = activity.getLayoutInflater().inflate(R.layout.calc_editor_rename_sheet, null);
        // editBox is assigned only here, so the dialog must be created before doIt writes into the
        // text box.
        editBox = (EditText)layout.findViewById(R.id.calc_rename_sheet);
            
        bd.setTitle(getLabel());
        bd.setView(layout);
        bd.setNegativeButton(R.string.calc_button_cancel, null);
        bd.setPositiveButton(android.R.string.ok, this);
        
        return bd.create();
    }
    
    @Override
    protected void doIt(TFAction.Extras extras) {
        if (dialog == null) {
            dialog = createDialog();
        }
        
        Book book = getActivity().getEditorBookView().getBook();
        Object sel = getExtraSelected(extras);
        // Any extra that is not an Integer, including none, falls back to the active sheet.
        sheetIndex = sel instanceof Integer ? (Integer)sel : book.getActiveSheetIndex(); 
        callback = getExtraCallback(extras);
        
        editBox.setText(book.getSheet(sheetIndex).getName());
        dialog.show();
        
        // The focus request and soft keyboard run 100 ms later on the text box, after show() has
        // been called.
        editBox.postDelayed(new Runnable() { public void run() {
        	editBox.requestFocus();
        	((InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editBox, 0);
        }}, 100);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String sheetName = editBox.getText().toString();
        
        CalcEditorActivity activity = getActivity();
        Book book = activity.getEditorBookView().getBook();
        CVSheet wsheet = book.getSheet(sheetIndex);
        
        // The name check ignores case only against the sheet's own name. Example: renaming "Sales"
        // to "SALES" skips existsSheetName, while a name that another sheet reports as existing is
        // refused with a toast.
        if (!isValidSheetName(sheetName) || 
        		(!wsheet.getName().equalsIgnoreCase(sheetName) &&
        		 book.existsSheetName(sheetName))) {
        	activity.showToastMessage(activity.getString(R.string.calc_msg_invalid_sheet_name));
        	return;
        }
        
        dialog.dismiss();
        
        wsheet.setName(sheetName);
        
        // The callback runs after the rename and before the event and toast.
        if (callback != null) {
            callback.run();
        }
        
        fireEvent(book, "sheetListModified", null, null);
        activity.showToastMessage(activity.getString(R.string.calc_msg_sheet_renamed, sheetName));
    }
}
