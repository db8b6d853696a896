/*
 * Action with no activity and id 0 whose doIt throws AbstractMethodError whenever it runs.
 */
package com.tf.thinkdroid.write.viewer.action;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.write.WriteAction;

public class Fullscreen extends WriteAction {

	protected Fullscreen() {
		super(null, 0);
	}

	protected void doIt(TFAction.Extras extras) {
		throw new AbstractMethodError();
	}

}
