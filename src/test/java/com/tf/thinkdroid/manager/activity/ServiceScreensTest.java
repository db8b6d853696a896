/*
 * Runs screens that other parts of the suite start through intents, each built with IntentUtils or
 * an action string and shown under Robolectric. Save As is driven through its name and overwrite
 * dialogs, the colour chooser through one touch on its palette, and the e-mail chooser through a
 * contacts provider declared in this class. Each of these tests then reads the result code and
 * extras left on the shadow. About is checked only for the texts it lays out. Work queued on the
 * main looper runs only when a test idles it, so clicks are followed by idle.
 */
package com.tf.thinkdroid.manager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tf.thinkdroid.common.util.IntentUtils;
import com.tf.thinkdroid.manager.Constants;
import com.tf.thinkdroid.manager.Preferences;
import com.tf.thinkdroid.samsung.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;

/**
 * Screens other parts of the suite start: Save As, the natural colour chooser, the e-mail chooser
 * and About.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceScreensTest {

	/**
	 * Preferences keeps a static instance, and clearing it by reflection keeps one test's stored
	 * values away from the next. External storage is marked mounted because Save As works in a
	 * directory under the external storage path.
	 */
	@Before
	public void forgetPreferences() throws Exception {
		Field instance = Preferences.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	private static void idle() {
		// Runs the tasks already due on the main looper, such as posted callbacks and dialog
		// button handlers, without moving the clock.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void saveAsAsksTheNameConfirmsOverwritingAndReturnsThePath() throws Exception {
		// budget.xls is created beforehand so that saving under that name must raise the overwrite
		// question.
		File dir = new File(Constants.EXTERNAL_STORAGE_DIR_PATH, "saves");
		dir.mkdirs();
		new File(dir, "budget.xls").createNewFile();
		// as the editors ask for it
		Intent intent = IntentUtils.createForSaveAs(new File(dir, "budget.xlsx").getPath(), "xls");
		intent.setClassName(RuntimeEnvironment.getApplication(), SaveAsActivity.class.getName());
		ActivityController<SaveAsActivity> c = Robolectric.buildActivity(SaveAsActivity.class, intent).setup();

		Button choose = (Button) c.get().findViewById(R.id.directory_choose_button);
		// The choose button stays disabled until the screen has loaded. The loop polls up to 100
		// times, 20 ms apart, which is about two seconds, and idles the looper each time so work
		// posted back can run.
		for (int i = 0; i < 100 && !choose.isEnabled(); i++) {
			Thread.sleep(20);
			idle();
		}
		// Dialog 0 is made, created and prepared in the order Android's showDialog uses, then
		// stored through dialogMade before the click that shows it.
		Dialog asked = c.get().onCreateDialog(0);
		asked.create();
		c.get().onPrepareDialog(0, asked);
		dialogMade(c.get(), 0, asked);
		choose.performClick();
		idle();
		AlertDialog name = (AlertDialog) ShadowDialog.getLatestDialog();
		// The name field is prefilled with the base of budget.xlsx, without its extension.
		assertEquals("budget", ((EditText) name.findViewById(R.id.enter_text)).getText().toString());
		name.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();

		// budget.xls is there already: the overwrite question comes first
		AlertDialog overwrite = (AlertDialog) ShadowDialog.getLatestDialog();
		// Reference comparison: the latest dialog must be a new one, not the name dialog still on
		// top.
		assertTrue(overwrite != name);
		overwrite.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();

		assertEquals(Activity.RESULT_OK, shadowOf(c.get()).getResultCode());
		// The base name budget plus the xls type passed to createForSaveAs gives budget.xls, which
		// already exists and so raised the overwrite dialog. The full path comes back in
		// selected_dir.
		assertEquals(new File(dir, "budget.xls").getPath(),
				shadowOf(c.get()).getResultIntent().getStringExtra("selected_dir"));
		assertTrue(c.get().isFinishing());
	}

	/**
	 * Android's Activity.showDialog creates a new dialog before onPrepareDialog (SaveAsNameDialog's
	 * buttons exist only then); Robolectric's does not. So the test makes and prepares the dialog as
	 * Android does and hands it to Robolectric's showDialog, which then only shows it.
	 */
	@SuppressWarnings("unchecked")
	private static void dialogMade(Activity a, int id, Dialog dialog) throws Exception {
		// dialogForId is a private map inside ShadowActivity reached by reflection, and the
		// unchecked cast takes it as id to dialog. If Robolectric renames that field, this helper
		// throws NoSuchFieldException.
		Field dialogs = ShadowActivity.class.getDeclaredField("dialogForId");
		dialogs.setAccessible(true);
		((Map<Integer, Dialog>) dialogs.get(shadowOf(a))).put(id, dialog);
	}

	@Test
	public void naturalColorChooserReturnsTheHueTouched() {
		Intent intent = IntentUtils.createForPickColor("Fill", false, false, false);
		intent.setClassName(RuntimeEnvironment.getApplication(), NaturalColorChooser.class.getName());
		NaturalColorChooser a = Robolectric.buildActivity(NaturalColorChooser.class, intent).setup().get();

		// half way across the hue axis at full saturation is cyan
		float width = 200 * a.getResources().getDisplayMetrics().density;
		// Width is 200 dp converted to pixels, so half of it is the same point on any density; at
		// density 1.5 the width is 300 and the touch lands at x 150, y 0.
		long now = SystemClock.uptimeMillis();
		ViewGroup palette = (ViewGroup) a.findViewById(R.id.palette_area);
		// The last child of the palette area gets a single ACTION_DOWN with no move or up;
		// obtain's final argument is the meta state.
		palette.getChildAt(palette.getChildCount() - 1)
				.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, width / 2, 0, 0));
		a.findViewById(R.id.ok).performClick();

		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		// getIntExtra falls back to 0, which is not Color.CYAN, so a missing extra also fails the
		// check.
		assertEquals(Color.CYAN, shadowOf(a).getResultIntent().getIntExtra("color", 0));
	}

	/** The phone's contacts: three e-mail addresses of two people. */
	public static class Contacts extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			// The cursor takes whatever projection the chooser asks for, so the five values in
			// each row line up only if the chooser requests five columns in this order.
			MatrixCursor c = new MatrixCursor(projection);
			// Only queries under the Data table get rows; any other URI returns an empty cursor
			// with the requested columns. The first two rows share the second value, 7, so one
			// person owns two addresses.
			if (uri.toString().startsWith(ContactsContract.Data.CONTENT_URI.toString())) {
				c.addRow(new Object[] { 1, 7, "vnd.android.cursor.item/email_v2", "ann@example.com", "Ann" });
				c.addRow(new Object[] { 2, 7, "vnd.android.cursor.item/email_v2", "ann@work.example", "Ann" });
				c.addRow(new Object[] { 3, 9, "vnd.android.cursor.item/email_v2", "bob@example.com", "Bob" });
			}
			return c;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void emailChooserReturnsTheCheckedAddresses() {
		// Registers Contacts under the contacts authority, so the chooser's queries reach it.
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		Intent intent = new Intent("com.tf.intent.action.CHOOSE_EMAIL");
		intent.setClassName(RuntimeEnvironment.getApplication(), EmailChooser.class.getName());
		EmailChooser a = Robolectric.buildActivity(EmailChooser.class, intent).setup().get();
		ListView list = a.getListView();
		// One row per address, three in all, not one per person.
		assertEquals(3, list.getAdapter().getCount());

		// Positions 0 and 2 are the first and third addresses, leaving the second address of the
		// first person unchecked. The result lists names and addresses in list order, each
		// position giving one name and one address.
		list.performItemClick(null, 0, 0);
		list.performItemClick(null, 2, 2);
		a.findViewById(R.id.choose).performClick();

		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		Intent result = shadowOf(a).getResultIntent();
		assertEquals(Arrays.asList("Ann", "Bob"), result.getStringArrayListExtra("name_string_array_list"));
		assertEquals(Arrays.asList("ann@example.com", "bob@example.com"),
				result.getStringArrayListExtra("email_string_array_list"));
	}

	@Test
	public void aboutShowsProductVersionNoSerialBeforeActivationAndCopyright() throws Exception {
		Intent intent = IntentUtils.createForAboutScreen("Calc", "2.5", "Fonts by someone");
		intent.setClassName(RuntimeEnvironment.getApplication(), AboutActivity.class.getName());
		AboutActivity a = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();

		// The product name becomes the window title and also fills label_product's format through
		// String.format.
		assertEquals("Calc", a.getTitle().toString());
		assertEquals(String.format(a.getString(R.string.label_product), "Calc"), text(a, R.id.label_product));
		assertEquals("2.5", text(a, R.id.label_version));
		// no activation has written a serial key
		assertEquals("", text(a, R.id.label_serial));
		assertTrue(text(a, R.id.label_copyright).endsWith("\nFonts by someone"));
	}

	private static String text(Activity a, int id) {
		// Throws ClassCastException if the view is not a TextView, and NullPointerException if the
		// id is not in the layout.
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
