/*
 * Walks every cell of a range, on one sheet or across a span of sheets, and passes each cell to a
 * caller-supplied listener. The scan method first works out the target book and the first and last
 * sheet index. A 3D range takes them from its XTI entry, loading an external book when the XTI
 * manager marks that entry external. A plain range uses the given sheet of the current book. Each
 * sheet in the span is then loaded in turn, and its cells inside the range's row and column bounds
 * are fed to the listener one at a time.
 */
package com.tf.calc.doc.func;

import com.tf.cvcalc.base.formula.IErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVRange3D;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.CVSupBook;
import com.tf.cvcalc.doc.CVSupBookMgr;
import com.tf.cvcalc.doc.CVXTI;
import com.tf.cvcalc.doc.CVXTIMgr;
import com.tf.cvcalc.doc.RowBlockContainer;
import com.tf.cvcalc.doc.util.ICell;

public class CellRangeScaner {
	/**
	 * getScanItemInfo is asked once per sheet and handed to the cell selector, so it controls
	 * which cells come back; scaned then receives each returned cell in selector order.
	 */
	public interface RangeScanListener {
		public byte getScanItemInfo();
		
		public void scaned(boolean isSingleSheet, ICell cell) throws FunctionException;
	}

	public CellRangeScaner() {
	}

	public void scan(CVBook book, int calcSheetIndex, CVRange inRange,
			RangeScanListener listener) throws FunctionException {

		// An error-valued range is rejected before any book or sheet lookup, with
		// FunctionException code 3.
		if (inRange instanceof IErr) {
			throw new FunctionException((byte) 3);
		}
		
		CVRange aCalcRange = inRange;
		CVSupBookMgr supBookMgr = book.getSupBookMgr();
		CVXTIMgr xtiMgr = book.getXTIMgr();
		
		CVBook aCalcBook = null;
		CVSupBook aSupBook = null;
		int aCalcSheetIndex = calcSheetIndex;
		int indexSheetFirst = 0;
		int indexSheetLast = 0;

		if (aCalcRange instanceof CVRange3D) {
			CVRange3D aRange3D = (CVRange3D) aCalcRange;
			
			short aXTIIndex = aRange3D.getXtiIndex();
			
			CVXTI aXTI = (CVXTI) book.getXTIMgr().get(aXTIIndex);
			aSupBook = (CVSupBook) supBookMgr.get(aXTI.getIndexSupBook());
			
			indexSheetFirst = aXTI.getIndexTabFirst();
			indexSheetLast = aXTI.getIndexTabLast(); 
			
			if (xtiMgr.isExternalSupbook(aXTIIndex)) {
				aCalcBook = supBookMgr.loadExternBook(aSupBook, aXTI.getIndexSupBook(), true);
				
			} else {
				aCalcBook = book;
			}
			
		} else {
			// A plain range resolves through the internal supbook, and first and last are both
			// calcSheetIndex, so the loop below runs exactly once.
			aSupBook = (CVSupBook) supBookMgr.get(book.getSupBookMgr().getInternalSupbookIndex());
			aCalcBook = book;
			
			indexSheetFirst = aCalcSheetIndex;
			indexSheetLast = aCalcSheetIndex;
		}
		
		// For example, a 3D range over tabs 2 to 4 gives false, while any plain range gives true;
		// every cell is passed to the listener with this flag.
		boolean isSingleTarget = indexSheetFirst == indexSheetLast;
		
		for (int i = indexSheetFirst; i <= indexSheetLast; i++) {
			CVSheet cvSheet = supBookMgr.loadExternalSheet(
					aSupBook, aCalcBook, i, aCalcRange);
			
			// A sheet that cannot be loaded is skipped, so it adds no cells and raises no error.
			if (cvSheet == null)
				continue;
			
			// The same row and column bounds are applied on every sheet in the span.
			RowBlockContainer.CellSelector aCellSelector = cvSheet
				.getCellSelector(listener.getScanItemInfo(), aCalcRange.getRow1(),
						aCalcRange.getCol1(), aCalcRange.getRow2(), aCalcRange
								.getCol2());
			
			while (aCellSelector.hasNext()) {
				listener.scaned(isSingleTarget, aCellSelector.next());
			}
		}
	}
}
