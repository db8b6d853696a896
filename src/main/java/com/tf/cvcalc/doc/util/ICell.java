/*
 * Sets the contract for an object held in a spreadsheet cell, extending ICcObj: setters store a
 * value with a culture code, getters read it back by type, and predicates report which kind of
 * value the cell holds.
 */
package com.tf.cvcalc.doc.util;

import com.tf.cvcalc.base.util.ICcObj;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVSheet;

/**
 * This interface define the interface which implemented by an object
 * contained in a cell.
 */
public interface ICell extends ICcObj {

	/**
	 * Fills the cell from encoded bytes and a numeric code, along with its book, sheet, row,
	 * column and type byte.
	 */
	public abstract void setCellData(CVBook book, CVSheet sheet, int row, int col, byte[] actualByteCode, long actualNumberCode, byte type, short culture);
	/**
	 * Same as the overload above, but takes a String value instead of a numeric code.
	 */
	public abstract void setCellData(CVBook book, CVSheet sheet, int row, int col, byte[] actualByteCode, String value, byte type, short culture);
	
	public abstract void setCellData(CVBook book, byte value, short culture);
	public abstract void setCellData(CVBook book, double value, short culture);
	public abstract void setCellData(CVBook book, boolean value, short culture);
	
	public abstract void setSharedStringTableIndex(CVBook book, int index, short culture);
	
	public abstract void setCellFormatIndex(CVBook book, short index);
	
	public abstract Object getCellData(CVBook book);
	
	public abstract int getSharedStringTableIndexData();
	
	public abstract double getCellDoubleData();
	
	public abstract boolean getCellLogicalData();
	
	public abstract byte getCellErrorData();
	
	public abstract String getCellTextData(CVBook book);
	/**
	 * Overload of the text getter that also takes an isAR flag.
	 */
	public abstract String getCellTextData(CVBook book, boolean isAR);
	
	public abstract char[] getDispCharArray(CVBook book);
	
	public short getType();
	
	public abstract String getCellContent(CVBook book);
	
	public abstract boolean isEmptyCell();
	
	public abstract boolean isErrorCell();
	
	public abstract boolean isTextCell();
	
	public abstract boolean isNumericCell();
	
	public abstract boolean isFormulaCell();
	
	public abstract boolean isLogicalCell();
	
	public abstract boolean isBlankCell();
	
	/**
	 * The column is a short here, unlike the int column taken by the setCellData overloads.
	 */
	public abstract ICell clear(CVBook book, int row, short col, boolean isChanges);
}
