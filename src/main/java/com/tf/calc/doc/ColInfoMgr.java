package com.tf.calc.doc;

import com.tf.cvcalc.base.format.CellFont;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVColInfo;
import com.tf.cvcalc.doc.CVColInfoMgr;
import com.tf.cvcalc.doc.CVSelection;
import com.tf.cvcalc.doc.CVSheet;

/**
 * Column information of an editable sheet: the view's column information plus width changes.
 */
public class ColInfoMgr extends CVColInfoMgr {

	public ColInfoMgr(CVBook book, CVSheet sheet, CellFont deffont) {
		super(book, sheet, deffont);
	}

	protected ColInfoMgr(ColInfoMgr shared) {
		super(shared);
	}

	public Object clone() {
		return new ColInfoMgr(this);
	}

	/** The information of exactly one column, split off its neighbours or newly made. */
	private CVColInfo singleColInfo(int col) {
		CVColInfo info = getColInfo(col);
		if (info == null) {
			info = new CVColInfo(col, col, getStandardColWidth(), (short) 0);
			setColInfo(col, info);
			return info;
		}
		if (info.getFirstIndex() < col) {
			split(col);
		}
		info = getColInfo(col);
		if (info.getLastIndex() > col) {
			split(col + 1);
		}
		return getColInfo(col);
	}

	/** Sets the width of columns col1 to col2. */
	public void setColWidth(int col1, int col2, short width) {
		for (int col = col1; col <= col2; col++) {
			CVColInfo info = singleColInfo(col);
			info.setSize(width, false);
			info.setResized(true, false);
		}
		fireCellDataChangedEvent();
	}

	/** Sets the width of every column the selection covers. */
	public void setColWidth(CVSelection sel, short width) {
		for (int i = 0; i < sel.getRefCount(); i++) {
			setColWidth(sel.getRef(i).getCol1(), sel.getRef(i).getCol2(), width);
		}
	}
}
