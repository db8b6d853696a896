/*
 * Inserts text at the selection, replacing any selected text, and then places the caret after the
 * inserted text. The text and an optional attribute set travel in Extras, and setExtraProperties
 * and getExtraProperties store the attributes under a fixed key. After the document replace, the
 * selection is moved and the input connection is notified. Scrolling into view is then posted to
 * the activity handler, to run later.
 */
package com.tf.thinkdroid.show.text.action;

import com.tf.show.text.AttributeSet;
import com.tf.show.text.BadLocationException;
import com.tf.show.text.DefaultStyledDocument;
import com.tf.show.text.Position;
import com.tf.show.text.SimpleAttributeSet;
import com.tf.thinkdroid.show.ShowActivity;
import com.tf.thinkdroid.show.text.Range;
import com.tf.thinkdroid.show.text.Selection;
import com.tf.thinkdroid.show.text.ShowInputConnection;

public class InsertTextAction extends ShowEditTextAction {

    public InsertTextAction(ShowActivity activity, int actionId) {
        super(activity, actionId);
    }

    /**
     * Returns null both for null extras and when no properties were stored.
     */
    public static AttributeSet getExtraProperties(Extras extras) {
        if (extras != null) {
            return (AttributeSet) extras.get("show.text.action.insert_text.properties");
        } else {
            return null;
        }
    }

    /**
     * The extras must not be null. The attributes are stored under the same key that
     * getExtraProperties reads.
     */
    public static void setExtraProperties(Extras extras,
            AttributeSet attSet) {
        extras.put("show.text.action.insert_text.properties", attSet);
    }

    /* (non-Javadoc)
     * @see com.tf.thinkdroid.common.app.TFAction#doIt(com.tf.thinkdroid.common.app.TFAction.Extras)
     */
    @Override
    protected void doIt(Extras extras) {
        final String value = getExtraString(extras);
        // Null or empty text does nothing, so an empty string cannot be used to delete the
        // selection alone.
        if (value != null && value.length() > 0) {
            DefaultStyledDocument doc = getDialog().getDocument();
            Selection selection = getDialog().getRootView().getSelection();
            Range range = selection.current();
            Range removable = range.getRemovableRange(doc);
            try {
                AttributeSet attrSet = getExtraProperties(extras);
                // Without explicit properties, the text takes a copy of the root view's current
                // input attributes.
                if (attrSet == null) {
                    attrSet = new SimpleAttributeSet(getDialog().getRootView().getInputAttributes());
                }
                doc.replace(removable.getStartOffset(), removable.getEndOffset()
                        - removable.getStartOffset(), value, attrSet);
                // The caret lands after the new text; for example, replacing 3..8 with "ab" puts
                // it at 5.
                final Range newRange = new Range(removable.getStartOffset() + value.length(),
                        Position.Bias.Forward, removable.getStartOffset() + value.length(),
                        Position.Bias.Forward);
                selection.addRange(newRange, true);
                ((ShowInputConnection) getDialog().getRootView().getInputConnection())
                        .onContentChanged();
                // Posting to the handler runs ensureVisibility after the current message finishes,
                // rather than inside this call.
                getActivity().getHandler().post(new Runnable() {

                    @Override
                    public void run() {
                        getDialog().ensureVisibility(newRange);
                    }

                });
            } catch (BadLocationException e) {
                e.printStackTrace();
            }
        }
    }

}
