package com.tf.thinkdroid.samsung;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowTabHost;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.tf.thinkdroid.common.util.FileUtils;
import com.tf.thinkdroid.common.util.MimeTypeMapper;
import com.tf.thinkdroid.common.util.ProductUtils;

/**
 * The start: plays the device's part under Robolectric. It is no test (Surefire's patterns skip it) and holds no app
 * logic. Without arguments it launches the app as the launcher does and goes through the first-run screens as a user
 * would (EULA: Accept; activation: Activate later), printing each screen and saving a PNG of the last one. With a
 * document path it sends the intent that the manager sends for that file (View, or Edit with --edit) and shows the
 * screen that takes it.
 *
 * mvn -q test-compile exec:java [-Dexec.args="[--edit] path/to/document [out.png]"]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	public static void main(String[] args) {
		boolean edit = args.length > 0 && args[0].equals("--edit");
		if (edit) {
			args = java.util.Arrays.copyOfRange(args, 1, args.length);
		}
		System.setProperty("startapp.action", edit ? Intent.ACTION_EDIT : Intent.ACTION_VIEW);
		System.setProperty("startapp.document", args.length > 0 ? args[0] : "");
		System.setProperty("startapp.png", args.length > 1 ? args[1] : "target/screen.png");
		Result result = JUnitCore.runClasses(StartApp.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		// the device has its SD card in, with room on it
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19);
		String document = System.getProperty("startapp.document", "");
		Intent intent;
		if (document.length() == 0) {
			intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
					.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		} else {
			intent = documentIntent(new File(document).getAbsoluteFile(),
					System.getProperty("startapp.action", Intent.ACTION_VIEW));
		}
		ActivityController<? extends Activity> screen = launch(intent);
		Activity activity = screen == null ? null : screen.get();
		// A screen started for a result is answered as a user would and its result handed back; another screen
		// that the app starts becomes the one shown.
		for (int step = 0; activity != null && step < 10; step++) {
			printScreen(activity);
			ShadowActivity shadow = Shadows.shadowOf(activity);
			Intent next = shadow.getNextStartedActivity();
			if (next == null && activity instanceof TabActivity) {
				// Robolectric's TabHost keeps the tabs' specs without starting their screens: the current tab's
				// screen is started here as the device would show it.
				TabHost tabs = ((TabActivity) activity).getTabHost();
				ShadowTabHost host = Shadows.shadowOf(tabs);
				ShadowTabHost.ShadowTabSpec current = Shadow.extract(host.getCurrentTabSpec());
				System.out.println("  current tab " + tabs.getCurrentTabTag() + " \"" + current.getIndicatorLabel() + "\"");
				screen = launch(current.getContentAsIntent());
				activity = screen == null ? null : screen.get();
				continue;
			}
			ActivityController<? extends Activity> child = next == null ? null : launch(new Intent(next));
			if (child == null) {
				break;
			}
			if (answer(child.get())) {
				// the screen was covered by the answered one: it gets the result and comes back to the front
				ShadowActivity answered = Shadows.shadowOf(child.get());
				child.pause().stop().destroy();
				screen.pause().stop().restart();
				shadow.receiveResult(next, answered.getResultCode(), answered.getResultIntent());
				screen.resume();
				settle();
			} else {
				screen = child;
				activity = child.get();
			}
		}
		savePng(activity, new File(System.getProperty("startapp.png", "target/screen.png")));
	}

	/** The intent the manager sends to open a document: ACTION_VIEW or ACTION_EDIT of a file: URI, its MIME type, the suite's category. */
	private static Intent documentIntent(File file, String action) {
		String ext = FileUtils.getExtension(file.getName());
		Intent intent = new Intent(action);
		intent.setDataAndType(Uri.fromFile(file), MimeTypeMapper.getMimeTypeFromExtension(ext));
		if (ProductUtils.isSupportedExtension(ext)) {
			intent.addCategory("com.tf.intent.category.DEFAULT");
		}
		return intent;
	}

	@SuppressWarnings("unchecked")
	private static ActivityController<? extends Activity> launch(Intent intent) throws Exception {
		String className = intent.getComponent() != null ? intent.getComponent().getClassName() : null;
		if (className == null) {
			List<ResolveInfo> infos = RuntimeEnvironment.getApplication().getPackageManager()
					.queryIntentActivities(intent, 0);
			if (infos.isEmpty()) {
				System.out.println("No screen takes " + intent);
				return null;
			}
			className = infos.get(0).activityInfo.name;
		}
		System.out.println("== " + className + "  (" + intent + ")");
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(className);
		ActivityController<? extends Activity> screen = Robolectric.buildActivity(cls, intent).setup();
		settle();
		return screen;
	}

	/** Documents load on worker threads that post back to the main thread: lets them finish. */
	private static void settle() throws InterruptedException {
		for (int i = 0; i < 30; i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(100);
		}
		ShadowLooper.idleMainLooper();
	}

	/** Goes on through the first-run screens as a user would; false when the screen is not one of them. */
	private static boolean answer(Activity activity) {
		for (int id : new int[] { R.id.accept, R.id.activate_later }) {
			View button = activity.findViewById(id);
			if (button != null) {
				printScreen(activity);
				System.out.println("-> click " + ((TextView) button).getText());
				button.performClick();
				ShadowLooper.idleMainLooper();
				return true;
			}
		}
		return false;
	}

	private static void printScreen(Activity activity) {
		System.out.println("-- screen of " + activity.getClass().getName() + ": " + activity.getTitle());
		printView(activity.getWindow().getDecorView(), "  ");
	}

	private static void printView(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		String line = indent + view.getClass().getSimpleName();
		if (view.getId() != View.NO_ID && view.getId() != 0) {
			try {
				line += " #" + view.getResources().getResourceEntryName(view.getId());
			} catch (RuntimeException e) {
				line += " #" + Integer.toHexString(view.getId());
			}
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			String text = ((TextView) view).getText().toString().replace('\n', ' ');
			line += " \"" + (text.length() > 100 ? text.substring(0, 100) + "..." : text) + "\"";
		}
		System.out.println(line);
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printView(group.getChildAt(i), indent + "  ");
			}
		}
	}

	private static void savePng(Activity activity, File png) throws Exception {
		if (activity == null) {
			return;
		}
		View root = activity.getWindow().getDecorView();
		int width = Math.max(root.getWidth(), 1), height = Math.max(root.getHeight(), 1);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// a first drawing asks for what is drawn later (a presentation's slides): drawn again once it is there
		root.draw(new Canvas(bitmap));
		settle();
		root.draw(new Canvas(bitmap));
		png.getAbsoluteFile().getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(png);
		try {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			out.close();
		}
		System.out.println("Screenshot: " + png);
	}
}
