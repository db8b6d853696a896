/*
 * Formula token for an area that carries an XTI index on its CVRange3D, and getXti and setXti read
 * and write that index on the range itself. export writes the id, the XTI index, and then row1,
 * row2, col1 and col2, each with its relative flag; size reports 19. The constructor without an id
 * uses 59.
 */
package com.tf.cvcalc.doc.formula;

import com.tf.cvcalc.doc.CVRange3D;

public class Area3dPtgNode extends AreaPtgNode implements Classifiable, Reference3D {

	public Area3dPtgNode(byte id, CVRange3D range) {
		super(id, range);
	}

	public Area3dPtgNode(CVRange3D range) {
		this((byte) 59, range);
	}

	@Override
	public short size() {
		return 19;
	}

	@Override
	public void export(CVByteReadWriter writer) {
		writer.write(id);
		CVRange3D range3D = getRange3D();
		writer.write(range3D.getXtiIndex());
		writer.writePtgRowCol(range3D.getRow1(), range3D.isRow1Rel());
		writer.writePtgRowCol(range3D.getRow2(), range3D.isRow2Rel());
		writer.writePtgRowCol(range3D.getCol1(), range3D.isCol1Rel());
		writer.writePtgRowCol(range3D.getCol2(), range3D.isCol2Rel());
	}

	public CVRange3D getRange3D() {
		// The cast holds because both constructors accept only a CVRange3D.
		return (CVRange3D) getRange();
	}

	@Override
	public int getXti() {
		return getRange3D().getXtiIndex();
	}

	@Override
	public void setXti(int xti) {
		getRange3D().setXtiIndex(xti);
	}

}
