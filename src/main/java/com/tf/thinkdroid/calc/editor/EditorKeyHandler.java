/*
 * Maps hardware key presses in the editor to actions. Arrow keys move the selection when the book
 * view has focus, the center key runs cell input when the sheet is editable, and the search key
 * opens the finder. Returning false leaves the key to default handling. Multiple-key and key-up
 * events are never handled here.
 */
package com.tf.thinkdroid.calc.editor;

import android.view.KeyEvent;

import com.tf.thinkdroid.common.app.KeyHandler;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.app.TFActivity;
import com.tf.thinkdroid.samsung.R;

public class EditorKeyHandler extends KeyHandler {

    public EditorKeyHandler(TFActivity activity) {
        super(activity);
    }

    @Override
    protected boolean onKeyDown(int keyCode, KeyEvent event) {
        TFActivity activity = getActivity();
        CalcEditorActivity viewer = (CalcEditorActivity) activity;
        boolean handled = true;
        switch (keyCode) {
        case KeyEvent.KEYCODE_DPAD_LEFT:
        case KeyEvent.KEYCODE_DPAD_RIGHT:
        case KeyEvent.KEYCODE_DPAD_UP:
        case KeyEvent.KEYCODE_DPAD_DOWN:
            // When the book view lacks focus, the arrows are left unhandled so the focused view
            // keeps its normal arrow behaviour.
            if (!viewer.getBookView().hasFocus()) {
                handled = false;
            } else {
                // The key code is passed under "moveKeyCode", so a single move action serves all
                // four directions.
                TFAction.Extras extra = new TFAction.Extras(4);
                extra.put("moveKeyCode", keyCode);
                TFAction action = viewer.getAction(R.id.calc_action_move_selection);
                action.action(extra);
            }
            break;
        case KeyEvent.KEYCODE_DPAD_CENTER:
            // On a sheet that is not editable, the center key is left to default handling.
            if (viewer.isEditable()) {
                TFAction action = viewer.getAction(R.id.calc_action_input_cell_data);
                action.action(null);
            } else {
                handled = false;
            }
            break;
        // The search key is always consumed and opens the finder view.
        case KeyEvent.KEYCODE_SEARCH:
            TFAction showFinderView = viewer.getAction(R.id.calc_action_show_finder_view);
            showFinderView.action(null);
            break;
        default:
            handled =  false;
            break;
        }
        
        return handled;
    }

    @Override
    protected boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        return false;
    }

    @Override
    protected boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }
}
