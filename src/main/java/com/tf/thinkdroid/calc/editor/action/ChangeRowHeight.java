/*
 * Shows a dialog with a seek bar that sets row height in points from 0 to 409, shaped like the
 * column-width action. doIt creates the dialog once, loads the active row's height into the bar
 * and shows it. onClick is attached only to OK. A value of 0 hides the selected rows; any other
 * value is applied as the new height, and a size event is fired.
 */
package com.tf.thinkdroid.calc.editor.action;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tf.calc.doc.Sheet;
import com.tf.cvcalc.doc.CVSelection;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.view.CVUtility;
import com.tf.thinkdroid.calc.editor.CalcEditorAction;
import com.tf.thinkdroid.calc.editor.CalcEditorActivity;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.app.TFActivity;
import com.tf.thinkdroid.samsung.R;

public class ChangeRowHeight extends CalcEditorAction implements android.content.DialogInterface.OnClickListener {

    private Dialog dialog;

    /** The seek bar */
    private SeekBar seekBar;

    /**
     * Builds the dialog and assigns the seekBar field. doIt and onClick read that field, so this
     * must run before them.
     */
    private Dialog createDialog() {
        CalcEditorActivity activity = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View container = LayoutInflater.from(activity).inflate(R.layout.calc_seekbar, null);
        builder.setView(container);

        final TextView text = (TextView) container.findViewById(R.id.calc_seekbar_text);
        text.setMinimumWidth(120);

        final SeekBar seekBar = (SeekBar) container.findViewById(R.id.calc_seekbar);

        // The left and right padding are never smaller than the thumb offset.
        int thumbOffset = seekBar.getThumbOffset();
        seekBar.setPadding(Math.max(thumbOffset, seekBar.getPaddingLeft()), seekBar.getPaddingTop(),
            Math.max(thumbOffset, seekBar.getPaddingRight()), seekBar.getPaddingBottom());
        seekBar.setMax(409);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // The label text comes from calc_label_row_points with the current point value.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                text.setText(getActivity().getString(R.string.calc_label_row_points, progress));
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
                text.setText(getActivity().getString(R.string.calc_label_row_points,
                    seekBar.getProgress()));
            }

            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
        this.seekBar = seekBar;
        
        builder.setTitle(R.string.calc_title_row_height);
        builder.setPositiveButton(activity.getString(android.R.string.ok), this);
        builder.setNegativeButton(activity.getString(R.string.calc_button_cancel), null);
        return builder.create();
    }

    /**
     * Constructs this object with the specified activity and action-ID.
     * 
     * @param activity
     *            The activity
     * @param id
     *            The action-ID
     */
    public ChangeRowHeight(TFActivity activity, int id) {
        super(activity, id);
    }

    @Override
    protected void doIt(TFAction.Extras extras) {
        // The dialog is created lazily and cached for later invocations.
        if (dialog == null) {
            dialog = createDialog();
        }

        CVSheet sheet = getActivity().getBookView().getCurrentSheet();

        // get selected row.
        int row = sheet.getSelection().getActiveRow();
        // The height is rounded half up before loading it into the bar: 14.25 points becomes 14
        // and 14.5 becomes 15.
        double height = sheet.getRowHeightInPoints(row);
        seekBar.setProgress((int) (height + 0.5));

        dialog.show();
    }

    /**
     * Cancel has no listener, so this method runs only for OK. It acts on the selection of the
     * editor view's current sheet.
     */
    public void onClick(DialogInterface d, int which) {
        Sheet sheet = getActivity().getEditorBookView().getCurrentSheet();
        CVSelection sel = sheet.getSelection();
        final int pnts = seekBar.getProgress();
        if (pnts == 0) {
            // Zero hides the selected rows, then the comment shapes in each selected range are
            // passed to CVUtility with true.
            sheet.setRowHidden(sel, true, false);
            for (int i = 0; i < sel.getRefCount(); i++) {
                CVUtility.setVisiblityOfCommentShapeIn(sheet, sel.getRef(i), true);
            }
        } else {
            // A nonzero value goes to setRowHeightInPoints, and the event reports that point
            // value.
            sheet.setRowHeightInPoints(pnts);
            fireEvent(this, EVENT_SIZE_CHANGED, null, pnts);
        }
    }

    private static final String EVENT_SIZE_CHANGED = "sizeChanged";
}
