/*
 * Starts picker screens directly, with the intents other screens send, and checks what each
 * returns. The directory chooser returns the folder it opened on, plus the caller's command and
 * position extras. The standard colour chooser returns a colour from the resource array. Save-as
 * started without an action cancels. A fourth test checks that two colour rows do not end up with
 * one preview colour. Before each test the Preferences singleton is cleared and external storage
 * is reported as mounted.
 */
package com.tf.thinkdroid.manager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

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
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;

/**
 * The pickers other screens start: CHOOSE_DIRECTORY and PICK_COLOR.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooserActivitiesTest {

	@Before
	public void forgetPreferences() throws Exception {
		Field instance = Preferences.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		// Storage is reported mounted so any screen that checks the storage state before listing
		// files finds it available.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@Test
	public void directoryChooserReturnsTheFolderShownWithTheRequestExtras() throws Exception {
		// mkdirs makes the "target" folder under the external storage path, and it does no harm if
		// the folder is left over from an earlier run.
		File sub = new File(Constants.EXTERNAL_STORAGE_DIR_PATH, "target");
		sub.mkdirs();
		Intent intent = new Intent("com.tf.intent.action.CHOOSE_DIRECTORY");
		intent.setClassName(RuntimeEnvironment.getApplication(), DirectoryChooser.class.getName());
		intent.putExtra("dir_tag", "local");
		intent.putExtra("init_dir", sub.getPath());
		intent.putExtra("command", "move");
		// The chooser does not use "command" or "position" to pick a folder; they must come back
		// unchanged in the result, as checked below.
		intent.putExtra("position", 3);
		ActivityController<DirectoryChooser> c = Robolectric.buildActivity(DirectoryChooser.class, intent).setup();

		Button choose = (Button) c.get().findViewById(R.id.directory_choose_button);
		// The loop waits for the button to become enabled, polling up to 100 times at 20 ms (about
		// 2 s) and idling the main looper each time so posted work runs.
		for (int i = 0; i < 100 && !choose.isEnabled(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		choose.performClick();

		assertEquals(Activity.RESULT_OK, shadowOf(c.get()).getResultCode());
		Intent result = shadowOf(c.get()).getResultIntent();
		// The result path equals init_dir, so the chooser returned the folder it opened on without
		// any navigation.
		assertEquals(sub.getPath(), result.getStringExtra("selected_dir"));
		assertEquals("move", result.getStringExtra("command"));
		assertEquals(3, result.getIntExtra("position", -1));
		assertTrue(c.get().isFinishing());
	}

	@Test
	public void standardColorChooserReturnsThePickedColor() {
		Intent intent = IntentUtils.createForPickColor("Fill", false, false, false);
		intent.setClassName(RuntimeEnvironment.getApplication(), StandardColorChooser.class.getName());
		ActivityController<StandardColorChooser> c = Robolectric.buildActivity(StandardColorChooser.class, intent).setup();
		ListView list = c.get().getListView();
		int[] values = c.get().getResources().getIntArray(R.array.colorchooser_standard_color_value);

		// without "none" the list starts at the second colour
		list.performItemClick(null, 2, 2);
		assertEquals(Activity.RESULT_OK, shadowOf(c.get()).getResultCode());
		// Position 2 maps to values[3] because the first value is left out, so row n shows
		// values[n + 1]; the default 12345 makes a missing extra fail rather than match by chance.
		assertEquals(values[3], shadowOf(c.get()).getResultIntent().getIntExtra("color", 12345));
	}

	@Test
	public void saveAsStartedWithoutActionCancels() {
		Intent intent = new Intent();
		intent.setClassName(RuntimeEnvironment.getApplication(), SaveAsActivity.class.getName());
		ActivityController<SaveAsActivity> c = Robolectric.buildActivity(SaveAsActivity.class, intent).setup();

		// With no action on its intent, the screen finishes during setup and reports
		// RESULT_CANCELED to its caller.
		assertTrue(c.get().isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(c.get()).getResultCode());
	}

	@Test
	public void colorPreviewsKeepTheirOwnColors() {
		Intent intent = IntentUtils.createForPickColor("Fill", false, false, false);
		intent.setClassName(RuntimeEnvironment.getApplication(), StandardColorChooser.class.getName());
		ActivityController<StandardColorChooser> c = Robolectric.buildActivity(StandardColorChooser.class, intent).setup();
		ListView list = c.get().getListView();
		// getView with a null convert view builds a fresh row for positions 0 and 1, and the test
		// reads the colour each preview's background ends up with.
		View first = list.getAdapter().getView(0, null, list).findViewById(R.id.color_preview);
		View second = list.getAdapter().getView(1, null, list).findViewById(R.id.color_preview);

		// The two rows stand for different entries, so equal background colours after both are
		// built fail the test.
		assertNotEquals(((GradientDrawable) first.getBackground()).getColor().getDefaultColor(),
				((GradientDrawable) second.getBackground()).getColor().getDefaultColor());
	}
}
