/*
 * Routes key presses in the calc viewer to its actions. D-pad presses go to the scroll action,
 * with the key code under "scrollKeyCode", and only while the BookView has focus. The search key
 * runs the finder action. All other keys, and every key-up and multiple-key event, return false so
 * default handling proceeds.
 */
package com.tf.thinkdroid.calc;

import android.view.KeyEvent;

import com.tf.thinkdroid.calc.view.BookView;
import com.tf.thinkdroid.common.app.KeyHandler;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.app.TFActivity;
import com.tf.thinkdroid.samsung.R;

public class ViewerKeyHandler extends KeyHandler {

    public ViewerKeyHandler(TFActivity activity) {
        super(activity);
    }

    @Override
    protected boolean onKeyDown(int keyCode, KeyEvent msg) {
        boolean result = false;
        CalcViewerActivity viewer = (CalcViewerActivity) getActivity();

        switch (keyCode) {
        case KeyEvent.KEYCODE_DPAD_UP:
        case KeyEvent.KEYCODE_DPAD_DOWN:
        case KeyEvent.KEYCODE_DPAD_LEFT:
        case KeyEvent.KEYCODE_DPAD_RIGHT:
            BookView bookView = viewer.getBookView();
            // Without focus on the BookView the key stays unhandled and falls back to default
            // handling.
            if (bookView.hasFocus()) {
                TFAction.Extras extras = new TFAction.Extras(4);
                // ScrollView.doIt reads this key to pick the scroll direction.
                extras.put("scrollKeyCode", keyCode);
                viewer.getAction(R.id.calc_action_scroll_view).action(extras);
                result = true;
            }
            break;
        case KeyEvent.KEYCODE_SEARCH:
            TFAction action = viewer.getAction(R.id.calc_action_show_finder_view);
            // The finder action ignores extras, so null is passed.
            action.action(null);
            result = true;
            break;
        default:
            result = false;
        }
        return result;
    }

    @Override
    protected boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent msg) {
        return false;
    }

    @Override
    protected boolean onKeyUp(int keyCode, KeyEvent msg) {
        return false;
    }
}
