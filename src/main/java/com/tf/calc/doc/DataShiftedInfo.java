package com.tf.calc.doc;

import com.tf.cvcalc.doc.CVRange;

/**
 * What a "cellDataShifted" event tells: the kind of shift (insert/delete of rows or columns,
 * cut and paste ...), whether it is an undo, and the area shifted.
 */
public class DataShiftedInfo {

	private final byte type;

	private final boolean undo;

	private final CVRange area;

	public DataShiftedInfo(byte type, boolean undo, CVRange area) {
		this.type = type;
		this.undo = undo;
		this.area = area;
	}

	public byte getType() {
		return type;
	}

	public boolean isUndo() {
		return undo;
	}

	public CVRange getArea() {
		return area;
	}
}
