/*
 * Keeps, for one sheet, a max-row flag and a prior merged range, which the constructor leaves at
 * their defaults.
 */
package com.tf.cvcalc.doc;

public class CVProtectionBounds implements CVDocConst {
	protected boolean isMaxRow = false;

	private boolean isBeforeMerged = false;
	private CVRange beforeMergedRange = null;

	private CVSheet sheet;

	public CVProtectionBounds(CVSheet sheet) {
		this.sheet = sheet;
	}
}
