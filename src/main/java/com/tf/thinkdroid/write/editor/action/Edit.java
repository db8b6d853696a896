/*
 * Switches between view mode and edit mode and updates the caret, touch toolbars and soft keyboard
 * to match. onPrepareMenuItem labels the menu item with the mode the user can switch to.
 */
package com.tf.thinkdroid.write.editor.action;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.samsung.R;
import com.tf.thinkdroid.write.editor.AndroidEditorRootView;
import com.tf.thinkdroid.write.editor.WriteEditorActivity;
import com.tf.write.view.Caret;

public class Edit extends WriteEditorAction {
	
	public Edit(WriteEditorActivity activity, int id) {
		super(activity, id);
	}

	@Override
	protected void doIt(TFAction.Extras extras) {
		WriteEditorActivity activity = getActivity();
		AndroidEditorRootView rootView = activity.getRootView();
		// edit holds the mode being switched to, which is the opposite of the current one.
		boolean edit = !activity.isEditMode();
		// set caret
		if (edit) {
			Caret caret = new Caret(500, rootView);
			rootView.setCaret(caret);
			caret.start();
		} else {
			if (rootView.getCaret() != null) {
				rootView.getCaret().stop();
				rootView.setCaret(null);
				// The caret is stopped, removed and the view repainted, so no caret is left drawn
				// in view mode.
				rootView.repaint();
			}
		}
		
		// switch mode and toolbars
		activity.setEditMode(edit);		
		activity.getTouchToolbars().setVisibility(edit ? View.VISIBLE : View.GONE);
		if (!edit) {
			InputMethodManager im = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			// The soft keyboard is hidden only when leaving edit mode and only if the input method
			// is active for the root view.
			if (im.isActive(rootView)) {
				im.hideSoftInputFromWindow(rootView.getWindowToken(), 0);	
			}
		}
	}
	
	@Override
	public void onPrepareMenuItem(MenuItem item) {
		if (getActivity() == null) {
			return;
		}

		// In edit mode the item shows the view title and icon, and otherwise the edit ones.
		item.setTitle(getActivity().isEditMode() ? R.string.write_menu_view : R.string.write_menu_edit);
		item.setIcon(getActivity().isEditMode() ? android.R.drawable.ic_menu_view : android.R.drawable.ic_menu_edit);
	}
}
