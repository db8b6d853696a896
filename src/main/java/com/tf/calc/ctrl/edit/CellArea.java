package com.tf.calc.ctrl.edit;

import com.tf.cvcalc.base.util.IndexRange;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.util.ICell;

/**
 * Copies of the non-empty cells of a range, addressed by sheet row and column.
 */
public class CellArea {

	private final CVRange range;

	private final ICell[][] cells;

	private int firstRow = -1;

	private int lastRow = -1;

	public CellArea(CVSheet sheet, CVRange range) throws CloneNotSupportedException {
		this.range = (CVRange) range.clone();
		int rows = range.getRowCount();
		cells = new ICell[rows][];
		int lastSheetRow = Math.min(range.getRow2(), sheet.getLastRow(range.getCol1(), range.getCol2()));
		for (int r = range.getRow1(); r <= lastSheetRow; r++) {
			ICell[] row = null;
			for (int c = range.getCol1(); c <= range.getCol2(); c++) {
				ICell cell = sheet.getCell(r, c);
				if (cell != null && !cell.isEmptyCell()) {
					if (row == null) {
						row = new ICell[range.getColCount()];
					}
					row[c - range.getCol1()] = (ICell) cell.clone();
				}
			}
			if (row != null) {
				cells[r - range.getRow1()] = row;
				if (firstRow < 0) {
					firstRow = r;
				}
				lastRow = r;
			}
		}
	}

	/** The copied cell at (row, col) of the sheet, or null. */
	public ICell get(int row, int col) {
		if (row < range.getRow1() || row > range.getRow2() || col < range.getCol1() || col > range.getCol2()) {
			return null;
		}
		ICell[] line = cells[row - range.getRow1()];
		return line == null ? null : line[col - range.getCol1()];
	}

	/** The first row holding a cell, or -1. */
	public int getFirstRow() {
		return firstRow;
	}

	public int getLastRow() {
		return lastRow;
	}

	public boolean isRow(int row) {
		return row >= range.getRow1() && row <= range.getRow2() && cells[row - range.getRow1()] != null;
	}

	/** Sets indexRange to the columns the cells of a row span; false when the row has none. */
	public boolean initColRange(int row, IndexRange indexRange) {
		if (!isRow(row)) {
			return false;
		}
		ICell[] line = cells[row - range.getRow1()];
		int first = -1;
		int last = -1;
		for (int i = 0; i < line.length; i++) {
			if (line[i] != null) {
				if (first < 0) {
					first = i;
				}
				last = i;
			}
		}
		indexRange.init(range.getCol1() + first, range.getCol1() + last);
		return true;
	}
}
