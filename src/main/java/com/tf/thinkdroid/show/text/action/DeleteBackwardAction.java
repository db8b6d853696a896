/*
 * Handles backspace. It deletes the selection, or the character before the caret, and places the
 * caret where the deleted text began. On an empty bulleted paragraph it instead toggles the bullet
 * through the bullet action and stops. The span actually removed comes from
 * Range.getRemovableRange. After the removal, the selection, the input connection and the visible
 * area are updated in that order.
 */
package com.tf.thinkdroid.show.text.action;

import com.tf.show.text.BadLocationException;
import com.tf.show.text.DefaultStyledDocument;
import com.tf.show.text.Element;
import com.tf.show.text.Position;
import com.tf.show.text.ShowStyleConstants;
import com.tf.thinkdroid.samsung.R;
import com.tf.thinkdroid.show.ShowActivity;
import com.tf.thinkdroid.show.text.Range;
import com.tf.thinkdroid.show.text.Selection;
import com.tf.thinkdroid.show.text.ShowInputConnection;

public class DeleteBackwardAction extends ShowEditTextAction {

    public DeleteBackwardAction(ShowActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(Extras extras) {
        DefaultStyledDocument doc = getDialog().getDocument();
        Selection selection = getDialog().getRootView().getSelection();
        Range selected = selection.current();
        if (!selected.isSelection()) {
            Element para = doc.getParagraphElement(selected.getStartOffset());
            // empty Bulleted paragraph
            if (((para.getEndOffset() - para.getStartOffset()) == 1)
                    && ShowStyleConstants.isBulletOn(para.getAttributes())) {
                getActivity().getAction(R.id.show_action_edit_text_bullet).action(null);
                getDialog().getRootView().getSelection().fireSelectionChange();
                return;
            }
        }

        Range range = selected;
        if (!selected.isSelection()) {
            // At offset 0 there is nothing before the caret, so the empty caret range is passed on
            // unchanged.
            if (selected.getStartOffset() > 0) {
                // For example, a caret at 7 becomes the range 6..7, which is one character back.
                range = new Range(selected.getStartOffset() - 1, Position.Bias.Forward, selected
                        .getStartOffset(), Position.Bias.Forward);
            } else {
                range = selected;
            }
        }

        Range removable = range.getRemovableRange(doc);
        // The document is changed only when the removable range is not empty.
        if (removable.isSelection()) {
            try {
                doc.remove(removable.getStartOffset(), removable.getEndOffset()
                        - removable.getStartOffset());
                Range newRange = new Range(removable.getStartOffset(), Position.Bias.Forward, removable
                        .getStartOffset(), Position.Bias.Forward);
                // The collapsed caret replaces the current range before the input connection is
                // told that the content changed.
                selection.addRange(newRange, true);
                ((ShowInputConnection) getDialog().getRootView().getInputConnection())
                        .onContentChanged();
                getDialog().ensureVisibility(newRange);
            } catch (BadLocationException e) {
                e.printStackTrace();
            }
        }
    }
}
