/*
 * Runs the spreadsheet editor on top of the read-only viewer activity. It switches between viewer
 * mode and editing mode by hiding or showing the input widgets and swapping the key handler, and
 * it builds the touch toolbar and the id-to-action table that buttons and menus look up. Document
 * property-change events mark the book as modified, track the copy or cut buffer, and start
 * formula recalculation. Each recalculation runs as a two-phase Runnable: the first run happens on
 * the background `bgWorker` thread, which `onPostCreate` creates and `onBeforeDestroy` quits, and
 * the second run happens on the UI thread. `startBlock` disables the edit box until that second
 * phase calls `endBlock`.
 */
package com.tf.thinkdroid.calc.editor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Toast;

import com.tf.calc.ctrl.edit.CVSelectionCopyData;
import com.tf.calc.doc.AutoFilterManager;
import com.tf.calc.doc.Book;
import com.tf.calc.doc.DataShiftedInfo;
import com.tf.calc.doc.Sheet;
import com.tf.calc.doc.exception.CircularRefException;
import com.tf.calc.doc.formula.calculation.DataCutAndPasteInfo;
import com.tf.calc.doc.formula.calculation.FormulaRefHandler;
import com.tf.common.beans.PropertyChangeEvent;
import com.tf.cvcalc.base.format.CellFont;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVBookInfo;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVSelection;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.CVXTIMgr;
import com.tf.thinkdroid.calc.CalcViewerActivity;
import com.tf.thinkdroid.calc.FindHandler;
import com.tf.thinkdroid.calc.ImporterFactory;
import com.tf.thinkdroid.calc.action.About;
import com.tf.thinkdroid.calc.action.Find;
import com.tf.thinkdroid.calc.action.Fullscreen;
import com.tf.thinkdroid.calc.action.Preferences;
import com.tf.thinkdroid.calc.action.Properties;
import com.tf.thinkdroid.calc.action.ScrollView;
import com.tf.thinkdroid.calc.action.Send;
import com.tf.thinkdroid.calc.action.ShowSheetList;
import com.tf.thinkdroid.calc.action.UpdatePreferences;
import com.tf.thinkdroid.calc.action.ZoomList;
import com.tf.thinkdroid.calc.editor.action.Align;
import com.tf.thinkdroid.calc.editor.action.AlignIndent;
import com.tf.thinkdroid.calc.editor.action.AutofitColumnWidth;
import com.tf.thinkdroid.calc.editor.action.AutofitRowHeight;
import com.tf.thinkdroid.calc.editor.action.Border;
import com.tf.thinkdroid.calc.editor.action.ChangeColumnWidth;
import com.tf.thinkdroid.calc.editor.action.ChangeRowHeight;
import com.tf.thinkdroid.calc.editor.action.Copy;
import com.tf.thinkdroid.calc.editor.action.Cut;
import com.tf.thinkdroid.calc.editor.action.DeleteCells;
import com.tf.thinkdroid.calc.editor.action.DeleteColumn;
import com.tf.thinkdroid.calc.editor.action.DeleteRow;
import com.tf.thinkdroid.calc.editor.action.DeleteSheet;
import com.tf.thinkdroid.calc.editor.action.EditorMode;
import com.tf.thinkdroid.calc.editor.action.EmptyEditBox;
import com.tf.thinkdroid.calc.editor.action.Font;
import com.tf.thinkdroid.calc.editor.action.FormatAccounting;
import com.tf.thinkdroid.calc.editor.action.FormatCurrency;
import com.tf.thinkdroid.calc.editor.action.FormatDate;
import com.tf.thinkdroid.calc.editor.action.FormatFraction;
import com.tf.thinkdroid.calc.editor.action.FormatGeneral;
import com.tf.thinkdroid.calc.editor.action.FormatMenu;
import com.tf.thinkdroid.calc.editor.action.FormatNumber;
import com.tf.thinkdroid.calc.editor.action.FormatPercentage;
import com.tf.thinkdroid.calc.editor.action.FormatScientific;
import com.tf.thinkdroid.calc.editor.action.FormatText;
import com.tf.thinkdroid.calc.editor.action.FormatTime;
import com.tf.thinkdroid.calc.editor.action.Goto;
import com.tf.thinkdroid.calc.editor.action.HandleFunctionInfo;
import com.tf.thinkdroid.calc.editor.action.HideColumn;
import com.tf.thinkdroid.calc.editor.action.HideRow;
import com.tf.thinkdroid.calc.editor.action.HideSheet;
import com.tf.thinkdroid.calc.editor.action.InputCellData;
import com.tf.thinkdroid.calc.editor.action.InsertCells;
import com.tf.thinkdroid.calc.editor.action.InsertColumn;
import com.tf.thinkdroid.calc.editor.action.InsertPictureFromCamera;
import com.tf.thinkdroid.calc.editor.action.InsertPictureFromGallery;
import com.tf.thinkdroid.calc.editor.action.InsertRow;
import com.tf.thinkdroid.calc.editor.action.InsertShapeFromScribblePad;
import com.tf.thinkdroid.calc.editor.action.InsertSheet;
import com.tf.thinkdroid.calc.editor.action.Merge;
import com.tf.thinkdroid.calc.editor.action.MoveSelection;
import com.tf.thinkdroid.calc.editor.action.Paste;
import com.tf.thinkdroid.calc.editor.action.PatternBgColor;
import com.tf.thinkdroid.calc.editor.action.RenameSheet;
import com.tf.thinkdroid.calc.editor.action.Save;
import com.tf.thinkdroid.calc.editor.action.SaveAs;
import com.tf.thinkdroid.calc.editor.action.ShowEditableSheetList;
import com.tf.thinkdroid.calc.editor.action.ShowFunctionWizardActivity;
import com.tf.thinkdroid.calc.editor.action.Sort;
import com.tf.thinkdroid.calc.editor.action.UnhideColumn;
import com.tf.thinkdroid.calc.editor.action.UnhideRow;
import com.tf.thinkdroid.calc.editor.action.UnhideSheet;
import com.tf.thinkdroid.calc.util.CVModifiableEvent;
import com.tf.thinkdroid.calc.util.CalcUtils;
import com.tf.thinkdroid.calc.view.editor.EditorBookView;
import com.tf.thinkdroid.common.app.KeyHandler;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.util.ThumbnailUtils;
import com.tf.thinkdroid.common.widget.ContextToast;
import com.tf.thinkdroid.common.widget.TouchToolbars;
import com.tf.thinkdroid.samsung.R;

public class CalcEditorActivity extends CalcViewerActivity {

	/**
	 * Dialog id that `finish` passes to `showDialog` and that `onCreateDialog` matches to build
	 * the exit prompt asking whether to save.
	 */
	private static final int DIALOG_ASK_SAVE = 274;

	/**
	 * `sheetEditable` is false when the current sheet is protected or has sheet type 2 (set in
	 * `afterChangeSheet`). `modified` mirrors the book-info flag "boolean Modified" and drives the
	 * enabled state of the save button.
	 */
	private boolean sheetEditable, modified;
	/**
	 * `viewerMode` is the mode currently applied to the widgets. `prevViewerMode` is the mode to
	 * return to once the current sheet becomes editable again.
	 */
	private boolean viewerMode, prevViewerMode;
	/**
	 * Text of the function toast now showing, or null once hidden; `onResume` shows it again and
	 * it survives instance-state saving.
	 */
	private String lastContextMessage;

	/**
	 * One Toast and one ContextToast are created in `initWidgets` and reused for every message, so
	 * each show only repositions and retexts them.
	 */
	private Toast formulaToast;
	private ContextToast functionToast;
	private EditorBookView editorView;
	private AutoCompleteTextView editBox;

	/**
	 * Handler bound to the looper of the "bgWorker" HandlerThread; it stays null until
	 * `onPostCreate` runs.
	 */
	private Handler bgWorker;

	/**
	 * Set from the new value of a "copy" or "cut" event; `clearCopyData` resets it to null and
	 * announces "clearCopy" so the paste button turns off.
	 */
	private CVSelectionCopyData copyData;

	/** buffer for the edit box location in the window */
	private int[] tempLocation = new int[] { 0, 0 };
	/**
	 * Edit-box position kept only for other code through `getPrevEditBoxStart` and
	 * `setPrevEditBoxStart`; this class never reads it otherwise.
	 */
	private int prevEditBoxStart;

	/**
	 * Applies the mode unconditionally and leaves `prevViewerMode` alone, unlike `setViewerMode`.
	 * That lets `setSheetEditable` force viewer mode without losing the mode to restore later.
	 */
	private void ensureViewerMode(boolean bMode) {
		viewerMode = bMode;

		// GONE, rather than INVISIBLE, also frees the layout space of the formula bar, edit panel
		// and toolbars in viewer mode.
		int visMode = bMode ? View.GONE : View.VISIBLE;
		findViewById(R.id.calc_button_func).setVisibility(visMode);
		findViewById(R.id.calc_button_input).setVisibility(visMode);
		findViewById(R.id.calc_edit_box_panel).setVisibility(visMode);
		findViewById(R.id.calc_formula_bar).setVisibility(visMode);
		findViewById(R.id.calc_touchtoolbars).setVisibility(visMode);

		// `super.createKeyHandler()` bypasses this class's override, so viewer mode gets the
		// viewer's key handler and editing mode gets an EditorKeyHandler.
		setKeyHandler(bMode ? super.createKeyHandler() : createKeyHandler());

		getEditorBookView().setViewerMode(bMode);
	}

	/**
	 * Fills the touch toolbar. A call with one id adds a top-level menu button; a call with a
	 * parent id first adds a child button shown under that menu. Button ids match the action ids
	 * registered in `putActions`.
	 */
	private void initTouchBar() {
		TouchToolbars bar = (TouchToolbars) findViewById(R.id.calc_touchtoolbars);
		setTouchToolbars(bar);

		final Resources resources = getResources();

		// save
		bar.addIconButton(R.id.calc_menu_save, resources.getString(R.string.calc_button_save),
				resources.getDrawable(R.drawable.calc_tb_save));
		// Save starts disabled; only `setModified` turns it on or off afterwards.
		bar.setEnabled(R.id.calc_menu_save, false);

		// edit mode
		bar.addIconButton(R.id.calc_action_edit_menu, resources.getString(R.string.calc_button_edit), resources
				.getDrawable(R.drawable.calc_tb_edit));

		// copy/cut/paste
		bar.addIconButton(R.id.calc_action_edit_menu, R.id.calc_action_copy, resources
				.getString(R.string.calc_button_edit_copy), resources.getDrawable(R.drawable.calc_tb_edit_copy),
				false);
		bar.addIconButton(R.id.calc_action_edit_menu, R.id.calc_action_cut, resources
				.getString(R.string.calc_button_edit_cut), resources.getDrawable(R.drawable.calc_tb_edit_cut), false);
		bar.addIconButton(R.id.calc_action_edit_menu, R.id.calc_action_paste, resources
				.getString(R.string.calc_button_edit_paste), resources.getDrawable(R.drawable.calc_tb_edit_paste),
				false);
		// Paste stays disabled until a "copy" or "cut" event stores copy data in
		// `handlePropertyChange`.
		bar.setEnabled(R.id.calc_action_paste, false);
		bar.addSeparator(R.id.calc_action_edit_menu);

		// insert buttons
		bar.addIconButton(R.id.calc_action_edit_menu, R.id.calc_action_insert_row, resources
				.getString(R.string.calc_button_edit_insert_row), resources
				.getDrawable(R.drawable.calc_tb_edit_insert_row), false);
		bar.addIconButton(R.id.calc_action_edit_menu, R.id.calc_action_insert_column, resources
				.getString(R.string.calc_button_edit_insert_col), resources
				.getDrawable(R.drawable.calc_tb_edit_insert_col), false);
		bar.addIconButton(R.id.calc_action_edit_menu, R.id.calc_action_insert_cells, resources
				.getString(R.string.calc_button_edit_insert_cell), resources
				.getDrawable(R.drawable.calc_tb_edit_insert_cells), false);
		bar.addSeparator(R.id.calc_action_edit_menu);

		// delete buttons
		bar.addIconButton(R.id.calc_action_edit_menu, R.id.calc_action_delete_row, resources
				.getString(R.string.calc_button_edit_delete_row), resources
				.getDrawable(R.drawable.calc_tb_edit_delete_row), false);
		bar.addIconButton(R.id.calc_action_edit_menu, R.id.calc_action_delete_column, resources
				.getString(R.string.calc_button_edit_delete_col), resources
				.getDrawable(R.drawable.calc_tb_edit_delete_col), false);
		bar.addIconButton(R.id.calc_action_edit_menu, R.id.calc_action_delete_cells, resources
				.getString(R.string.calc_button_edit_delete_cell), resources
				.getDrawable(R.drawable.calc_tb_edit_delete_cells), false);
		bar.addSeparator(R.id.calc_action_edit_menu);

		// sort buttons
		bar.addIconButton(R.id.calc_action_edit_menu, R.id.calc_action_sort_ascending, resources
				.getString(R.string.calc_button_edit_sort_asc), resources
				.getDrawable(R.drawable.calc_tb_edit_sort_asc), false);
		bar.addIconButton(R.id.calc_action_edit_menu, R.id.calc_action_sort_descending, resources
				.getString(R.string.calc_button_edit_sort_desc), resources
				.getDrawable(R.drawable.calc_tb_edit_sort_desc), false);
		bar.addSeparator(R.id.calc_action_edit_menu);

		// merge button
		bar.addIconButton(R.id.calc_action_edit_menu, R.id.calc_action_merge, resources
				.getString(R.string.calc_button_edit_merge), resources.getDrawable(R.drawable.calc_tb_edit_merge),
				false);

		//////////////////////////////////////////////////////////////////////////////////
		// IMAGE INSERTION
		bar.addIconButton(R.id.calc_action_image_menu, resources.getString(R.string.calc_button_insert_pic), resources
				.getDrawable(R.drawable.calc_tb_insert));

		bar.addIconButton(R.id.calc_action_image_menu, R.id.calc_action_insert_picture_from_gallery, resources
				.getString(R.string.calc_button_insert_pic_gallery), resources
				.getDrawable(R.drawable.calc_tb_insert_image), false);

		bar.addIconButton(R.id.calc_action_image_menu, R.id.calc_action_insert_picture_from_camera, resources
				.getString(R.string.calc_button_insert_pic_camera), resources
				.getDrawable(R.drawable.calc_tb_insert_camera), false);

		bar.addIconButton(R.id.calc_action_image_menu, R.id.calc_action_insert_shape_from_scribble_pad, resources
				.getString(R.string.calc_button_insert_pic_scribble), resources
				.getDrawable(R.drawable.calc_tb_insert_shape), false);

		//////////////////////////////////////////////////////////////////////////////////
		// VISIBLE
		bar.addIconButton(R.id.calc_action_visible_menu, resources.getString(R.string.calc_button_format), resources
				.getDrawable(R.drawable.calc_tb_format));

		// hide row/column buttons
		bar.addIconButton(R.id.calc_action_visible_menu, R.id.calc_action_hide_row, resources
				.getString(R.string.calc_button_format_hide_row), resources
				.getDrawable(R.drawable.calc_tb_format_hide_row), false);
		bar.addIconButton(R.id.calc_action_visible_menu, R.id.calc_action_hide_column, resources
				.getString(R.string.calc_button_format_hide_col), resources
				.getDrawable(R.drawable.calc_tb_format_hide_col), false);
		bar.addSeparator(R.id.calc_action_visible_menu);

		// unhide row/column buttons
		bar.addIconButton(R.id.calc_action_visible_menu, R.id.calc_action_unhide_row, resources
				.getString(R.string.calc_button_format_unhide_row), resources
				.getDrawable(R.drawable.calc_tb_format_unhide_row), false);
		bar.addIconButton(R.id.calc_action_visible_menu, R.id.calc_action_unhide_column, resources
				.getString(R.string.calc_button_format_unhide_col), resources
				.getDrawable(R.drawable.calc_tb_format_unhide_col), false);
		bar.addSeparator(R.id.calc_action_visible_menu);

		// resize row/column buttons
		bar.addIconButton(R.id.calc_action_visible_menu, R.id.calc_action_change_row_height, resources
				.getString(R.string.calc_button_format_resize_row), resources
				.getDrawable(R.drawable.calc_tb_format_resize_row), false);
		bar.addIconButton(R.id.calc_action_visible_menu, R.id.calc_action_change_column_width, resources
				.getString(R.string.calc_button_format_resize_col), resources
				.getDrawable(R.drawable.calc_tb_format_resize_col), false);
		bar.addSeparator(R.id.calc_action_visible_menu);

		// autofit row/column buttons
		bar.addIconButton(R.id.calc_action_visible_menu, R.id.calc_action_autofit_row_height, resources
				.getString(R.string.calc_button_format_autofit_row), resources
				.getDrawable(R.drawable.calc_tb_format_autofit_row), false);
		bar.addIconButton(R.id.calc_action_visible_menu, R.id.calc_action_autofit_column_width, resources
				.getString(R.string.calc_button_format_autofit_col), resources
				.getDrawable(R.drawable.calc_tb_format_autofit_col), false);
		// Unlike the separators above it, this one is added with no parent menu id.
		bar.addSeparator();

		//////////////////////////////////////////////////////////////////////////////////
		// FORMAT
		bar.addIconButton(R.id.calc_action_format_menu, resources.getString(R.string.calc_button_num_format), resources
				.getDrawable(R.drawable.calc_tb_num_format));

		//////////////////////////////////////////////////////////////////////////////////
		// FONT
		bar.addIconButton(R.id.calc_action_font_menu, resources.getString(R.string.calc_button_font), resources
				.getDrawable(R.drawable.calc_tb_font));

		// font list
		bar.addListButton(R.id.calc_action_font_menu, R.id.calc_action_font_size, getString(R.string.calc_button_font_size),
				resources.getDrawable(R.drawable.calc_tb_font_size), resources.getStringArray(R.array.calc_font_sizes));

		bar.addSeparator(R.id.calc_action_font_menu);
		// Bold and italic pass true as the last argument, superscript and subscript pass 1, and
		// the command buttons pass false, so these buttons are registered with a different
		// variant.
		bar.addIconButton(R.id.calc_action_font_menu, R.id.calc_action_font_bold, resources
				.getString(R.string.calc_button_font_bold), resources.getDrawable(R.drawable.calc_tb_font_bold),
				true);

		bar.addIconButton(R.id.calc_action_font_menu, R.id.calc_action_font_italic, resources
				.getString(R.string.calc_button_font_italic), resources.getDrawable(R.drawable.calc_tb_font_italic),
				true);
		// `onCellSelected` selects superscript and subscript separately, from the cell font's
		// `isSuper()` and `isSub()`.
		bar.addIconButton(R.id.calc_action_font_menu, R.id.calc_action_font_superscript, resources
				.getString(R.string.calc_button_font_superscript), resources
				.getDrawable(R.drawable.calc_tb_font_superscript), 1);
		bar.addIconButton(R.id.calc_action_font_menu, R.id.calc_action_font_subscript, resources
				.getString(R.string.calc_button_font_subscript), resources
				.getDrawable(R.drawable.calc_tb_font_subscript), 1);
		bar.addSeparator(R.id.calc_action_font_menu);

		// font color
		bar.addColorButton(R.id.calc_action_font_menu, R.id.calc_action_font_color, getString(R.string.calc_button_font_color),
				resources.getDrawable(R.drawable.calc_tb_font_color), false, false, true);

		//////////////////////////////////////////////////////////////////////////////////
		// BORDER
		bar.addIconButton(R.id.calc_action_border_menu, resources.getString(R.string.calc_button_border), resources
				.getDrawable(R.drawable.calc_tb_border));

		bar.addIconButton(R.id.calc_action_border_menu, R.id.calc_action_border_none, resources
				.getString(R.string.calc_button_border_none), resources.getDrawable(R.drawable.calc_tb_border_none),
				false);

		bar.addIconButton(R.id.calc_action_border_menu, R.id.calc_action_border_bottom, resources
				.getString(R.string.calc_button_border_bottom), resources.getDrawable(R.drawable.calc_tb_border_bottom),
				false);
		bar.addIconButton(R.id.calc_action_border_menu, R.id.calc_action_border_left, resources
				.getString(R.string.calc_button_border_left), resources.getDrawable(R.drawable.calc_tb_border_left),
				false);
		bar.addIconButton(R.id.calc_action_border_menu, R.id.calc_action_border_right, resources
				.getString(R.string.calc_button_border_right), resources.getDrawable(R.drawable.calc_tb_border_right),
				false);
		bar.addIconButton(R.id.calc_action_border_menu, R.id.calc_action_border_top_bottom, resources
				.getString(R.string.calc_button_border_top_bottom), resources
				.getDrawable(R.drawable.calc_tb_border_top_bottom), false);
		bar.addIconButton(R.id.calc_action_border_menu, R.id.calc_action_border_all, resources
				.getString(R.string.calc_button_border_all), resources.getDrawable(R.drawable.calc_tb_border_all),
				false);
		bar.addIconButton(R.id.calc_action_border_menu, R.id.calc_action_border_outer, resources
				.getString(R.string.calc_button_border_outer), resources.getDrawable(R.drawable.calc_tb_border_outer),
				false);

		//////////////////////////////////////////////////////////////////////////////////
		// ALIGN
		bar.addIconButton(R.id.calc_action_align_menu, resources.getString(R.string.calc_button_align), resources
				.getDrawable(R.drawable.calc_tb_align));

		bar.addIconButton(R.id.calc_action_align_menu, R.id.calc_action_align_left, resources
				.getString(R.string.calc_button_align_left), resources.getDrawable(R.drawable.calc_tb_align_left),
				false);
		bar.addIconButton(R.id.calc_action_align_menu, R.id.calc_action_align_middle, resources
				.getString(R.string.calc_button_align_hcenter), resources.getDrawable(R.drawable.calc_tb_align_middle),
				false);
		bar.addIconButton(R.id.calc_action_align_menu, R.id.calc_action_align_right, resources
				.getString(R.string.calc_button_align_right), resources.getDrawable(R.drawable.calc_tb_align_right),
				false);
		bar.addSeparator(R.id.calc_action_align_menu);

		bar.addIconButton(R.id.calc_action_align_menu, R.id.calc_action_align_top, resources
				.getString(R.string.calc_button_align_top), resources.getDrawable(R.drawable.calc_tb_align_top),
				false);
		bar.addIconButton(R.id.calc_action_align_menu, R.id.calc_action_align_center, resources
				.getString(R.string.calc_button_align_vcenter), resources.getDrawable(R.drawable.calc_tb_align_center),
				false);
		bar.addIconButton(R.id.calc_action_align_menu, R.id.calc_action_align_bottom, resources
				.getString(R.string.calc_button_align_bottom), resources.getDrawable(R.drawable.calc_tb_align_bottom),
				false);
		bar.addSeparator(R.id.calc_action_align_menu);

		bar.addIconButton(R.id.calc_action_align_menu, R.id.calc_action_align_wrap, resources
				.getString(R.string.calc_button_align_wrap), resources.getDrawable(R.drawable.calc_tb_align_wrap),
				false);

		// Indent choices are the strings "0" through "15", sixteen entries handled by the
		// AlignIndent action.
		bar.addListButton(R.id.calc_action_align_menu, R.id.calc_action_align_indent, resources
				.getString(R.string.calc_button_align_indent), resources.getDrawable(R.drawable.calc_tb_align_indent),
				new String[] { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15" });

		//////////////////////////////////////////////////////////////////////////////////
		// PATTERN BG COLOR
		bar.addColorButton(R.id.calc_action_pattern_bgcolor, getString(R.string.calc_button_pattern_bg), resources
				.getDrawable(R.drawable.calc_tb_pattern_bgcolor), true, false, false);
	}

	/**
	 * Handles a newly active book: it links selections to external-reference indexes, then builds
	 * the formula dependency model and recalculates every cell off the UI thread.
	 */
	private void onActiveBook(final PropertyChangeEvent evt) {
		editorView.requestFocus();
		startBlock();

		// The event's new value carries the book being activated.
		final CVBook book = (CVBook) evt.getNewValue();
		final CVXTIMgr xtiMgr = book.getXTIMgr();
		// Stores in each sheet's selection the XTI index that the manager maps to that sheet's
		// internal index i; this is done on the UI thread before any background work starts.
		for (int i = 0, cnt = book.getSheetCount(); i < cnt; ++i)
			book.getSheet(i).getSelection().setXti(xtiMgr.getIndexOfInternal(i));

		bgWorker.post(new Runnable() {
			// One Runnable instance is posted twice. `atFirst` tells the worker-thread phase apart
			// from the UI-thread phase that follows it.
			private boolean atFirst = true;

			public void run() {
				if (atFirst) {
					try {
						// Dependencies must be built before `recalcOnLoad`, because recalculation
						// follows the dependency model that `makeDependency` creates.
						FormulaRefHandler handler = ((Book) book).getFormulaRefHandler();
						// build dependency model
						handler.makeDependency();

						// recalc activeBook's all cells
						handler.recalcOnLoad();
					} catch (CircularRefException e) {
						// A circular reference only produces a message; the UI phase still runs
						// because the exception is caught here.
						showCircularRefToast();
					} catch (Exception t) {
						Log.e("Calcdroid", "Formula recalc failed !", t);
					}

					atFirst = false;
					// Reposting `this` to the UI thread is what eventually calls `endBlock`;
					// without it the edit box would stay disabled.
					runOnUiThread(this);
				} else {
					// Runs on the UI thread, so it may touch views and fire the "recalced" event
					// that listeners use to refresh results.
					endBlock();

					// fire recalced event
					CVModifiableEvent event = CVModifiableEvent.obtain(editorView.getCurrentSheet(), "recalced", null,
							null);
					// The event comes from a pool through `obtain`, and `recycle` returns it right
					// after dispatch, so listeners must not keep the reference.
					propertyChange(event);
					event.recycle();
				}
			}
		});
	}

	/**
	 * Recalculates only the formulas affected by the edited selection, then drops the copy buffer
	 * on the UI thread.
	 */
	private void onCellContentChanged(PropertyChangeEvent evt) {
		editorView.requestFocus();
		final CVSelection sel = (CVSelection) evt.getNewValue();
		// A null selection returns before `startBlock`, so the edit box is never left disabled
		// with no UI phase queued.
		if (sel == null) {
			editorView.requestFocus();
			return;
		}

		startBlock();

		bgWorker.post(new Runnable() {
			private boolean atFirst = true;

			public void run() {
				if (atFirst) {
					try {
						// The book is read through `editorView` on the worker thread while the UI
						// thread stays blocked by `startBlock`.
						editorView.getBook().getFormulaRefHandler().recalc(sel);
					} catch (CircularRefException e) {
						showCircularRefToast();
					} catch (Exception t) {
						Log.e("Calcdroid", "Formula recalc failed !", t);
					}

					atFirst = false;
					runOnUiThread(this);
				} else {
					endBlock();
					// After an edit the stored copy or cut data is discarded, which also fires
					// "clearCopy" and disables paste.
					clearCopyData();
				}
			}
		});
	}

	/**
	 * Updates formulas after a copy-paste. The event's new value is the array of source ranges,
	 * and the target sheet is the sheet current when the event arrives.
	 */
	private void onCellDataCopyPasted(final PropertyChangeEvent evt) {
		startBlock();

		// The sheet is captured on the UI thread before posting, so a later sheet switch does not
		// change which sheet the worker updates.
		final Sheet sheet = editorView.getCurrentSheet();
		bgWorker.post(new Runnable() {
			private boolean atFirst = true;

			public void run() {
				if (atFirst) {
					try {
						CVRange[] from = (CVRange[]) evt.getNewValue();
						editorView.getBook().getFormulaRefHandler().copyAndPasteAfter(sheet, from);
					} catch (CircularRefException e) {
						showCircularRefToast();
					} catch (Exception t) {
						Log.e("Calcdroid", "Formula recalc failed !", t);
					} finally {
						atFirst = false;
						runOnUiThread(this);
					}
				} else {
					endBlock();
				}
			}
		});
	}

	/**
	 * Updates formula references after a cut-paste, using the source and target sheets and ranges
	 * from DataCutAndPasteInfo, plus its undo flag.
	 */
	private void onCellDataCutPasted(PropertyChangeEvent evt) {
		startBlock();

		// The info object is extracted on the UI thread and captured by the Runnable.
		final DataCutAndPasteInfo info = (DataCutAndPasteInfo) evt.getNewValue();
		bgWorker.post(new Runnable() {
			private boolean atFirst = true;

			public void run() {
				if (atFirst) {
					try {
						editorView.getBook().getFormulaRefHandler().cutAndPasteAfter(info.getSrcSheet(),
								info.getSrcRange(), info.getTargetSheet(), info.getTargetRange(), info.isUndo());
					} catch (CircularRefException e) {
						showCircularRefToast();
					} catch (Exception t) {
						Log.e("Calcdroid", "Formula recalc failed !", t);
					} finally {
						atFirst = false;
						runOnUiThread(this);
					}
				} else {
					endBlock();
				}
			}
		});
	}

	/**
	 * After rows, columns or cells shift, the worker adjusts formula references. The UI phase then
	 * updates the sheet's AutoFilter according to the shift type before unblocking.
	 */
	private void onCellDataShifted(final PropertyChangeEvent evt) {
		startBlock();

		bgWorker.post(new Runnable() {
			private boolean atFirst = true;

			public void run() {
				// The event's source is the shifted sheet and its new value the DataShiftedInfo;
				// both are read again in each phase from the same final event.
				Sheet sheet = (Sheet) evt.getSource();
				DataShiftedInfo info = (DataShiftedInfo) evt.getNewValue();
				if (atFirst) {
					try {
						editorView.getBook().getFormulaRefHandler().shiftAfter(info.getArea(), sheet, info.getType(),
								info.isUndo());
					} catch (CircularRefException e) {
						showCircularRefToast();
					} catch (Exception t) {
						Log.e("Calcdroid", "Formula recalc failed !", t);
					} finally {
						atFirst = false;
						runOnUiThread(this);
					}
				} else {
					// AutoFilter changes happen in the UI phase, after formula references have
					// been shifted on the worker thread.
					AutoFilterManager manager = (AutoFilterManager) sheet.getAutoFilterManager();
					if (manager != null) {
						CVRange area = info.getArea();

						// Type 5 takes the insert path and widens the filter with a copy of the
						// shifted area.
						if (info.getType() == 5) {
							// expand filter range
							manager.insertRow(new CVRange(area.getRow1(), area.getCol1(), area.getRow2(), area
									.getCol2()));
						} else if (info.getType() == 4) {
							// Type 4 takes the delete path. With no filter range the manager is
							// detached from its sheet. If the deleted area holds the filter's
							// first row across all of its columns, the filter is dropped;
							// otherwise only the deleted rows are removed. Example: filter rows
							// 3..10, columns 1..4; deleting rows 3..3 over columns 0..5 drops the
							// filter, while deleting rows 5..6 calls `deleteRow`.
							CVRange range = manager.getRange();
							if (range == null) {
								manager.getSheet().setAutoFilterManager(null);
							} else if (area.containsRow(range.getRow1())
									&& area.containsCols(range.getCol1(), range.getCol2())) {
								// header row deleted, drop the filter
								manager.reset();
								// `reset` comes before `remove`, and the sheet's manager reference
								// is cleared last, so the manager is emptied before it is
								// detached.
								manager.remove();
								sheet.setAutoFilterManager(null);
							} else {
								// delete rows in filter.
								manager.deleteRow(new CVRange(area.getRow1(), area.getCol1(), area.getRow2(), area
										.getCol2()));
							}
						} else {
							// rebuild filter button
							manager.rebuild(area);
						}
					}
					// `endBlock` runs only after the filter has been adjusted, so editing resumes
					// against the updated filter state.
					endBlock();
					clearCopyData();
				}
			}
		});
	}

	/**
	 * Recalculates for a selection whose hidden state changed; this event does not clear the copy
	 * data.
	 */
	private void onHiddenAttributeChanged(PropertyChangeEvent evt) {
		startBlock();

		final CVSelection sel = (CVSelection) evt.getNewValue();
		bgWorker.post(new Runnable() {
			private boolean atFirst = true;

			public void run() {
				if (atFirst) {
					try {
						editorView.getBook().getFormulaRefHandler().recalcForHidden(sel);
					} catch (CircularRefException e) {
						showCircularRefToast();
					} catch (Exception t) {
						Log.e("Calcdroid", "Formula recalc failed !", t);
					} finally {
						atFirst = false;
						runOnUiThread(this);
					}
				} else {
					endBlock();
				}
			}
		});

	}

	/**
	 * Reloads the edit box and font buttons for the top-left cell of the active range, so they
	 * reflect what the event changed.
	 */
	private void refreshActiveCell() {
		CVRange active = editorView.getCurrentSheet().getSelection().getActiveRange();
		onCellSelected(active.getRow1(), active.getCol1());
	}

	/**
	 * Acts only on a real change; for example, a second `setModified(true)` in a row does nothing.
	 * The book-info flag is written only when it differs, and the save button follows the new
	 * value.
	 */
	private void setModified(boolean b) {
		if (modified != b) {
			modified = b;

			CVBookInfo info = editorView.getBook().getBookInfo();
			if (b != info.readBoolean("boolean Modified", false))
				info.writeBoolean("boolean Modified", b);

			getTouchToolbars().setEnabled(R.id.calc_menu_save, b);
		}
	}

	/**
	 * Enabling restores `prevViewerMode` through `setViewerMode`. Disabling saves the current mode
	 * only if the previous sheet was editable, then forces viewer mode with a message if the user
	 * was editing. Example: editing on editable sheet A, then switching to protected B, sets prev
	 * to false and forces viewer mode. Switching on to protected C keeps prev at false. Moving to
	 * editable D calls `setViewerMode(false)`, which brings editing back.
	 */
	private void setSheetEditable(boolean bEditable) {
		if (bEditable) {
			// to prev mode
			setViewerMode(prevViewerMode);
		} else {
			boolean curViewerMode = isViewerMode();
			// Checking the old `sheetEditable` before it is overwritten at the end keeps a forced
			// viewer mode from being saved as the mode to restore.
			if (sheetEditable) {
				prevViewerMode = curViewerMode;
			}
			if (!curViewerMode) {
				showToastMessage(getString(R.string.calc_msg_protected_sheet));
				// `ensureViewerMode` is used so that `prevViewerMode` keeps the user's editing
				// mode.
				ensureViewerMode(true);
			}
		}

		sheetEditable = bEditable;
	}

	@Override
	protected void afterChangeSheet(CVSheet sheet) {
		super.afterChangeSheet(sheet);

		// A sheet is editable only when it is unprotected and its sheet type is not 2.
		setSheetEditable(!sheet.isProtected() && sheet.getSheetType() != 2);

		// fire event again for touchtoolbar
		CVSelectionCopyData copyData = getCopyData();
		if (copyData != null && sheet == copyData.getSheet()) {
			CVModifiableEvent evt = CVModifiableEvent.obtain(sheet,
					copyData.getMethod() == 1 ? "cut" : "copy", null, copyData);
			propertyChange(evt);
			evt.recycle();
		}
	}

	@Override
	protected void beforeChangeSheet(CVSheet sheet) {
		super.beforeChangeSheet(sheet);

		// Before the switch, the edit box is loaded with the incoming sheet's active-cell content,
		// taken from that sheet rather than from the view.
		CVSelection sel = sheet.getSelection();
		editBox.setText(CalcUtils.getCellContent(sheet, sel.getActiveRow(), sel.getActiveCol()));
	}

	/**
	 * Fires "clearCopy" only when data was present, so repeated calls do not send repeated events.
	 * The activity itself is the event source.
	 */
	void clearCopyData() {
		if (copyData != null) {
			copyData = null;

			CVModifiableEvent event = CVModifiableEvent.obtain(this, "clearCopy", null, null);
			propertyChange(event);
			event.recycle();
		}
	}

	@Override
	protected FindHandler createFindHandler() {
		return new EditorFindHandler(this);
	}

	@Override
	protected ImporterFactory createImportFilterFactory() {
		return new EditorImporterFactory();
	}

	@Override
	protected KeyHandler createKeyHandler() {
		return new EditorKeyHandler(this);
	}

	/**
	 * Counterpart of `startBlock`. Because `isEditable` reads the edit box's enabled state, the
	 * editor counts as not editable between the two calls.
	 */
	public void endBlock() {
		editBox.setEnabled(true);
		setProgressBarIndeterminateVisibility(false);
	}

	@Override
	public void finish() {
		// With unsaved changes, closing shows the Yes/No/Cancel dialog; the activity really closes
		// only through `superFinish`, which the dialog's callbacks call.
		if (isModified()) {
			// show dialog
			showDialog(DIALOG_ASK_SAVE);
		} else {
			superFinish();
		}
	}

	public Handler getBgWorker() {
		return bgWorker;
	}

	public CVSelectionCopyData getCopyData() {
		return copyData;
	}

	public EditText getEditBox() {
		return editBox;
	}

	public EditorBookView getEditorBookView() {
		// The view created by the superclass is cast here, so it must be an EditorBookView in this
		// activity.
		return (EditorBookView) calcView;
	}

	@Override
	protected int getMenuResource() {
		return R.menu.calc_editor;
	}
	
	public int getPrevEditBoxStart() {
		return prevEditBoxStart;
	}
	
	/**
	 * Type strings are compared with `==`, by identity, so callers must pass the same string
	 * instances, such as these literals. An equal but separately built string matches no branch.
	 * The superclass handles each event first.
	 */
	@Override
	protected void handlePropertyChange(String type, PropertyChangeEvent evt) {
		super.handlePropertyChange(type, evt);

		if (type == "activeBook") {
			onActiveBook(evt);
		} else if (type == "cellContent") {
			setModified(true);
			onCellContentChanged(evt);
		} else if (type == "shapeInserted" || type == "sizeChanged" || type == "merge") {
			setModified(true);
			clearCopyData();
		} else if (type == "cellFormat") {

			setModified(true);
			// clear copy-data
			clearCopyData();

			// A format change can alter the active cell's font, so the font buttons are synced
			// again.
			refreshActiveCell();
		} else if (type == "autofit") {
			setModified(true);
		} else if (type == "sheetListModified") {
			setModified(true);
			ShowSheetList action;
			// Marking the sheet-list action dirty makes it rebuild the list the next time it is
			// shown.
			action = (ShowSheetList) getAction(R.id.calc_action_change_sheet);
			action.setDirty(true);
		} else if (type == "cellDataShifted") {
			setModified(true);
			onCellDataShifted(evt);

			// `refreshActiveCell` runs at once on the UI thread, while the recalculation posted
			// just before may still be running on the worker thread.
			refreshActiveCell();
		} else if (type == "cellDataCopyPasted") {
			setModified(true);
			onCellDataCopyPasted(evt);

			refreshActiveCell();
		} else if (type == "cellDataCutPasted") {
			setModified(true);
			onCellDataCutPasted(evt);

			refreshActiveCell();
		} else if (type == "hiddenAttributeChanged") {
			setModified(true);
			onHiddenAttributeChanged(evt);
		} else if (type == "saved") {
			// A save clears the modified flag, which also disables the save button, and discards
			// copy data before the title is refreshed.
			setModified(false);
			clearCopyData();

			refreshTitle();
		} else if (type == "copy" || type == "cut") {
			// The new value of a "copy" or "cut" event is the CVSelectionCopyData later used by
			// paste and by `afterChangeSheet`.
			copyData = (CVSelectionCopyData) evt.getNewValue();

			getTouchToolbars().setEnabled(R.id.calc_action_paste, true);
		} else if (type == "clearCopy") {
			// The "clearCopy" branch only disables paste; `clearCopyData` has already cleared the
			// field before it fires this event type.
			getTouchToolbars().setEnabled(R.id.calc_action_paste, false);
		}
	}

	/**
	 * Clearing `lastContextMessage` stops `onResume` from showing the hidden toast again.
	 */
	void hideFunctionToast() {
		lastContextMessage = null;
		ContextToast.hide();
	}

	@Override
	protected void initWidgets(CVBook book) {
		super.initWidgets(book);

		// The editor opens in editing mode only when the launching intent's action is ACTION_EDIT;
		// any other action starts in viewer mode.
		ensureViewerMode(!Intent.ACTION_EDIT.equals(getIntent().getAction()));
		// Seeds the mode to restore with the starting mode, because `ensureViewerMode` never sets
		// it.
		prevViewerMode = isViewerMode();

		// init toast
		formulaToast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG);
		// The function toast is created with duration -1L, unlike the formula toast's LENGTH_LONG,
		// and is hidden explicitly through `ContextToast.hide`.
		functionToast = ContextToast.makeText(getApplicationContext(), "", -1L);

		// `editorView` and `getEditorBookView()` refer to the same `calcView` object.
		editorView = (EditorBookView) calcView;
		initTouchBar();

		editBox = (AutoCompleteTextView) findViewById(R.id.calc_edit_box);

		View btnFunc = findViewById(R.id.calc_button_func);
		View btnClear = findViewById(R.id.calc_button_clear_input);
		View btnInput = findViewById(R.id.calc_button_input);

		// Buttons are wired to the actions registered in `putActions`, so `putActions` must have
		// run before this. The input button also takes long clicks through the same InputCellData
		// action.
		btnFunc.setOnClickListener(getAction(R.id.calc_action_show_function_wizard_activity));
		btnClear.setOnClickListener(getAction(R.id.calc_action_empty_editbox));
		btnInput.setOnClickListener(getAction(R.id.calc_action_input_cell_data));
		btnInput.setOnLongClickListener((InputCellData) getAction(R.id.calc_action_input_cell_data));

		// attach the edit box handling
		new EditBoxHandler(this, editBox).handle();
	}

	/**
	 * Follows the edit box's enabled state, which is false while background recalculation is
	 * blocking input.
	 */
	public boolean isEditable() {
		return editBox.isEnabled();
	}

	/**
	 * Editing additionally requires the edit box to hold focus.
	 */
	public boolean isEditing() {
		return isEditable() && editBox.hasFocus();
	}

	public boolean isModified() {
		return modified;
	}

	public boolean isSheetEditable() {
		return sheetEditable;
	}

	public boolean isViewerMode() {
		return viewerMode;
	}

	@Override
	protected void onBeforeDestroy() {
		// Quitting the looper ends the worker thread and drops any work still queued. The null
		// check covers teardown before `onPostCreate` ran.
		if (bgWorker != null)
			bgWorker.getLooper().quit();
		// The superclass's teardown is skipped while the book has unsaved changes.
		if (!isModified()) {
			super.onBeforeDestroy();
		}
	}

	@Override
	protected void onCellSelected(int row, int col) {
		// Shows the selected cell's content from the view in the edit box.
		editBox.setText(calcView.getCellContent(row, col));

		TouchToolbars touchBar = getTouchToolbars();
		// Font buttons are synced only while the font menu is enabled. The size is truncated to
		// int and boxed to match the list's selection, and the color index is converted to RGB
		// through the book's palette.
		if (touchBar.isEnabled(R.id.calc_action_font_menu)) {
			CVSheet sheet = calcView.getCurrentSheet();
			CellFont cf = sheet.getCellFont(sheet.getCellFormat(row, col));

			touchBar.setSelected(R.id.calc_action_font_size, Integer.valueOf((int) cf.getSize()));
			touchBar.setSelected(R.id.calc_action_font_bold, cf.isBold());
			touchBar.setSelected(R.id.calc_action_font_italic, cf.isItalic());
			touchBar.setSelected(R.id.calc_action_font_superscript, cf.isSuper());
			touchBar.setSelected(R.id.calc_action_font_subscript, cf.isSub());
			touchBar.setSelected(R.id.calc_action_font_color,
					Integer.valueOf(sheet.getBook().getPalette().getRGB(cf.getFontColor())));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Uses the superclass overload with the editor layout and the flag true instead of the
		// viewer's layout.
		onCreate(savedInstanceState, R.layout.calc_editor, true);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case DIALOG_ASK_SAVE: {
			// One listener serves both Yes and No; Cancel has a null listener and only dismisses
			// the dialog, so the activity stays open.
			DialogInterface.OnClickListener ocl = new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
					case DialogInterface.BUTTON_POSITIVE: {
						// Yes runs the registered save action and gives it, under the key
						// "thinkdroid.action.callback", a Runnable that saves a thumbnail and then
						// closes the activity. If no save action is registered, nothing happens.
						TFAction action = getAction(R.id.calc_menu_save);
						if (action != null) {
							TFAction.Extras e = new TFAction.Extras();
							e.put("thinkdroid.action.callback", new Runnable() {

								public void run() {
									saveThumbnail();
									superFinish();
								}
							});
							action.action(e);
						}
						break;
					}
					case DialogInterface.BUTTON_NEUTRAL:
						// No closes the activity without saving, through `superFinish` so `finish`
						// does not ask again.
						superFinish();
						break;
					}
				}
			};

			AlertDialog.Builder builder = new AlertDialog.Builder(this);

			builder.setTitle(R.string.calc_title_exit);
			builder.setMessage(getString(R.string.calc_msg_confirm_save));
			builder.setPositiveButton(R.string.calc_button_yes, ocl);
			builder.setNeutralButton(R.string.calc_button_no, ocl);
			builder.setNegativeButton(R.string.calc_button_cancel, null);
			return builder.create();

		}
		default:
			return super.onCreateDialog(id);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled;
		if (isViewerMode()) {
			handled = super.onKeyDown(keyCode, event);
		} else if (event.isPrintingKey() || KeyEvent.isModifierKey(keyCode) || keyCode == KeyEvent.KEYCODE_DEL
				|| keyCode == KeyEvent.KEYCODE_SPACE) {
			// When input keys, transfer key event to the editbox.
			editBox.requestFocus();
			// Putting the caret at the end makes the dispatched key append to the existing content
			// instead of landing at an old caret position.
			editBox.setSelection(editBox.getText().length());
			editBox.dispatchKeyEvent(event);

			// recovery scroll pos
			CVSelection selection = calcView.getCurrentSheet().getSelection();
			// Focusing the edit box can move the grid, so the active cell is dragged back into the
			// viewport.
			calcView.dragCellOntoViewport(selection.getActiveRow(), selection.getActiveCol());
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Hides any function toast when the activity pauses; `lastContextMessage` is kept so
		// `onResume` can show it again.
		ContextToast.hide();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// The worker thread starts after creation completes; recalculation handlers post to it and
		// assume it already exists.
		HandlerThread thread = new HandlerThread("bgWorker");
		thread.start();
		bgWorker = new Handler(thread.getLooper());
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		// State is restored only when the superclass has a view. `prevViewerMode` is set first
		// because `ensureViewerMode` does not touch it, while `setSheetEditable` may read or
		// change it.
		if (calcView != null) {
			prevViewerMode = savedInstanceState.getBoolean("prevViewerMode");
			ensureViewerMode(savedInstanceState.getBoolean("viewerMode"));
			// The key "sheetProtected" holds the `isSheetEditable` value written in
			// `onSaveInstanceState`, so passing it directly to `setSheetEditable` keeps the pair
			// consistent.
			setSheetEditable(savedInstanceState.getBoolean("sheetProtected"));
			setModified(savedInstanceState.getBoolean("docModified"));
			lastContextMessage = savedInstanceState.getString("lastContextMessage");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Shows again the function hint that was visible before the pause; the message stays
		// recorded as the last one.
		if (lastContextMessage != null)
			showFunctionToast(lastContextMessage);
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putBoolean("viewerMode", isViewerMode());
		outState.putBoolean("prevViewerMode", prevViewerMode);
		// Stores `isSheetEditable()` under "sheetProtected"; `onRestoreInstanceState` reads it
		// back the same way.
		outState.putBoolean("sheetProtected", isSheetEditable());
		outState.putBoolean("docModified", isModified());
		outState.putString("lastContextMessage", lastContextMessage);
	}

	@Override
	protected void putActions() {
		putAction(R.id.calc_action_change_sheet, new ShowEditableSheetList(this, R.id.calc_action_change_sheet));
		putAction(R.id.calc_action_show_about_activity, new About(this, R.id.calc_action_show_about_activity));
		putAction(R.id.calc_action_show_properties_activity, new Properties(this,
				R.id.calc_action_show_properties_activity));
		putAction(R.id.calc_action_show_preferences_activity, new Preferences(this,
				R.id.calc_action_show_preferences_activity));
		putAction(R.id.calc_action_update_preferences, new UpdatePreferences(this, R.id.calc_action_update_preferences));
		putAction(R.id.calc_action_show_finder_view, new Find(this, R.id.calc_action_show_finder_view));
		putAction(R.id.calc_action_send, new Send(this, R.id.calc_action_send));
		putAction(R.id.calc_action_show_zoom_dialog, new ZoomList(this, R.id.calc_action_show_zoom_dialog));
		putAction(R.id.calc_action_save_as, new SaveAs(this, R.id.calc_action_save_as, R.string.calc_menu_save_as));

		// for shortcut, put sub actions
		putAction(R.id.calc_action_insert_cells, new InsertCells(this, R.id.calc_action_insert_cells));
		putAction(R.id.calc_action_insert_row, new InsertRow(this, R.id.calc_action_insert_row));
		putAction(R.id.calc_action_insert_column, new InsertColumn(this, R.id.calc_action_insert_column));
		putAction(R.id.calc_action_delete_cells, new DeleteCells(this, R.id.calc_action_delete_cells));
		putAction(R.id.calc_action_delete_row, new DeleteRow(this, R.id.calc_action_delete_row));
		putAction(R.id.calc_action_delete_column, new DeleteColumn(this, R.id.calc_action_delete_column));
		putAction(R.id.calc_action_copy, new Copy(this, R.id.calc_action_copy));
		putAction(R.id.calc_action_cut, new Cut(this, R.id.calc_action_cut));
		putAction(R.id.calc_action_paste, new Paste(this, R.id.calc_action_paste));
		putAction(R.id.calc_action_hide_row, new HideRow(this, R.id.calc_action_hide_row));
		putAction(R.id.calc_action_hide_column, new HideColumn(this, R.id.calc_action_hide_column));
		putAction(R.id.calc_action_unhide_row, new UnhideRow(this, R.id.calc_action_unhide_row));
		putAction(R.id.calc_action_unhide_column, new UnhideColumn(this, R.id.calc_action_unhide_column));

		// sheet actions
		putAction(R.id.calc_action_rename_sheet, new RenameSheet(this, R.id.calc_action_rename_sheet,
				R.string.calc_menu_rename_sheet));
		putAction(R.id.calc_action_insert_sheet, new InsertSheet(this, R.id.calc_action_insert_sheet,
				R.string.calc_menu_insert_sheet));
		putAction(R.id.calc_action_delete_sheet, new DeleteSheet(this, R.id.calc_action_delete_sheet,
				R.string.calc_menu_delete_sheet));
		putAction(R.id.calc_action_hide_sheet, new HideSheet(this, R.id.calc_action_hide_sheet,
				R.string.calc_menu_hide_sheet));
		putAction(R.id.calc_action_unhide_sheet, new UnhideSheet(this, R.id.calc_action_unhide_sheet,
				R.string.calc_menu_unhide_sheet));

		// edit box, insertion and sort actions
		putAction(R.id.calc_action_show_function_wizard_activity, new ShowFunctionWizardActivity(this,
				R.id.calc_action_show_function_wizard_activity));
		putAction(R.id.calc_action_handle_function_info, new HandleFunctionInfo(this,
				R.id.calc_action_handle_function_info));
		putAction(R.id.calc_action_input_cell_data, new InputCellData(this, R.id.calc_action_input_cell_data));
		putAction(R.id.calc_action_empty_editbox, new EmptyEditBox(this, R.id.calc_action_empty_editbox));
		putAction(R.id.calc_action_move_selection, new MoveSelection(this, R.id.calc_action_move_selection));
		putAction(R.id.calc_action_insert_picture_from_gallery, new InsertPictureFromGallery(this,
				R.id.calc_action_insert_picture_from_gallery));
		putAction(R.id.calc_action_insert_picture_from_camera, new InsertPictureFromCamera(this,
				R.id.calc_action_insert_picture_from_camera));
		putAction(R.id.calc_action_insert_shape_from_scribble_pad, new InsertShapeFromScribblePad(this,
				R.id.calc_action_insert_shape_from_scribble_pad));
		// The same Sort class serves both directions; the boolean is true for the ascending id and
		// false for the descending id.
		putAction(R.id.calc_action_sort_ascending, new Sort(this, R.id.calc_action_sort_ascending, true));
		putAction(R.id.calc_action_sort_descending, new Sort(this, R.id.calc_action_sort_descending, false));

		// for number format
		putAction(R.id.calc_action_format_menu,
				new FormatMenu(this, R.id.calc_action_format_menu, R.string.calc_button_num_format));
		putAction(R.id.calc_action_format_general, new FormatGeneral(this, R.id.calc_action_format_general));
		putAction(R.id.calc_action_format_number, new FormatNumber(this, R.id.calc_action_format_number));
		putAction(R.id.calc_action_format_currency, new FormatCurrency(this, R.id.calc_action_format_currency));
		putAction(R.id.calc_action_format_accounting, new FormatAccounting(this, R.id.calc_action_format_accounting));
		putAction(R.id.calc_action_format_date, new FormatDate(this, R.id.calc_action_format_date));
		putAction(R.id.calc_action_format_time, new FormatTime(this, R.id.calc_action_format_time));
		putAction(R.id.calc_action_format_percentage, new FormatPercentage(this, R.id.calc_action_format_percentage));
		putAction(R.id.calc_action_format_fraction, new FormatFraction(this, R.id.calc_action_format_fraction));
		putAction(R.id.calc_action_format_scientific, new FormatScientific(this, R.id.calc_action_format_scientific));
		putAction(R.id.calc_action_format_text, new FormatText(this, R.id.calc_action_format_text));

		// for font
		putAction(R.id.calc_action_font_size, new Font(this, R.id.calc_action_font_size, 0));
		putAction(R.id.calc_action_font_color, new Font(this, R.id.calc_action_font_color, 1));
		putAction(R.id.calc_action_font_bold, new Font(this, R.id.calc_action_font_bold, 2));
		putAction(R.id.calc_action_font_italic, new Font(this, R.id.calc_action_font_italic, 3));
		putAction(R.id.calc_action_font_superscript, new Font(this, R.id.calc_action_font_superscript, 4));
		putAction(R.id.calc_action_font_subscript, new Font(this, R.id.calc_action_font_subscript, 5));

		// for border
		putAction(R.id.calc_action_border_none, new Border(this, R.id.calc_action_border_none, 0));
		putAction(R.id.calc_action_border_bottom, new Border(this, R.id.calc_action_border_bottom, 1));
		putAction(R.id.calc_action_border_left, new Border(this, R.id.calc_action_border_left, 2));
		putAction(R.id.calc_action_border_right, new Border(this, R.id.calc_action_border_right, 3));
		putAction(R.id.calc_action_border_top_bottom, new Border(this, R.id.calc_action_border_top_bottom, 6));
		putAction(R.id.calc_action_border_all, new Border(this, R.id.calc_action_border_all, 9));
		putAction(R.id.calc_action_border_outer, new Border(this, R.id.calc_action_border_outer, 10));

		// for align
		putAction(R.id.calc_action_align_left, new Align(this, R.id.calc_action_align_left, 0));
		putAction(R.id.calc_action_align_middle, new Align(this, R.id.calc_action_align_middle, 1));
		putAction(R.id.calc_action_align_right, new Align(this, R.id.calc_action_align_right, 2));
		putAction(R.id.calc_action_align_top, new Align(this, R.id.calc_action_align_top, 3));
		putAction(R.id.calc_action_align_center, new Align(this, R.id.calc_action_align_center, 4));
		putAction(R.id.calc_action_align_bottom, new Align(this, R.id.calc_action_align_bottom, 5));
		putAction(R.id.calc_action_align_wrap, new Align(this, R.id.calc_action_align_wrap, 7));
		putAction(R.id.calc_action_align_indent, new AlignIndent(this, R.id.calc_action_align_indent));

		// for pattern bg color
		putAction(R.id.calc_action_pattern_bgcolor, new PatternBgColor(this, R.id.calc_action_pattern_bgcolor));

		// for merge/unmerge
		putAction(R.id.calc_action_merge, new Merge(this, R.id.calc_action_merge));

		putAction(R.id.calc_action_change_row_height, new ChangeRowHeight(this, R.id.calc_action_change_row_height));
		putAction(R.id.calc_action_change_column_width, new ChangeColumnWidth(this,
				R.id.calc_action_change_column_width));

		// for goto
		putAction(R.id.calc_action_goto, new Goto(this, R.id.calc_action_goto));

		// for autofit row/column
		putAction(R.id.calc_action_autofit_row_height, new AutofitRowHeight(this,
				R.id.calc_action_autofit_row_height));
		putAction(R.id.calc_action_autofit_column_width, new AutofitColumnWidth(this,
				R.id.calc_action_autofit_column_width));
		putAction(R.id.calc_action_scroll_view, new ScrollView(this, R.id.calc_action_scroll_view));

		// menu actions
		putAction(R.id.calc_menu_editor_mode, new EditorMode(this, R.id.calc_menu_editor_mode));
		putAction(R.id.calc_menu_full_screen, new Fullscreen(this, R.id.calc_menu_full_screen));

		// from touchbars
		putAction(R.id.calc_menu_save, new Save(this, R.id.calc_menu_save, R.string.calc_menu_save));
	}

	@Override
	protected void registerMenuListeners(Menu menu) {
		super.registerMenuListeners(menu);
		// Save, Save As and editor mode take their menu clicks from the registered actions, on top
		// of the listeners the superclass registers.
		menu.findItem(R.id.calc_menu_save).setOnMenuItemClickListener(getAction(R.id.calc_menu_save));
		menu.findItem(R.id.calc_menu_save_as).setOnMenuItemClickListener(getAction(R.id.calc_action_save_as));
		menu.findItem(R.id.calc_menu_editor_mode).setOnMenuItemClickListener(getAction(R.id.calc_menu_editor_mode));
	}

	/*package*/
	void saveThumbnail() {
		// Called by the exit dialog's save callback before the activity closes.
		ThumbnailUtils.saveThumbnail(this);
	}

	public void setPrevEditBoxStart(int pos) {
		prevEditBoxStart = pos;
	}

	public void setViewerMode(boolean bMode) {
		// Acts only on a real change and records the new mode as the one to restore, so a user's
		// explicit choice survives moving through protected sheets.
		if (bMode != viewerMode) {
			prevViewerMode = bMode;

			ensureViewerMode(bMode);
		}
	}

	/**
	 * For the bgWorker thread: the toast and the edit box are only touched on the UI thread.
	 */
	private void showCircularRefToast() {
		// Message display is posted to the UI thread, so recalculation code on the worker thread
		// can call this.
		runOnUiThread(new Runnable() {
			public void run() {
				showFormulaToast(getString(R.string.calc_msg_formula_circular_ref));
			}
		});
	}

	public void showFormulaToast(final String msg) {
		Toast toast = this.formulaToast;
		// Cancelling first lets a new message replace one still on screen instead of queuing
		// behind it.
		toast.cancel();
		editBox.getLocationInWindow(tempLocation);
		// Places the toast two edit-box heights below the box's top edge; for example, a top of
		// 100 and a height of 40 give y = 180.
		int y = tempLocation[1] + (editBox.getHeight() << 1);
		toast.setGravity(Gravity.TOP, toast.getXOffset(), y);
		toast.setText(msg);
		toast.show();
	}

	public void showFunctionToast(final String msg) {
		ContextToast toast = functionToast;
		editBox.getLocationInWindow(tempLocation);
		// The function hint sits one edit-box height below the box's top; for example, a top of
		// 100 and a height of 40 give y = 140, just under the box.
		int y = tempLocation[1] + (editBox.getHeight());
		toast.setGravity(Gravity.TOP, toast.getXOffset(), y);
		toast.setText(msg);
		toast.show();
		// Recording the message lets `onResume` and instance-state saving show it again.
		lastContextMessage = msg;
	}

	public void startBlock() {
		// Blocks cell input while background work is running and shows the title-bar progress
		// indicator until `endBlock`.
		editBox.setEnabled(false);
		setProgressBarIndeterminateVisibility(true);
	}

	public void superFinish() {
		// Calls the base `finish` directly, skipping the save prompt in this class's override.
		super.finish();
	}
}
