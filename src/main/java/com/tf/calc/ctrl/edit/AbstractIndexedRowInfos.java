package com.tf.calc.ctrl.edit;

import com.tf.cvcalc.base.util.IndexRange;
import com.tf.cvcalc.doc.CVRow;
import com.tf.cvcalc.doc.CVRowInfo;
import com.tf.cvcalc.doc.CVSheet;

/**
 * The row information (format, height, options) of a run of rows, kept for the rows a
 * subclass finds worth keeping.
 */
public abstract class AbstractIndexedRowInfos {

	private final CVRowInfo[] infos;

	private int row1 = -1;

	private int row2 = -1;

	private final int start;

	public AbstractIndexedRowInfos(CVSheet sheet, int rowStart, int rowEnd) {
		this.start = rowStart;
		int last = Math.min(rowEnd, sheet.getLastRow(0, sheet.getMaxCol()));
		infos = new CVRowInfo[Math.max(0, last - rowStart + 1)];
		for (int r = rowStart; r <= last; r++) {
			CVRow row = sheet.get(r);
			if (row == null) {
				continue;
			}
			CVRow clone = (CVRow) row.clone();
			if (isAppliable(sheet, clone)) {
				CVRowInfo info = new CVRowInfo(clone.getCellFormatIndex(), clone.getSizeIgnoreHidden(), clone.getOption());
				infos[r - rowStart] = info;
				if (row1 < 0) {
					row1 = r;
				}
				row2 = r;
			}
		}
	}

	/** Whether the row's information is to be kept. */
	protected abstract boolean isAppliable(CVSheet sheet, CVRow clone);

	/** The kept information of a sheet row, or null. */
	public CVRowInfo get(int row) {
		int i = row - start;
		return i < 0 || i >= infos.length ? null : infos[i];
	}

	/** The first row with kept information, or -1. */
	public int getRow1() {
		return row1;
	}

	public int getRow2() {
		return row2;
	}

	public IndexRange getIndexRange() {
		return row1 < 0 ? null : new IndexRange(row1, row2);
	}
}
