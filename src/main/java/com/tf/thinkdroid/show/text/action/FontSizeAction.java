/*
 * Applies a font size chosen by the caller. The selected value is read from the extras, stored in
 * an attribute set, and passed on to AbstractFont's doIt with the same extras.
 */
package com.tf.thinkdroid.show.text.action;

import com.tf.show.text.ShowStyleConstants;
import com.tf.show.text.SimpleAttributeSet;
import com.tf.thinkdroid.show.ShowActivity;

public class FontSizeAction extends AbstractFont {

    public FontSizeAction(ShowActivity activity, int actionId) {
        super(activity, actionId);
    }

    /* (non-Javadoc)
     * @see com.tf.thinkdroid.common.app.TFAction#doIt(com.tf.thinkdroid.common.app.TFAction.Extras)
     */
    @Override
    protected void doIt(Extras extras) {
        String value = (String) getExtraSelected(extras);
        if (value != null) {
            // The value arrives as a string; for example, "18" becomes size 18. A non-numeric
            // string throws NumberFormatException here.
            int size = Integer.parseInt(value);
            SimpleAttributeSet attrSet = new SimpleAttributeSet();
            ShowStyleConstants.setFontSize(attrSet, size);
            setExtraContentAttributes(extras, attrSet);
            super.doIt(extras);
        }
    }
}
