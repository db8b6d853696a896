/*
 * Toggles full-screen mode and shows a toast naming the mode now in effect. The menu item is
 * labelled and iconed for the mode a tap would switch to.
 */
package com.tf.thinkdroid.calc.action;

import android.view.MenuItem;

import com.tf.thinkdroid.calc.CalcViewerAction;
import com.tf.thinkdroid.calc.CalcViewerActivity;
import com.tf.thinkdroid.common.app.TFActivity;
import com.tf.thinkdroid.samsung.R;

public class Fullscreen extends CalcViewerAction {

    public Fullscreen(TFActivity actionComp, int id) {
        super(actionComp, id);
    }

    @Override
    protected void doIt(Extras extras) {
        CalcViewerActivity activity = getActivity();
        activity.toggleFullScreenMode();
        // The toggle runs first, so the toast reads the new state.
        activity.showToastMessage(activity.getString(activity.isFullScreenMode() ? R.string.calc_menu_full_screen : R.string.calc_menu_normal_screen));
    }

    @Override
    public void onPrepareMenuItem(MenuItem item) {
        // The item offers the opposite of the current mode: in full screen it offers normal
        // screen.
        if (getActivity().isFullScreenMode()) {
            item.setTitle(R.string.calc_menu_normal_screen);
            item.setIcon(R.drawable.calc_menu_normal_screen);
        }
        else {
            item.setTitle(R.string.calc_menu_full_screen);
            item.setIcon(R.drawable.calc_menu_full_screen);
        }
    }
}
