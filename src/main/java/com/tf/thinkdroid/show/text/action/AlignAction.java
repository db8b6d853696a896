/*
 * Shows an alignment dialog for the paragraphs under the current selection and writes the chosen
 * alignment back to the document. The dialog is created on the first call and kept in mDialog, so
 * its listener is registered once; later calls only preselect the current alignment and show the
 * dialog again. The listener turns the dialog's bit flags into a paragraph alignment attribute and
 * applies it across the selected range.
 */
package com.tf.thinkdroid.show.text.action;

import com.tf.show.text.AttributeSet;
import com.tf.show.text.ShowStyleConstants;
import com.tf.show.text.SimpleAttributeSet;
import com.tf.thinkdroid.common.widget.AlignDialog;
import com.tf.thinkdroid.show.ShowActivity;
import com.tf.thinkdroid.show.text.Range;

public class AlignAction extends ShowEditTextAction {

    /**
     * Null until the first doIt, then reused by every later call.
     */
    private AlignDialog mDialog;

    public AlignAction(ShowActivity dialog, int actionId) {
        super(dialog, actionId);
    }

    /* (non-Javadoc)
     * @see com.tf.thinkdroid.common.app.TFAction#doIt(com.tf.thinkdroid.common.app.TFAction.Extras)
     */
    @Override
    protected void doIt(Extras extras) {
        if (mDialog == null) {
            mDialog = AlignDialog.create(getActivity(), 1, 1);
            mDialog.setOnAlignChangeListener(new AlignDialog.OnAlignChangeListener() {
                @Override
                public void onAlignChange(int align) {
                    // map the dialog's alignment flag to the paragraph alignment value
                    SimpleAttributeSet attr = new SimpleAttributeSet();
                    // Flags are tested in the order 2, 4, 8, so if several bits are set the lowest
                    // one wins; for example, align 6 gives alignment 1. Any other value, including
                    // flag 1, writes alignment 0.
                    if ((align & 2) != 0) {
                        ShowStyleConstants.setAlignment(attr, 1);
                    } else if ((align & 4) != 0) {
                        ShowStyleConstants.setAlignment(attr, 2);
                    } else if ((align & 8) != 0) {
                        ShowStyleConstants.setAlignment(attr, 3);
                    } else {
                        ShowStyleConstants.setAlignment(attr, 0);
                    }

                    Range range = getDialog().getRootView().getSelection().current();
                    getDialog().getDocument().setParagraphAttributes(range.getStartOffset(),
                            range.getEndOffset() - range.getStartOffset(), attr, false);
                    getDialog().ensureVisibility(range);
                }
            });
        }

        // The dialog is preselected only from the paragraph that holds the selection start, so a
        // selection over paragraphs with mixed alignment shows the first paragraph's value.
        AttributeSet attrSet = getDialog().getDocument()
                .getParagraphElement(
                        getDialog().getRootView().getSelection().current().getStartOffset())
                .getAttributes();
        int alignment = ShowStyleConstants.getAlignment(attrSet);
        // This reverses the listener's mapping: alignment 1, 2 and 3 become flags 2, 4 and 8, and
        // anything else, such as 0, becomes flag 1.
        if (alignment == 1) {
            mDialog.setAlign(2);
        } else if (alignment == 2) {
            mDialog.setAlign(4);
        } else if (alignment == 3) {
            mDialog.setAlign(8);
        } else {
            mDialog.setAlign(1);
        }
        mDialog.show();
    }
}
