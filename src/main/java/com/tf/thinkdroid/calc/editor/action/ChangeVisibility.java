/*
 * Base class for actions that change hidden state on the current sheet. doIt is final: it takes
 * the current sheet and its selection, passes them to the subclass's changeVisibilityOn, and fires
 * EVENT_HIDDEN_ATTRIBUTE_CHANGED with the selection only when that call returns true.
 */
package com.tf.thinkdroid.calc.editor.action;

import com.tf.calc.doc.Sheet;
import com.tf.cvcalc.doc.CVComment;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVSelection;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.drawing.IShape;
import com.tf.thinkdroid.calc.editor.CalcEditorAction;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.app.TFActivity;

import java.util.Iterator;

public abstract class ChangeVisibility extends CalcEditorAction {

    /**
     * Constructs this object with the specified activity and action-ID.
     * 
     * @param activity
     *            The main activity
     * @param id
     *            The action-ID
     */
    public ChangeVisibility(TFActivity activity, int id) {
        super(activity, id);
    }

    /**
     * Sets the hidden flag of comment shapes in the range to b, but only for comments whose
     * isDoNotHide() is true. setHidden is called only when a shape's current state differs from b.
     */
    static void setVisiblityOfCommentShapeIn(CVSheet sheet, CVRange range, boolean b) {
        Iterator<CVComment> iter = sheet.getCommentMgr().getCommentsIn(range);
        while (iter.hasNext()) {
            CVComment comment = iter.next();
            if (comment.isDoNotHide() == true) {
                IShape shape = comment.getShape();
                if (b != shape.isHidden()) {
                    shape.setHidden(b);
                }
            }
        }
    }

    /**
     * The return value tells doIt whether to fire the event; false means no event.
     */
    protected abstract boolean changeVisibilityOn(CVSheet data, CVSelection sel);

    @Override
    protected final void doIt(TFAction.Extras extras) {

        Sheet sheet = getActivity().getEditorBookView().getCurrentSheet();
        CVSelection sel = sheet.getSelection();

        if (changeVisibilityOn(sheet, sel)) {
            fireEvent(this, EVENT_HIDDEN_ATTRIBUTE_CHANGED, null, sel);
        }
    }

    /** The event name that occurs when the row/col attribute becomes visible/hidden. */
    protected static final String EVENT_HIDDEN_ATTRIBUTE_CHANGED = "hiddenAttributeChanged";
}
