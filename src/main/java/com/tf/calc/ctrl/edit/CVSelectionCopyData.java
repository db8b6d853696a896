package com.tf.calc.ctrl.edit;

import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVSheet;

/**
 * The clipboard of the spreadsheet: the copy context and, once made, the cloned source cells
 * (kept so that the source can change after copying without changing what is pasted).
 */
public class CVSelectionCopyData {

	private final CVCopyContext context;
	private IClonedRange clonedRange;

	public CVSelectionCopyData(CVCopyContext context) {
		this.context = context;
	}

	public CVCopyContext getContext() {
		return context;
	}

	/** 0 copy, 1 cut. */
	public int getMethod() {
		return context.getMethod();
	}

	public int getSelectionType() {
		return context.getSelectionType();
	}

	public CVBook getBook() {
		return (CVBook) context.get("book");
	}

	public CVSheet getSheet() {
		return (CVSheet) context.get("sheet");
	}

	public CVRange[] getRanges() {
		return (CVRange[]) context.get("ranges");
	}

	/** The cloned source cells, or null when not made yet. */
	public IClonedRange getClonedRange() {
		return clonedRange;
	}

	public void setClonedRange(IClonedRange clonedRange) {
		this.clonedRange = clonedRange;
	}
}
