package com.tf.calc.doc;

import com.tf.cvcalc.doc.CVAutoFilter;
import com.tf.cvcalc.doc.CVAutoFilterManager;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVSheet;

import java.util.Arrays;

/**
 * The autofilter of an editable sheet. Its range lives in the _FilterDatabase name, which row
 * and column shifts already move; these methods bring the per-row states and the buttons in
 * line afterwards.
 */
public class AutoFilterManager extends CVAutoFilterManager {

	public AutoFilterManager(CVSheet sheet, int size) {
		super(sheet, size);
	}

	public AutoFilterManager(CVSheet sheet, CVRange range) {
		super(sheet, range);
	}

	protected CVAutoFilter createAutoFilter(int colIndex, int stateLength) {
		return new AutoFilter(this, colIndex, stateLength);
	}

	/** After rows were inserted in the filter range: the states grow, new rows are shown. */
	public void insertRow(CVRange area) {
		CVRange range = getRange();
		if (range != null && range.getRowCount() - 1 > state.length) {
			increaseState(range);
		}
		moveColumnBy(0);
		refilter();
		applyToSheet(range);
	}

	/** After rows were deleted from the filter range: the states shrink to the rows left. */
	public void deleteRow(CVRange area) {
		CVRange range = getRange();
		if (range == null) {
			return;
		}
		int length = Math.max(0, range.getRowCount() - 1);
		for (int i = 0; i < autoFilters.length; i++) {
			((AutoFilter) autoFilters[i]).resizeState(length);
		}
		boolean[] newState = new boolean[length];
		Arrays.fill(newState, true);
		System.arraycopy(state, 0, newState, 0, Math.min(length, state.length));
		state = newState;
		moveColumnBy(0);
		refilter();
		applyToSheet(range);
	}

	/** Clears every condition and shows all rows of the range. */
	public void reset() {
		for (int i = 0; i < autoFilters.length; i++) {
			autoFilters[i].clear();
		}
		Arrays.fill(state, true);
		CVRange range = getRange();
		if (range != null) {
			applyToSheet(range);
		}
	}

	/** Makes the filters and their buttons anew over the current range. */
	public void rebuild(CVRange area) {
		CVRange range = getRange();
		if (range == null) {
			return;
		}
		for (int i = 0; i < autoFilters.length; i++) {
			autoFilters[i].remove();
		}
		state = new boolean[Math.max(0, range.getRowCount() - 1)];
		Arrays.fill(state, true);
		autoFilters = new CVAutoFilter[range.getColCount()];
		for (int i = 0; i < autoFilters.length; i++) {
			autoFilters[i] = makeAutoFilter(range, i);
		}
	}

	/** Puts the buttons back over the header cells after the range moved sideways. */
	public void moveColumnBy(int count) {
		CVRange range = getRange();
		if (range == null) {
			return;
		}
		for (int i = 0; i < autoFilters.length; i++) {
			int col = range.getCol1() + i;
			autoFilters[i].resetShapeBounds(new CVRange(range.getRow1(), col, range.getRow1(), col), i);
		}
	}
}
