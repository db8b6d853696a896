package com.tf.calc.doc;

import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.IRange;

/**
 * Something that holds formulas the recalculation engine tracks: a formula cell (type 0), an
 * array formula (1), a defined name (2) or a chart (3).
 */
public interface FormulaEmbedded extends Comparable {

	public byte getEmbeddedType();

	public IRange[] getPrecedents();

	public void setPrecedents(IRange[] ref);

	public boolean isAdd();

	public void setAdd(boolean add);

	public boolean isRecalcable();

	public int getSheetIndex();

	public void generateResult(CVBook book);

	public void updateFormulaForCutAndPaste(CVBook book, int targetSheet, CVRange range, int sourceSheet, CVRange sourceRange);

	public void updateFormulaForInsDelCell(CVBook book, int targetSheet, CVRange range, int modifiedCellNum, boolean isRowDirection);
}
