/*
 * Shows a dialog with a seek bar that sets the width of the selected columns, counted in
 * characters from 0 to 255. doIt builds the dialog once, loads the active column's current width
 * into the bar and shows it. onClick is registered only on the OK button and reads the bar back.
 * Both directions convert between pixels and characters through the sheet's CVColInfoMgr, removing
 * or adding its default margin. A value of 0 hides the selected columns instead of resizing them.
 */
package com.tf.thinkdroid.calc.editor.action;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tf.calc.doc.ColInfoMgr;
import com.tf.cvcalc.doc.CVColInfoMgr;
import com.tf.cvcalc.doc.CVSelection;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.view.CVUtility;
import com.tf.thinkdroid.calc.editor.CalcEditorAction;
import com.tf.thinkdroid.calc.editor.CalcEditorActivity;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.app.TFActivity;
import com.tf.thinkdroid.samsung.R;

public class ChangeColumnWidth extends CalcEditorAction implements android.content.DialogInterface.OnClickListener {

    private Dialog dialog;

    /** The seek bar */
    private SeekBar seekBar;
    
    /**
     * Inflates the seek-bar layout and wires the bar to its label. It also stores the bar in the
     * seekBar field, so doIt and onClick depend on this having run first.
     */
    private Dialog createDialog() {
        CalcEditorActivity activity = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View container = LayoutInflater.from(activity).inflate(R.layout.calc_seekbar, null);
        builder.setView(container);
        
        final TextView text = (TextView) container.findViewById(R.id.calc_seekbar_text);
        text.setMinimumWidth(120);
        
        final SeekBar seekBar = (SeekBar) container.findViewById(R.id.calc_seekbar);

        // Each horizontal padding becomes at least the thumb offset, and any larger padding from
        // the layout is kept.
        int thumbOffset = seekBar.getThumbOffset();
        seekBar.setPadding(
            Math.max(thumbOffset, seekBar.getPaddingLeft()), seekBar.getPaddingTop(),
            Math.max(thumbOffset, seekBar.getPaddingRight()), seekBar.getPaddingBottom());
        seekBar.setMax(255);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label shows the count through calc_label_col_chars. It is refreshed on every
                // change and again when a drag starts.
                text.setText(getActivity().getString(
                    R.string.calc_label_col_chars, progress));
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
                text.setText(getActivity().getString(
                    R.string.calc_label_col_chars, seekBar.getProgress()));
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        this.seekBar = seekBar;
        
        builder.setTitle(R.string.calc_title_col_width);
        // Only OK gets this object as its listener and Cancel gets none, so onClick runs only when
        // the user confirms.
        builder.setPositiveButton(
            activity.getString(android.R.string.ok) , this);
        builder.setNegativeButton(
            activity.getString(R.string.calc_button_cancel), null);
        return builder.create();
    }

    /**
     * Constructs this object with the specified activity and action-ID.
     * 
     * @param activity  The activity
     * @param id        The action-ID
     */
    public ChangeColumnWidth(TFActivity activity, int id) {
        super(activity, id);
    }

    @Override
    protected void doIt(TFAction.Extras extras) {
        // The dialog is built on first use and then reused, so seekBar stays the same instance
        // across calls.
        if (dialog == null) {
            dialog = createDialog();
        }

        CVSheet sheet = getActivity().getBookView().getCurrentSheet();

        // get selected column.
        int col = sheet.getSelection().getActiveCol();
        
        CVColInfoMgr colInfo = sheet.getColInfoMgr();
        int curWidth = colInfo.getColWidth(col);
        
        // The margin comes off before converting, the inverse of onClick. Adding 0.5 and
        // truncating rounds half up: 8.43 chars gives 8 and 8.6 gives 9. setProgress calls the
        // listener when the value changes, which updates the label.
        double value = colInfo.getCharsFromPixels((short) (curWidth - colInfo.getDefaultMargin()));
        seekBar.setProgress((int) (value + 0.5));

        dialog.show();
    }

    public void onClick(DialogInterface d, int which) {
        CVSheet sheet = getActivity().getEditorBookView().getCurrentSheet();
        CVSelection sel = sheet.getSelection();
        final int chars = seekBar.getProgress();
        final ColInfoMgr colInfo = (ColInfoMgr) sheet.getColInfoMgr();
        // A positive count resizes the columns of the whole selection, and zero takes the hiding
        // path.
        if (chars > 0) {
            // The pixel width is margin plus chars times the average char width, plus 0.5 before
            // the short cast truncates. With margin 5, char width 7 and 10 chars this gives 75.5,
            // stored as 75.
            colInfo.setColWidth(sel, (short) (
                colInfo.getDefaultMargin()
                + chars * colInfo.getAverageCharWidth() + 0.5));
        } else {
            // a width of zero hides the selected columns
            colInfo.setColHidden(sheet.getSelection(), true);
            // After hiding, each range of the selection has its comment shapes passed to CVUtility
            // with true.
            for (int i = 0; i < sel.getRefCount(); i++) {
                CVUtility.setVisiblityOfCommentShapeIn(sheet, sel.getRef(i), true);
            }
            
            // The event carries the chosen count, which is 0 on this path.
            fireEvent(this, EVENT_SIZE_CHANGED, null, chars);
        }
    }
    
    private static final String EVENT_SIZE_CHANGED = "sizeChanged";
}
