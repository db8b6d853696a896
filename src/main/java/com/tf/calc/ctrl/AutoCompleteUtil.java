package com.tf.calc.ctrl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.TreeSet;

import com.tf.cvcalc.doc.CVSelection;
import com.tf.cvcalc.doc.CVSheet;

/**
 * Suggestions for typing into a cell: the texts already in the same column, in the block of
 * filled cells around the active cell.
 */
public class AutoCompleteUtil {

	private AutoCompleteUtil() {
	}

	/**
	 * The distinct texts of the column of the active cell, read from the filled cells directly
	 * above and below it (the active cell itself is left out), sorted without regard to case.
	 *
	 * @param textOnly true to offer texts only; false also offers numbers as shown
	 */
	public static String[] getCellContentList(CVSelection selection, CVSheet sheet, boolean textOnly) {
		if (selection == null || sheet == null) {
			return new String[0];
		}
		int row = selection.getActiveRow();
		int col = selection.getActiveCol();
		TreeSet<String> seen = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
		ArrayList<String> list = new ArrayList<String>();
		for (int r = row - 1; r >= 0 && !sheet.isEmptyCell(r, col); r--) {
			add(sheet, r, col, textOnly, seen, list);
		}
		int maxRow = sheet.getBook().getMaxRow();
		for (int r = row + 1; r <= maxRow && !sheet.isEmptyCell(r, col); r++) {
			add(sheet, r, col, textOnly, seen, list);
		}
		Collections.sort(list, String.CASE_INSENSITIVE_ORDER);
		return list.toArray(new String[list.size()]);
	}

	private static void add(CVSheet sheet, int row, int col, boolean textOnly, TreeSet<String> seen,
			ArrayList<String> list) {
		Object value = sheet.getCellData(row, col);
		if (value == null) {
			return;
		}
		if (textOnly && !(value instanceof String)) {
			return;
		}
		String text = value.toString();
		if (text.length() > 0 && seen.add(text)) {
			list.add(text);
		}
	}
}
