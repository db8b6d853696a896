package com.tf.calc.doc.util;

import com.tf.cvcalc.doc.util.ICell;

/**
 * What the sorter remembers of a grouped row or column before sorting: a cell of it, its
 * outline level and its index, which is updated as the row or column moves.
 */
public class GroupBeforeInfo {

	private final ICell beforeCell;

	private final byte beforeLevel;

	private int rowColIndex;

	public GroupBeforeInfo(ICell beforeCell, byte beforeLevel, int rowColIndex) {
		this.beforeCell = beforeCell;
		this.beforeLevel = beforeLevel;
		this.rowColIndex = rowColIndex;
	}

	public ICell getBeforeCell() {
		return beforeCell;
	}

	public byte getBeforeLevel() {
		return beforeLevel;
	}

	public int getRowColIndex() {
		return rowColIndex;
	}

	public void setRowColIndex(int rowColIndex) {
		this.rowColIndex = rowColIndex;
	}
}
