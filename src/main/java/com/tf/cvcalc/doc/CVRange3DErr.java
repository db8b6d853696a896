/*
 * A 3D range that also serves as a formula error value. It keeps the sheets, XTI index and
 * coordinates of CVRange3D but always reports the same error, taken from slot 3 of CHAR_INDEX. Its
 * class type falls back to its own pair of codes rather than the plain 3D ones.
 */
package com.tf.cvcalc.doc;

import com.tf.cvcalc.base.formula.ErrorValues;
import com.tf.cvcalc.base.formula.IErr;
import com.tf.cvcalc.doc.formula.PtgManager;

/** CVRange3DErr */
public class CVRange3DErr extends CVRange3D implements IErr {
	/** constructor CVRange3DErr */
	public CVRange3DErr() {
		super();
	}

	public CVRange3DErr(int nSheetIdx1, boolean bRow1Rel, int nRow1,
			boolean bCol1Rel, int nCol1, int nSheetIdx2, boolean bRow2Rel,
			int nRow2, boolean bCol2Rel, int nCol2) {
		super(nSheetIdx1, bRow1Rel, nRow1, bCol1Rel, nCol1, nSheetIdx2, bRow2Rel, nRow2, bCol2Rel, nCol2);
	}
 
	/** clone */
	public Object clone() {		
		// Building a CVRange3DErr keeps the copy an error range, and the XTI index is copied
		// separately.
		CVRange3D range = new CVRange3DErr(m_nSheet1, !isRow1Rel(), getRow1(), !isCol1Rel(), getCol1(), m_nSheet2, !isRow2Rel(), getRow2(), !isCol2Rel(), getCol2());
		range.setXtiIndex(m_xtiIndex);
		return range;
	}

	/** All error ranges are treated as equal in order */	
	public int compareTo(IErr err) {
		// Every error range compares equal to any error.
		return 0;
	} 

	/** getErrorChars */
	public char[] getErrorChars() {
		// getErrorValue reads the same slot, so the text and the ptg byte describe one error.
		int nCharIndex = CHAR_INDEX[3];
		return ErrorValues.ERROR_CHARS[nCharIndex];
	}

	/** getErrorString */
	public String getErrorString() {
		return new String(getErrorChars());
	}
	
	/** getErrorValue */
	public byte getErrorValue() {		
		int nCharIndex = CHAR_INDEX[3];
		return ERROR_PTGS[nCharIndex];
	}

	/** getValue */
	public byte getValue() {
		return 3;
	}

	/** initClassType */
	protected void initClassType(byte nPtgType) {
		// Keeps error 3D area or reference ptg types; otherwise 60 for one cell on one sheet, 61
		// for anything larger.
		if (PtgManager.isPtgAreaErr3d(nPtgType) || PtgManager.isPtgRefErr3d(nPtgType)) {
			classType = nPtgType;
		} else if (isSingleCell()) {
			classType = 60;
		} else {
			classType = 61;
		}
	}

} // End of class CVRange3DErr
