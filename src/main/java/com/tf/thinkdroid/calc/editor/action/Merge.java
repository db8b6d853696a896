/*
 * Toggles merging of the current sheet's selection. doIt looks at the selection and then takes one
 * of four paths: it realigns a single cell, unmerges, merges at once, or asks for confirmation
 * when the ranges hold more than one data cell. A confirmed merge resumes in onClick. onClick
 * reads the sheet, handler, selection and ranges that confirmMultiDataInRange stored in fields, so
 * those four fields carry the pending merge between the two calls. Every path that changes the
 * sheet ends by firing a "merge" event on it.
 */
package com.tf.thinkdroid.calc.editor.action;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.tf.calc.doc.MergeHandler;
import com.tf.calc.doc.Sheet;
import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.doc.CVComment;
import com.tf.cvcalc.doc.CVMergedCells;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVSelection;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.util.CVFormatSetter;
import com.tf.thinkdroid.calc.editor.CalcEditorAction;
import com.tf.thinkdroid.calc.editor.CalcEditorActivity;
import com.tf.thinkdroid.calc.view.BookView;
import com.tf.thinkdroid.calc.view.editor.EditorBookView;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.app.TFActivity;
import com.tf.thinkdroid.samsung.R;

import java.util.Iterator;

public class Merge extends CalcEditorAction implements
		DialogInterface.OnClickListener {

	/**
	 * Set by confirmMultiDataInRange and read by onClick while the confirmation dialog is open;
	 * onClick clears them once processMerge has run.
	 */
	private transient Sheet sheet;
	private transient MergeHandler mergeHandler;
	private transient CVSelection sel;
	private transient CVRange[] ranges;

	public Merge(TFActivity activity, int id) {
		super(activity, id);
	}

	private void arrangeCommentPosition(BookView bookView, CVSheet wsheet,
			CVRange range) {
		Iterator<CVComment> commentIt = wsheet.getCommentMgr().getCommentsIn(
				range);
		
		while (commentIt.hasNext()) {
			CVComment comment = commentIt.next();
			int row = comment.getRow();
			int col = comment.getCol();
			CVRange mRange = wsheet.getMergedCells().getMergeRange(row, col);

			if (mRange != null) {
				mRange.getCol2();
			}
		}
	}

	/**
	 * Applies the single-range overload to each range in array order.
	 */
	private void arrangeCommentPosition(BookView bookView, CVSheet wsheet,
			CVRange[] ranges) {
		for (int i = 0; i < ranges.length; i++) {
			arrangeCommentPosition(bookView, wsheet, ranges[i]);
		}
	}

	/**
	 * The arguments go into fields because the OK button calls this action's onClick, which
	 * receives only the dialog and button. Cancel has a null listener and runs nothing.
	 */
	private void confirmMultiDataInRange(Sheet sheet, MergeHandler mergeHandler, CVSelection sel,
			CVRange[] ranges) {
		this.sheet = sheet;
		this.mergeHandler = mergeHandler;
		this.sel = sel;
		this.ranges = ranges;

		new AlertDialog.Builder(getActivity())
				.setTitle(R.string.calc_title_merge)
				.setMessage(R.string.calc_msg_merge_multiple_data)
				.setPositiveButton(android.R.string.ok, this)
				.setNegativeButton(R.string.calc_button_cancel, null).create()
				.show();
	}

	/**
	 * Builds one alignment setter and passes it into the merge call, so the format is applied as
	 * part of the merge. If the merge throws, a failure toast is shown and the selection refs are
	 * not set.
	 */
	private void processMerge(Sheet sheet, CVSelection sel,
			MergeHandler mergeHandler, CVRange[] ranges) {
		CVFormatSetter setter = new CVFormatSetter(sheet);
		setter.setAlignment(true, 16777216, true,
				(byte) 0, false, 0, true, true, false,
				false, false, false, true, (short) 0);

		try {
			mergeHandler.merge(sel, setter);

			// Puts the ranges the caller read before the merge back onto the selection.
			sel.setRefsEx(ranges);
		} catch (Exception e) {
			getActivity().showToastMessage(getActivity().getString(R.string.calc_msg_failed));
		}
	}

	/**
	 * Uses its own setter for the unmerge call. Its second argument is 0 where processMerge passes
	 * 16777216, and several of its flags differ.
	 */
	private void unMerge(Sheet sheet, CVSelection sel,
			MergeHandler mergeHandler) {
		CVFormatSetter setter = new CVFormatSetter(sheet);
		setter.setAlignment(true, 0, false,
				(byte) 0, false, 0, true, false, false,
				false, false, false, false, (short) 0);

		mergeHandler.unMergeWithFirstCellFormat(sel, setter);
	}

	@Override
	protected void doIt(TFAction.Extras extras) {
		CalcEditorActivity activity = getActivity();
		EditorBookView editorBookView = activity.getEditorBookView();
		Sheet sheet = editorBookView.getCurrentSheet();
		CVSelection sel = sheet.getSelection();
		MergeHandler mergeHandler = sheet.getMergeHandler();

		CVMergedCells cvmc = sheet.getMergedCells();
		// If the sheet has whole-column merges and the selection covers whole rows, or the
		// reverse, the selection is widened to span row 0 to getMaxRow and column 0 to getMaxCol.
		if ((cvmc.hasWholeCols(sheet) && sel.hasWholeRows(sheet))
				|| ((cvmc.hasWholeRows(sheet) && sel.hasWholeCols(sheet)))) {
			sel.set(true, 0, true, 0, true, sheet.getMaxRow(), true,
					sheet.getMaxCol());
		}

		CVRange[] ranges = sel.getRefs();
		// Computed once, before any branch changes the sheet; only the later else-if branch reads
		// it.
		boolean isIntersectedMergedRange = sheet.getMergeHandler()
				.intersectsWithMergedRange(ranges);

		if (sel.isSingleCell()) {
			// a single cell only gets its alignment updated
			CellFormat cellFormat = sheet.getCellFormat(sel.getActiveRow(), sel.getActiveCol());
			// Keeps the cell's own vertical alignment, wrap and rotation, and passes the same
			// second argument as processMerge.
			CVFormatSetter setter = new CVFormatSetter(sheet);
			setter.setAlignment(true, 16777216, true,
					(byte) 0, false,
					cellFormat.getVAlign(), true, false, cellFormat.iswrap(), true,
					false, false, true, cellFormat.getRotate());

			setter.updateSelRange(sel);
			
		} else if (sel.isWholeSheet(sheet)) {
			// For the whole sheet the action toggles: any existing merge means unmerge, otherwise
			// merge.
			if (cvmc.getMergeCount() > 0) {
				unMerge(sheet, sel, mergeHandler);
			} else {
				if (mergeHandler.isMultiDataInRange(ranges)) {
					confirmMultiDataInRange(sheet, mergeHandler, sel, ranges);
					// Returning skips the event; onClick fires it after the user confirms.
					return;
				} else {
					processMerge(sheet, sel, mergeHandler, ranges);
				}
			}
		} else if (sel.intersects()) {
			// When sel.intersects() is true the action can only unmerge, and it does nothing if no
			// merged range is hit.
			if (mergeHandler.intersectsWithMergedRange(ranges)) {
				unMerge(sheet, sel, mergeHandler);
			}
		} else if (isIntersectedMergedRange) {
			unMerge(sheet, sel, mergeHandler);

			// The selection is reset to the earlier ranges before the comment pass runs over them.
			sel.setRefsEx(ranges);
			arrangeCommentPosition(editorBookView, sheet, ranges);
		} else {
			if (mergeHandler.isMultiDataInRange(ranges)) {
				confirmMultiDataInRange(sheet, mergeHandler, sel, ranges);
				return;
			} else {
				// If the array-formula check fails, the merge is refused with a toast and no event
				// is fired.
				if (!MergeHandler.checkIntersectedArrayFormula(sheet, sel)) {
					activity
							.showToastMessage(activity
									.getString(R.string.calc_msg_formula_array_modification));
					return;
				}

				processMerge(sheet, sel, mergeHandler, ranges);
				arrangeCommentPosition(editorBookView, sheet, ranges);
			}
		}

		fireEvent(sheet, "merge", null, null);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		CalcEditorActivity activity = getActivity();

		// The array-formula check runs again here, after confirmation, on the stored sheet and
		// selection.
		if (!MergeHandler.checkIntersectedArrayFormula(sheet, sel)) {
			activity.showToastMessage(activity
					.getString(R.string.calc_msg_formula_array_modification));
		} else {
			// Kept in a local because the finally block nulls the field before the event is fired.
			Sheet mergedSheet = sheet;
			try {
				processMerge(sheet, sel, mergeHandler, ranges);
			} finally {
				sheet = null;
				mergeHandler = null;
				sel = null;
				ranges = null;
			}

			fireEvent(mergedSheet, "merge", null, null);
		}
	}
}
