/*
 * Drives TFOnlineActivity under Robolectric against a local WebtopServer that holds one user and
 * one file. Before each test, startServer resets the Preferences singleton, starts the server and
 * points the tf.* system properties at it. After each test, stopServer stops the server and clears
 * those properties. The tests type into the sign-in form and then poll through await, which runs
 * the main looper between tries, until the login, the file list or the logout shows up. Two tests
 * climb from the visible list to its FileListView to reach the actor adapter once the screen is
 * gone, and every test ends by waiting for the webtop handler to report it is logged out.
 */
package com.tf.thinkdroid.manager.online.tf;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tf.stub.webtop.WebtopServer;
import com.tf.thinkdroid.manager.ActionHandler;
import com.tf.thinkdroid.manager.FileListItem;
import com.tf.thinkdroid.manager.FileListView;
import com.tf.thinkdroid.manager.Preferences;
import com.tf.thinkdroid.manager.StaticUploadUpdater;
import com.tf.thinkdroid.samsung.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Vector;
import java.util.concurrent.Callable;

/**
 * The online storage tab: signing in on its screen against the stand-in server, the file list
 * that follows, and logging out from its menu.
 */
@RunWith(RobolectricTestRunner.class)
public class TFOnlineActivityTest {
	/**
	 * The only account created on the server; its registered password is "pw", and signIn types
	 * this name with whatever password a test passes.
	 */
	private static final String USER = "carol@example.com";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private WebtopServer server;

	@Before
	public void startServer() throws Exception {
		// Nulls the private static Preferences instance by reflection, so the next use builds a
		// new one instead of keeping values from an earlier test.
		Field instance = Preferences.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);

		// Each test gets a fresh server folder, so homes and files never carry over; getHost is
		// read only after start, so the property names the running server.
		server = new WebtopServer(tmp.newFolder("server"));
		server.addUser(USER, "pw");
		server.start(0);
		// plan.docx holds just the two bytes "PK"; the tests only look for its name in the list,
		// not its content.
		FileOutputStream out = new FileOutputStream(new File(server.getHome(USER), "plan.docx"));
		out.write("PK".getBytes("UTF-8"));
		out.close();
		// Both properties are cleared again in stopServer, so they hold for one test at a time and
		// must be set before any activity is built.
		System.setProperty("tf.webtop.host", server.getHost());
		System.setProperty("tf.login.scheme", "http");
	}

	@After
	public void stopServer() {
		server.stop();
		System.clearProperty("tf.webtop.host");
		System.clearProperty("tf.login.scheme");
	}

	/**
	 * Tries the probe up to 250 times, 20 ms apart (about five seconds plus run time), idling the
	 * main looper before each call so callbacks posted by background work get delivered. A result
	 * counts as done when it is neither null nor Boolean.FALSE, so a probe may return either a
	 * flag or the object it was looking for; otherwise the test fails with "timed out".
	 */
	private static <T> T await(Callable<T> probe) throws Exception {
		for (int tries = 0; tries < 250; tries++) {
			shadowOf(Looper.getMainLooper()).idle();
			T value = probe.call();
			if (value != null && !Boolean.FALSE.equals(value)) {
				return value;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("timed out");
	}

	/**
	 * Depth-first in child index order, returning the first visible ListView; an invisible
	 * ListView is not returned but its children are still searched. Returns null when none is
	 * found, which the probes treat as "not yet".
	 */
	private static ListView findList(View v) {
		if (v instanceof ListView && v.getVisibility() == View.VISIBLE) {
			return (ListView) v;
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				ListView l = findList(g.getChildAt(i));
				if (l != null) {
					return l;
				}
			}
		}
		return null;
	}

	/**
	 * Only starts the login; the answer arrives asynchronously, so callers follow it with await.
	 */
	private static void signIn(TFOnlineActivity a, String password) {
		((TextView) a.findViewById(R.id.id)).setText(USER);
		((TextView) a.findViewById(R.id.password)).setText(password);
		a.findViewById(R.id.login).performClick();
	}

	@Test
	public void signsInOnTheScreenListsTheFilesAndLogsOut() throws Exception {
		Intent intent = new Intent();
		intent.setClassName(RuntimeEnvironment.getApplication(), TFOnlineActivity.class.getName());
		final TFOnlineActivity a = Robolectric.buildActivity(TFOnlineActivity.class, intent).setup().get();
		final View loginButton = a.findViewById(R.id.login);
		// The login button being shown means the screen opens on the sign-in form rather than on
		// the file list.
		assertTrue(loginButton.isShown());

		// A wrong password must end in the invalid-login toast and leave the webtop handler logged
		// out.
		signIn(a, "wrong");
		final String refused = a.getString(R.string.msg_invalid_logininfo);
		await(new Callable<Boolean>() {
			public Boolean call() {
				return refused.equals(ShadowToast.getTextOfLatestToast());
			}
		});
		assertFalse(ActionHandler.getHandler("webtop").isLoggedIn());

		// With the right password, waits until the visible list has an adapter holding an item
		// named plan.docx; while the listing loads there is no list, no adapter or no such item.
		signIn(a, "pw");
		await(new Callable<Boolean>() {
			public Boolean call() {
				ListView list = findList(a.getWindow().getDecorView());
				if (list == null || list.getAdapter() == null) {
					return false;
				}
				for (int i = 0; i < list.getAdapter().getCount(); i++) {
					if ("plan.docx".equals(((FileListItem) list.getAdapter().getItem(i)).name)) {
						return true;
					}
				}
				return false;
			}
		});
		// Once the files are listed, the sign-in form is hidden.
		assertFalse(loginButton.isShown());

		// Logging out through the menu must both clear the login and bring the sign-in button
		// back, so the probe checks the two together.
		shadowOf(a).clickMenuItem(R.id.menu_logout);
		await(new Callable<Boolean>() {
			public Boolean call() {
				return !ActionHandler.getHandler("webtop").isLoggedIn() && loginButton.isShown();
			}
		});
	}

	/** A delete that ends after the screen was closed, which drops the file cache, is still taken. */
	@Test
	public void deleteEndingAfterTheScreenClosedDoesNotCrash() throws Exception {
		Intent intent = new Intent();
		intent.setClassName(RuntimeEnvironment.getApplication(), TFOnlineActivity.class.getName());
		// The controller is kept so the test can drive the lifecycle by hand later.
		ActivityController<TFOnlineActivity> c = Robolectric.buildActivity(TFOnlineActivity.class, intent).setup();
		final TFOnlineActivity a = c.get();
		signIn(a, "pw");
		// Here await returns the found item itself, which is later handed to deleteFinished.
		FileListItem plan = await(new Callable<FileListItem>() {
			public FileListItem call() {
				ListView list = findList(a.getWindow().getDecorView());
				for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
					FileListItem item = (FileListItem) list.getAdapter().getItem(i);
					if ("plan.docx".equals(item.name)) {
						return item;
					}
				}
				return null;
			}
		});
		// Walks up from the visible list to its FileListView ancestor, whose actor field is the
		// adapter that receives file-action callbacks.
		View v = findList(a.getWindow().getDecorView());
		while (!(v instanceof FileListView)) {
			v = (View) v.getParent();
		}
		TFOnlineFileActionAdapter actor = (TFOnlineFileActionAdapter) ((FileListView) v).actor;
		// The screen is finished and taken through pause, stop and destroy before deleteFinished
		// is delivered, so the callback runs with the screen gone; the test passes as long as that
		// call and the following idle throw nothing.
		a.finish();
		c.pause().stop().destroy();
		actor.deleteFinished(plan);
		shadowOf(Looper.getMainLooper()).idle();

		// Logout is still asynchronous, so the test waits for the handler to report it.
		ActionHandler.getHandler("webtop").logout();
		await(new Callable<Boolean>() {
			public Boolean call() {
				return !ActionHandler.getHandler("webtop").isLoggedIn();
			}
		});
	}

	/** A screen made again, as on turning the device, takes its old list's adapter out of the upload updates. */
	@Test
	public void aRecreatedScreenLeavesNoOldAdapterInTheUploadUpdates() throws Exception {
		Intent intent = new Intent();
		intent.setClassName(RuntimeEnvironment.getApplication(), TFOnlineActivity.class.getName());
		ActivityController<TFOnlineActivity> c = Robolectric.buildActivity(TFOnlineActivity.class, intent).setup();
		final TFOnlineActivity a = c.get();
		signIn(a, "pw");
		// The probe returns the list once it exists, so v starts from the visible list.
		View v = await(new Callable<ListView>() {
			public ListView call() {
				return findList(a.getWindow().getDecorView());
			}
		});
		while (!(v instanceof FileListView)) {
			v = (View) v.getParent();
		}
		// The old actor is captured before recreate, since afterwards the window holds a new
		// FileListView.
		Object oldActor = ((FileListView) v).actor;
		// recreate destroys this activity and builds a new one from the same controller, as a
		// configuration change does.
		c.recreate();

		// Reads StaticUploadUpdater's private listeners Vector by reflection to see whether the
		// old actor is still registered.
		Field listeners = StaticUploadUpdater.class.getDeclaredField("listeners");
		listeners.setAccessible(true);
		// The membership is taken before logging out but asserted only after, so the test still
		// ends logged out when the check fails.
		boolean stillUpdated = ((Vector<?>) listeners.get(StaticUploadUpdater.getInstance())).contains(oldActor);
		ActionHandler.getHandler("webtop").logout();
		await(new Callable<Boolean>() {
			public Boolean call() {
				return !ActionHandler.getHandler("webtop").isLoggedIn();
			}
		});
		assertFalse(stillUpdated);
	}
}
