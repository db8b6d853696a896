/*
 * Turns a selected font size string into an integer and writes it, together with a size level of
 * 1000, into the text attributes of the given shapes through the shared text utility.
 */
package com.tf.thinkdroid.show.action;

import com.tf.drawing.IShape;
import com.tf.show.text.ShowStyleConstants;
import com.tf.show.text.SimpleAttributeSet;
import com.tf.thinkdroid.show.ShowActivity;
import com.tf.thinkdroid.show.ShowTextUtils;

import java.util.List;

/**
 * Sets the font size of the selected text.
 */
public class FormatTextFontSizeAction extends FormatShapeAction<Integer, String> {

    public FormatTextFontSizeAction(ShowActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected Integer selectionToData(String item) {
        Integer fontSize = null;
        try {
            // A null item or non-numeric text such as "abc" leaves fontSize null, and commit then
            // changes nothing.
            fontSize = (item != null) ? Integer.parseInt(item) : null;
        } catch (NumberFormatException e) {
        }
        return fontSize;
    }

    @Override
    protected boolean commit(List<IShape> shapes, Integer fontSize) {
        boolean changed = false;
        // A null or empty shape list, or a null size, returns false without touching any text.
        if ((shapes != null) && !shapes.isEmpty() && (fontSize != null)) {
            SimpleAttributeSet attrs = new SimpleAttributeSet();
            ShowStyleConstants.setFontSize(attrs, fontSize);
            ShowStyleConstants.setFontSizeLevel(attrs, 1000);
            changed = ShowTextUtils.setTextAttributes(shapes, attrs, false);
        }
        return changed;
    }
}
