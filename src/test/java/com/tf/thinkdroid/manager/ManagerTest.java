/*
 * Starts the manager screen with a main intent and checks that its tab host's three tabs point at
 * the home, local-files and online activities. It then tears the screen down and starts a new one.
 * The new screen must open on the tab chosen before. The Preferences singleton is cleared first,
 * so the only remembered tab is the one this test selects.
 */
package com.tf.thinkdroid.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TabHost;

import com.tf.thinkdroid.manager.local.LocalActivity;
import com.tf.thinkdroid.manager.online.tf.TFOnlineActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;

import java.lang.reflect.Field;

/**
 * The manager: three tabs (home, local files, online storage), reopened on the tab used last.
 */
@RunWith(RobolectricTestRunner.class)
public class ManagerTest {

	@Before
	public void forgetPreferences() throws Exception {
		Field instance = Preferences.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	/**
	 * setup runs the screen through create, start and resume, with an ACTION_MAIN intent aimed at
	 * Manager by class name; each call gives a new activity instance.
	 */
	private static ActivityController<Manager> start() {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.setClassName(RuntimeEnvironment.getApplication(), Manager.class.getName());
		return Robolectric.buildActivity(Manager.class, intent).setup();
	}

	/**
	 * The Robolectric shadow of the tab spec exposes the intent the tab was given as content,
	 * which TabHost itself does not offer.
	 */
	private static Intent content(ShadowTabHost host, String tag) {
		ShadowTabHost.ShadowTabSpec spec = Shadow.extract(host.getSpecByTag(tag));
		return spec.getContentAsIntent();
	}

	@Test
	public void showsThreeTabsAndRemembersTheLastOne() {
		ActivityController<Manager> c = start();
		TabHost tabs = c.get().getTabHost();
		ShadowTabHost shadow = shadowOf(tabs);
		assertEquals(HomeActivity.class.getName(),
				content(shadow, "start").getComponent().getClassName());
		assertEquals(LocalActivity.class.getName(),
				content(shadow, "local").getComponent().getClassName());
		assertEquals(TFOnlineActivity.class.getName(),
				content(shadow, "webtop").getComponent().getClassName());

		// The tab is chosen before pause, stop and destroy, so whatever stores the choice has run
		// before the second start reads it.
		tabs.setCurrentTabByTag("local");
		c.pause().stop().destroy();

		ActivityController<Manager> again = start();
		// Preferences is not cleared between the two starts, so the second screen sees the tag
		// stored by the first.
		assertEquals("local", again.get().getTabHost().getCurrentTabTag());
	}
}
