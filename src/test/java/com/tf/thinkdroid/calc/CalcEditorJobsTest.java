/*
 * Drives the calc editor and viewer under Robolectric against a real .xls file: setUp writes a
 * workbook with Apache POI into a temporary folder, a test may overwrite it through write, and it
 * is then opened through CalcScreensTest.open as an edit or view activity. Editor jobs are run as
 * a selection on the current CVSheet followed by getAction(id).action(extras), after which idle
 * polls isEditable so the next step sees the finished result. Dialogs that actions show are
 * answered through ShadowAlertDialog. Checks read back the CVSheet, CVBook, views or, for saving,
 * the file itself, and native graphics mode lets bitmaps, PNG encoding and view drawing produce
 * real pixels.
 */
package com.tf.thinkdroid.calc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;

import com.tf.awt.Point;
import com.tf.calc.doc.Sheet;
import com.tf.cvcalc.base.format.CellFont;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVColInfoMgr;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.thinkdroid.calc.editor.CalcEditorActivity;
import com.tf.thinkdroid.calc.view.BookView;
import com.tf.thinkdroid.calc.view.SheetView;
import com.tf.thinkdroid.calc.view.editor.EditorSheetView;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.widget.ArrangeableListView;
import com.tf.thinkdroid.samsung.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.poi.hssf.record.CommonObjectDataSubRecord;
import org.apache.poi.hssf.record.NoteRecord;
import org.apache.poi.hssf.record.ObjRecord;
import org.apache.poi.hssf.usermodel.HSSFClientAnchor;
import org.apache.poi.hssf.usermodel.HSSFComment;
import org.apache.poi.hssf.usermodel.HSSFPatriarch;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFSimpleShape;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The editor jobs CalcScreensTest leaves out, through the screens the manager starts, on a
 * workbook the test writes: 1 in A1, 2 in A2 unless a test writes its own.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CalcEditorJobsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private Context context;
	private File file;

	@Before
	public void setUp() throws Exception {
		context = RuntimeEnvironment.getApplication();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Every test shares this one path, so a test that writes its own workbook must do so
		// before edit() or open() reads it.
		file = new File(tmp.getRoot(), "book.xls");
		HSSFWorkbook wb = new HSSFWorkbook();
		HSSFSheet sheet = wb.createSheet("First");
		// Rows and columns are zero-based: A1 is (0, 0) and A2 is (1, 0).
		sheet.createRow(0).createCell(0).setCellValue(1);
		sheet.createRow(1).createCell(0).setCellValue(2);
		write(wb);
	}

	/**
	 * Closes the stream and the workbook after writing, so the file is complete before an activity
	 * opens it.
	 */
	private void write(HSSFWorkbook wb) throws Exception {
		FileOutputStream out = new FileOutputStream(file);
		wb.write(out);
		out.close();
		wb.close();
	}

	private static void waitFor(Callable<Boolean> condition) throws Exception {
		CalcScreensTest.waitFor(condition);
	}

	private <T extends CalcViewerActivity> T open(Class<T> cls, String action) throws Exception {
		return CalcScreensTest.open(file, cls, action);
	}

	private CalcEditorActivity edit() throws Exception {
		// Opens the file with ACTION_EDIT and waits until the editor reports itself editable
		// before any test touches the sheet.
		final CalcEditorActivity editor = open(CalcEditorActivity.class, Intent.ACTION_EDIT);
		idle(editor);
		return editor;
	}

	/**
	 * Polled after every action, since a job may leave the editor not yet editable when action()
	 * returns.
	 */
	private static void idle(final CalcEditorActivity editor) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return editor.isEditable();
			}
		});
	}

	/**
	 * Fixes the view at exactly 480 by 320 pixels, the size of the bitmap drawn into later, so
	 * child views have real bounds for touch coordinates and drawing.
	 */
	private static void layout(View view) {
		view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 480, 320);
	}

	/** Runs an editor action on the cells row1..row2 by col1..col2 and waits until the editor is free. */
	private static void act(CalcEditorActivity editor, int id, TFAction.Extras extras, int row1, int col1,
			int row2, int col2) throws Exception {
		CVSheet sheet = editor.getEditorBookView().getCurrentSheet();
		// initSelection sets the active cell first; set then widens the selection to the whole
		// rectangle.
		sheet.initSelection(row1, col1);
		sheet.getSelection().set(row1, col1, row2, col2);
		editor.getAction(id).action(extras);
		idle(editor);
	}

	/** Chooses an item of the dialog the last action showed. */
	private static void choose(CalcEditorActivity editor, int item) throws Exception {
		// The insert and delete cell dialogs are answered with item 1, which the tests use as
		// shift down or shift up.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		idle(editor);
	}

	private static void enter(CalcEditorActivity editor, int row, int col, String text) throws Exception {
		// Mimics typing: the cell is selected, the text goes into the focused edit box, and the
		// input action commits it to the cell.
		editor.getEditorBookView().getCurrentSheet().initSelection(row, col);
		EditText box = editor.getEditBox();
		box.requestFocus();
		box.setText(text);
		editor.getAction(R.id.calc_action_input_cell_data).action(null);
		idle(editor);
	}

	private static double value(CalcEditorActivity editor, int row, int col) {
		return editor.getEditorBookView().getCurrentSheet().getCell(row, col).getCellDoubleData();
	}

	private static TFAction.Extras selected(Object value) {
		// Wraps the value the action takes as its choice: a colour int, an indent string or a
		// sheet index.
		TFAction.Extras extras = new TFAction.Extras();
		TFAction.setExtraSelected(extras, value);
		return extras;
	}

	@Test
	public void columnsAndCellsInsertedAndDeletedShiftFormulas() throws Exception {
		CalcEditorActivity editor = edit();
		CVSheet sheet = editor.getEditorBookView().getCurrentSheet();
		enter(editor, 0, 2, "=SUM(A1:A2)");
		act(editor, R.id.calc_action_insert_column, null, 0, 0, 0, 0);
		assertTrue(sheet.getCell(0, 3).isFormulaCell());
		// Column A was inserted before A, so the 1 from A1 now sits in B1 and the formula in D1.
		assertEquals(1, value(editor, 0, 1), 0);
		// the formula now reads B1:B2
		enter(editor, 0, 1, "10");
		// D1 sums B1:B2, 10 + 2 = 12.
		assertEquals(12, value(editor, 0, 3), 0);
		act(editor, R.id.calc_action_delete_column, null, 0, 0, 0, 0);
		assertTrue(sheet.getCell(0, 2).isFormulaCell());
		// Deleting column A moves everything back one column: the formula returns to C1 and the 10
		// to A1.
		assertEquals(10, value(editor, 0, 0), 0);

		// cells shifted down: A1:A2 move to A2:A3 and the formula follows them
		act(editor, R.id.calc_action_insert_cells, null, 0, 0, 0, 0);
		choose(editor, 1);
		assertEquals(10, value(editor, 1, 0), 0);
		enter(editor, 0, 0, "100");
		// C1 now sums A2:A3, 10 + 2, so the 100 typed into A1 lies outside its range.
		assertEquals(12, value(editor, 0, 2), 0);
		// cells shifted up: the new A1 goes and A1:A2 are summed again
		act(editor, R.id.calc_action_delete_cells, null, 0, 0, 0, 0);
		choose(editor, 1);
		assertEquals(10, value(editor, 0, 0), 0);
		enter(editor, 1, 0, "5");
		// A1 holds 10 again and A2 the new 5, so C1 gives 15.
		assertEquals(15, value(editor, 0, 2), 0);
	}

	@Test
	public void hidesAndUnhidesColumns() throws Exception {
		CalcEditorActivity editor = edit();
		CVSheet sheet = editor.getEditorBookView().getCurrentSheet();
		act(editor, R.id.calc_action_hide_column, null, 0, 1, 0, 1);
		assertTrue(sheet.isHiddenCol(1));
		assertFalse(sheet.isHiddenCol(0));
		// The unhide range A1:C1 spans the hidden column B, and B gets a positive width back.
		act(editor, R.id.calc_action_unhide_column, null, 0, 0, 0, 2);
		assertFalse(sheet.isHiddenCol(1));
		assertTrue(sheet.getColInfoMgr().getColWidth(1) > 0);
	}

	/**
	 * Depth-first search that checks a view before its children and returns the first match, or
	 * null when none matches.
	 */
	private static <T extends View> T find(View view, Class<T> cls) {
		if (cls.isInstance(view)) {
			return cls.cast(view);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				T found = find(group.getChildAt(i), cls);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void hidesUnhidesAndMovesSheets() throws Exception {
		HSSFWorkbook wb = new HSSFWorkbook();
		wb.createSheet("First").createRow(0).createCell(0).setCellValue(1);
		wb.createSheet("Second");
		wb.createSheet("Third");
		write(wb);
		CalcEditorActivity editor = edit();
		CVBook book = editor.getEditorBookView().getBook();
		// Sheets are chosen by index, so 1 is "Second".
		editor.getAction(R.id.calc_action_hide_sheet).action(selected(1));
		assertTrue(book.getSheet(1).isHidden());
		editor.getAction(R.id.calc_action_unhide_sheet).action(selected(1));
		assertFalse(book.getSheet(1).isHidden());

		// the sheet list is dragged: the first sheet goes after the third
		editor.getAction(R.id.calc_action_change_sheet).action(null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ArrangeableListView list = find(dialog.getWindow().getDecorView(), ArrangeableListView.class);
		// The listener is read from the list's private field and called directly with the
		// positions of a move from first place to last place.
		ArrangeableListView.OnArrangeFinishListener listener = ReflectionHelpers.getField(list,
				"arrangeFinishListener");
		listener.onArrangeFinish(0, 2);
		assertEquals("Second", book.getSheet(0).getName());
		assertEquals("Third", book.getSheet(1).getName());
		assertEquals("First", book.getSheet(2).getName());
	}

	@Test
	public void fontColourAndSuperSubscript() throws Exception {
		CalcEditorActivity editor = edit();
		CVSheet sheet = editor.getEditorBookView().getCurrentSheet();
		// 0xFFFF0000 is opaque red in ARGB.
		act(editor, R.id.calc_action_font_color, selected(0xFFFF0000), 0, 0, 0, 0);
		CellFont a1 = sheet.getCellFont(sheet.getCellFormat(0, 0));
		// The font keeps a palette index, so the colour is looked up in the book's palette and
		// masked with 0xFFFFFF to drop the alpha byte, leaving 0xFF0000.
		assertEquals(0xFF0000, sheet.getBook().getPalette().getRGB(a1.getFontColor()) & 0xFFFFFF);
		// A2 was outside the selection and must keep its own colour.
		assertFalse(a1.getFontColor() == sheet.getCellFont(sheet.getCellFormat(1, 0)).getFontColor());

		act(editor, R.id.calc_action_font_superscript, null, 1, 0, 1, 0);
		assertTrue(sheet.getCellFont(sheet.getCellFormat(1, 0)).isSuper());
		// Subscript on A2 after superscript must clear the superscript, as the next assertions
		// check.
		act(editor, R.id.calc_action_font_subscript, null, 1, 0, 1, 0);
		CellFont a2 = sheet.getCellFont(sheet.getCellFormat(1, 0));
		assertTrue(a2.isSub());
		assertFalse(a2.isSuper());
	}

	@Test
	public void indentsAndWraps() throws Exception {
		CalcEditorActivity editor = edit();
		CVSheet sheet = editor.getEditorBookView().getCurrentSheet();
		// The indent is handed to the action as the string "2", not as an int.
		act(editor, R.id.calc_action_align_indent, selected("2"), 0, 0, 0, 0);
		assertEquals(2, sheet.getCellFormat(0, 0).getIndent());
		assertEquals(0, sheet.getCellFormat(1, 0).getIndent());

		enter(editor, 2, 0, "apple apple apple apple apple apple apple apple");
		// The height of the row while its text still fills a single line.
		double height = sheet.getRowHeightInPoints(2);
		act(editor, R.id.calc_action_align_wrap, null, 2, 0, 2, 0);
		assertTrue(sheet.getCellFormat(2, 0).iswrap());
		// the wrapped text breaks between its words, one to a line, and its row is fitted to the
		// eight lines
		assertTrue(sheet.getRowHeightInPoints(2) > 7 * height);
	}

	@Test
	public void autofitsRowHeightAndColumnWidth() throws Exception {
		CalcEditorActivity editor = edit();
		Sheet sheet = editor.getEditorBookView().getCurrentSheet();
		sheet.initSelection(1, 0);
		// The height applies to the row selected on the line before, row 2 of the sheet.
		sheet.setRowHeightInPoints(40);
		assertEquals(40, sheet.getRowHeightInPoints(1), 0.5);
		act(editor, R.id.calc_action_autofit_row_height, null, 1, 0, 1, 0);
		// Autofit brings row 2 back to the height of the untouched row 1, within half a point.
		assertEquals(sheet.getRowHeightInPoints(0), sheet.getRowHeightInPoints(1), 0.5);

		enter(editor, 0, 0, "a rather long piece of text in one cell");
		CVColInfoMgr cols = sheet.getColInfoMgr();
		// Column B is never filled, so its width serves as the default for comparison.
		int width = cols.getColWidth(1);
		act(editor, R.id.calc_action_autofit_column_width, null, 0, 0, 0, 0);
		assertTrue(cols.getColWidth(0) > 3 * width);
		// Only column A was selected, so column B keeps its width.
		assertEquals(width, cols.getColWidth(1));
		// a wrapped text's column is fitted to its line too
		enter(editor, 0, 2, "a rather long piece of text in one cell");
		act(editor, R.id.calc_action_align_wrap, null, 0, 2, 0, 2);
		act(editor, R.id.calc_action_autofit_column_width, null, 0, 2, 0, 2);
		assertTrue(cols.getColWidth(2) > 3 * width);
	}

	@Test
	public void autofitsColumnsFilledInDifferentRows() throws Exception {
		CalcEditorActivity editor = edit();
		enter(editor, 2, 1, "a rather long piece of text in one cell");
		enter(editor, 3, 2, "a rather long piece of text in one cell");
		CVColInfoMgr cols = editor.getEditorBookView().getCurrentSheet().getColInfoMgr();
		int width = cols.getColWidth(3);
		// The selection B3:C4 spans both filled cells although each column has text in a different
		// row.
		act(editor, R.id.calc_action_autofit_column_width, null, 2, 1, 3, 2);
		assertTrue(cols.getColWidth(1) > 3 * width);
		assertTrue(cols.getColWidth(2) > 3 * width);
	}

	@Test
	public void editBoxOffersTheColumnsTexts() throws Exception {
		HSSFWorkbook wb = new HSSFWorkbook();
		HSSFSheet first = wb.createSheet("First");
		first.createRow(0).createCell(0).setCellValue("apple");
		first.createRow(1).createCell(0).setCellValue("avocado");
		first.createRow(2).createCell(1).setCellValue("banana");
		write(wb);
		CalcEditorActivity editor = edit();
		// The active cell is A3, below "apple" and "avocado" in column A; "banana" sits in column
		// B.
		editor.getEditorBookView().getCurrentSheet().initSelection(2, 0);
		editor.getEditorBookView().requestFocus();
		AutoCompleteTextView box = (AutoCompleteTextView) editor.getEditBox();
		box.requestFocus();
		ListAdapter adapter = box.getAdapter();
		assertNotNull(adapter);
		List<Object> items = new ArrayList<Object>();
		for (int i = 0; i < adapter.getCount(); i++) {
			items.add(adapter.getItem(i));
		}
		assertTrue(items.contains("apple"));
		assertTrue(items.contains("avocado"));
		// The suggestions come from the active cell's column only, so the text of column B is left
		// out.
		assertFalse(items.contains("banana"));
	}

	@Test
	public void yesOnExitSavesInPlace() throws Exception {
		final CalcEditorActivity editor = edit();
		enter(editor, 4, 0, "8");
		// The sheet has unsaved input, so finish() shows a dialog and the activity does not finish
		// yet.
		editor.finish();
		assertFalse(editor.isFinishing());
		// The positive button saves and then finishes, which waitFor sees through isFinishing.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return editor.isFinishing();
			}
		});
		assertFalse(editor.isModified());
		// The file is read back from disk: A5 holds the new 8 and A2 keeps its 2, so the save
		// wrote into the same file.
		HSSFWorkbook saved = new HSSFWorkbook(new FileInputStream(file));
		assertEquals(8, saved.getSheetAt(0).getRow(4).getCell(0).getNumericCellValue(), 0);
		assertEquals(2, saved.getSheetAt(0).getRow(1).getCell(0).getNumericCellValue(), 0);
		saved.close();
	}

	@Test
	public void flingScrollsAndPinchZooms() throws Exception {
		CalcViewerActivity activity = open(CalcViewerActivity.class, Intent.ACTION_VIEW);
		final BookView view = activity.getBookView();
		layout(view);
		SheetView sheetView = find(view, SheetView.class);
		long t = SystemClock.uptimeMillis();
		float x = sheetView.getWidth() / 2f;
		// The finger starts near the bottom of the sheet view and moves straight up, so only rows
		// scroll.
		float y = sheetView.getHeight() - 10f;
		sheetView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 4; i++) {
			// Four moves 10 ms apart, 40 pixels each, make a quick 160-pixel swipe.
			sheetView.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x,
					y - i * 40, 0));
		}
		sheetView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y - 160, 0));
		// Advances the main looper in 20 ms steps, at most 100 times, about 2 seconds, until row
		// 10 comes into view.
		for (int i = 0; i < 100 && view.getFirstVisibleRow() < 10; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
		// the fling goes on past the distance the finger moved
		assertTrue(view.getFirstVisibleRow() >= 10);
		assertEquals(0, view.getFirstVisibleCol());

		// two fingers spread from 60 to 120 pixels apart: the zoom doubles
		assertEquals(1f, view.getZoomFactor(), 0f);
		t = SystemClock.uptimeMillis();
		sheetView.dispatchTouchEvent(touch(t, MotionEvent.ACTION_DOWN, 200, 150));
		// ACTION_POINTER_DOWN combined with index 1 in the pointer index bits marks the second
		// finger going down.
		sheetView.dispatchTouchEvent(touch(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
				200, 150, 260, 150));
		// The fingers move from x 200 and 260 to 170 and 290, so their gap grows from 60 to 120
		// pixels.
		sheetView.dispatchTouchEvent(touch(t, MotionEvent.ACTION_MOVE, 170, 150, 290, 150));
		sheetView.dispatchTouchEvent(touch(t, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
				170, 150, 290, 150));
		// Runs any work the gesture posted before the zoom is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2f, view.getZoomFactor(), 0.01f);
	}

	@Test
	public void columnInsertedBesideAWholeRowMerge() throws Exception {
		HSSFWorkbook wb = new HSSFWorkbook();
		HSSFSheet first = wb.createSheet("First");
		first.createRow(0).createCell(0).setCellValue(1);
		// The merge covers row 4 across columns 0 to 255, the full width of an .xls sheet, so an
		// inserted column has no room beside it.
		first.addMergedRegion(new CellRangeAddress(3, 3, 0, 255));
		write(wb);
		CalcEditorActivity editor = edit();
		act(editor, R.id.calc_action_insert_column, null, 0, 0, 0, 0);
		// The column is still inserted: the 1 from A1 moves to B1.
		assertEquals(1, value(editor, 0, 1), 0);
	}

	/** Selects the cells row1 and row2 of column A as two ranges, the upper one first. */
	private static void selectTwo(CalcEditorActivity editor, int row1, int row2) {
		CVSheet sheet = editor.getEditorBookView().getCurrentSheet();
		sheet.initSelection(row1, 0);
		// addRange keeps the first range and adds the second, so one action works on both cells.
		sheet.getSelection().addRange(row2, 0, row2, 0);
	}

	@Test
	public void cellsShiftedDownAndUpAtTwoRangesOfOneColumn() throws Exception {
		CalcEditorActivity editor = edit();
		// a blank cell goes in before A1 and before A2: 1 and 2 end in A2 and A4
		selectTwo(editor, 0, 1);
		editor.getAction(R.id.calc_action_insert_cells).action(null);
		choose(editor, 1);
		assertEquals(1, value(editor, 1, 0), 0);
		assertEquals(2, value(editor, 3, 0), 0);
		// the blank A1 and A3 go again
		selectTwo(editor, 0, 2);
		editor.getAction(R.id.calc_action_delete_cells).action(null);
		choose(editor, 1);
		assertEquals(1, value(editor, 0, 0), 0);
		assertEquals(2, value(editor, 1, 0), 0);
	}

	@Test
	public void doubleTapDragTakesInEveryMergedCellItTouches() throws Exception {
		HSSFWorkbook wb = new HSSFWorkbook();
		HSSFSheet first = wb.createSheet("First");
		first.createRow(0).createCell(0).setCellValue(1);
		first.addMergedRegion(new CellRangeAddress(1, 2, 0, 0));
		// Three merges: A2:A3, B1:C2 and B3:D3.
		first.addMergedRegion(new CellRangeAddress(0, 1, 1, 2));
		first.addMergedRegion(new CellRangeAddress(2, 2, 1, 3));
		write(wb);
		CalcEditorActivity editor = edit();
		BookView view = editor.getEditorBookView();
		layout(view);
		CVSheet sheet = view.getCurrentSheet();
		// The selection starts at A1, where the double tap drag begins.
		sheet.initSelection(0, 0);
		EditorSheetView sheetView = find(view, EditorSheetView.class);
		Point from = view.getLocationOnView(0, 1, null);
		Point to = view.getLocationOnView(1, 2, null);
		// A point between the locations the view gives for B1 and C2, inside the merge B1:C2, made
		// relative to the sheet view, since the events are handed to it directly.
		float x = (from.x + to.x) / 2f - sheetView.getLeft();
		float y = (from.y + to.y) / 2f - sheetView.getTop();
		// from A1 to B1: B1:C2 takes in A2:A3, and that takes in B3:D3
		long t = SystemClock.uptimeMillis();
		sheetView.onDoubleTapEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		sheetView.onDoubleTapEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y, 0));
		sheetView.onDoubleTapEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
		CVRange selected = sheet.getSelection().getCurRef();
		// A1 to B1:C2 gives A1:C2; that takes in A2, part of A2:A3, giving A1:C3, which takes in
		// B3:D3, so the selection ends at row 2, column 3, that is D3.
		assertEquals(2, selected.getRow2());
		assertEquals(3, selected.getCol2());
	}

	/** A touch event with one pointer for each pair of coordinates. */
	private static MotionEvent touch(long downTime, int action, float... xy) {
		// Each pointer takes two values, x then y: four values give two pointers, ids 0 and 1, and
		// a trailing odd value is ignored.
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// The event time is the current uptime, while the down time is shared by all events of one
		// gesture.
		return MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, count, properties, coords, 0, 0,
				1f, 1f, 0, 0, 0, 0);
	}

	@Test
	public void showsPictureShapeAndComment() throws Exception {
		HSSFWorkbook wb = new HSSFWorkbook();
		HSSFSheet first = wb.createSheet("First");
		first.createRow(0).createCell(0).setCellValue(1);
		HSSFPatriarch patriarch = first.createDrawingPatriarch();
		// A 40 by 40 solid red PNG becomes the picture's data.
		Bitmap red = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		red.eraseColor(0xFFFF0000);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		red.compress(Bitmap.CompressFormat.PNG, 100, png);
		int picture = wb.addPicture(png.toByteArray(), Workbook.PICTURE_TYPE_PNG);
		// The anchor runs from column 2, row 1 to column 4, row 5, that is C2 to E6.
		patriarch.createPicture(new HSSFClientAnchor(0, 0, 0, 0, (short) 2, 1, (short) 4, 5), picture);
		HSSFSimpleShape shape = patriarch.createSimpleShape(
				new HSSFClientAnchor(0, 0, 0, 0, (short) 5, 1, (short) 6, 3));
		shape.setShapeType(HSSFSimpleShape.OBJECT_TYPE_RECTANGLE);
		HSSFComment comment = patriarch.createCellComment(
				new HSSFClientAnchor(0, 0, 0, 0, (short) 1, 8, (short) 3, 10));
		comment.setString(new HSSFRichTextString("a note"));
		// numbered as Excel numbers it: the object id is the shape id within its cluster of 1024
		int objectId = comment.getShapeId() % 1024;
		// The object id goes both into the comment's object record and into its note record,
		// through private methods reached by reflection, so the two records agree.
		ObjRecord obj = ReflectionHelpers.callInstanceMethod(comment, "getObjRecord");
		((CommonObjectDataSubRecord) obj.getSubRecords().get(0)).setObjectId(objectId);
		NoteRecord note = ReflectionHelpers.callInstanceMethod(comment, "getNoteRecord");
		note.setShapeId(objectId);
		first.getRow(0).getCell(0).setCellComment(comment);
		write(wb);

		CalcViewerActivity activity = open(CalcViewerActivity.class, Intent.ACTION_VIEW);
		BookView view = activity.getBookView();
		CVSheet sheet = view.getCurrentSheet();
		// At least the picture and the rectangle are counted as shapes.
		assertTrue(sheet.getShapeCount() >= 2);
		assertEquals(1, sheet.getCommentMgr().getCommentCount());
		assertNotNull(sheet.getCommentMgr().getComment(0, 0));

		// the picture is drawn over its cells
		layout(view);
		Bitmap bitmap = Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		Point from = view.getLocationOnView(1, 2, null);
		Point to = view.getLocationOnView(5, 4, null);
		// The midpoint of the view locations of C2 and E6 lies inside the picture's anchor, so
		// that pixel must be the PNG's opaque red.
		assertEquals(0xFFFF0000, bitmap.getPixel((from.x + to.x) / 2, (from.y + to.y) / 2));
	}
}
