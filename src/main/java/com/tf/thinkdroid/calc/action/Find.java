/*
 * Toggles the finder in the book view: it is hidden if shown and shown if hidden.
 */
package com.tf.thinkdroid.calc.action;

import com.tf.thinkdroid.calc.CalcViewerAction;
import com.tf.thinkdroid.calc.view.BookView;
import com.tf.thinkdroid.common.app.TFActivity;

public class Find extends CalcViewerAction {

    public Find(TFActivity actionComp, int id) {
        super(actionComp, id);
    }

    @Override
    protected void doIt(Extras extras) {
        BookView bookView = getActivity().getBookView();
        bookView.showFinder(! bookView.isFinderShown());
    }
}
