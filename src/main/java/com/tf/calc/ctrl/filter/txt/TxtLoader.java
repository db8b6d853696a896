package com.tf.calc.ctrl.filter.txt;

import com.tf.calc.doc.Sheet;
import com.tf.cvcalc.ctrl.filter.txt.CVTxtLoader;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVSelection;
import com.seltatec.io.DocumentSession;

import java.io.IOException;

/**
 * Reads comma or tab separated text into an editable book: each field is entered as if typed,
 * so numbers, dates, fractions and formulas become what they look like.
 */
public class TxtLoader extends CVTxtLoader {

	public TxtLoader(CVBook book, DocumentSession session, String separator) {
		super(book, session, separator);
	}

	protected void setCellDataThrowable(int nRow, int iCol, String strData) throws IOException {
		((Sheet) m_sheet).setCellData(new CVSelection(nRow, iCol, nRow, iCol), nRow, iCol, strData, null);
	}
}
