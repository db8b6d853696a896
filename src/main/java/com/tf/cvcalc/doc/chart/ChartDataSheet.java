package com.tf.cvcalc.doc.chart;

import java.util.HashMap;

/**
 * The chart's own cached data (the values stored with the chart for when the source cells are
 * unavailable): up to four sheets of cells, indexed by sheet number, row and column, within the
 * dimensions given at construction.
 */
public class ChartDataSheet {

	private int firstRow;
	private int firstCol;
	private int lastRow;
	private int lastCol;

	/** 0 = series in columns, 1 = series in rows. */
	private byte orientationType;

	private HashMap<Long, ChartDataCell>[] sheets;

	@SuppressWarnings("unchecked")
	public ChartDataSheet(int firstRow, int firstCol, int lastRow, int lastCol) {
		this.firstRow = firstRow;
		this.firstCol = firstCol;
		this.lastRow = lastRow;
		this.lastCol = lastCol;
		this.sheets = new HashMap[4];
	}

	public ChartDataSheet clone() {
		ChartDataSheet copy = new ChartDataSheet(firstRow, firstCol, lastRow, lastCol);
		copy.orientationType = orientationType;
		for (int i = 0; i < sheets.length; i++) {
			if (sheets[i] != null) {
				HashMap<Long, ChartDataCell> map = new HashMap<Long, ChartDataCell>();
				for (Long key : sheets[i].keySet()) {
					map.put(key, (ChartDataCell) sheets[i].get(key).clone());
				}
				copy.sheets[i] = map;
			}
		}
		return copy;
	}

	private static Long key(int row, int col) {
		return Long.valueOf(((long) row << 32) | (col & 0xffffffffL));
	}

	private HashMap<Long, ChartDataCell> sheet(int sheetIndex, boolean create) {
		if (sheetIndex < 0 || sheetIndex >= sheets.length) {
			return null;
		}
		if (sheets[sheetIndex] == null && create) {
			sheets[sheetIndex] = new HashMap<Long, ChartDataCell>();
		}
		return sheets[sheetIndex];
	}

	public void setCellData(int sheetIndex, int row, int col, double value, short formatIndex) {
		HashMap<Long, ChartDataCell> map = sheet(sheetIndex, true);
		if (map != null) {
			map.put(key(row, col), new ChartDataCell(value, formatIndex));
		}
	}

	public void setCellData(int sheetIndex, int row, int col, String value, short formatIndex) {
		HashMap<Long, ChartDataCell> map = sheet(sheetIndex, true);
		if (map != null) {
			map.put(key(row, col), new ChartDataCell(value, formatIndex));
		}
	}

	public ChartDataCell getCellData(byte sheetIndex, int row, int col) {
		HashMap<Long, ChartDataCell> map = sheet(sheetIndex, false);
		return map == null ? null : map.get(key(row, col));
	}

	/** The cells of one sheet, or null when nothing was stored in it. */
	public HashMap<Long, ChartDataCell> getSheetData(byte sheetIndex) {
		return sheet(sheetIndex, false);
	}

	public int getFirstRowIndex() {
		return firstRow;
	}

	public int getLastRowIndex() {
		return lastRow;
	}

	public int getFirstColIndex() {
		return firstCol;
	}

	public int getLastColIndex() {
		return lastCol;
	}

	public byte getOrientationType() {
		return orientationType;
	}

	public void setOrientationType(byte orientationType) {
		this.orientationType = orientationType;
	}
}
