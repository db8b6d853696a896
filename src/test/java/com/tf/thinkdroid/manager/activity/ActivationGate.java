package com.tf.thinkdroid.manager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.tf.thinkdroid.samsung.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Takes a screen past the activation gate the way a user does, with no license file. */
public final class ActivationGate {

	private ActivationGate() {
	}

	/**
	 * The screen has just asked for activation: the activation screen starts with that intent,
	 * "Activate later" is clicked, and its answer goes back to the screen, which then resumes.
	 */
	public static <T extends Activity> T activateLater(ActivityController<T> screen) {
		T activity = screen.get();
		ShadowActivity shadow = shadowOf(activity);
		ShadowActivity.IntentForResult asked = shadow.getNextStartedActivityForResult();
		assertNotNull("the screen did not ask for activation", asked);
		assertSame(asked.intent, shadow.getNextStartedActivity());
		assertEquals(ActivationActivity.class.getName(),
				asked.intent.resolveActivity(activity.getPackageManager()).getClassName());

		screen.pause().stop();
		ActivityController<ActivationActivity> gate = Robolectric.buildActivity(ActivationActivity.class,
				new Intent(asked.intent)).setup();
		assertTrue(gate.get().findViewById(R.id.activate_later).performClick());
		assertTrue(gate.get().isFinishing());
		ShadowActivity answer = shadowOf(gate.get());
		gate.pause().stop().destroy();

		screen.restart();
		shadow.receiveResult(asked.intent, answer.getResultCode(), answer.getResultIntent());
		screen.resume();
		return activity;
	}
}
