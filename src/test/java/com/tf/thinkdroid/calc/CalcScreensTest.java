/*
 * Drives the spreadsheet viewer and editor activities under Robolectric, with a small workbook
 * written fresh for every test. Each test opens the workbook through the kind of intent the
 * manager sends, then invokes the screen's TFActions directly by resource id, or clicks the
 * dialogs those actions raise. setUp writes a one-sheet .xls with POI into a temporary folder.
 * Tests that need other content either overwrite that file or point the file field at an .xlsx
 * from XlsxFixture before calling open or edit. Loading, cell input and saving finish after the
 * call that starts them, so each such step is followed by waitFor, which pumps the main looper
 * until a condition on the activity holds. Results are checked through the document model
 * (CVSheet, CVBook, POI reading the saved file) or by drawing the BookView into a bitmap and
 * counting pixels.
 */
package com.tf.thinkdroid.calc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.tf.thinkdroid.calc.editor.CalcEditorActivity;
import com.tf.thinkdroid.calc.editor.FunctionWizardActivity;
import com.tf.awt.Point;
import com.tf.calc.XlsxFixture;
import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVColInfoMgr;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.util.ICell;
import com.tf.thinkdroid.calc.view.BookView;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.util.ThumbnailUtils;
import com.tf.thinkdroid.samsung.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import com.tf.thinkdroid.manager.activity.ActivationGate;

/**
 * The spreadsheet screens' jobs through the activities the manager starts, on a workbook the test
 * writes: 1 in A1, 2 in A2.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CalcScreensTest {

	/**
	 * A new folder is created for each test and removed after it, so the workbook, copies and save
	 * targets never leak between tests.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * The application context; used for the default shared preferences and for the content
	 * resolver that thumbnails are read from.
	 */
	private Context context;
	/**
	 * The workbook that the one-argument open and edit load. It is read at call time, so a test
	 * may reassign it, as the chart and frozen-pane tests do, or overwrite its contents before
	 * opening.
	 */
	private File file;

	@Before
	public void setUp() throws Exception {
		context = RuntimeEnvironment.getApplication();
		// a device with its SD card in; the app is not activated
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Each test starts from the same book: sheet "First" with 1 in A1 (row 0, column 0) and 2
		// in A2 (row 1, column 0).
		file = new File(tmp.getRoot(), "book.xls");
		// HSSFWorkbook writes the binary .xls format, which matches the application/vnd.ms-excel
		// type that open puts on the intent.
		HSSFWorkbook wb = new HSSFWorkbook();
		HSSFSheet sheet = wb.createSheet("First");
		sheet.createRow(0).createCell(0).setCellValue(1);
		sheet.createRow(1).createCell(0).setCellValue(2);
		// The stream is closed before the workbook, so the file is fully written before any
		// activity reads it.
		FileOutputStream out = new FileOutputStream(file);
		wb.write(out);
		out.close();
		wb.close();
	}

	/**
	 * Polls the condition for up to 30 seconds of wall time. Between checks it runs every task
	 * queued on the paused main looper, so callbacks posted by worker threads can take effect. It
	 * then sleeps 20 ms so those threads can make progress.
	 */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				// An AssertionError makes a hang show up as a test failure rather than a runner
				// timeout.
				throw new AssertionError("timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// One more drain after the condition turns true runs whatever was posted in the same step,
		// so the caller's assertions see a settled UI.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Uses the current value of the file field, so it picks up any reassignment the test made
	 * before calling.
	 */
	private <T extends CalcViewerActivity> T open(Class<T> cls, String action) throws Exception {
		return open(file, cls, action);
	}

	/** Opens the file as the manager does and waits until the book is shown. */
	static <T extends CalcViewerActivity> T open(File file, Class<T> cls, String action) throws Exception {
		Intent intent = new Intent(action);
		// The MIME type is the same for every call, including the tests that pass .xlsx files.
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.ms-excel");
		intent.addCategory("com.tf.intent.category.DEFAULT");
		// setClass makes the intent explicit, so the requested activity class receives it whatever
		// the action is.
		intent.setClass(RuntimeEnvironment.getApplication(), cls);
		// Robolectric's setup() takes the activity through create, start, postCreate, resume and
		// visible. The started controller is then handed to ActivationGate.activateLater, and what
		// it returns is the activity the test uses.
		final T activity = ActivationGate.activateLater(Robolectric.buildActivity(cls, intent).setup());
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Both checks are needed, because the view and its book can each still be missing
				// while the file loads.
				BookView view = activity.getBookView();
				return view != null && view.getBook() != null;
			}
		});
		return activity;
	}

	private static void layout(View view) {
		layout(view, 480, 320);
	}

	private static void layout(View view, int width, int height) {
		// EXACTLY specs force the view to the given size whatever its layout params say. The view
		// is then laid out at the origin, so the coordinates from getLocationOnView match pixels
		// in a bitmap of the same size.
		view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, width, height);
	}

	/**
	 * Where the book view sits below other views of the screen (the formula bar, the find bar), its
	 * headers, sheet and layers still lie inside it: the column header at its top, the last rows above
	 * its bottom.
	 */
	private static void assertSheetInside(BookView view) {
		// The window position tells whether anything sits above the book view: y greater than 0
		// means another view, such as the formula or find bar, occupies the top of the window.
		int[] at = new int[2];
		view.getLocationInWindow(at);
		assertTrue(at[1] > 0 && view.getHeight() > 0);
		// child 0 is the box where the row and column headers meet
		assertEquals(0, view.getChildAt(0).getTop());
		// Every child, including overlay layers, must end at or above the view's bottom edge; a
		// child that reaches past it would be cut off.
		for (int i = 0; i < view.getChildCount(); i++) {
			assertTrue(view.getChildAt(i).getBottom() <= view.getHeight());
		}
	}

	/**
	 * Counts the horizontal lines in the box: runs of rows that hold 40 grey pixels side by side.
	 * Adds to starts the x where each line begins.
	 */
	private static int horizontalLines(Bitmap bitmap, int left, int top, int right, int bottom, List<Integer> starts) {
		// The scan is row by row. In each row, run counts consecutive grey pixels: red below 160,
		// and each channel within 16 of the next. Alpha is ignored, so an undrawn transparent
		// pixel (all zero) counts as grey too.
		int lines = 0;
		boolean inLine = false;
		for (int y = top; y < bottom; y++) {
			int run = 0;
			boolean line = false;
			int x = left;
			// The loop stops once a row qualifies, which leaves x one past the 40th grey pixel.
			// Example: grey from x=100 reaches run 40 at x=139, the loop ends with x=140, and
			// 140-40 records 100 as the start.
			for (; x < right && !line; x++) {
				int p = bitmap.getPixel(x, y);
				int r = (p >> 16) & 0xFF, g = (p >> 8) & 0xFF, b = p & 0xFF;
				run = r < 160 && Math.abs(r - g) < 16 && Math.abs(g - b) < 16 ? run + 1 : 0;
				line = run >= 40;
			}
			// Adjacent qualifying rows belong to one line, so a line two pixels thick is counted
			// once. A row without a run of 40 ends the line, and the next qualifying row starts a
			// new one.
			if (line && !inLine) {
				lines++;
				starts.add(x - run);
			}
			inLine = line;
		}
		return lines;
	}

	/** Counts the dark pixels inside the box of the cell in column A of the row. */
	private static int darkPixels(Bitmap bitmap, BookView view, int row) {
		// The top-left of the cell below and to the right of this one is the bottom-right corner
		// of this cell. Example: if A1 starts at (40,20) and B2 at (104,40), the scan covers x
		// 40..102 and y 20..38.
		Point topLeft = view.getLocationOnView(row, 0, null);
		Point bottomRight = view.getLocationOnView(row + 1, 1, null);
		// Subtracting 1, together with the exclusive bounds of the loops, leaves out the last row
		// and column of the box, where the gridlines are drawn.
		return darkPixels(bitmap, topLeft.x, topLeft.y, bottomRight.x - 1, bottomRight.y - 1);
	}

	private static int darkPixels(Bitmap bitmap, int left, int top, int right, int bottom) {
		int count = 0;
		for (int x = left; x < right; x++) {
			for (int y = top; y < bottom; y++) {
				// Only the low byte (blue) is tested, and alpha is ignored. Any pixel with blue
				// below 128, including a transparent one, counts as dark.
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
		// The width of column A at the starting zoom, measured as the distance from A1's left edge
		// to B1's.
		int width = view.getLocationOnView(0, 1, null).x - view.getLocationOnView(0, 0, null).x;

		activity.getAction(R.id.calc_action_show_zoom_dialog).action(null);
		// the items are 50, 75, 100, 125, 150 and 200%
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(5);
		// The dialog's click handler applies the zoom through queued tasks, which must run before
		// the factor is read.
		shadowOf(Looper.getMainLooper()).idle();
		// The view is measured and laid out again so that cell positions reflect the new zoom.
		layout(view);
		assertEquals(2f, view.getZoomFactor(), 0f);
		Point a1 = view.getLocationOnView(0, 0, null);
		Point b1 = view.getLocationOnView(0, 1, null);
		// Doubling the zoom doubles the column width; the tolerance of 1 pixel absorbs rounding.
		assertEquals(width * 2, b1.x - a1.x, 1);

		TFAction scroll = activity.getAction(R.id.calc_action_scroll_view);
		// The same Extras object is reused. Each put replaces the key code, and each action call
		// scrolls by one step in that direction.
		TFAction.Extras extras = new TFAction.Extras();
		extras.put("scrollKeyCode", KeyEvent.KEYCODE_DPAD_DOWN);
		scroll.action(extras);
		extras.put("scrollKeyCode", KeyEvent.KEYCODE_DPAD_RIGHT);
		scroll.action(extras);
		// One step down and one step right move the first visible row and column from 0 to 1; the
		// step up then brings the row back to 0.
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
		// getCellContent returns the text as displayed, so the numbers come back as "1" and "2".
		assertEquals("1", view.getCellContent(0, 0));
		assertEquals("2", view.getCellContent(1, 0));

		layout(view);
		// The bitmap has the same size as the layout, so view coordinates index into it directly.
		Bitmap bitmap = Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		// the text of A1 is drawn inside its box, and the empty A3 stays blank
		assertTrue(darkPixels(bitmap, view, 0) > 0);
		// A3 was never written, so its box must have no dark pixel.
		assertEquals(0, darkPixels(bitmap, view, 2));
		// the column header above B1 names B, not only A
		Point b1 = view.getLocationOnView(0, 1, null);
		Point c1 = view.getLocationOnView(0, 2, null);
		// The box spans the header band from the top of the view to 2 pixels above B1, and stays 2
		// pixels inside the column edges so the separators are not counted.
		assertTrue(darkPixels(bitmap, b1.x + 2, 0, c1.x - 2, b1.y - 2) > 0);
	}

	@Test
	public void sumEnteredSavedAndReloaded() throws Exception {
		final CalcEditorActivity editor = open(CalcEditorActivity.class, Intent.ACTION_EDIT);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return editor.isEditable();
			}
		});
		// the sheet right under the formula bar
		assertSheetInside(editor.getEditorBookView());
		// Row 2, column 0 selects A3, the first empty cell below the data.
		editor.getEditorBookView().getCurrentSheet().initSelection(2, 0);
		EditText box = editor.getEditBox();
		box.requestFocus();
		box.setText("=SUM(A1:A2)");
		// The input action commits the box text to the selected cell. The editor is polled until
		// it takes input again before the cell is read.
		editor.getAction(R.id.calc_action_input_cell_data).action(null);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return editor.isEditable();
			}
		});
		// The formula is evaluated before the save: 1 + 2 = 3.
		assertEquals(3, editor.getEditorBookView().getCurrentSheet().getCell(2, 0).getCellDoubleData(), 0);
		assertTrue(editor.isModified());

		// Taken before the save, so the reload check can compare timestamps against it.
		long before = file.lastModified();
		editor.getAction(R.id.calc_menu_save).action(null);
		// A finished save clears the modified flag, so its return marks the end of the write.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !editor.isModified();
			}
		});
		assertNotEquals(0, file.length());

		// A separate viewer activity reads the saved file from disk, so the formula has to survive
		// a round trip through the .xls format.
		CalcViewerActivity viewer = open(CalcViewerActivity.class, Intent.ACTION_VIEW);
		ICell a3 = viewer.getBookView().getCurrentSheet().getCell(2, 0);
		assertTrue(a3.isFormulaCell());
		assertEquals(3, a3.getCellDoubleData(), 0);
		// The check allows an equal timestamp, because file times can be too coarse to change
		// within one test.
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
		// With the box empty, the wizard's choice makes up the whole formula.
		editor.getEditBox().setText("");
		editor.getAction(R.id.calc_action_show_function_wizard_activity).action(null);
		// Robolectric records started activities instead of launching them, so the test builds the
		// wizard itself from the recorded intent.
		ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
		assertEquals(FunctionWizardActivity.class.getName(),
				started.intent.getComponent().getClassName());

		FunctionWizardActivity wizard = Robolectric.buildActivity(FunctionWizardActivity.class,
				started.intent).setup().get();
		ListView list = wizard.getListView();
		ListAdapter adapter = list.getAdapter();
		int position = -1;
		// The adapter is searched for the item equal to "SUM"; if several match, the last one
		// wins, and -1 means none was found.
		for (int i = 0; i < adapter.getCount(); i++) {
			if ("SUM".equals(adapter.getItem(i))) {
				position = i;
			}
		}
		assertTrue(position >= 0);
		// Clicking an item finishes the wizard with a result that carries the name and a
		// description starting with the call syntax.
		shadowOf(list).performItemClick(position);
		assertTrue(wizard.isFinishing());
		Intent result = shadowOf(wizard).getResultIntent();
		assertEquals("SUM", result.getStringExtra("name"));
		assertTrue(result.getStringExtra("desc").startsWith("SUM("));

		// Hands the wizard's result code and intent back to the editor, as the platform would once
		// the wizard closes.
		shadowOf(editor).receiveResult(started.intent, shadowOf(wizard).getResultCode(), result);
		shadowOf(Looper.getMainLooper()).idle();
		// The editor builds the box text from the chosen name: an empty box becomes "=SUM()".
		assertEquals("=SUM()", editor.getEditBox().getText().toString());
	}

	/** Opens the file in the editor and waits until it takes input. */
	private CalcEditorActivity edit() throws Exception {
		final CalcEditorActivity editor = open(CalcEditorActivity.class, Intent.ACTION_EDIT);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return editor.isEditable();
			}
		});
		return editor;
	}

	/** Runs an editor action on the cells row1..row2 of column 0..col2 and waits until the editor is free. */
	private static void act(final CalcEditorActivity editor, int id, int row1, int row2, int col2)
			throws Exception {
		CVSheet sheet = editor.getEditorBookView().getCurrentSheet();
		// initSelection places the active cell first, and set then widens the selection. Example:
		// act(editor, merge, 3, 4, 1) selects A4:B5 with A4 active.
		sheet.initSelection(row1, 0);
		sheet.getSelection().set(row1, 0, row2, col2);
		editor.getAction(id).action(null);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return editor.isEditable();
			}
		});
	}

	private static void enter(final CalcEditorActivity editor, int row, String text) throws Exception {
		// Only column A is addressed; value() reads the same column back.
		editor.getEditorBookView().getCurrentSheet().initSelection(row, 0);
		EditText box = editor.getEditBox();
		box.requestFocus();
		box.setText(text);
		editor.getAction(R.id.calc_action_input_cell_data).action(null);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return editor.isEditable();
			}
		});
	}

	private static double value(CalcEditorActivity editor, int row) {
		// Reads the numeric value of column A in the given row. Empty and text cells are not
		// expected here.
		return editor.getEditorBookView().getCurrentSheet().getCell(row, 0).getCellDoubleData();
	}

	@Test
	public void rowsInsertedAndDeletedShiftFormulas() throws Exception {
		CalcEditorActivity editor = edit();
		// A3 becomes =SUM(A1:A2), which evaluates to 3 before the row changes.
		enter(editor, 2, "=SUM(A1:A2)");
		// Inserting at row 0 pushes everything down: A2=1, A3=2, and the formula moves to A4.
		act(editor, R.id.calc_action_insert_row, 0, 0, 0);
		CVSheet sheet = editor.getEditorBookView().getCurrentSheet();
		assertTrue(sheet.getCell(3, 0).isFormulaCell());
		// the formula now reads A2:A3: a new A2 is summed
		enter(editor, 1, "10");
		// A2 now holds 10 and A3 holds 2, so A4 = 10 + 2 = 12.
		assertEquals(12, value(editor, 3), 0);

		// Deleting row 0 pulls everything back up: A1=10, A2=2, and the formula is in A3 again.
		act(editor, R.id.calc_action_delete_row, 0, 0, 0);
		assertEquals(10, value(editor, 0), 0);
		enter(editor, 0, "20");
		// With A1 set to 20, A3 = 20 + 2 = 22, which shows that the formula's range followed both
		// shifts.
		assertEquals(22, value(editor, 2), 0);
	}

	@Test
	public void sortsFormatsMergesAndHides() throws Exception {
		CalcEditorActivity editor = edit();
		CVSheet sheet = editor.getEditorBookView().getCurrentSheet();
		// Although only A1 is selected, both values are reordered into A1=2 and A2=1.
		act(editor, R.id.calc_action_sort_descending, 0, 0, 0);
		assertEquals(2, value(editor, 0), 0);
		assertEquals(1, value(editor, 1), 0);

		// Bold applies to the selected cell only; A2 stays regular.
		act(editor, R.id.calc_action_font_bold, 0, 0, 0);
		assertTrue(sheet.getCellFont(sheet.getCellFormat(0, 0)).isBold());
		assertFalse(sheet.getCellFont(sheet.getCellFormat(1, 0)).isBold());
		act(editor, R.id.calc_action_font_italic, 1, 1, 0);
		assertTrue(sheet.getCellFont(sheet.getCellFormat(1, 0)).isItalic());
		// The font size action reads the selection directly and takes the size as a string in the
		// selected extra, so act() is not used here.
		sheet.initSelection(1, 0);
		TFAction.Extras size = new TFAction.Extras();
		TFAction.setExtraSelected(size, "20");
		editor.getAction(R.id.calc_action_font_size).action(size);
		assertEquals(20, sheet.getCellFont(sheet.getCellFormat(1, 0)).getSize(), 0);
		// Row 1 grows to fit the 20-point font, while row 0 keeps its height.
		assertTrue(sheet.getRowHeightInPoints(1) > sheet.getRowHeightInPoints(0));

		// Rows 3..4 and columns 0..1 form A4:B5, which must become exactly one merged range.
		act(editor, R.id.calc_action_merge, 3, 4, 1);
		assertEquals(1, sheet.getMergedCells().getIntersectedRanges(sheet.getSelection()).length);
		// Running merge again on the same range removes the merge; getIntersectedRanges then
		// returns null rather than an empty array.
		act(editor, R.id.calc_action_merge, 3, 4, 1);
		assertNull(sheet.getMergedCells().getIntersectedRanges(sheet.getSelection()));

		// Hides row 2 (index 1) only.
		act(editor, R.id.calc_action_hide_row, 1, 1, 0);
		assertTrue(sheet.isHiddenRow(1));
		// Unhiding selects rows 0..2, a range that includes the hidden row.
		act(editor, R.id.calc_action_unhide_row, 0, 2, 0);
		assertFalse(sheet.isHiddenRow(1));
		assertTrue(editor.isModified());
	}

	@Test
	public void viewerSwitchesSheet() throws Exception {
		HSSFWorkbook wb = new HSSFWorkbook();
		wb.createSheet("First").createRow(0).createCell(0).setCellValue(1);
		wb.createSheet("Second").createRow(4).createCell(1).setCellValue(7);
		FileOutputStream out = new FileOutputStream(file);
		wb.write(out);
		out.close();
		wb.close();
		CalcViewerActivity activity = open(CalcViewerActivity.class, Intent.ACTION_VIEW);
		BookView view = activity.getBookView();

		activity.getAction(R.id.calc_action_change_sheet).action(null);
		// Item 1 of the sheet list is the second sheet, "Second", whose B5 (row 4, column 1) holds
		// 7.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Second", view.getCurrentSheet().getName());
		assertEquals("7", view.getCellContent(4, 1));
	}

	@Test
	public void copiesPastesAndGoesToCell() throws Exception {
		final CalcEditorActivity editor = edit();
		CVSheet sheet = editor.getEditorBookView().getCurrentSheet();
		act(editor, R.id.calc_action_copy, 0, 1, 0);
		// The paste target is C1 (row 0, column 2); the copied A1:A2 lands in C1:C2.
		sheet.initSelection(0, 2);
		editor.getAction(R.id.calc_action_paste).action(null);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return editor.isEditable();
			}
		});
		assertEquals(1, sheet.getCell(0, 2).getCellDoubleData(), 0);
		assertEquals(2, sheet.getCell(1, 2).getCellDoubleData(), 0);
		// A copy leaves the source unchanged.
		assertEquals(1, value(editor, 0), 0);

		// Cutting A1:A2 and pasting at E1 (row 4 is not involved; column 4 is E) moves the values
		// to E1:E2.
		act(editor, R.id.calc_action_cut, 0, 1, 0);
		sheet.initSelection(0, 4);
		editor.getAction(R.id.calc_action_paste).action(null);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return editor.isEditable();
			}
		});
		assertEquals(2, sheet.getCell(1, 4).getCellDoubleData(), 0);
		// A cut empties the source once the paste has taken place.
		assertTrue(sheet.getCell(1, 0).isEmptyCell());

		// The goto dialog parses a cell reference: C9 gives the zero-based row 8 and column 2.
		editor.getAction(R.id.calc_action_goto).action(null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.calc_field_input)).setText("C9");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(8, sheet.getSelection().getActiveRow());
		assertEquals(2, sheet.getSelection().getActiveCol());
	}

	@Test
	public void formatsBordersAlignsAndFills() throws Exception {
		CalcEditorActivity editor = edit();
		CVSheet sheet = editor.getEditorBookView().getCurrentSheet();
		// The percentage action opens a dialog, and its OK applies the format to A1: 1 shows as
		// "100%", while the unselected A2 still shows "2".
		act(editor, R.id.calc_action_format_percentage, 0, 0, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("100%", new String(sheet.getCell(0, 0).getDispCharArray(sheet.getBook())));
		assertEquals("2", new String(sheet.getCell(1, 0).getDispCharArray(sheet.getBook())));
		// scientific with two decimals, then text, which shows the number as it is
		act(editor, R.id.calc_action_format_scientific, 0, 0, 0);
		// Position 2 of the decimal spinner gives two decimals, so 1 shows as "1.00E+00".
		AlertDialog scientific = ShadowAlertDialog.getLatestAlertDialog();
		((Spinner) scientific.findViewById(R.id.calc_format_number_decimal)).setSelection(2);
		scientific.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("1.00E+00", new String(sheet.getCell(0, 0).getDispCharArray(sheet.getBook())));
		// The text format shows the stored number as it is, with no dialog.
		act(editor, R.id.calc_action_format_text, 0, 0, 0);
		assertEquals("1", new String(sheet.getCell(0, 0).getDispCharArray(sheet.getBook())));

		// All borders on A2 set its left and bottom styles; A1, outside the selection, keeps a
		// left style of 0.
		act(editor, R.id.calc_action_border_all, 1, 1, 0);
		CellFormat a2 = sheet.getCellFormat(1, 0);
		assertTrue(a2.getLeftStyle() != 0 && a2.getBottomStyle() != 0);
		assertEquals(0, sheet.getCellFormat(0, 0).getLeftStyle());

		act(editor, R.id.calc_action_align_right, 1, 1, 0);
		assertEquals(33554432, sheet.getCellFormat(1, 0).getHAlign());

		sheet.initSelection(1, 0);
		TFAction.Extras extras = new TFAction.Extras();
		// Opaque red in ARGB, passed as the selected colour of the fill action.
		TFAction.setExtraSelected(extras, 0xFFFF0000);
		editor.getAction(R.id.calc_action_pattern_bgcolor).action(extras);
		// the cell is painted red
		BookView view = editor.getEditorBookView();
		layout(view);
		Bitmap bitmap = Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		Point at = view.getLocationOnView(1, 0, null);
		// Sampling 3 pixels inside A2's top-left corner avoids the gridlines, so the pixel must be
		// the fill colour exactly.
		assertEquals(0xFFFF0000, bitmap.getPixel(at.x + 3, at.y + 3));
	}

	@Test
	public void drawsChartGridlinesOnlyWhereTheFileHasThem() throws Exception {
		// The chart tests point the file at an .xlsx that XlsxFixture writes, so the viewer loads
		// the fixture instead of the book from setUp.
		file = new File(tmp.getRoot(), "charts.xlsx");
		XlsxFixture.write(file.getPath());
		BookView view = edit().getEditorBookView();
		// A wide layout, so columns G through N, where the chart lies, are on screen.
		layout(view, 1500, 500);
		Bitmap bitmap = Bitmap.createBitmap(1500, 500, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		// the chart on Sales (G2:N16) has no gridlines: inside its frame only the category axis
		Point from = view.getLocationOnView(1, 6, null);
		Point to = view.getLocationOnView(15, 13, null);
		assertEquals(1, horizontalLines(bitmap, from.x + 5, from.y + 5, to.x - 5, to.y - 5, new ArrayList<Integer>()));

		// the chart sheet's value axis has major gridlines: one per major unit, $1,600 down to $200 by
		// $200, each from its tick on the value axis as the category axis, which the one of $0 lies on
		view.selectSheet(2);
		shadowOf(Looper.getMainLooper()).idle();
		layout(view, 1000, 650);
		bitmap = Bitmap.createBitmap(1000, 650, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		Point a1 = view.getLocationOnView(0, 0, null);
		List<Integer> starts = new ArrayList<Integer>();
		// Eight gridlines from $1,600 down to $200, plus the category axis, make 9 lines.
		assertEquals(9, horizontalLines(bitmap, a1.x + 5, a1.y + 5, 1000, 650, starts));
		// starts.get(8) is the lowest line found, the category axis. Every gridline must begin
		// within 1 pixel of it, that is, at the value axis.
		for (int start : starts) {
			assertEquals(starts.get(8), start, 1);
		}
	}

	@Test
	public void drawsChartDataTableRowsBesideTheirKeys() throws Exception {
		file = new File(tmp.getRoot(), "table.xlsx");
		// The data table XML turns on horizontal and vertical borders, the outline and the keys.
		XlsxFixture.write(file.getPath(), "<c:dTable><c:showHorzBorder val=\"1\"/><c:showVertBorder val=\"1\"/>"
				+ "<c:showOutline val=\"1\"/><c:showKeys val=\"1\"/></c:dTable>");
		BookView view = edit().getEditorBookView();
		layout(view, 1500, 500);
		Bitmap bitmap = Bitmap.createBitmap(1500, 500, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		// the key of Q2 in the table's last row lies lowest of all in its colour, below its bars
		Point from = view.getLocationOnView(1, 6, null);
		Point to = view.getLocationOnView(15, 13, null);
		// The scan runs top to bottom, so key ends as the lowest row that holds a pixel of exactly
		// that colour; it stays 0 if none is found.
		int key = 0;
		for (int y = from.y; y < to.y; y++) {
			for (int x = from.x; x < to.x; x++) {
				key = bitmap.getPixel(x, y) == 0xFF993366 ? y : key;
			}
		}
		// that row holds Q2's amounts (black text) in its right half, not only the key and its name
		int text = 0;
		// A band of 7 rows ending at the key row, from the chart's horizontal middle to 5 pixels
		// short of its right edge.
		for (int y = key - 6; y <= key; y++) {
			for (int x = (from.x + to.x) / 2; x < to.x - 5; x++) {
				// Only the red channel is tested; below 40 counts as black text.
				text += (bitmap.getPixel(x, y) >> 16 & 0xFF) < 40 ? 1 : 0;
			}
		}
		// The key must be found, and more than 20 text pixels must share its row.
		assertTrue(key > 0 && text > 20);
	}

	@Test
	public void drawsAWrappedBottomLegendAsTallAsItsRows() throws Exception {
		file = new File(tmp.getRoot(), "legend.xlsx");
		// XlsxFixture is called here with an empty XML fragment and a count of 28.
		XlsxFixture.write(file.getPath(), "", 28);
		BookView view = edit().getEditorBookView();
		layout(view, 1500, 500);
		Bitmap bitmap = Bitmap.createBitmap(1500, 500, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		// 30 keys of one width wrap to three rows at the chart's foot; the last row's coloured keys end in
		// its bottom fifth, not lifted by a legend that counts a row for each entry after the second wrap
		Point from = view.getLocationOnView(1, 6, null);
		Point to = view.getLocationOnView(15, 13, null);
		int last = 0;
		for (int y = from.y; y < to.y; y++) {
			for (int x = from.x; x < to.x; x++) {
				int p = bitmap.getPixel(x, y);
				// A pixel whose red and blue channels differ is coloured (greys and white have
				// equal channels); last ends as the lowest row holding one.
				last = (p >> 16 & 0xFF) != (p & 0xFF) ? y : last;
			}
		}
		// Example: with from.y=20 and to.y=320, the chart is 300 tall, the limit is 60, and the
		// last coloured row must lie below y=260.
		assertTrue(to.y - last < (to.y - from.y) / 5);
	}

	@Test
	public void insertsRenamesAndDeletesSheets() throws Exception {
		CalcEditorActivity editor = edit();
		CVBook book = editor.getEditorBookView().getBook();
		TFAction.Extras extras = new TFAction.Extras();
		// The selected extra 1 is the sheet index; the same extras drive the insert, rename and
		// delete actions.
		TFAction.setExtraSelected(extras, 1);
		editor.getAction(R.id.calc_action_insert_sheet).action(extras);
		// The new sheet is added at index 1, after "First".
		assertEquals(2, book.getSheetCount());

		// The rename dialog's field is filled and confirmed, and sheet 1 takes the name "Totals".
		editor.getAction(R.id.calc_action_rename_sheet).action(extras);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.calc_rename_sheet)).setText("Totals");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Totals", book.getSheet(1).getName());

		// Deleting index 1 removes the renamed sheet and leaves "First" as the only sheet.
		editor.getAction(R.id.calc_action_delete_sheet).action(extras);
		assertEquals(1, book.getSheetCount());
		assertEquals("First", book.getSheet(0).getName());
	}

	@Test
	public void changesRowHeightAndColumnWidth() throws Exception {
		CalcEditorActivity editor = edit();
		CVSheet sheet = editor.getEditorBookView().getCurrentSheet();
		act(editor, R.id.calc_action_change_row_height, 1, 1, 0);
		// The seek bar's progress sets the height in points; 30 must come back within half a
		// point.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((SeekBar) dialog.findViewById(R.id.calc_seekbar)).setProgress(30);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(30, sheet.getRowHeightInPoints(1), 0.5);
		// Row 0 was not selected, so it keeps a default height below 20 points.
		assertTrue(sheet.getRowHeightInPoints(0) < 20);

		// Columns 0..1 (A and B) are selected, so both take the new width.
		act(editor, R.id.calc_action_change_column_width, 0, 0, 1);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		((SeekBar) dialog.findViewById(R.id.calc_seekbar)).setProgress(20);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		CVColInfoMgr cols = sheet.getColInfoMgr();
		// A width of 20 characters means the default margin plus 20 average character widths,
		// within 1 unit.
		assertEquals(cols.getDefaultMargin() + 20 * cols.getAverageCharWidth(), cols.getColWidth(1), 1);
		assertEquals(cols.getColWidth(0), cols.getColWidth(1));
		// Column C was not selected and stays narrower than B.
		assertTrue(cols.getColWidth(2) < cols.getColWidth(1));
	}

	@Test
	public void passwordConfirmedJustAsTheLoaderStartsWaitingReachesIt() throws Exception {
		// A bare Activity hosts the dialog, so no workbook loading runs in this test.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final CountDownLatch checked = new CountDownLatch(1);
		final CountDownLatch dismissed = new CountDownLatch(1);
		// The override widens a race: the loader reads the dialog as showing, then pauses before
		// acting on that answer.
		final InputDialog dialog = new InputDialog(activity) {
			@Override
			public boolean isShowing() {
				// The value is read before the pause, so the loader may act on "showing" after the
				// dialog has already been dismissed.
				boolean showing = super.isShowing();
				// the user presses OK after the loader thread has seen the prompt up, or within a
				// second where the dismissal has to wait for the loader
				if (Looper.myLooper() != Looper.getMainLooper() && checked.getCount() > 0) {
					checked.countDown();
					try {
						// Waits at most one second for the dismiss listener, so the test still
						// ends if dismissal never reaches the listener.
						dismissed.await(1, TimeUnit.SECONDS);
					} catch (InterruptedException e) {
						Thread.currentThread().interrupt();
					}
				}
				// The value returned is the one read before waiting, not the current one.
				return showing;
			}
		};
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface d) {
				dismissed.countDown();
			}
		});
		// Shown on the main thread before the loader starts, so the loader's first isShowing call
		// sees the prompt up.
		dialog.show();
		// A one-element array lets the anonymous thread hand its result back.
		final String[] input = new String[1];
		Thread loader = new Thread() {
			public void run() {
				try {
					input[0] = dialog.getInputOnDismiss();
				} catch (InterruptedException e) {
				}
			}
		};
		// A daemon thread cannot keep the JVM alive if it stays blocked.
		loader.setDaemon(true);
		loader.start();
		// The OK click has to come after the loader has checked isShowing, while it is held inside
		// that call.
		assertTrue(checked.await(5, TimeUnit.SECONDS));
		((EditText) dialog.findViewById(R.id.calc_field_input)).setText("secret");
		// OK is pressed while the loader is paused, and the dismiss listener then releases it.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the queued dismissal on the main thread, which fires the listener.
		shadowOf(Looper.getMainLooper()).idle();
		// If the loader is still blocked after 5 seconds, the interrupt ends it. The empty catch
		// then leaves input null, and the assertion fails.
		loader.join(5000);
		loader.interrupt();
		assertEquals("secret", input[0]);
	}

	@Test
	public void savesAsAndAsksBeforeExit() throws Exception {
		final CalcEditorActivity editor = edit();
		enter(editor, 3, "7");
		editor.getAction(R.id.calc_action_save_as).action(null);
		ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
		// The save-as picker is offered the current file name.
		assertEquals("book.xls", started.intent.getStringExtra("init_name"));
		File copy = new File(tmp.getRoot(), "copy.xls");
		// Here the extra carries the full path of the target file.
		Intent result = new Intent().putExtra("selected_dir", copy.getPath());
		shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, result);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !editor.isModified();
			}
		});
		// POI reads the copy back: row 3, column 0 must hold the 7 entered above.
		HSSFWorkbook saved = new HSSFWorkbook(new java.io.FileInputStream(copy));
		assertEquals(7, saved.getSheetAt(0).getRow(3).getCell(0).getNumericCellValue(), 0);
		saved.close();

		// a change left unsaved is asked about on exit: "No" closes without saving
		enter(editor, 4, "8");
		// The length is recorded before exit, so it shows later that "No" wrote nothing.
		long length = file.length();
		// With an unsaved change, finish is held back while a dialog asks about saving, so the
		// activity is not yet finishing.
		editor.finish();
		assertFalse(editor.isFinishing());
		// The neutral button answers "No": the activity finishes without saving.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(editor.isFinishing());
		assertEquals(length, file.length());
	}

	@Test
	public void saveThatCannotReplaceTheTargetLeavesTheBookModified() throws Exception {
		final CalcEditorActivity editor = edit();
		enter(editor, 3, "7");
		// a folder with a file in it stands where the copy should go
		File taken = tmp.newFolder("taken.xls");
		new File(taken, "inside").createNewFile();
		editor.getAction(R.id.calc_action_save_as).action(null);
		ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
		shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK,
				new Intent().putExtra("selected_dir", taken.getPath()));
		// The most recent dialog closing marks the end of the save attempt.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !ShadowDialog.getLatestDialog().isShowing();
			}
		});
		// The failed save leaves the modified flag set, so the unsaved change is not reported as
		// saved.
		assertTrue(editor.isModified());
	}

	@Test
	public void frozenPanesShiftTheCellsBehindThem() throws Exception {
		file = new File(tmp.getRoot(), "frozen.xlsx");
		// The sheet is written with a frozen pane split one column and one row in, and with B2 as
		// the first scrolled cell.
		XlsxFixture.writeSheet(file.getPath(), "<xf numFmtId=\"0\"/>", "", "<sheetViews><sheetView workbookViewId=\"0\">"
				+ "<pane xSplit=\"1\" ySplit=\"1\" topLeftCell=\"B2\" state=\"frozen\"/></sheetView></sheetViews>");
		BookView view = open(CalcViewerActivity.class, Intent.ACTION_VIEW).getBookView();
		layout(view);
		Point a1 = view.getLocationOnView(0, 0, null);
		Point b2 = view.getLocationOnView(1, 1, null);
		// A1 stays in the frozen corner, and B2 is drawn below it and to its right rather than on
		// top of it.
		assertTrue(b2.x > a1.x && b2.y > a1.y);
	}

	@Test
	public void findsText() throws Exception {
		HSSFWorkbook wb = new HSSFWorkbook();
		// "apple pie" is put in C5 (row 4, column 2) of a fresh one-sheet book that overwrites the
		// file.
		wb.createSheet("First").createRow(4).createCell(2).setCellValue("apple pie");
		FileOutputStream out = new FileOutputStream(file);
		wb.write(out);
		out.close();
		wb.close();
		final CalcViewerActivity activity = open(CalcViewerActivity.class, Intent.ACTION_VIEW);
		activity.getAction(R.id.calc_action_show_finder_view).action(null);
		// The finder is reported shown as soon as the action returns; the layout check waits for
		// the queued tasks to run.
		assertTrue(activity.getBookView().isFinderShown());
		shadowOf(Looper.getMainLooper()).idle();
		assertSheetInside(activity.getBookView());
		ViewGroup finder = (ViewGroup) activity.findViewById(R.id.calc_finder);
		// The keyword field is reached by position: the first child of the finder's first child.
		EditText keyword = (EditText) ((ViewGroup) finder.getChildAt(0)).getChildAt(0);
		keyword.setText("pie");
		// The IME search action starts the find, which selects the matching cell once it
		// completes.
		keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		final CVSheet sheet = activity.getBookView().getCurrentSheet();
		// The active row reaching 4 marks the end of the search; the column must then be 2.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return sheet.getSelection().getActiveRow() == 4;
			}
		});
		assertEquals(2, sheet.getSelection().getActiveCol());
	}

	@Test
	public void insertsPictureAndScribble() throws Exception {
		CalcEditorActivity editor = edit();
		CVSheet sheet = editor.getEditorBookView().getCurrentSheet();
		File png = new File(tmp.getRoot(), "red.png");
		// A 40×20 opaque red PNG in the temporary folder serves as the picked image.
		Bitmap red = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		red.eraseColor(0xFFFF0000);
		FileOutputStream out = new FileOutputStream(png);
		red.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();

		// The gallery action starts an ACTION_PICK request and is answered with the PNG's file
		// URI.
		editor.getAction(R.id.calc_action_insert_picture_from_gallery).action(null);
		ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
		shadowOf(Looper.getMainLooper()).idle();
		// The picked image brings up a dialog, and its OK inserts the picture as one shape.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, sheet.getShapeCount());
		assertTrue(editor.isModified());

		editor.getAction(R.id.calc_action_insert_shape_from_scribble_pad).action(null);
		ShadowActivity.IntentForResult scribble = shadowOf(editor).getNextStartedActivityForResult();
		assertEquals("com.tf.intent.action.INSERT_SHAPE", scribble.intent.getAction());
		// The extra is handed back as the scribble pad's result and adds a second shape.
		Intent shapes = new Intent().putExtra("shapes",
				"200,200\n10,10,60,40\n10,10,60,40 m0,0l21600,21600e null -16777216 3");
		shadowOf(editor).receiveResult(scribble.intent, Activity.RESULT_OK, shapes);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, sheet.getShapeCount());
	}

	@Test
	public void sendsShowsPropertiesAboutAndThumbnail() throws Exception {
		CalcViewerActivity activity = open(CalcViewerActivity.class, Intent.ACTION_VIEW);
		((MenuItem.OnMenuItemClickListener) activity.getAction(R.id.calc_action_send)).onMenuItemClick(null);
		// The send action wraps an ACTION_SEND intent in a chooser.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());

		((MenuItem.OnMenuItemClickListener) activity.getAction(R.id.calc_action_show_properties_activity))
				.onMenuItemClick(null);
		// The properties screen receives the book's file URI as its data.
		assertEquals(Uri.fromFile(file), shadowOf(activity).getNextStartedActivity().getData());
		activity.getAction(R.id.calc_action_show_about_activity).action(null);
		assertTrue(shadowOf(activity).getNextStartedActivity() != null);

		// on exit the shown sheet is drawn into the file's thumbnail
		layout(activity.getBookView());
		// onBeforeDestroy draws the laid-out view into the thumbnail stored for the file's URI.
		activity.onBeforeDestroy();
		Bitmap thumbnail = ThumbnailUtils.getThumbnail(context.getContentResolver(), Uri.fromFile(file));
		// The stored thumbnail is 64 pixels wide.
		assertEquals(64, thumbnail.getWidth());
		// Opposite corners differ, so the thumbnail is not a single flat colour.
		assertNotEquals(thumbnail.getPixel(0, 0), thumbnail.getPixel(63, 63));
	}

	@Test
	public void preferenceShowsHiddenSheets() throws Exception {
		HSSFWorkbook wb = new HSSFWorkbook();
		wb.createSheet("First").createRow(0).createCell(0).setCellValue(1);
		wb.createSheet("Hidden");
		// Sheet index 1 is hidden in the written file.
		wb.setSheetHidden(1, true);
		FileOutputStream out = new FileOutputStream(file);
		wb.write(out);
		out.close();
		wb.close();
		CalcViewerActivity activity = open(CalcViewerActivity.class, Intent.ACTION_VIEW);
		activity.getAction(R.id.calc_action_change_sheet).action(null);
		// By default the sheet list leaves out hidden sheets, so only "First" is offered.
		assertEquals(1, ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getCount());
		// The first list dialog is dismissed before the second one is opened.
		ShadowAlertDialog.getLatestAlertDialog().dismiss();

		activity.getAction(R.id.calc_action_show_preferences_activity).action(null);
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(CalcPreferences.class.getName(), started.intent.getComponent().getClassName());
		// commit writes the preference synchronously, so it is in place before the preferences
		// screen reports back.
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putBoolean("calc.showHiddenSheets", true).commit();
		// The preferences screen's result makes the viewer reread the setting; the sheet list then
		// offers both sheets.
		shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
		shadowOf(Looper.getMainLooper()).idle();
		activity.getAction(R.id.calc_action_change_sheet).action(null);
		assertEquals(2, ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getCount());
	}

	@Test
	public void viewerCopiesFileAndGoesFullScreen() throws Exception {
		CalcViewerActivity activity = open(CalcViewerActivity.class, Intent.ACTION_VIEW);
		activity.getAction(R.id.calc_action_copy_to).action(null);
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		File dir = tmp.newFolder("out");
		// Here the extra names a folder; the copy keeps the name book.xls and the same length as
		// the source.
		shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
				new Intent().putExtra("selected_dir", dir.getPath()));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(file.length(), new File(dir, "book.xls").length());

		assertFalse(activity.isFullScreenMode());
		// Each run of the full-screen action flips the mode, so two runs return it to normal.
		activity.getAction(R.id.calc_menu_full_screen).action(null);
		assertTrue(activity.isFullScreenMode());
		activity.getAction(R.id.calc_menu_full_screen).action(null);
		assertFalse(activity.isFullScreenMode());
	}

	@Test
	public void switchesModeMovesAndClearsEditBox() throws Exception {
		CalcEditorActivity editor = edit();
		CVSheet sheet = editor.getEditorBookView().getCurrentSheet();
		// The mode action flips between viewer and editor mode each time it runs.
		assertFalse(editor.isViewerMode());
		editor.getAction(R.id.calc_menu_editor_mode).action(null);
		assertTrue(editor.isViewerMode());
		editor.getAction(R.id.calc_menu_editor_mode).action(null);
		assertFalse(editor.isViewerMode());

		sheet.initSelection(0, 0);
		TFAction.Extras extras = new TFAction.Extras();
		// moveKeyCode moves the active cell one step per call: down and then right takes A1 to B2,
		// that is, row 1 and column 1.
		extras.put("moveKeyCode", KeyEvent.KEYCODE_DPAD_DOWN);
		editor.getAction(R.id.calc_action_move_selection).action(extras);
		extras.put("moveKeyCode", KeyEvent.KEYCODE_DPAD_RIGHT);
		editor.getAction(R.id.calc_action_move_selection).action(extras);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, sheet.getSelection().getActiveRow());
		assertEquals(1, sheet.getSelection().getActiveCol());

		editor.getEditBox().setText("abc");
		// Clearing the box empties its text at once, with no wait.
		editor.getAction(R.id.calc_action_empty_editbox).action(null);
		assertEquals("", editor.getEditBox().getText().toString());
	}
}
