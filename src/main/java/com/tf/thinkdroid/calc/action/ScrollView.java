/*
 * Scrolls the book view one step in the direction of a D-pad key code passed under
 * "scrollKeyCode", as set by ViewerKeyHandler.
 */
package com.tf.thinkdroid.calc.action;

import android.view.KeyEvent;

import com.tf.thinkdroid.calc.CalcViewerAction;
import com.tf.thinkdroid.calc.view.BookView;
import com.tf.thinkdroid.common.app.TFActivity;

public class ScrollView extends CalcViewerAction {

    public ScrollView(TFActivity actionComp, int id) {
        super(actionComp, id);
    }

    @Override
    protected void doIt(Extras extras) {
        // Called with no extras, there is no key to act on, so nothing happens.
        if (extras == null) {
            return;
        }

        Integer keyCode = (Integer) extras.get("scrollKeyCode");
        BookView bookView = getActivity().getBookView();

        // Key codes other than the four D-pad directions match no case and leave the view
        // unchanged.
        switch (keyCode) {
        case KeyEvent.KEYCODE_DPAD_UP:
            bookView.scrollUp();
            break;
        case KeyEvent.KEYCODE_DPAD_DOWN:
            bookView.scrollDown();
            break;
        case KeyEvent.KEYCODE_DPAD_LEFT:
            bookView.scrollLeft();
            break;
        case KeyEvent.KEYCODE_DPAD_RIGHT:
            bookView.scrollRight();
            break;
        }
    }
}
