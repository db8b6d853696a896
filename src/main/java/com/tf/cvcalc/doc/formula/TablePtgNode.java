/*
 * Operand carrying a row and a column, exported after the base bytes. `size` adds 8 for the two
 * values, and the two-argument constructor uses type 2.
 */
package com.tf.cvcalc.doc.formula;

public class TablePtgNode extends OperandPtgNode {

	private int row;
	private int col;

	public TablePtgNode(byte type, int row, int col) {
		super(type);
		this.row = row;
		this.col = col;
	}

	public TablePtgNode(int row, int col) {
		this((byte)2, row, col);
	}

	public void export(CVByteReadWriter out) {
		super.export(out);
		out.write(row);
		out.write(col);
	}

	/**
	 * @return the column
	 */
	public int getCol() {
		return col;
	}

	/**
	 * @return the row
	 */
	public int getRow() {
		return row;
	}

	public short size() {
		return (short)(super.size() + 8);
	}

}
