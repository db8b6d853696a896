/*
 * Resolves a sheet reference string from an XLSX formula into an index in the book's XTI manager,
 * keyed by a supporting book and a first and last sheet tab. Names containing "[n]" refer to
 * external book n, and all others refer to the book's own internal supbook.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVSupBook;
import com.tf.cvcalc.doc.CVXTI;
import com.tf.cvcalc.doc.formula.XTIParser;

public class XlsxXTIParser extends XTIParser {

	/**
	 * Constructor
	 * 
	 * @param book
	 */
	public XlsxXTIParser(CVBook book) {
		super(book);
	}

	/**
	 * Splits a sheet range such as "Sheet1:Sheet3" into its sheet names.
	 * 
	 * @param strModifiedStr
	 * @return the sheet names
	 */
	private String[] isSpecialCase(String strModifiedStr) {

		// split drops trailing empty strings, so "Sheet1:" gives one element, and for "A:B:C" only
		// the first two parts are used by parse.
		String[] specialCase = strModifiedStr.split(":");

		return specialCase;
	}

	@Override
	protected int parse(String strStr) {

		// Every single quote is removed, so "'My Sheet'" is looked up as "My Sheet".
		String strModifiedStr = strStr.replace("'", "");
		int supBookIndex = -1;
		int xref;

		// In the bracketed form the text after "]" is looked up as a single sheet name and is
		// never split on ":".
		int index = strModifiedStr.indexOf('[');
		if (index > -1) {

			int firstTabIndex;
			int lastTabIndex;

			int i = strModifiedStr.indexOf(']');
			String str1 = strModifiedStr.substring(index + 1, i);
			// The number in brackets is 1-based, so "[2]Data" selects supbook 1 and tab "Data".
			supBookIndex = Integer.parseInt(str1) - 1;
			str1 = strModifiedStr.substring(i + 1);

			CVSupBook supBook = (CVSupBook) book.getSupBookMgr().get(supBookIndex);
			firstTabIndex = supBook.getTabIndex(str1);
			lastTabIndex = firstTabIndex;

			CVXTI xti = new CVXTI(supBookIndex, firstTabIndex, lastTabIndex);
			xref = book.getXTIMgr().getIndexOf(xti);
		} else {

			int firstTabIndex;
			int lastTabIndex;

			supBookIndex = book.getSupBookMgr().getInternalSupbookIndex();
			String[] specialCase = isSpecialCase(strModifiedStr);

			CVSupBook supBook = (CVSupBook) book.getSupBookMgr().get(supBookIndex);

			// "Sheet1:Sheet3" spans the two named tabs; a plain name gives a range of one sheet.
			if (specialCase.length >= 2) {
				firstTabIndex = supBook.getTabIndex(specialCase[0]);
				lastTabIndex = supBook.getTabIndex(specialCase[1]);
			} else {
				firstTabIndex = supBook.getTabIndex(specialCase[0]);
				lastTabIndex = firstTabIndex;
			}

			CVXTI xti = new CVXTI(supBookIndex, firstTabIndex, lastTabIndex);

			xref = book.getXTIMgr().getIndexOf(xti);
		}
		return xref;
	}
}
