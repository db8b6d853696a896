package com.tf.cvcalc.doc;

/**
 * Class CVRCBounds.
 */
public class CVRCBounds {

	/**
	 * Two corners, each given as a row and column plus an offset within that cell. Corner 1 uses
	 * the fields ending in 1, corner 2 those ending in 2.
	 */
	int row1;

	short rowOffset1;

	int col1;

	short colOffset1;

	int row2;

	short rowOffset2;

	int col2;

	short colOffset2;

	/**
	 * CVRCBounds constructor comment.
	 */
	public CVRCBounds(int r1, int ro1, int c1, int co1, int r2, int ro2, int c2,
	        int co2) {

		super();

		row1 = r1;

		// Offsets are cast to short, so values outside -32768..32767 wrap; 40000 is stored as
		// -25536. Rows and columns keep full int range.
		rowOffset1 = (short)ro1;

		col1 = c1;

		colOffset1 = (short)co1;

		row2 = r2;

		rowOffset2 = (short)ro2;

		col2 = c2;

		colOffset2 = (short)co2;

	}

	/**
	 * Debug description of the bounds.
	 */
	public String toString() {

		return "[CVRCBounds] r1:" + row1 + " ro1:" + rowOffset1 + " c1:" + col1
		        + " co1:" + colOffset1 + " r2:" + row2 + " ro2:" + rowOffset2
		        + " c2:" + col2 + " co2:" + colOffset2;

	}

	/**
	 * Gets the col1 instance variable.
	 * 
	 * @return Returns an int.
	 */
	public int getCol1() {

		return col1;

	}

	/**
	 * Gets the col2 instance variable.
	 * 
	 * @return Returns an int.
	 */
	public int getCol2() {

		return col2;

	}

	/**
	 * Gets the colOffset1 instance variable.
	 * 
	 * @return Returns an short.
	 */
	public short getColOffset1() {

		return colOffset1;

	}

	/**
	 * Gets the colOffset2 instance variable.
	 * 
	 * @return Returns an short.
	 */
	public short getColOffset2() {

		return colOffset2;

	}

	/**
	 * Gets the row1 instance variable.
	 * 
	 * @return Returns an int.
	 */
	public int getRow1() {

		return row1;

	}

	/**
	 * Gets the row2 instance variable.
	 * 
	 * @return Returns an int.
	 */
	public int getRow2() {

		return row2;

	}

	/**
	 * Gets the rowOffset1 instance variable.
	 * 
	 * @return Returns an short.
	 */
	public short getRowOffset1() {

		return rowOffset1;

	}

	/**
	 * Gets the rowOffset2 instance variable.
	 * 
	 * @return Returns an short.
	 */
	public short getRowOffset2() {

		return rowOffset2;

	}

}
