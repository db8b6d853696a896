/*
 * Applies a picked font color. The selected value in the extras is read as an RGB int, converted
 * to a color index with DrawingUtil, and passed to AbstractFont's doIt.
 */
package com.tf.thinkdroid.show.text.action;

import com.tf.awt.Color;
import com.tf.drawing.util.DrawingUtil;
import com.tf.show.text.ShowStyleConstants;
import com.tf.show.text.SimpleAttributeSet;
import com.tf.thinkdroid.show.ShowActivity;

public class FontColorAction extends AbstractFont {

    public FontColorAction(ShowActivity activity, int actionId) {
        super(activity, actionId);
    }

    /* (non-Javadoc)
     * @see com.tf.thinkdroid.common.app.TFAction#doIt(com.tf.thinkdroid.common.app.TFAction.Extras)
     */
    @Override
    protected void doIt(Extras extras) {
        Integer value = (Integer) getExtraSelected(extras);
        // Nothing is applied when no value is selected. Unlike the toggle actions, this reuses the
        // caller's extras and adds the attribute set to them.
        if (value != null) {
            int color = value.intValue();
            SimpleAttributeSet attrSet = new SimpleAttributeSet();
            ShowStyleConstants.setFontColorIndex(attrSet, DrawingUtil.getColorIndexInt(new Color(
                    color)));
            setExtraContentAttributes(extras, attrSet);
            super.doIt(extras);
        }
    }
}
