/*
 * Toggles the bullet setting of the selected paragraphs, taking the new state from the paragraph
 * at the selection start.
 */
package com.tf.thinkdroid.show.text.action;

import com.tf.show.text.AttributeSet;
import com.tf.show.text.DefaultStyledDocument;
import com.tf.show.text.ShowStyleConstants;
import com.tf.show.text.SimpleAttributeSet;
import com.tf.thinkdroid.show.ShowActivity;
import com.tf.thinkdroid.show.text.Range;

public class BulletAction extends ShowEditTextAction {

    public BulletAction(ShowActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(Extras extras) {
        Range range = getDialog().getRootView().getSelection().current();
        DefaultStyledDocument doc = getDialog().getDocument();
        AttributeSet attrSet = doc.getParagraphElement(range.getStartOffset()).getAttributes();
        // The new value is the inverse of the first paragraph's state. One attribute set is then
        // written for the whole range, rather than each paragraph being flipped separately.
        boolean bulletOn = !ShowStyleConstants.isBulletOn(attrSet);
        SimpleAttributeSet attr = new SimpleAttributeSet();
        ShowStyleConstants.setBulletOn(attr, bulletOn);
        doc.setParagraphAttributes(range.getStartOffset(), range.getEndOffset()
                - range.getStartOffset(), attr, false);
    }
}
