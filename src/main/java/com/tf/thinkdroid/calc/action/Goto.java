/*
 * Moves the book view to a cell reference typed into a dialog. The dialog is created once, reused
 * on later calls, and gets focus and the keyboard after a short delay. On OK, the text is given
 * sheet-name quoting if needed, parsed as a formula reference relative to the active sheet, and
 * evaluated. A resulting region moves the selection to its first range's top-left cell and fires a
 * change event; any other result or exception shows an invalid-reference toast.
 */
package com.tf.thinkdroid.calc.action;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVRegion;
import com.tf.cvcalc.doc.formula.CVFormulaManager;
import com.tf.cvcalc.doc.util.CVCalcDocUtility;
import com.tf.thinkdroid.calc.CalcViewerAction;
import com.tf.thinkdroid.calc.CalcViewerActivity;
import com.tf.thinkdroid.calc.util.CVModifiableEvent;
import com.tf.thinkdroid.calc.view.BookView;
import com.tf.thinkdroid.common.app.TFActivity;
import com.tf.thinkdroid.samsung.R;

public class Goto extends CalcViewerAction implements View.OnClickListener, DialogInterface.OnClickListener {

    /**
     * Created lazily and kept, so the field keeps its last text between openings.
     */
    private Dialog dialog;

    public Goto(TFActivity actionComp, int id) {
        super(actionComp, id);
    }

    private String confirmSheetName(String name) {
        String formerName = name;
        int i = formerName.indexOf('!');
        // Only text before the first '!' is treated as a sheet name. For "My Sheet!B2", if
        // shouldBeBraced("My Sheet") is true, the result is "'My Sheet'!B2".
        if (i > -1) {
            String sheetName = formerName.substring(0, i);
            if (CVCalcDocUtility.shouldBeBraced(sheetName)) {
                name = "'" + sheetName + "'" + formerName.substring(i);
            }
        }
        return name;
    }

    @Override
    protected void doIt(Extras extras) {
        if (dialog == null) {
            dialog = createDialog();
        }
        dialog.show();

        final EditText editText = (EditText) dialog.findViewById(R.id.calc_field_input);
        // Delayed by 100 ms so focus and the keyboard request run after the dialog is on screen.
        editText.postDelayed(new Runnable() {

            public void run() {
                editText.requestFocus();
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, 0);
            }
        }, 100);
    }

    protected Dialog createDialog() {
        CalcViewerActivity activity = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.calc_dlg_input, null);
        ((TextView) view.findViewById(R.id.calc_label_input_msg)).setText(R.string.calc_msg_enter_ref);

        builder.setTitle(R.string.calc_title_goto);
        builder.setView(view);
        // A null listener makes Cancel just close the dialog.
        builder.setNegativeButton(R.string.calc_button_cancel, null);
        builder.setPositiveButton(android.R.string.ok, this);

        return builder.create();
    }

    protected void gotoCell(CVRange range) {
        BookView bookView = getActivity().getBookView();
        // Only the range's first row and column are used, so a multi-cell range moves to its
        // top-left cell.
        bookView.moveToCell(range.getRow1(), range.getCol1(), true);
    }

    public void onClick(DialogInterface dialog, int which) {
        CalcViewerActivity activity = getActivity();
        EditText inputField = (EditText) ((Dialog) dialog).findViewById(R.id.calc_field_input);
        // Selecting the text means the reused dialog opens with it selected, ready to be replaced.
        inputField.selectAll();
        String name = inputField.getText().toString();

        try {
            name = confirmSheetName(name);

            CVBook book = activity.getBookView().getBook();
            CVFormulaManager fm = book.getFormulaManager();
            // The "=" prefix makes the input a formula so the generator can turn it into reference
            // bytes; the active sheet index resolves references that name no sheet.
            byte[] refArray = fm.getFormulaGenerator().generateReferenceLists("=" + name, book.getActiveSheetIndex(), true);
            Object result = fm.getFormulaCalculator().calcReferenceLists(refArray, book.getActiveSheetIndex());

            if (result instanceof CVRegion) {
                CVRegion region = (CVRegion) result;
                CVRange range = region.getRef(0);
                gotoCell(range);
                // notify selection area changed
                CVModifiableEvent event = CVModifiableEvent.obtain(activity, "selction", null, null);
                activity.propertyChange(event);
                event.recycle();
                // Returning here skips the invalid-reference toast that every other path reaches.
                return;
            }
        }
        catch (Exception e) {
            // an invalid reference falls through to the message below
        }
        activity.showToastMessage(activity.getResources().getString(R.string.calc_msg_invalid_ref));
    }
}
