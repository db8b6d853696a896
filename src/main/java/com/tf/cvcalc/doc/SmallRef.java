package com.tf.cvcalc.doc;

/**
 * 하나의 셀을 나타내는 Ref 객체.
 * 셀의 열, 행은 각각 256, 65536을 넘지 않는다.
 */
public class SmallRef extends Ref{
	
	/**
	 * Stored as short and byte and read back masked, so col 200 is kept as byte -56 and read as
	 * 200.
	 */
	private short row;
	private byte col;
	
	SmallRef(int row, int col){
		this.row = (short)row;
		this.col = (byte)col;
	}
	
	public int getCol1() {
		return col & 0xFF;
	}

	public int getCol2() {
		return col & 0xFF;
	}

	public int getRow1() {
		return row & 0xFFFF; 
	}

	public int getRow2() {
		return row & 0xFFFF; 
	}
}
