/*
 * Adjusts search for the editor. In viewer mode, the first search and the display of the selection
 * work as in FindHandler. In edit mode, the first search goes straight to findNext and this class
 * shows no selection.
 */
package com.tf.thinkdroid.calc.editor;

import com.tf.thinkdroid.calc.FindHandler;
import com.tf.thinkdroid.calc.view.editor.EditorBookView;

class EditorFindHandler extends FindHandler {

    EditorFindHandler(CalcEditorActivity activity) {
        super(activity);
    }
 
    private boolean isViewerMode() {
        // The mode is checked on every call, so a mode switch between searches takes effect. The
        // cast assumes the book view is an EditorBookView.
        EditorBookView bookView = (EditorBookView) activity.getBookView();
        return bookView.isViewerMode();
    }

    @Override
    protected boolean findInitially(String reqString) {
        boolean result = false;
        if(isViewerMode()) {
            result = super.findInitially(reqString);
        } else {
            result = findNext(reqString);
        }
        return result;
    }

    @Override
    protected void showSelection(boolean hasMatch) {
        // only shown in viewer mode
        if(isViewerMode()) {
            super.showSelection(hasMatch);
        }
    }
}
