/*
 * Formula token for a rectangular cell area. export writes the id, then row1, row2, col1 and col2
 * in that order, each paired with its relative flag, and size reports 17. The constructor without
 * an id uses 37.
 */
package com.tf.cvcalc.doc.formula;

import com.tf.cvcalc.doc.CVRange;

public class AreaPtgNode extends RefPtgNode implements Classifiable {

	public AreaPtgNode(byte id, CVRange range) {
		super(id, range);
	}

	public AreaPtgNode(CVRange range) {
		this((byte) 37, range);
	}

	@Override
	public short size() {
		return 17;
	}

	@Override
	public void export(CVByteReadWriter writer) {
		writer.write(id);
		writer.writePtgRowCol(range.getRow1(), range.isRow1Rel());
		writer.writePtgRowCol(range.getRow2(), range.isRow2Rel());
		writer.writePtgRowCol(range.getCol1(), range.isCol1Rel());
		writer.writePtgRowCol(range.getCol2(), range.isCol2Rel());
	}

}
