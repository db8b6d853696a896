/*
 * Robolectric tests that run GoogleActivity against a GDataServer started on a free port, which
 * serves two files from a temporary folder. The server URL reaches GoogleGDataRequest through a
 * system property set before the activity is built. Sign-in and transfers run in the background,
 * so waitFor idles the main looper and polls for up to 15 s. After sign-in, tests call the list's
 * action adapter directly, as its menus would, and check both the screen and the server's folder.
 * tearDown cancels any pending sign-in and destroys the activity before clearing the property and
 * stopping the server.
 */
package com.tf.thinkdroid.manager.online.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.tf.gdata.client.http.GoogleGDataRequest;
import com.tf.stub.gdata.GDataServer;
import com.tf.thinkdroid.manager.ActionHandler;
import com.tf.thinkdroid.manager.FileListView;
import com.tf.thinkdroid.manager.action.TransferEvent;
import com.tf.thinkdroid.manager.activity.FilePropertiesActivity;
import com.tf.thinkdroid.manager.local.LocalFile;
import com.tf.thinkdroid.manager.online.OnlineFileActionAdapter;
import com.tf.thinkdroid.manager.online.OnlineFileListItem;
import com.tf.thinkdroid.samsung.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * The Google screen against the stand-in server: sign in, list, show one document's properties,
 * download it, delete it.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleActivityTest {

	/**
	 * Each test gets fresh folders, deleted afterwards.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private GDataServer server;
	private File remote;
	private ActivityController<GoogleActivity> controller;
	private GoogleActivity activity;

	@Before
	public void setUp() throws Exception {
		remote = tmp.newFolder("remote");
		write(new File(remote, "Report.doc"), "doc bytes");
		write(new File(remote, "Budget.xls"), "xls bytes");
		// The server serves the remote folder and accepts only these credentials; start(0) binds
		// any free port, so the URL is read back afterwards.
		server = new GDataServer(remote, "alice@example.com", "secret");
		server.start(0);
		System.setProperty(GoogleGDataRequest.SERVER_PROPERTY, server.getUrl());
		controller = Robolectric.buildActivity(GoogleActivity.class).setup();
		activity = controller.get();
	}

	@After
	public void tearDown() {
		// Stops any sign-in still in flight before the activity and the server go away.
		ActionHandler.getHandler("google").cancelLogInOut();
		activity.finish();
		controller.pause().stop().destroy();
		System.clearProperty(GoogleGDataRequest.SERVER_PROPERTY);
		server.stop();
	}

	private static void write(File f, String text) throws Exception {
		FileOutputStream os = new FileOutputStream(f);
		os.write(text.getBytes("UTF-8"));
		os.close();
	}

	/**
	 * Reads up to the file's length in one read; Math.max turns -1 from an empty file into an
	 * empty string.
	 */
	private static String read(File f) throws Exception {
		FileInputStream is = new FileInputStream(f);
		byte[] b = new byte[(int) f.length()];
		int n = is.read(b);
		is.close();
		return new String(b, 0, Math.max(n, 0), "UTF-8");
	}

	/**
	 * Checks the condition after each idle and fails with an AssertionError once 15 s pass.
	 */
	private static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			Thread.sleep(20);
		}
	}

	private void logIn(String password) {
		((TextView) activity.findViewById(R.id.id)).setText("alice@example.com");
		((TextView) activity.findViewById(R.id.password)).setText(password);
		activity.findViewById(R.id.login).performClick();
	}

	/**
	 * Returns null until sign-in succeeds, which the wrong-password test relies on.
	 */
	private static FileListView findList(View v) {
		if (v instanceof FileListView) {
			return (FileListView) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				FileListView found = findList(((ViewGroup) v).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Returns -1 when no item has the name.
	 */
	private static int position(FileListView list, String name) {
		for (int i = 0; i < list.getCount(); i++) {
			if (list.getItem(i).name.equals(name)) {
				return i;
			}
		}
		return -1;
	}

	@Test
	public void wrongPasswordKeepsTheLoginView() throws Exception {
		final ActionHandler handler = ActionHandler.getHandler("google");
		// The toast text is the only completion signal for a refused sign-in, so the test waits
		// for it before checking the state.
		final String invalid = activity.getString(R.string.msg_invalid_logininfo);
		logIn("wrong");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return invalid.equals(ShadowToast.getTextOfLatestToast());
			}
		});
		assertFalse(handler.isLoggedIn());
		assertNull(findList(activity.getWindow().getDecorView()));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.login).getVisibility());
	}

	@Test
	public void logInListDownloadAndDelete() throws Exception {
		logIn("secret");
		// Waits until the list shows both files held by the server.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				FileListView list = findList(activity.getWindow().getDecorView());
				return list != null && list.getCount() == 2;
			}
		});
		assertTrue(ActionHandler.getHandler("google").isLoggedIn());
		final FileListView list = findList(activity.getWindow().getDecorView());
		assertTrue(position(list, "Budget.xls") >= 0);
		int report = position(list, "Report.doc");
		assertTrue(report >= 0);

		// the properties screen, as the context menu opens it
		((GoogleFileActionAdapter) list.actor).showProperties(report);
		// The started intent wraps the properties intent in EXTRA_INTENT; its class is set
		// explicitly so Robolectric can build that screen.
		Intent props = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		props.setClassName(activity, FilePropertiesActivity.class.getName());
		Activity screen = Robolectric.buildActivity(FilePropertiesActivity.class, props).setup().get();
		// The current tab is a ListView of maps with key and value entries, collected here to look
		// up rows by label.
		ListView rows = (ListView) ((TabHost) screen.findViewById(R.id.tabhost)).getCurrentView();
		Map<String, String> shown = new HashMap<String, String>();
		for (int i = 0; i < rows.getCount(); i++) {
			Map<?, ?> row = (Map<?, ?>) rows.getItemAtPosition(i);
			shown.put((String) row.get("key"), (String) row.get("value"));
		}
		assertEquals("alice", shown.get(activity.getString(R.string.fileprop_author)));
		assertNotNull(shown.get(activity.getString(R.string.fileprop_lastmodified)));

		// download into the local folder, as after choosing it
		final File local = tmp.newFolder("local");
		((OnlineFileActionAdapter) list.actor).download(report, local.getPath());
		final File downloaded = new File(local, "Report.doc");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return downloaded.length() == "doc bytes".length() && !((com.tf.thinkdroid.manager.online.OnlineFileListItem)
						list.getItem(position(list, "Report.doc"))).isDownloading;
			}
		});
		assertEquals("doc bytes", read(downloaded));

		// delete it on the server, as the delete confirmation does
		((OnlineFileActionAdapter) list.actor).delete(report);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getCount() == 1;
			}
		});
		assertFalse(new File(remote, "Report.doc").exists());
		assertTrue(new File(remote, "Budget.xls").exists());
		assertNotNull(list.getItem(position(list, "Budget.xls")));
	}

	/** A download cut off because the session ended leaves no partial file and no busy row. */
	@Test
	public void downloadEndedByTheSessionLeavesNoPartialFile() throws Exception {
		logIn("secret");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				FileListView list = findList(activity.getWindow().getDecorView());
				return list != null && list.getCount() == 2;
			}
		});
		FileListView list = findList(activity.getWindow().getDecorView());
		OnlineFileListItem item = (OnlineFileListItem) list.getItem(position(list, "Report.doc"));
		// Sets up a download in progress by hand: a partial file and a busy row, then reports the
		// failure directly.
		File partial = new File(tmp.newFolder("local"), "Report.doc");
		write(partial, "doc");
		item.isDownloading = true;
		TransferEvent event = new TransferEvent(item);
		event.destFile = new LocalFile(partial.getPath());
		((OnlineFileActionAdapter) list.actor).downloadFailed(event, 2);
		assertFalse(partial.exists());
		assertFalse(item.isDownloading);
	}
}
