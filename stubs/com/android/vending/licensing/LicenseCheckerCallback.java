/*
 * Stand-in for the licence check callback of the store licensing library, built for
 * LicenseCheckActivity: it hears the answer of the stand-in LicenseChecker, which is always
 * "not licensed", and then shows the activity's "unlicensed" dialog in place of its progress
 * dialog.
 */
package com.android.vending.licensing;

import android.app.Activity;

public class LicenseCheckerCallback {

	/** LicenseCheckActivity's dialog ids */
	private static final int ID_DIALOG_DISALLOW = 2;
	private static final int ID_LICENSE_PROGRESS = 4;

	private final Activity activity;

	public LicenseCheckerCallback(Activity activity, byte mode) {
		this.activity = activity;
	}

	public void dontAllow() {
		if (activity.isFinishing()) {
			return;
		}
		try {
			activity.dismissDialog(ID_LICENSE_PROGRESS);
		} catch (IllegalArgumentException e) {
			// the progress dialog was not shown
		}
		activity.showDialog(ID_DIALOG_DISALLOW);
	}
}
