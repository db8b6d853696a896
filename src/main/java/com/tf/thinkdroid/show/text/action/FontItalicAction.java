/*
 * Toggles italic on the current text. It builds a one-attribute set holding the opposite of the
 * italic state reported by InputContextResolver and passes it to AbstractFont's doIt.
 */
package com.tf.thinkdroid.show.text.action;

import com.tf.show.text.ShowStyleConstants;
import com.tf.show.text.SimpleAttributeSet;
import com.tf.thinkdroid.show.ShowActivity;
import com.tf.thinkdroid.show.text.InputContextResolver;

public class FontItalicAction extends AbstractFont {

    public FontItalicAction(ShowActivity activity, int actionId) {
        super(activity, actionId);
    }

    /* (non-Javadoc)
     * @see com.tf.thinkdroid.common.app.TFAction#doIt(com.tf.thinkdroid.common.app.TFAction.Extras)
     */
    @Override
    protected void doIt(Extras extras) {
        SimpleAttributeSet attrSet = new SimpleAttributeSet();
        ShowStyleConstants.setItalic(attrSet, !InputContextResolver.isItalic(getDialog().getRootView()));
        // A fresh Extras is built, so the caller's extras are discarded and only the italic
        // attribute is applied.
        Extras contentExtras = new Extras(1);
        setExtraContentAttributes(contentExtras, attrSet);
        super.doIt(contentExtras);
    }

}
