/*
 * Tests the local file manager screen against a directory at the external storage path, seeded
 * before each test with report.docx and a sub directory. The list fills in after setup, so tests
 * find its ListView in the window and poll it by name until the wanted rows appear. They then
 * click rows or call the list's actor for menus, and read the intents the activity starts. Other
 * tests cover renaming, a missing root, receivers after recreation, and a thumbnail saved by a
 * viewer subclass reaching an item already listed.
 */
package com.tf.thinkdroid.manager.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.android.internal.view.menu.ContextMenuBuilder;
import com.seltatec.io.IoUtil;
import com.tf.thinkdroid.calc.CalcViewerActivity;
import com.tf.thinkdroid.common.app.TFActivity;
import com.tf.thinkdroid.common.util.ThumbnailUtils;
import com.tf.thinkdroid.manager.Constants;
import com.tf.thinkdroid.manager.FileListItem;
import com.tf.thinkdroid.manager.FileListView;
import com.tf.thinkdroid.manager.MediaReceiver;
import com.tf.thinkdroid.manager.Preferences;
import com.tf.thinkdroid.manager.ThumbnailReceiver;
import com.tf.thinkdroid.samsung.R;
import com.tf.thinkdroid.write.viewer.WriteViewerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

/**
 * Local files: the listing of external storage and opening a document with the suite's own intent.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalActivityTest {
	/**
	 * The storage root set in makeFiles; one test removes it to make the storage missing.
	 */
	private File root;

	@Before
	public void makeFiles() throws Exception {
		Field instance = Preferences.class.getDeclaredField("instance");
		instance.setAccessible(true);
		// Clearing the static Preferences instance keeps stored values from carrying over between
		// tests.
		instance.set(null, null);

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		root = new File(Constants.EXTERNAL_STORAGE_DIR_PATH);
		root.mkdirs();
		FileOutputStream out = new FileOutputStream(new File(root, "report.docx"));
		// report.docx holds only these four bytes, not a whole document; the tests use it for
		// listing, the intent built from its name, renaming and its thumbnail.
		out.write(new byte[] { 'P', 'K', 3, 4 });
		out.close();
		new File(root, "sub").mkdirs();
	}

	/**
	 * Depth-first search over children in index order; returns the first ListView found, or null
	 * when the tree holds none.
	 */
	private static ListView findList(View v) {
		if (v instanceof ListView) {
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
	 * Polls up to 100 times, idling the main looper and sleeping 20 ms between tries, about two
	 * seconds in all. Each try rereads the adapter, since the list may refill, and returns the
	 * first position whose item name equals name. On timeout an AssertionError names the missing
	 * entry.
	 */
	private static int waitForRow(ListView list, String name) throws InterruptedException {
		for (int tries = 0; tries < 100; tries++) {
			shadowOf(Looper.getMainLooper()).idle();
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				FileListItem item = (FileListItem) list.getAdapter().getItem(i);
				if (name.equals(item.name)) {
					return i;
				}
			}
			Thread.sleep(20);
		}
		throw new AssertionError(name + " never listed");
	}

	@Test
	public void listsStorageAndOpensDocumentForViewing() throws Exception {
		Intent intent = new Intent();
		intent.setClassName(RuntimeEnvironment.getApplication(), LocalActivity.class.getName());
		ActivityController<LocalActivity> c = Robolectric.buildActivity(LocalActivity.class, intent).setup();
		ListView list = findList(c.get().getWindow().getDecorView());
		assertNotNull(list);
		// Waiting for sub only checks that the directory is listed; the position used by the click
		// comes from the later lookup.
		waitForRow(list, "sub");
		int row = waitForRow(list, "report.docx");

		// With a null view, performItemClick passes the row as both position and id.
		list.performItemClick(null, row, row);
		Intent open = shadowOf(c.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals(Uri.fromFile(new File(root, "report.docx")), open.getData());
		// The MIME type comes from the .docx name, and the suite's own category must be present
		// next to ACTION_VIEW.
		assertEquals("application/vnd.openxmlformats-officedocument.wordprocessingml.document", open.getType());
		assertTrue(open.hasCategory("com.tf.intent.category.DEFAULT"));
	}

	/** With the storage missing (unmounted), the screen says so once instead of retrying the root forever. */
	@Test
	public void missingStorageIsToldInsteadOfRetried() throws Exception {
		// rmdirs must succeed or the test stops here, so the screen starts on a root that no
		// longer exists.
		assertTrue(IoUtil.rmdirs(root));
		Intent intent = new Intent();
		intent.setClassName(RuntimeEnvironment.getApplication(), LocalActivity.class.getName());
		ActivityController<LocalActivity> c = Robolectric.buildActivity(LocalActivity.class, intent).setup();
		shadowOf(Looper.getMainLooper()).idle();
		// The expected toast is msg_file_not_found formatted with root.getName(), the last element
		// of the root path.
		assertEquals(String.format(c.get().getString(R.string.msg_file_not_found), root.getName()),
				ShadowToast.getTextOfLatestToast());
	}

	/**
	 * The editors open .rtf, .txt and .csv: the long-press menu offers View and Edit for them, and
	 * what the manager sends for them, and for a WordML .xml, reaches the suite's screens.
	 */
	@Test
	public void menuAndIntentsTakeWhatTheEditorsOpen() throws Exception {
		// Names and expected screens are paired by index. Only the first three, i < 3, get the
		// menu check, and old.xml gets only the opening check.
		String[] names = { "memo.rtf", "notes.txt", "sums.csv", "old.xml" };
		String[] viewers = { WriteViewerActivity.class.getName(), WriteViewerActivity.class.getName(),
				CalcViewerActivity.class.getName(), WriteViewerActivity.class.getName() };
		for (String name : names) {
			// Opening and closing an output stream creates each file empty.
			new FileOutputStream(new File(root, name)).close();
		}
		Intent intent = new Intent();
		intent.setClassName(RuntimeEnvironment.getApplication(), LocalActivity.class.getName());
		ActivityController<LocalActivity> c = Robolectric.buildActivity(LocalActivity.class, intent).setup();
		ListView list = findList(c.get().getWindow().getDecorView());
		for (int i = 0; i < names.length; i++) {
			int row = waitForRow(list, names[i]);
			if (i < 3) {
				ContextMenuBuilder menu = new ContextMenuBuilder(c.get());
				// The menu is built by calling the list's actor directly, with menu info for the
				// row as a long press would pass it.
				fileListOf(list).actor.onCreateContextMenu(menu, list, new AdapterView.AdapterContextMenuInfo(null, row, row));
				assertNotNull(names[i], menu.findItem(11)); // View
				assertNotNull(names[i], menu.findItem(12)); // Edit
				assertNull(names[i], menu.findItem(1)); // Open
			}
			list.performItemClick(null, row, row);
			Intent open = shadowOf(c.get()).getNextStartedActivity();
			// resolveActivity asks Robolectric's package manager which activity would take the
			// intent; null means none would, and the assertion then reports the file name.
			android.content.ComponentName screen = open.resolveActivity(c.get().getPackageManager());
			assertEquals(names[i], viewers[i], screen == null ? null : screen.getClassName());
		}
	}

	/**
	 * Climbs parents from v until a FileListView is reached; a view with no FileListView above it
	 * ends in NullPointerException once the parent chain runs out.
	 */
	private static FileListView fileListOf(View v) {
		while (!(v instanceof FileListView)) {
			v = (View) v.getParent();
		}
		return (FileListView) v;
	}

	@Test
	public void renameDialogRenamesTheFile() throws Exception {
		Intent intent = new Intent();
		intent.setClassName(RuntimeEnvironment.getApplication(), LocalActivity.class.getName());
		ActivityController<LocalActivity> c = Robolectric.buildActivity(LocalActivity.class, intent).setup();
		ListView list = findList(c.get().getWindow().getDecorView());
		final int row = waitForRow(list, "report.docx");

		// RoboMenuItem carries no menu info of its own, so getMenuInfo is overridden to hand the
		// actor the row that a context menu would supply.
		RoboMenuItem rename = new RoboMenuItem(2) {
			@Override
			public ContextMenu.ContextMenuInfo getMenuInfo() {
				return new AdapterView.AdapterContextMenuInfo(null, row, row);
			}
		};
		fileListOf(list).actor.onMenuItemClick(rename);
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		EditText name = (EditText) dialog.findViewById(R.id.enter_text);
		assertEquals("report.docx", name.getText().toString());
		// The positive button is disabled while the field holds the current name and enabled once
		// setText changes it, with no idling in between.
		assertFalse(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());

		name.setText("plan.docx");
		assertTrue(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The rename is carried out after idling, and both files are then checked on disk.
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(new File(root, "plan.docx").exists());
		assertFalse(new File(root, "report.docx").exists());
	}

	/** A rotation recreates the screen: the old one's receivers go with it, so one of each stays registered. */
	@Test
	public void rotationKeepsOneThumbnailAndMediaReceiver() throws Exception {
		Intent intent = new Intent();
		intent.setClassName(RuntimeEnvironment.getApplication(), LocalActivity.class.getName());
		// recreate tears the first instance down and builds a new one, so a receiver left behind
		// by the first instance would make a count of 2.
		Robolectric.buildActivity(LocalActivity.class, intent).setup().recreate();
		int thumbnail = 0;
		int media = 0;
		// Counts by type across every receiver registered on the application, not per activity.
		for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
			thumbnail += w.broadcastReceiver instanceof ThumbnailReceiver ? 1 : 0;
			media += w.broadcastReceiver instanceof MediaReceiver ? 1 : 0;
		}
		assertEquals(1, thumbnail);
		assertEquals(1, media);
	}

	/** A viewer that draws its document as a plain red page. */
	public static class RedViewer extends TFActivity {
		@Override
		protected void initializeActionMap() {
		}

		@Override
		protected void initializeUI() {
		}

		@Override
		protected void load() {
		}

		@Override
		public Bitmap getThumbnail(int width, int height) {
			// The whole requested size is filled with red, so any pixel, such as (1, 1), reads as
			// Color.RED.
			Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			b.eraseColor(Color.RED);
			return b;
		}
	}

	@Test
	public void thumbnailSavedByAViewerShowsInTheList() throws Exception {
		Intent intent = new Intent();
		intent.setClassName(RuntimeEnvironment.getApplication(), LocalActivity.class.getName());
		ActivityController<LocalActivity> c = Robolectric.buildActivity(LocalActivity.class, intent).setup();
		ListView list = findList(c.get().getWindow().getDecorView());
		int row = waitForRow(list, "report.docx");
		FileListItem item = (FileListItem) list.getAdapter().getItem(row);
		assertNull(item.thumbnail);

		Intent view = new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(root, "report.docx")));
		// Only get is called, so no lifecycle method runs; saveThumbnail is handed an activity
		// whose intent names report.docx.
		RedViewer viewer = Robolectric.buildActivity(RedViewer.class, view).get();
		ThumbnailUtils.saveThumbnail(viewer);
		// The thumbnail reaches the list only after the looper runs, and the item object read
		// before the save is checked, so it must be updated in place.
		shadowOf(Looper.getMainLooper()).idle();

		assertNotNull(item.thumbnail);
		assertEquals(Color.RED, item.thumbnail.getPixel(1, 1));
	}
}
