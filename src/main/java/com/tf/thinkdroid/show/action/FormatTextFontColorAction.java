/*
 * Applies a chosen color to the text of the given shapes by storing the color's data as a font
 * color index in a new attribute set and handing it to the shared text utility.
 */
package com.tf.thinkdroid.show.action;

import com.tf.drawing.IShape;
import com.tf.drawing.MSOColor;
import com.tf.show.text.ShowStyleConstants;
import com.tf.show.text.SimpleAttributeSet;
import com.tf.thinkdroid.show.ShowActivity;
import com.tf.thinkdroid.show.ShowTextUtils;

import java.util.List;

/**
 * Sets the color of the selected text.
 */
public class FormatTextFontColorAction extends FormatShapeColorAction {

    public FormatTextFontColorAction(ShowActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected int getSchemeIndexForAutomaticColor() {
        return 1;
    }

    @Override
    protected boolean commit(List<IShape> shapes, MSOColor color, float opacity) {
        // The color's data is read as a scheme index, and the opacity argument is not used for
        // text.
        int schemeIndex = color.getData();
        SimpleAttributeSet attrs = new SimpleAttributeSet();
        ShowStyleConstants.setFontColorIndex(attrs, schemeIndex);
        return ShowTextUtils.setTextAttributes(shapes, attrs, false);
    }
}
