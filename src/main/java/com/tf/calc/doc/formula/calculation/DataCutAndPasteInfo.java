/*
 * Holds what a cut-and-paste event reports: the source sheet and range that the cells left, the
 * target sheet and range where they landed, and whether the move is an undo. All fields are final
 * and set once in the constructor, and the getters return the stored objects as they were given.
 */
package com.tf.calc.doc.formula.calculation;

import com.tf.calc.doc.Sheet;
import com.tf.cvcalc.doc.CVRange;

/**
 * What a "cellDataCutPasted" event tells: where cells were cut from and pasted to.
 */
public class DataCutAndPasteInfo {

	private final Sheet srcSheet;
	private final CVRange srcRange;
	private final Sheet targetSheet;
	private final CVRange targetRange;
	private final boolean undo;

	public DataCutAndPasteInfo(Sheet srcSheet, CVRange srcRange, Sheet targetSheet, CVRange targetRange, boolean undo) {
		this.srcSheet = srcSheet;
		this.srcRange = srcRange;
		this.targetSheet = targetSheet;
		this.targetRange = targetRange;
		this.undo = undo;
	}

	public Sheet getSrcSheet() {
		return srcSheet;
	}

	public CVRange getSrcRange() {
		return srcRange;
	}

	public Sheet getTargetSheet() {
		return targetSheet;
	}

	public CVRange getTargetRange() {
		return targetRange;
	}

	public boolean isUndo() {
		return undo;
	}
}
