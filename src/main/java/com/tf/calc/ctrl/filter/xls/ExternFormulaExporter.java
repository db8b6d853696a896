package com.tf.calc.ctrl.filter.xls;

import com.tf.calc.ctrl.formula.FormulaExporter;
import com.tf.cvcalc.doc.CVBook;

/**
 * Writes the formulas of external names (EXTERNNAME records) in the file form. The supporting
 * book whose names are being written is kept for the records that follow.
 */
public class ExternFormulaExporter extends FormulaExporter {

	private int supbookIndex;

	public ExternFormulaExporter(boolean isBiff7, CVBook book) {
		super(isBiff7, book);
	}

	public void setSupbookIndex(int supbookIndex) {
		this.supbookIndex = supbookIndex;
	}

	public int getSupbookIndex() {
		return supbookIndex;
	}
}
