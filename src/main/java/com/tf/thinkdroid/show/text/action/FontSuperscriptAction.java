/*
 * Toggles superscript on the current text, based on the sub- and superscript state reported by
 * InputContextResolver, and passes the result to AbstractFont's doIt in a fresh Extras.
 */
package com.tf.thinkdroid.show.text.action;

import com.tf.show.text.ShowStyleConstants;
import com.tf.show.text.SimpleAttributeSet;
import com.tf.thinkdroid.show.ShowActivity;
import com.tf.thinkdroid.show.text.InputContextResolver;

public class FontSuperscriptAction extends AbstractFont {

    public FontSuperscriptAction(ShowActivity activity, int actionId) {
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
        // When superscript is turned on while subscript is active, subscript is cleared as well,
        // so the text is not marked as both.
        if (!isSup && isSub) {
            ShowStyleConstants.setSubscript(attrSet, false);
        }
        ShowStyleConstants.setSuperscript(attrSet, !isSup);
        // The offset is 30 when superscript is turned on and 0 when it is turned off. It is
        // positive, while the subscript action uses -25.
        ShowStyleConstants.setScriptPercent(attrSet, isSup ? 0 : 30);
        Extras contentExtras = new Extras(1);
        setExtraContentAttributes(contentExtras, attrSet);
        super.doIt(contentExtras);
    }

}
