/*
 * Applies the general format, index 0, straight away with no dialog: createDialog returns null and
 * doIt calls applyFormat without calling super.
 */
package com.tf.thinkdroid.calc.editor.action;

import android.app.Dialog;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.app.TFActivity;

public class FormatGeneral extends FormatAction {
	public FormatGeneral(TFActivity activity, int labelID) {
		super(activity, labelID);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected Dialog createDialog() {
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void doIt(TFAction.Extras extras) {
		applyFormat((short)0);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void initPatterns() {
	}
}
