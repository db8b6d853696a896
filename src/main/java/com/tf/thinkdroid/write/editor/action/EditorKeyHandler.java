/*
 * Adds editor key handling on top of the viewer's KeyHandler, for keys the base handler does not
 * consume. Each key is wrapped in extras and sent to an editor action. Delete, Enter and the arrow
 * keys need focus and edit mode, while the D-pad center key needs only focus and opens selection
 * mode. Printable keys, Space and Tab are typed by committing one character through the input
 * connection.
 */
package com.tf.thinkdroid.write.editor.action;

import android.os.Build;
import android.view.KeyEvent;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.samsung.R;
import com.tf.thinkdroid.write.editor.WriteEditorActivity;
import com.tf.thinkdroid.write.viewer.action.KeyHandler;

public class EditorKeyHandler extends KeyHandler {
	
	public EditorKeyHandler(WriteEditorActivity activity) {
		super(activity);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The base handler runs first; editor handling happens only when it returned false and a
		// root view exists.
		boolean handled = super.onKeyDown(keyCode, event);
		
		WriteEditorActivity activity = (WriteEditorActivity)getWriteActivity();
		if (!handled && activity.getRootView() != null) {
			boolean focused = activity.getRootView().isFocused();
			boolean editMode = activity.isEditMode();
			TFAction.Extras extras = new TFAction.Extras(1);
			TFAction.setExtraKeyEvent(extras, event);
			switch (keyCode) {
			case KeyEvent.KEYCODE_DEL:
				if (focused && editMode) {
					activity.getAction(R.id.write_action_delete_backward).action(extras);
					handled = true;
				}
				break;
			case KeyEvent.KEYCODE_DPAD_CENTER:
				// Unlike the other keys, selection mode is reachable without edit mode, as long as
				// the root view has focus.
				if (focused) {
					activity.getAction(R.id.write_action_selection_mode).action(extras);
					handled = true;
				}
				break;
			case KeyEvent.KEYCODE_ENTER:
				if (focused && editMode) {
					activity.getAction(R.id.write_action_insert_paragraph_break).action(extras);
					handled = true;
				}
				break;
			case KeyEvent.KEYCODE_DPAD_LEFT:
			case KeyEvent.KEYCODE_DPAD_UP:
			case KeyEvent.KEYCODE_DPAD_RIGHT:
			case KeyEvent.KEYCODE_DPAD_DOWN:
				if (focused && editMode) {
					activity.getAction(R.id.write_action_move_caret).action(extras);
					handled = true;
				}
				break;
			default:
				if (focused && editMode) {
					if (event.isPrintingKey()
							|| event.getKeyCode() == KeyEvent.KEYCODE_SPACE || event.getKeyCode() == KeyEvent.KEYCODE_TAB) {
						// The key's Unicode character is committed as a one-character string with
						// cursor position 1.
						String s = Character.toString((char)event.getUnicodeChar());
						// Tab key as Modifier key
						if (event.getUnicodeChar() == 0 && Build.MODEL.equals("Droid")) {
							s = "\t";
						}
						
						activity.getRootView().getInputConnection().commitText(s, 1);
						handled = true;
					}
				}
				break;
			}
		}
		
		return handled;
	}
}
