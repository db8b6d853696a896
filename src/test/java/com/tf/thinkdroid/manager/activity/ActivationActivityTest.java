/*
 * Runs the activation screen. First, the phone-state permission is granted and a device id is set.
 * Then "Activate now" must end in the server-error dialog, with no license file written and the
 * screen still open. "Activate later" must finish the screen with RESULT_OK and needs no
 * permission or device id.
 */
package com.tf.thinkdroid.manager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.tf.thinkdroid.samsung.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Activation: the activation server can't be had, so "Activate now" ends in the server error and no
 * license is written; "Activate later" goes on.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivationActivityTest {

	@Test
	public void activateNowIsRefusedWithServerError() throws Exception {
		// The permission and the device id on the shadowed TelephonyManager are set before the
		// screen is built and clicked, so they are in place when activation runs.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setDeviceId("350000000000000");

		ActivityController<ActivationActivity> c = Robolectric.buildActivity(ActivationActivity.class).setup();
		c.get().findViewById(R.id.activate_now).performClick();
		// the activation thread reports back through the UI thread
		for (int i = 0; i < 50 && !(ShadowDialog.getLatestDialog() instanceof AlertDialog); i++) {
			// Each of up to 50 turns sleeps 50 ms, about 2.5 s in all, then idles the main looper
			// so work posted from the activation thread runs; the loop stops early once the latest
			// dialog is an AlertDialog.
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// If no AlertDialog appeared within the wait, this cast or the message lookup below fails
		// the test.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		TextView message = (TextView) dialog.findViewById(android.R.id.message);
		assertEquals(c.get().getString(R.string.activate_result_failed_server_error), message.getText().toString());
		assertFalse(ActivationActivity.isLicenseFileExist(c.get()));
		// The server error leaves the screen running rather than finishing it.
		assertFalse(c.get().isFinishing());
	}

	@Test
	public void activateLaterGoesOn() {
		ActivityController<ActivationActivity> c = Robolectric.buildActivity(ActivationActivity.class).setup();
		c.get().findViewById(R.id.activate_later).performClick();
		// The click sets RESULT_OK and finishes the screen at once, with no wait for any thread.
		assertEquals(Activity.RESULT_OK, shadowOf(c.get()).getResultCode());
		assertTrue(c.get().isFinishing());
	}
}
