/*
 * Toggles the activity between viewer mode and edit mode, and keeps its menu item in step. The
 * item is enabled only while the sheet is editable, and its title and icon name the mode a tap
 * would switch to.
 */
package com.tf.thinkdroid.calc.editor.action;

import android.view.MenuItem;

import com.tf.thinkdroid.calc.editor.CalcEditorAction;
import com.tf.thinkdroid.calc.editor.CalcEditorActivity;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.app.TFActivity;
import com.tf.thinkdroid.samsung.R;

public class EditorMode extends CalcEditorAction {

    public EditorMode(TFActivity activity, int id) {
        super(activity, id);
    }

    @Override
    protected void doIt(TFAction.Extras extras) {
        CalcEditorActivity activity = getActivity();
        activity.setViewerMode(!activity.isViewerMode());
    }

    @Override
    public void onPrepareMenuItem(MenuItem item) {

        CalcEditorActivity activity = getActivity();
        // Disabling the item when the sheet is not editable stops the user from entering edit mode
        // there.
        item.setEnabled(activity.isSheetEditable());

        // In viewer mode the item offers "edit"; otherwise it offers "view".
        if (activity.isViewerMode()) {
            item.setTitle(R.string.calc_menu_edit);
            item.setIcon(android.R.drawable.ic_menu_edit);
        } else {
            item.setTitle(R.string.calc_menu_view);
            item.setIcon(android.R.drawable.ic_menu_view);
        }
        
    }
}
