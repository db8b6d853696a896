/*
 * Declares a write action with no activity and action id 0; its doIt throws AbstractMethodError
 * when called.
 */
package com.tf.thinkdroid.write.viewer.action;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.write.WriteAction;

public class TextToSpeech extends WriteAction {

    protected void doIt(TFAction.Extras extras) {
        throw new AbstractMethodError();
    }

    protected TextToSpeech() {
        super(null, 0);
    }

}
