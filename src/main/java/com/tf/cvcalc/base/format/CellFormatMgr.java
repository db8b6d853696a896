/*
 * Keeps a table of CellFormat objects on CcObjMgr, seeded with the default format, and returns
 * slot indexes so that equal formats reuse one entry.
 */
package com.tf.cvcalc.base.format;

import com.tf.cvcalc.base.util.CcObj;
import com.tf.cvcalc.base.util.CcObjMgr;

public class CellFormatMgr extends CcObjMgr implements ColorValues
{
	
	//	Initial cell format.
	private static final CellFormat[] INIT_CELL_FORMATS =
		new CellFormat[]{
				CellFormat.getDefaultCellFormat()
		};

	public CellFormatMgr()
	{
		super(cloneInitCellFormat(), 1);
	}
	
	private static final CellFormat[] cloneInitCellFormat()
	{
		CellFormat[] copiedCellFormats = new CellFormat[INIT_CELL_FORMATS.length];
		// The copy is shallow: each manager gets its own array, but its element is the single
		// static default instance.
		System.arraycopy(INIT_CELL_FORMATS, 0, copiedCellFormats, 0 , copiedCellFormats.length);
		return copiedCellFormats;
	}

	
	/**
	 * Skips position index so an object is not matched against its own slot. Example: for slots
	 * [A, null, B] with ccobj equal to B and index 2, ccobj is stored at slot 1 and 1 is returned.
	 */
	public int getIndexOf(CcObj ccobj, int index)
	{
		int idx = -1;

		for (int i = 0; i < m_nObjCount; i++)
		{
			if (ccObjs[i] == null) {
				if (idx == -1) {
					idx = i; // save first empty index
				}
			} else if (ccobj.equals(ccObjs[i]) && i != index) {
				return i;
			}
		}

		if (idx == -1) {
			idx = add(ccobj); // add new
		} else {
			addAt(idx, ccobj);
		}

		return idx;
	}
}
