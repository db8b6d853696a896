/*
 * Turns key events from the edit text dialog into editor actions. dispatchKeyEvent routes each
 * event by its action type. onKeyDown maps the D-pad, delete and enter keys to actions looked up
 * on the dialog's activity, and commits printable keys as text through the editor's input
 * connection. Key up and multiple events are never consumed, so they fall back to the dialog's
 * default dispatch.
 */
package com.tf.thinkdroid.show.text;

import android.os.Build;
import android.view.KeyEvent;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.samsung.R;

/**
 * This class is keyboard event handler for EditText feature.
 * 
 *
 */
public class EditTextKeyHandler {
    /**
     * The dialog this handler serves; its activity supplies the actions and its root view supplies
     * focus state and the input connection.
     */
    private EditTextDialog mDialog;
    
    public EditTextKeyHandler(EditTextDialog dialog) {
        mDialog = dialog;
    }
    
    /**
     * dispatches the key event to the handler matching its action.
     */
    public final boolean dispatchKeyEvent(KeyEvent event) {

        // Actions other than down, up and multiple leave ret false, so the dialog handles them.
        boolean ret = false;
        
        switch (event.getAction()) {
        case KeyEvent.ACTION_DOWN:
            ret = onKeyDown(event.getKeyCode(), event);
            break;
        case KeyEvent.ACTION_UP:
            ret = onKeyUp(event.getKeyCode(), event);
            break;
        case KeyEvent.ACTION_MULTIPLE:
            ret = onKeyMultiple(event.getKeyCode(), event.getRepeatCount(), event);
            break;
        }
        
        return ret;
    }
    
    public EditTextDialog getDialog() {
        return mDialog;
    }
    
    /**
     * overrides for key down event.
     */
    protected boolean onKeyDown(int keyCode, KeyEvent event) {

        // Every case is gated on the editor having focus; when it does not, the key returns false
        // and the dialog handles it as usual.
        final boolean editorFocused = getDialog().getRootView().isFocused();

        // The key event travels with the action in extras, so an action like move_caret can read
        // which arrow key was pressed.
        final TFAction.Extras extras = new TFAction.Extras(1);
        TFAction.setExtraKeyEvent(extras, event);

        switch (keyCode) {
        case KeyEvent.KEYCODE_DPAD_CENTER:
            if (editorFocused) {
                // The center key runs the selection mode action.
                getDialog().getActivity().getAction(R.id.show_action_edit_text_selection_mode).action(extras);
                return true;
            }
            break;
        case KeyEvent.KEYCODE_DPAD_LEFT:
        case KeyEvent.KEYCODE_DPAD_RIGHT:
        case KeyEvent.KEYCODE_DPAD_UP:
        case KeyEvent.KEYCODE_DPAD_DOWN:
            if (editorFocused) {
                getDialog().getActivity().getAction(R.id.show_action_edit_text_move_caret).action(extras);
                return true;
            }
            break;
        case KeyEvent.KEYCODE_DEL:
            if (editorFocused) {
                getDialog().getActivity().getAction(R.id.show_action_edit_text_delete_backward).action(extras);
                return true;
            }
            break;
        case KeyEvent.KEYCODE_ENTER:
            if (editorFocused) {
                getDialog().getActivity().getAction(R.id.show_action_edit_text_insert_paragraph_break).action(extras);
                return true;
            }
            break;
        default:
            // handles printing keys.
            if (editorFocused && (event.isPrintingKey() || event.getKeyCode() == KeyEvent.KEYCODE_SPACE || event.getKeyCode() == KeyEvent.KEYCODE_TAB)) {
                // The key's Unicode value, including the effect of meta keys, is cast to a single
                // char and inserted as a one-character string.
                String string = Character.toString((char) event.getUnicodeChar());
                // On the one device model named here, a key that reports no Unicode character is
                // inserted as a tab instead of a NUL character.
                if (event.getUnicodeChar() == 0 && Build.MODEL.equals("Droid")) {
                    string = "\t";
                }
                
                // A cursor position of 1 in commitText puts the caret just after the inserted
                // text.
                getDialog().getRootView().getInputConnection().commitText(string, 1);
                
                return true;
            }
            break;
        }

        return false;
    }
    
    /**
     * overrides for key multiple event.
     */
    protected boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        
        return false;
    }
    
    /**
     * overrides for key up event.
     */
    protected boolean onKeyUp(int keyCode, KeyEvent event) {
        
        return false;
    }
}
