/*
 * Drives the home screen's options menu. The preference and about items each start their own
 * activity. The update item starts nothing and shows a toast saying the app is up to date. The
 * Preferences singleton is cleared before the test, so the screen builds its settings afresh.
 */
package com.tf.thinkdroid.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tf.thinkdroid.manager.activity.AboutActivity;
import com.tf.thinkdroid.manager.activity.ManagerPreferenceActivity;
import com.tf.thinkdroid.samsung.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/**
 * The home page menu: preferences, about, and the update check (no update is ever offered).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	@Before
	public void forgetPreferences() throws Exception {
		// The singleton sits in a static field, so it is reset by reflection to make each test
		// build it again rather than reuse one made earlier in the same run.
		Field instance = Preferences.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	@Test
	public void menuOpensPreferencesAboutAndChecksForUpdates() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

		shadowOf(home).clickMenuItem(R.id.menu_preference);
		// getNextStartedActivity removes the intent it returns, so each click is checked against
		// the activity that this click alone started.
		Intent prefs = shadowOf(home).getNextStartedActivity();
		assertEquals(ManagerPreferenceActivity.class.getName(), prefs.getComponent().getClassName());

		shadowOf(home).clickMenuItem(R.id.menu_about);
		Intent about = shadowOf(home).getNextStartedActivity();
		assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());

		shadowOf(home).clickMenuItem(R.id.menu_update);
		// The update item's only result checked here is the latest toast, compared with the
		// up-to-date string.
		assertEquals(home.getString(R.string.updater_uptodate), ShadowToast.getTextOfLatestToast());
	}
}
