/*
 * Toggles subscript on the current text, based on the sub- and superscript state reported by
 * InputContextResolver, and passes the result to AbstractFont's doIt in a fresh Extras.
 */
package com.tf.thinkdroid.show.text.action;

import com.tf.show.text.ShowStyleConstants;
import com.tf.show.text.SimpleAttributeSet;
import com.tf.thinkdroid.show.ShowActivity;
import com.tf.thinkdroid.show.text.InputContextResolver;

public class FontSubscriptAction extends AbstractFont {

    public FontSubscriptAction(ShowActivity activity, int actionId) {
        super(activity, actionId);
    }

    /* (non-Javadoc)
     * @see com.tf.thinkdroid.common.app.TFAction#doIt(com.tf.thinkdroid.common.app.TFAction.Extras)
     */
    @Override
    protected void doIt(Extras extras) {
        boolean isSup = InputContextResolver.isSuperscript(getDialog().getRootView());
        boolean isSub = InputContextResolver.isSubscript(getDialog().getRootView());
        SimpleAttributeSet attrSet = new SimpleAttributeSet();
        // When subscript is turned on while superscript is active, superscript is cleared as well,
        // so the text is not marked as both.
        if (!isSub && isSup) {
            ShowStyleConstants.setSuperscript(attrSet, false);
        }
        ShowStyleConstants.setSubscript(attrSet, !isSub);
        // The offset is -25 when subscript is turned on and 0 when it is turned off. It is
        // negative, while the superscript action uses 30.
        ShowStyleConstants.setScriptPercent(attrSet, isSub ? 0 : -25);
        Extras contentExtras = new Extras(1);
        setExtraContentAttributes(contentExtras, attrSet);
        super.doIt(contentExtras);
    }

}
