/*
 * Extends a block range with a span of sheets and an XTI index, so one object can address the same
 * rows and columns across several sheets. The stored first and last sheet indexes drive equality,
 * the single-sheet test and cloning. containSheet and the container-taking sheet getters instead
 * resolve the span through an IXTIContainer from the XTI index, so the two views can differ if
 * only one is set. isSingleCell is overridden to need one sheet, which changes how getRange and
 * initClassType choose their single-cell forms. toErrorRange turns the range into a CVRange3DErr
 * with the same coordinates.
 */
package com.tf.cvcalc.doc;

import com.tf.cvcalc.base.formula.IErrorValues;
import com.tf.cvcalc.doc.formula.PtgManager;

public class CVRange3D extends CVRange implements IErrorValues, IRange3D {
	/**
	 * Starts at -1 for every constructor except the one taking a CVRange; setXtiIndex truncates
	 * its int argument to a short.
	 */
	protected short m_xtiIndex = -1; // XTI index.

	protected int m_nSheet2; // last sheet
	protected int m_nSheet1; // first sheet

	/** constructor */
	public CVRange3D() {
		super();
		m_nSheet1 = m_nSheet2 = 0;
	}

	/** constructor */
	public CVRange3D(int nSheetIdx, int nRow, int nCol) {
		super(nRow, nCol, nRow, nCol);
		m_nSheet1 = m_nSheet2 = nSheetIdx;
	}

	/** constructor */
	public CVRange3D(int nSheetIdx, int nRow1, int nCol1, int nRow2, int nCol2) {
		super(nRow1, nCol1, nRow2, nCol2);
		m_nSheet1 = m_nSheet2 = nSheetIdx;
	}

	/** constructor */
	public CVRange3D(int nSheetIdx1, boolean bRowRel, int nRow, boolean bColRel, int nCol) {
		// The boolean flags go to the superclass's absolute-flag parameters, so true makes that
		// end absolute.
		super(bRowRel, nRow, bColRel, nCol, bRowRel, nRow, bColRel, nCol);
		m_nSheet1 = nSheetIdx1;
		m_nSheet2 = m_nSheet1;
	}

	/** constructor */
	public CVRange3D(int nSheetIdx1, boolean bRow1Rel, int nRow1, boolean bCol1Rel, int nCol1,
			int nSheetIdx2, boolean bRow2Rel, int nRow2, boolean bCol2Rel, int nCol2) {
		super(bRow1Rel, nRow1, bCol1Rel, nCol1, bRow2Rel, nRow2, bCol2Rel, nCol2);
		m_nSheet1 = nSheetIdx1;
		m_nSheet2 = nSheetIdx2;
	}

	/** constructor */
	public CVRange3D(short ixti, CVRange range) {
		// Copies the coordinates and absolute flags of the given range, while both sheet indexes
		// stay 0.
		super(!range.isRow1Rel(), range.getRow1(), !range.isCol1Rel(), range
				.getCol1(), !range.isRow2Rel(), range.getRow2(), !range
				.isCol2Rel(), range.getCol2());
		m_xtiIndex = ixti;
	}

	public Object clone() {
		CVRange3D retVal = new CVRange3D(m_nSheet1, !isRow1Rel(), getRow1(),
				!isCol1Rel(), getCol1(), m_nSheet2, !isRow2Rel(), getRow2(),
				!isCol2Rel(), getCol2());
		// The XTI index is set after construction because no constructor takes it together with
		// sheet indexes.
		retVal.setXtiIndex(m_xtiIndex);
		return retVal;
	}

	/** Checks whether the given sheet lies in the sheets referenced by the XTI index */
	public boolean containSheet(int nSheetIdx, IXTIContainer xtiContainer) {
		// Both ends come from the container for the XTI index, not from the stored sheet fields.
		int nFirst = getFirstSheetIndex(xtiContainer);
		int nLast = getLastSheetIndex(xtiContainer);

		return nFirst <= nSheetIdx && nSheetIdx <= nLast;
	}

	/** equals */
	public final boolean equals(CVRange3D r) {
		return getXtiIndex() == r.getXtiIndex()
				&& getFirstSheetIndex() == r.getFirstSheetIndex()
				&& getLastSheetIndex() == r.getLastSheetIndex()
				&& super.equals(r);
	}

	/** equals */
	public boolean equals(Object obj) {
		boolean result = false;
		if (obj instanceof CVRange3D) {
			result = equals((CVRange3D) obj);
		} else if (obj instanceof CVRange) {
			// Against a plain CVRange only rows and columns are compared, and sheets and XTI index
			// are ignored.
			result = super.equals(obj);
		}

		return result;
	}

	/** getFirstSheetIndex */
	public final int getFirstSheetIndex() {
		return m_nSheet1;
	}

	/** getFirstSheetIndex */
	public int getFirstSheetIndex(IXTIContainer xtiContainer) {
		return xtiContainer.getFirstSheetIndex(getXtiIndex());
	}

	/** getLastSheetIndex */
	public final int getLastSheetIndex() {
		return m_nSheet2;
	}

	/** getLastSheetIndex */
	public int getLastSheetIndex(IXTIContainer xtiContainer) {
		return xtiContainer.getLastSheetIndex(getXtiIndex());
	}

	/** getRange */
	public IRange getRange(ImmutableRangeFactory factory) {
		return isSingleCell() ? factory.create(getXtiIndex(), getRow1(), getCol1())
				: factory.create(getXtiIndex(), getRow1(), getCol1(), getRow2(), getCol2());
	}

	/** getSheetCount */
	public final int getSheetCount() {
		// For first sheet 2 and last sheet 4 this gives 3.
		return m_nSheet2 - m_nSheet1 + 1;
	}

	/** getXtiIndex */
	public short getXtiIndex() {
		return m_xtiIndex;
	}

	/** initClassType */
	protected void initClassType(byte nPtgType) {
		// Keeps 3D area or reference ptg types; anything else falls back to a fixed code chosen by
		// whether the range is one cell on one sheet.
		if (PtgManager.isPtgArea3d(nPtgType) || PtgManager.isPtgRef3d(nPtgType)) {
			classType = nPtgType;
		} else if (isSingleCell()) {
			classType = 58;
		} else {
			classType = 59;
		}
	}

	/** isInSingleSheet */
	public boolean isInSingleSheet() {
		return m_nSheet1 == m_nSheet2;
	}

	/** isSingleCell */
	public final boolean isSingleCell() {
		return isInSingleSheet() && super.isSingleCell();
	}

	/** setFirstSheetIndex */
	public final void setFirstSheetIndex(int index) {
		m_nSheet1 = index;
	}

	/** setLastSheetIndex */
	public final void setLastSheetIndex(int index) {
		m_nSheet2 = index;
	}

	/** setSheetIndex */
	public final void setSheetIndex(int index1, int index2) {
		m_nSheet1 = index1;
		m_nSheet2 = index2;
	}

	/** setSheetIndexies */
	public final void setSheetIndexies(int index) {
		m_nSheet1 = index;
		m_nSheet2 = m_nSheet1;
	}

	/** setXtiIndex */
	public void setXtiIndex(int xtiIndex) {
		m_xtiIndex = (short) xtiIndex;
	}

	/** Creates an error range with the same coordinates and class type */
	public Object toErrorRange() {
		// Sheets, coordinates and flags are copied before the class type, because setClassType
		// calls the error class's initClassType, whose single-cell test reads them.
		CVRange3D cRange = new CVRange3DErr(m_nSheet1, !isRow1Rel(), getRow1(),
				!isCol1Rel(), getCol1(), m_nSheet2, !isRow2Rel(), getRow2(),
				!isCol2Rel(), getCol2());

		cRange.setXtiIndex(m_xtiIndex);
		// The new range's class type is 0, so this first keeps an error ptg type or picks the
		// error class's fallback code, then copies the array, value or reference bits (0x60, 0x40,
		// else 0x20) from this range's class type.
		cRange.setClassType(getClassType());
		return cRange;
	}

} // End of class CVRange3D
