package com.tf.calc.doc.util;

import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.util.CVCalcDocUtility;

/**
 * Document helpers of the editing layer.
 */
public class CalcDocUtility extends CVCalcDocUtility {

	/**
	 * The format for cells inserted next to a cell of format refFormat whose other neighbour has
	 * format nextFormat: refFormat, keeping only the borders both neighbours share, so that a
	 * box border is not copied into the inserted cells. Returns the index of that format.
	 */
	public static short getFirstBorderCheckedFormatIndex(CVBook book, short refFormat, short nextFormat) {
		CellFormat ref = (CellFormat) book.getCellFormatMgr().get(refFormat);
		CellFormat next = (CellFormat) book.getCellFormatMgr().get(nextFormat);
		if (ref == null || !ref.isBorderSetted()) {
			return refFormat;
		}
		CellFormat result = (CellFormat) ref.clone();
		boolean top = next != null && ref.getTopStyle() == next.getTopStyle() && ref.getTopColor() == next.getTopColor();
		boolean bottom = next != null && ref.getBottomStyle() == next.getBottomStyle() && ref.getBottomColor() == next.getBottomColor();
		boolean left = next != null && ref.getLeftStyle() == next.getLeftStyle() && ref.getLeftColor() == next.getLeftColor();
		boolean right = next != null && ref.getRightStyle() == next.getRightStyle() && ref.getRightColor() == next.getRightColor();
		boolean diag = next != null && ref.getDiagStyle() == next.getDiagStyle() && ref.getDiagGrbit() == next.getDiagGrbit();
		result.setBorder(top ? ref.getTopStyle() : 0, top ? ref.getTopColor() : 0,
				bottom ? ref.getBottomStyle() : 0, bottom ? ref.getBottomColor() : 0,
				left ? ref.getLeftStyle() : 0, left ? ref.getLeftColor() : 0,
				right ? ref.getRightStyle() : 0, right ? ref.getRightColor() : 0,
				diag ? ref.getDiagStyle() : 0, diag ? ref.getDiagColor() : 0, diag ? ref.getDiagGrbit() : 0);
		if (result.equals(ref)) {
			return refFormat;
		}
		return (short) book.getCellFormatMgr().getIndexOf(result);
	}
}
