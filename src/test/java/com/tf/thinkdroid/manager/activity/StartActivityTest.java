/*
 * Walks StartActivity through its launch gates under Robolectric. Each test builds it from a
 * launcher intent, reads which activity it starts for a result, and feeds an answer back through
 * the shadow. It then checks what opens next and whether the start screen finishes. The EULA
 * answer is stored in Preferences, which is reset by reflection before each test. Activation is
 * answered through ActivationGate.activateLater, after which the manager must open.
 */
package com.tf.thinkdroid.manager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.tf.thinkdroid.manager.Manager;
import com.tf.thinkdroid.manager.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;

/**
 * The start gates: EULA on the first run, then activation while there is no license file, then the
 * manager. With no activation server that accepts, no test reaches the licensed branch.
 */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

	/** Preferences keeps one instance per process; each test gets a fresh application. */
	@Before
	public void forgetPreferences() throws Exception {
		Field instance = Preferences.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	private static Intent launcher() {
		// A MAIN intent in the LAUNCHER category, as the home screen sends, with the component set
		// so Robolectric can build from it.
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setClassName(RuntimeEnvironment.getApplication(), StartActivity.class.getName());
		return intent;
	}

	@Test
	public void firstRunShowsEulaAndDeclineCloses() {
		ActivityController<StartActivity> c = Robolectric.buildActivity(StartActivity.class, launcher()).setup();
		ShadowActivity shadow = shadowOf(c.get());
		ShadowActivity.IntentForResult eula = shadow.getNextStartedActivityForResult();
		assertEquals(EULAActivity.class.getName(), eula.intent.getComponent().getClassName());
		// getNextStartedActivity returns the same intent because the shadow records
		// started-for-result intents in its plain started list too.
		assertEquals(eula.intent, shadow.getNextStartedActivity());

		// The EULA answers RESULT_OK even on decline; the eula_accepted extra, false here,
		// decides, and the screen finishes without starting anything.
		shadow.receiveResult(eula.intent, Activity.RESULT_OK, new Intent().putExtra("eula_accepted", false));
		assertTrue(c.get().isFinishing());
		assertNull(shadow.getNextStartedActivity());
		// A decline leaves the stored EULA flag unset.
		assertTrue(!Preferences.getInstance(c.get()).isEULAAccepted());
	}

	@Test
	public void acceptingEulaWithoutLicenseAsksForActivationThenOpensManager() {
		ActivityController<StartActivity> c = Robolectric.buildActivity(StartActivity.class, launcher()).setup();
		ShadowActivity shadow = shadowOf(c.get());
		ShadowActivity.IntentForResult eula = shadow.getNextStartedActivityForResult();
		shadow.receiveResult(eula.intent, Activity.RESULT_OK, new Intent().putExtra("eula_accepted", true));
		assertTrue(Preferences.getInstance(c.get()).isEULAAccepted());

		// peek, unlike get, leaves the activation entry in the shadow's list.
		ShadowActivity.IntentForResult activation = shadow.peekNextStartedActivityForResult();
		assertEquals(ActivationActivity.class.getName(), activation.intent.getComponent().getClassName());
		assertEquals(7, activation.requestCode);

		// "Activate later" answers RESULT_OK, and the manager opens anyway.
		ActivationGate.activateLater(c);
		Intent manager = shadow.getNextStartedActivity();
		assertEquals(Manager.class.getName(), manager.getComponent().getClassName());
		assertTrue(c.get().isFinishing());
	}

	@Test
	public void acceptedEulaGoesStraightToActivationThenManager() throws Exception {
		// With the EULA already stored as accepted, setup starts activation first and no EULA
		// screen.
		Preferences.getInstance(RuntimeEnvironment.getApplication()).setEULAAccepted(true);
		ActivityController<StartActivity> c = Robolectric.buildActivity(StartActivity.class, launcher()).setup();
		ShadowActivity.IntentForResult activation = shadowOf(c.get()).peekNextStartedActivityForResult();
		assertEquals(ActivationActivity.class.getName(), activation.intent.getComponent().getClassName());
		ActivationGate.activateLater(c);
		Intent manager = shadowOf(c.get()).getNextStartedActivity();
		assertNotNull(manager);
		assertEquals(Manager.class.getName(), manager.getComponent().getClassName());
		// The bit test passes whatever other flags the manager intent carries, as long as
		// FLAG_ACTIVITY_NEW_TASK is among them.
		assertTrue((manager.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertTrue(c.get().isFinishing());
	}
}
