/*
 * Robolectric tests that drive LocalActivity over a freshly rebuilt external-storage folder and
 * check each file job twice: once on disk and once in the list adapter. Before each test, start
 * clears two static fields by reflection, recreates the folder with report.docx and an empty sub
 * folder, launches the activity and waits for both rows. Listing and file jobs finish
 * asynchronously, so every check goes through await, which idles the main looper between polls.
 * Screens that the activity starts for a result are answered with receiveResult, the way the
 * chooser, extractor or preferences would answer.
 */
package com.tf.thinkdroid.manager.local;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.tf.thinkdroid.common.oem.FilePathBroadcaster;
import com.tf.thinkdroid.manager.Constants;
import com.tf.thinkdroid.manager.FileListItem;
import com.tf.thinkdroid.manager.FileListView;
import com.tf.thinkdroid.manager.Preferences;
import com.tf.thinkdroid.manager.activity.ExtractActivity;
import com.tf.thinkdroid.manager.activity.ManagerPreferenceActivity;
import com.tf.thinkdroid.manager.dialog.ConfirmDeleteDialog;
import com.tf.thinkdroid.manager.dialog.NewFileDialog;
import com.tf.thinkdroid.samsung.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Local file jobs started from the Local tab's menu and context menu: new documents and folders,
 * delete, copy and move through the directory chooser, send, extract, the media and LG broadcasts
 * and the hidden files preference.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalFileJobsTest {
	/**
	 * External storage folder, wiped and refilled in start so no test sees files left by another.
	 */
	private File root;
	private ActivityController<LocalActivity> c;
	/**
	 * First ListView found under the decor view; rows are read from its adapter, not from child
	 * views.
	 */
	private ListView list;

	@Before
	public void start() throws Exception {
		// Nulls the static Preferences instance so no instance built during an earlier test is
		// reused by this activity.
		Field instance = Preferences.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		// the LG receiver is registered once per process
		Field registered = FilePathBroadcaster.class.getDeclaredField("registered");
		registered.setAccessible(true);
		// Setting the flag back to false lets this test's new activity register the receiver
		// again; the probe test depends on it.
		registered.set(null, false);

		// Storage must report mounted before the activity starts, or the folder would not count as
		// available.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		root = new File(Constants.EXTERNAL_STORAGE_DIR_PATH);
		// The recursive delete runs first, so mkdirs always starts from an empty tree.
		delete(root);
		root.mkdirs();
		// This text is read back byte for byte by the copy test.
		write(new File(root, "report.docx"), "PK report");
		new File(root, "sub").mkdirs();

		Intent intent = new Intent();
		intent.setClassName(RuntimeEnvironment.getApplication(), LocalActivity.class.getName());
		c = Robolectric.buildActivity(LocalActivity.class, intent).setup();
		list = findList(c.get().getWindow().getDecorView());
		// The two row waits make every test start from a loaded list rather than an empty adapter.
		row("sub");
		row("report.docx");
	}

	/**
	 * Depth first: listFiles gives null for a plain file or a missing path, which ends the
	 * recursion there. Each delete result is ignored.
	 */
	private static void delete(File f) {
		File[] children = f.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		f.delete();
	}

	private static void write(File f, String text) throws Exception {
		FileOutputStream out = new FileOutputStream(f);
		out.write(text.getBytes("UTF-8"));
		out.close();
	}

	/**
	 * Depth-first search in child order; returns the first ListView met, or null if the tree holds
	 * none.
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
	 * Polls up to 150 times, idling the main looper and then sleeping 20 ms, about 3 s in all. Any
	 * value other than null or Boolean.FALSE counts as done, so a row position of 0 is accepted.
	 * Otherwise it throws AssertionError.
	 */
	private static <T> T await(Callable<T> probe) throws Exception {
		for (int tries = 0; tries < 150; tries++) {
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
	 * Returns the boxed adapter position or null; the null is what await treats as not there yet.
	 */
	private Integer findRow(String name) {
		ListAdapter a = list.getAdapter();
		for (int i = 0; i < a.getCount(); i++) {
			if (name.equals(((FileListItem) a.getItem(i)).name)) {
				return i;
			}
		}
		return null;
	}

	/**
	 * Blocks until the name is listed; the unboxing cannot fail because await never returns null.
	 */
	private int row(final String name) throws Exception {
		return await(new Callable<Integer>() {
			public Integer call() {
				return findRow(name);
			}
		});
	}

	/**
	 * The probe is true only once findRow finds nothing, so this waits for the row to disappear.
	 */
	private void awaitGone(final String name) throws Exception {
		await(new Callable<Boolean>() {
			public Boolean call() {
				return findRow(name) == null;
			}
		});
	}

	/**
	 * Waits until existence on disk matches the flag, because file jobs finish off the test
	 * thread.
	 */
	private static void awaitFile(final File f, final boolean exists) throws Exception {
		await(new Callable<Boolean>() {
			public Boolean call() {
				return f.exists() == exists;
			}
		});
	}

	/** Clicks an item of the row's context menu, as LocalFileListView's menu does. */
	private void contextItem(int id, String name) throws Exception {
		// The position is looked up first so the menu info points at the row as it is listed now.
		final int position = row(name);
		// The fake item carries an AdapterContextMenuInfo with a null target view and the row
		// position as both position and id.
		RoboMenuItem item = new RoboMenuItem(id) {
			@Override
			public ContextMenu.ContextMenuInfo getMenuInfo() {
				return new AdapterView.AdapterContextMenuInfo(null, position, position);
			}
		};
		// The list sits inside a FileListView; climbing parents reaches it, and its actor receives
		// the click.
		View v = list;
		while (!(v instanceof FileListView)) {
			v = (View) v.getParent();
		}
		((FileListView) v).actor.onMenuItemClick(item);
		// Idling lets dialogs or activity starts posted by the handler appear before the caller
		// looks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private ShadowActivity shadow() {
		return shadowOf(c.get());
	}

	/**
	 * getNextStartedActivityForResult consumes what it returns, so successive calls yield
	 * successive requests.
	 */
	private ShadowActivity.IntentForResult nextForResult() throws Exception {
		return await(new Callable<ShadowActivity.IntentForResult>() {
			public ShadowActivity.IntentForResult call() {
				return shadow().getNextStartedActivityForResult();
			}
		});
	}

	/**
	 * Copies the raw resource in 8 KB chunks; the loop ends when read returns 0 or -1.
	 */
	private static byte[] raw(int id) throws Exception {
		InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(id);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
		in.close();
		return out.toByteArray();
	}

	/**
	 * Opens the New menu, picks entry which in the list dialog, idles so NewFileDialog shows,
	 * types the name and confirms. The test uses 0 to 2 for the three document types and 3 for a
	 * folder.
	 */
	private void newItem(int which, String name) {
		shadow().clickMenuItem(R.id.menu_new);
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(which);
		shadowOf(Looper.getMainLooper()).idle();
		NewFileDialog dialog = (NewFileDialog) ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.enter_text)).setText(name);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void newBlankDocumentsComeFromTheTemplatesAndOpenForEditing() throws Exception {
		// Parallel arrays: index i pairs a file name with its raw template and its MIME type.
		String[] names = { "memo.docx", "sums.xls", "slides.ppt" };
		int[] templates = { R.raw.blank_docx, R.raw.blank_xls, R.raw.blank_ppt };
		String[] types = { "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
				"application/vnd.ms-excel", "application/vnd.ms-powerpoint" };
		for (int i = 0; i < 3; i++) {
			// Only the base name is typed, for example memo for memo.docx; the extension comes
			// from the entry chosen.
			newItem(i, names[i].substring(0, names[i].indexOf('.')));
			ShadowActivity.IntentForResult edit = nextForResult();
			File created = new File(root, names[i]);
			assertEquals(8, edit.requestCode);
			assertEquals(Intent.ACTION_EDIT, edit.intent.getAction());
			assertTrue(edit.intent.hasCategory("com.tf.intent.category.DEFAULT"));
			assertEquals(Uri.fromFile(created), edit.intent.getData());
			assertEquals(types[i], edit.intent.getType());
			// The new file must equal its template byte for byte.
			assertArrayEquals(raw(templates[i]), Files.readAllBytes(created.toPath()));
			row(names[i]);
		}

		// Entry 3 makes a folder, and no editor is started for it.
		newItem(3, "letters");
		assertTrue(new File(root, "letters").isDirectory());
		row("letters");
	}

	@Test
	public void deleteAsksFirstThenRemovesFileAndRow() throws Exception {
		contextItem(5, "report.docx");
		// The cast checks that this item opens ConfirmDeleteDialog rather than deleting at once.
		ConfirmDeleteDialog confirm = (ConfirmDeleteDialog) ShadowDialog.getLatestDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// After the confirmation, the file and its row both disappear asynchronously, so both are
		// awaited.
		shadowOf(Looper.getMainLooper()).idle();
		awaitFile(new File(root, "report.docx"), false);
		awaitGone("report.docx");
	}

	/**
	 * Opens the directory chooser for report.docx, checks the request, then answers as the chooser
	 * would.
	 */
	private void chooseDirectory(int menuId, String command, File dest) throws Exception {
		contextItem(menuId, "report.docx");
		ShadowActivity.IntentForResult choose = nextForResult();
		assertEquals("com.tf.intent.action.CHOOSE_DIRECTORY", choose.intent.getAction());
		assertEquals(2, choose.requestCode);
		assertEquals(command, choose.intent.getStringExtra("command"));
		assertEquals("local", choose.intent.getStringExtra("dir_tag"));
		// the chooser answers with the request's extras and the folder picked
		Intent result = new Intent().putExtras(choose.intent).putExtra("selected_dir", dest.getPath());
		// Delivers RESULT_OK to the activity's result handler, which starts the copy or move.
		shadow().receiveResult(choose.intent, Activity.RESULT_OK, result);
	}

	@Test
	public void copyAndMoveGoToTheFolderPickedInTheChooser() throws Exception {
		File sub = new File(root, "sub");
		chooseDirectory(4, "copy", sub);
		awaitFile(new File(sub, "report.docx"), true);
		// A copy keeps the source and the content.
		assertEquals("PK report", new String(Files.readAllBytes(new File(sub, "report.docx").toPath()), "UTF-8"));
		assertTrue(new File(root, "report.docx").exists());

		// The copy is removed so the move into sub does not meet an existing report.docx.
		new File(sub, "report.docx").delete();
		chooseDirectory(3, "move", sub);
		awaitFile(new File(root, "report.docx"), false);
		assertTrue(new File(sub, "report.docx").exists());
		awaitGone("report.docx");
	}

	@Test
	public void sendOffersTheFileAsAStream() throws Exception {
		// Send is a plain start, not a start for result, of a chooser that wraps ACTION_SEND.
		contextItem(8, "report.docx");
		Intent chooser = shadow().getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.fromFile(new File(root, "report.docx")), send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals("application/vnd.openxmlformats-officedocument.wordprocessingml.document", send.getType());
		// Subject is the file name, " - " and the app name.
		assertEquals("report.docx - " + c.get().getString(R.string.app_name),
				send.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void extractUnpacksTheZipBesideItAndListsTheFolder() throws Exception {
		// Three entries: a file in a folder, a name that climbs out with "../", and a directory
		// entry with no data.
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(root, "bundle.zip")));
		zip.putNextEntry(new ZipEntry("notes/a.txt"));
		zip.write("alpha".getBytes("UTF-8"));
		zip.closeEntry();
		zip.putNextEntry(new ZipEntry("../escape.txt"));
		zip.write("out".getBytes("UTF-8"));
		zip.closeEntry();
		zip.putNextEntry(new ZipEntry("empty/inner/"));
		zip.closeEntry();
		zip.close();
		// The zip was written after the list loaded; refreshing makes it a row that contextItem
		// can find.
		shadow().clickMenuItem(R.id.menu_dir_refresh);

		contextItem(10, "bundle.zip");
		ShadowActivity.IntentForResult extract = nextForResult();
		assertEquals(9, extract.requestCode);
		assertEquals(ExtractActivity.class.getName(), extract.intent.getComponent().getClassName());

		// The extractor is built from the intent LocalActivity requested; it does the unpacking
		// and then finishes.
		final ActivityController<ExtractActivity> e = Robolectric.buildActivity(ExtractActivity.class, extract.intent)
				.setup();
		await(new Callable<Boolean>() {
			public Boolean call() {
				return e.get().isFinishing();
			}
		});
		Intent result = shadowOf(e.get()).getResultIntent();
		// The target is a folder beside the zip named without the extension: bundle.zip becomes
		// root/bundle.
		File dest = new File(root, "bundle");
		assertEquals(dest.getPath(), result.getStringExtra("extracted_to_dir"));
		assertEquals("alpha", new String(Files.readAllBytes(new File(dest, "notes/a.txt").toPath()), "UTF-8"));
		// The "../escape.txt" entry must not land in root, outside the target folder.
		assertFalse(new File(root, "escape.txt").exists());
		assertTrue(new File(dest, "empty/inner").isDirectory());

		// Passing the extractor's result back is what makes the new folder appear in the list.
		shadow().receiveResult(extract.intent, shadowOf(e.get()).getResultCode(), result);
		row("bundle");
	}

	@Test
	public void mediaMountReloadsTheList() throws Exception {
		// The file is written behind the activity's back, so it is not listed until the mount
		// broadcast reloads.
		write(new File(root, "late.txt"), "x");
		assertNull(findRow("late.txt"));
		c.get().sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(root)));
		row("late.txt");
	}

	@Test
	public void lgContextProbeIsAnsweredWithThePathOfTheRowTouched() throws Exception {
		// Advances the main looper clock by 100 ms so delayed posts run before row views are
		// measured.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
		int position = row("report.docx");
		// The child index is the adapter position minus the first visible position.
		View rowView = list.getChildAt(position - list.getFirstVisiblePosition());
		assertNotNull(rowView);
		int[] xy = new int[2];
		list.getLocationOnScreen(xy);

		// The probe point is 5 px inside the list's left edge at the row's vertical middle: with
		// the list at y 100, a row top of 48 and a height of 96, pos_y is 196.
		c.get().sendBroadcast(new Intent("com.lge.osp.CONTEXT_PROBE")
				.putExtra("pos_x", xy[0] + 5)
				.putExtra("pos_y", xy[1] + rowView.getTop() + rowView.getHeight() / 2));
		shadowOf(Looper.getMainLooper()).idle();

		// All sent broadcasts are scanned and the last update is kept.
		Intent update = null;
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		for (Intent i : sent) {
			if ("com.lge.osp.CONTEXT_UPDATE".equals(i.getAction())) {
				update = i;
			}
		}
		assertNotNull(update);
		assertEquals(new File(root, "report.docx").getPath(), update.getStringExtra("filepath"));
	}

	@Test
	public void hiddenFilesOptionShowsDotFilesAfterThePreferencesScreen() throws Exception {
		// Waiting for report.docx after the refresh makes sure the reload ran before asserting
		// .secret is hidden.
		write(new File(root, ".secret"), "x");
		shadow().clickMenuItem(R.id.menu_dir_refresh);
		row("report.docx");
		assertNull(findRow(".secret"));

		// The preferences screen opens for a result. Clicking show_hidden_files toggles it, and
		// the back key finishes the screen with the changed flag in its result.
		shadow().clickMenuItem(R.id.menu_preference);
		ShadowActivity.IntentForResult open = nextForResult();
		assertEquals(3, open.requestCode);
		assertEquals(ManagerPreferenceActivity.class.getName(), open.intent.getComponent().getClassName());
		PreferenceActivity prefs = Robolectric.buildActivity(ManagerPreferenceActivity.class, open.intent)
				.setup().get();
		ListView prefList = prefs.getListView();
		for (int i = 0; i < prefList.getAdapter().getCount(); i++) {
			Preference p = (Preference) prefList.getAdapter().getItem(i);
			if ("show_hidden_files".equals(p.getKey())) {
				prefList.performItemClick(null, i, i);
			}
		}
		prefs.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Intent result = shadowOf(prefs).getResultIntent();
		assertTrue(result.getBooleanExtra("showHiddenFilesOptionChanged", false));

		// Returning that result to the Local screen makes it reload with dot files shown.
		shadow().receiveResult(open.intent, shadowOf(prefs).getResultCode(), result);
		row(".secret");
	}
}
