/*
 * Raises the outline level by one for each paragraph that the selection overlaps, up to a ceiling
 * of 4. The root view is then notified, so it redraws.
 */
package com.tf.thinkdroid.show.text.action;

import com.tf.show.text.AttributeSet;
import com.tf.show.text.DefaultStyledDocument;
import com.tf.show.text.Element;
import com.tf.show.text.ShowStyleConstants;
import com.tf.show.text.SimpleAttributeSet;
import com.tf.thinkdroid.show.ShowActivity;
import com.tf.thinkdroid.show.text.Range;

public class IncreaseIndentAction extends ShowEditTextAction {

    public IncreaseIndentAction(ShowActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(Extras extras) {
        Range range = getDialog().getRootView().getSelection().current();
        DefaultStyledDocument doc = getDialog().getDocument();
        int offset = range.getStartOffset();
        // A do-while loop makes sure the paragraph at a bare caret is handled even when start
        // equals end. Each pass moves to the next paragraph through the current paragraph's end
        // offset.
        do {
            Element paragraph = doc.getParagraphElement(offset);
            AttributeSet attrSet = paragraph.getAttributes();
            int level = ShowStyleConstants.getLevel(attrSet);
            // Level 4 is the ceiling; for example, levels 3, 4 and 0 become 4, 4 and 1.
            if (level < 4) {
                SimpleAttributeSet attr = new SimpleAttributeSet();
                ShowStyleConstants.setLevel(attr, level + 1);
                doc.setParagraphAttributes(offset, 1, attr, false);
            }
            offset = paragraph.getEndOffset();
        } while (offset < range.getEndOffset());
        getDialog().getRootView().onSelectionChange(getDialog().getRootView().getSelection());
    }
}
