package com.tf.thinkdroid.calc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.tf.thinkdroid.calc.editor.CalcEditorActivity;
import com.tf.thinkdroid.calc.editor.FunctionWizardActivity;
import com.tf.awt.Point;
import com.tf.thinkdroid.calc.view.BookView;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.samsung.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The spreadsheet screens' jobs through the activities the manager starts, on a workbook the test
 * writes: 1 in A1, 2 in A2.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CalcScreensTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private Context context;
	private File file;

	@Before
	public void setUp() throws Exception {
		context = RuntimeEnvironment.getApplication();
		file = new File(tmp.getRoot(), "book.xls");
		HSSFWorkbook wb = new HSSFWorkbook();
		HSSFSheet sheet = wb.createSheet("First");
		sheet.createRow(0).createCell(0).setCellValue(1);
		sheet.createRow(1).createCell(0).setCellValue(2);
		FileOutputStream out = new FileOutputStream(file);
		wb.write(out);
		out.close();
		wb.close();
	}

	private static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens the file as the manager does and waits until the book is shown. */
	private <T extends CalcViewerActivity> T open(Class<T> cls, String action) throws Exception {
		Intent intent = new Intent(action);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.ms-excel");
		intent.setClass(context, cls);
		final T activity = Robolectric.buildActivity(cls, intent).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				BookView view = activity.getBookView();
				return view != null && view.getBook() != null;
			}
		});
		return activity;
	}

	private static void layout(View view) {
		view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 480, 320);
	}

	/** Counts the dark pixels inside the box of the cell in column A of the row. */
	private static int darkPixels(Bitmap bitmap, BookView view, int row) {
		Point topLeft = view.getLocationOnView(row, 0, null);
		Point bottomRight = view.getLocationOnView(row + 1, 1, null);
		int count = 0;
		for (int x = topLeft.x; x < bottomRight.x - 1; x++) {
			for (int y = topLeft.y; y < bottomRight.y - 1; y++) {
				if ((bitmap.getPixel(x, y) & 0xFF) < 128) {
					count++;
				}
			}
		}
		return count;
	}

	@Test
	public void zoomsAndScrolls() throws Exception {
		CalcViewerActivity activity = open(CalcViewerActivity.class, Intent.ACTION_VIEW);
		BookView view = activity.getBookView();
		layout(view);
		int width = view.getLocationOnView(0, 1, null).x - view.getLocationOnView(0, 0, null).x;

		activity.getAction(R.id.calc_action_show_zoom_dialog).action(null);
		// the items are 50, 75, 100, 125, 150 and 200%
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(5);
		shadowOf(Looper.getMainLooper()).idle();
		layout(view);
		assertEquals(2f, view.getZoomFactor(), 0f);
		Point a1 = view.getLocationOnView(0, 0, null);
		Point b1 = view.getLocationOnView(0, 1, null);
		assertEquals(width * 2, b1.x - a1.x, 1);

		TFAction scroll = activity.getAction(R.id.calc_action_scroll_view);
		TFAction.Extras extras = new TFAction.Extras();
		extras.put("scrollKeyCode", KeyEvent.KEYCODE_DPAD_DOWN);
		scroll.action(extras);
		extras.put("scrollKeyCode", KeyEvent.KEYCODE_DPAD_RIGHT);
		scroll.action(extras);
		assertEquals(1, view.getFirstVisibleRow());
		assertEquals(1, view.getFirstVisibleCol());
		extras.put("scrollKeyCode", KeyEvent.KEYCODE_DPAD_UP);
		scroll.action(extras);
		assertEquals(0, view.getFirstVisibleRow());
	}

	@Test
	public void opensAndDrawsWorkbook() throws Exception {
		CalcViewerActivity activity = open(CalcViewerActivity.class, Intent.ACTION_VIEW);
		BookView view = activity.getBookView();
		assertEquals("First", view.getCurrentSheet().getName());
		assertEquals("1", view.getCellContent(0, 0));
		assertEquals("2", view.getCellContent(1, 0));

		layout(view);
		Bitmap bitmap = Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		// the text of A1 is drawn inside its box, and the empty A3 stays blank
		assertTrue(darkPixels(bitmap, view, 0) > 0);
		assertEquals(0, darkPixels(bitmap, view, 2));
	}

	@Test
	public void sumEnteredSavedAndReloaded() throws Exception {
		final CalcEditorActivity editor = open(CalcEditorActivity.class, Intent.ACTION_EDIT);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return editor.isEditable();
			}
		});
		editor.getEditorBookView().getCurrentSheet().initSelection(2, 0);
		EditText box = editor.getEditBox();
		box.requestFocus();
		box.setText("=SUM(A1:A2)");
		editor.getAction(R.id.calc_action_input_cell_data).action(null);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return editor.isEditable();
			}
		});
		assertEquals("3", editor.getEditorBookView().getCellContent(2, 0));
		assertTrue(editor.isModified());

		long before = file.lastModified();
		editor.getAction(R.id.calc_menu_save).action(null);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !editor.isModified();
			}
		});
		assertNotEquals(0, file.length());

		CalcViewerActivity viewer = open(CalcViewerActivity.class, Intent.ACTION_VIEW);
		assertEquals("3", viewer.getBookView().getCellContent(2, 0));
		assertFalse(file.lastModified() < before);
	}

	@Test
	public void functionWizardInsertsChosenFunction() throws Exception {
		final CalcEditorActivity editor = open(CalcEditorActivity.class, Intent.ACTION_EDIT);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return editor.isEditable();
			}
		});
		editor.getEditBox().setText("");
		editor.getAction(R.id.calc_action_show_function_wizard_activity).action(null);
		ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
		assertEquals(FunctionWizardActivity.class.getName(),
				started.intent.getComponent().getClassName());

		FunctionWizardActivity wizard = Robolectric.buildActivity(FunctionWizardActivity.class,
				started.intent).setup().get();
		ListView list = wizard.getListView();
		ListAdapter adapter = list.getAdapter();
		int position = -1;
		for (int i = 0; i < adapter.getCount(); i++) {
			if ("SUM".equals(adapter.getItem(i))) {
				position = i;
			}
		}
		assertTrue(position >= 0);
		shadowOf(list).performItemClick(position);
		assertTrue(wizard.isFinishing());
		Intent result = shadowOf(wizard).getResultIntent();
		assertEquals("SUM", result.getStringExtra("name"));
		assertTrue(result.getStringExtra("desc").startsWith("SUM("));

		shadowOf(editor).receiveResult(started.intent, shadowOf(wizard).getResultCode(), result);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("=SUM()", editor.getEditBox().getText().toString());
	}
}
