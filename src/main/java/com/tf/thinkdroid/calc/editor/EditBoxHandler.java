/*
 * Drives the cell edit box in the editor. While the box has focus it grows to at most three lines,
 * and on losing focus it shrinks to one. On gaining focus it loads auto-complete suggestions from
 * the current sheet. A short Enter press runs the input-cell-data action. handle must be called to
 * register the object as the box's focus, text and key listener. The focus flag gates resizing,
 * and the press fields tell a short Enter from a long one across key repeats.
 */
package com.tf.thinkdroid.calc.editor;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import com.tf.calc.ctrl.AutoCompleteUtil;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.thinkdroid.calc.view.editor.EditorBookView;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.samsung.R;

class EditBoxHandler
implements TextWatcher, View.OnKeyListener, View.OnFocusChangeListener {
    private CalcEditorActivity activity;
    private AutoCompleteTextView editBox;
    
    /**
     * Construction alone registers no listeners; handle does that.
     */
    EditBoxHandler(CalcEditorActivity activity, AutoCompleteTextView editBox) {
        this.activity = activity;
        this.editBox = editBox;
    }

    /**
     * Set only by onFocusChange. It stays false until the first focus change, so text edits made
     * before then never resize the box.
     */
    private boolean hasFocus;
    @Override
    public void afterTextChanged(Editable s) {
        if(hasFocus) {
            // The line count is capped at three. For example, 5 wrapped lines give 3, and 2 lines
            // stay 2.
            int lines = editBox.getLineCount();
            if(lines >= 3) {
                lines = 3;
            }
            editBox.setLines(lines);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // don't need to do
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // don't need to do
    }

    public void handle() {
        editBox.setOnFocusChangeListener(this);
        editBox.addTextChangedListener(this);
        editBox.setOnKeyListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        
        if(!hasFocus) {
            // On losing focus, the function toast is hidden, the box collapses to one line and the
            // soft keyboard is hidden.
            activity.hideFunctionToast();
            editBox.setLines(1);
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(editBox.getWindowToken(), 0);
        } else {
            activity.clearCopyData();
            int lines = editBox.getLineCount();
            // A box with one line is left as it is. Longer content expands the box to at most
            // three lines.
            if(lines > 1) {
                lines = Math.min(3, editBox.getLineCount());
                editBox.setLines(lines);
            }
            EditorBookView editorBookView = activity.getEditorBookView();
            CVSheet sheet = editorBookView.getCurrentSheet();
            // The suggestion list is rebuilt each time focus arrives, from the current sheet and
            // its selection. It therefore reflects the sheet state at that moment.
            String tmp[] = AutoCompleteUtil.getCellContentList(sheet.getSelection(), sheet, true);
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_dropdown_item_1line, tmp);
            editBox.setAdapter(adapter);
        }
    }
    
    /**
     * Read once, when the handler is constructed.
     */
    private final int longPressTimeout = ViewConfiguration.getLongPressTimeout();
    private long pressedTime;
    private boolean longPressed;

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean handled = false;
        switch (keyCode) {
        case KeyEvent.KEYCODE_ENTER:
            // While a dropdown row is highlighted, Enter is left unhandled so the auto-complete
            // view can take the suggestion.
            if (editBox.getListSelection() >= 0) {
                // A item of auto complete list is selected.
                break;
            }

            switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                if (!longPressed) {
                    // The first down event (repeat count 0) records its time. Each repeat compares
                    // the elapsed time with the long-press timeout. For example, with a 500 ms
                    // timeout, a repeat arriving 600 ms after the first down sets longPressed and
                    // returns false.
                    if (event.getRepeatCount() < 1) {
                        pressedTime = event.getEventTime();
                    } else if (event.getEventTime() - pressedTime >= longPressTimeout) {
                        longPressed = true;
                        // This ENTER is treated like a long click and left to the view.
                        return false;
                    }
                }
                break;

            case KeyEvent.ACTION_UP:
                // The release after a long press only clears the flag, so the action does not run.
                // A short press runs the input-cell-data action with null extras.
                if (longPressed) {
                    longPressed = false;
                } else {
                    TFAction action = activity.getAction(R.id.calc_action_input_cell_data);
                    if (action != null) {
                        action.action(null);
                    }
                }
                break;
            }
            // Every other Enter event is consumed, including repeats that come before the timeout.
            // Keys other than Enter return false.
            handled = true;
            break;
        }

        return handled;
    }
}
