package com.tf.cvcalc.doc;

import com.tf.cvcalc.base.format.CellFont;
import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.base.format.CellFormatMgr;
import com.tf.cvcalc.doc.util.ICell;

/**
 * This represents CVAbstractCell.
 * 
 */
public abstract class CVAbstractCell implements ICell {

	/** cell format index. */
	protected short cellFormatIndex;

	/**
	 * Creates a cell with the default cell format index.
	 */
	public CVAbstractCell() {
	}

	/**
	 * The constructor assigns the given cell format index to the cell.
	 * 
	 * @param book current book
	 * @param cellFormatIndex cell format index in the book
	 */
	public CVAbstractCell(CVBook book, short cellFormatIndex) {
		// Goes through the overridable setter, so a subclass override runs before that subclass's
		// own fields are initialized.
		setCellFormatIndex(book, cellFormatIndex);
	}

	/**
	 * The constructor to make empty cell object.
	 * 
	 * @param cellFormatIndex cell format index in target book
	 */
	protected CVAbstractCell(short cellFormatIndex) {
		// Assigns the field directly, so no setCellFormatIndex override runs.
		this.cellFormatIndex = cellFormatIndex;
	}

	protected CVAbstractCell(CVAbstractCell cell) {
		// Copies only the format index. Subclasses copy their own data.
		cellFormatIndex = cell.cellFormatIndex;
	}

	/**
	 * This method maps a CellFormat index of the old book to the new book. The format is copied, its font and number format string are looked up
	 * in the new book, and the index of the resulting format in the new book is returned.
	 */
	public final static short changeCellFormatIndex(CVBook oldBook, CVBook newBook, short cellFormatIndex) {
		CellFormatMgr oldFormatMgr = oldBook.getCellFormatMgr();
		CellFormatMgr newFormatMgr = newBook.getCellFormatMgr();

		// Works on a clone so the old book's stored format is untouched while its font and
		// number-format indices are rewritten for the new book.
		CellFormat cellFormat = (CellFormat) ((CellFormat) oldFormatMgr.get(cellFormatIndex)).clone();

		// The font is matched by value in the new book, because font indices differ between books.
		CellFont oldFont = (CellFont) ((CellFont) oldBook.getCellFontMgr().get(cellFormat.getCellFont())).clone();
		cellFormat.setCellFont((short) newBook.getCellFontMgr().getIndexOf(oldFont));

		// The number format is matched by its text. The old book must hold a string at this index.
		Object formatStr = oldBook.getFormatStrMgr().get(cellFormat.getFormat());
		cellFormat.setFormat(newBook.getFormatStrMgr().findIndex(formatStr.toString()));

		// Indices are narrowed to short, so they must fit in 16 bits.
		return (short) newFormatMgr.getIndexOf(cellFormat);
	}

	/**
	 * Updates the cellFormatIndex field to be found in the appropriate book.
	 * 
	 * @param oldBook book to get the original set of items (based on the index)
	 * @param newBook book to use for lookups on changed items.
	 */
	private void changeCellFormatIndex(CVBook oldBook, CVBook newBook) {
		cellFormatIndex = changeCellFormatIndex(oldBook, newBook, cellFormatIndex);
	}

	/**
	 * This method changes all objects which refers each book. when you input a cell to a sheet of a target book, copied new object has old book
	 * reference and this method changes the reference to new book.
	 * 
	 * It also changes state according to new book. The additional state change by book depends on real implementation of this method.
	 * 
	 * @param from book source book
	 * @param to book target book
	 */
	public void changeBook(CVBook from, CVBook to) {
		// With no source book, or the same book, the indices are already valid and nothing
		// changes.
		if (from != null && from != to) {
			changeProperties(from, to);
		}
	}

	/**
	 * applies other workbook to existing cell store. this is a general routine that takes care of the book-level properties. Specific cell types might
	 * need to perform additional processing.
	 * 
	 * @param from workbook to copy from.
	 * @param to workbook to copy to.
	 */
	protected void changeProperties(CVBook from, CVBook to) {
		changeCellFormatIndex(from, to);
	}

	/**
	 * @see com.tf.cvcalc.doc.util.ICell#clear(com.tf.cvcalc.doc.CVBook, int, short, boolean)
	 */
	public ICell clear(CVBook key, int clearFlag, short blankFormatIndex, boolean keepBlank) {
		// The format is cleared before the content, so a blank cell created here carries the reset
		// index. Example: clearFlag 3 sets the format to 0, then returns null if blankFormatIndex
		// is 0 and keepBlank is false.
		clearFormat(key, clearFlag);

		// bit 1 clears the cell content
		return ((clearFlag & 1) == 1) ? getNullOrBlankCell(key, blankFormatIndex, keepBlank) : this;
	}

	/**
	 * Clears the cell format back to the default when the format bit (2) is set in the clear flag.
	 * 
	 * @param key book handle
	 * @param clearFlag clear option
	 */
	protected final void clearFormat(CVBook key, int clearFlag) {
		// Bit 2 resets the format to index 0, the default format.
		if ((clearFlag & 2) == 2) {
			setCellFormatIndex(key, (short) 0);
		}
	}

	/**
	 * Clones this cell.
	 * 
	 * @return an exact copy of this cell
	 */
	public abstract Object clone();

	/**
	 * Creates a blank cell containing the cellFormatIndex of <code>this</code> cell.
	 * 
	 * @param book the book of the blank cell.
	 * @return ICell the blank cell, guaranteed to be non-null.
	 */
	protected ICell createBlank(CVBook book) {
		CVBlankCell newCell = new CVBlankCell(book, cellFormatIndex);
		return newCell;
	}

	/**
	 * @see com.tf.cvcalc.doc.util.ICell#getCellContent(com.tf.cvcalc.doc.CVBook)
	 */
	public String getCellContent(CVBook key) {
		return "";
	}

	/**
	 * Gets the data associated with the cell. The data type depends on what the cell represents (cell types are independent from data types).
	 * 
	 * @param book book handle to use
	 * @return data associated with the cell, type is determined by returned type (as returned by {@link #getType()}
	 */
	public Object getCellData(CVBook book) {
		return null;
	}

	/**
	 * Gets the double data of the cell.
	 * 
	 * @return double data directly
	 */
	public double getCellDoubleData() {
		return 0.0d;
	}

	/**
	 * gets the error code
	 * 
	 * @return error code.
	 */
	public byte getCellErrorData() {
		// Non-error cells report -1.
		return -1;
	}

	/**
	 * Returns the cell format index.
	 * 
	 * @return the cell format index
	 */
	public final short getCellFormatIndex() {
		return cellFormatIndex;
	}

	/**
	 * Gets the logical data associated with the cell.
	 * 
	 * @return the logical data associated with the cell.
	 */
	public boolean getCellLogicalData() {
		return false;
	}

	/**
	 * Gets the String data associated with the cell.
	 * 
	 * @param book book
	 * @return String the textual data.
	 */
	public String getCellTextData(CVBook book) {
		// This base cell holds no shared string, so it asks for index -1, the same value
		// getSharedStringTableIndexData returns.
		return book.getSharedStringTable().getText(-1);
	}

	/**
	 * @see com.tf.cvcalc.doc.util.ICell#getCellTextData(com.tf.cvcalc.doc.CVBook, boolean)
	 */
	public String getCellTextData(CVBook book, boolean fetchedFromFormula) {
		return book.getSharedStringTable().getText(-1);
	}

	/**
	 * This is for <code>clear(CVBook, int, short, boolean)</code> method.<br>
	 * Returns null if the cell has the blank format and the format is not to be saved, otherwise a blank cell.
	 * 
	 * @param oldBook book to be the owner of cell
	 * @param blankFormatIndex index of blank format to be compared.
	 * @param saveFormatIndex whether to save format index
	 * @return blank cell or null
	 */
	protected ICell getNullOrBlankCell(CVBook oldBook, short blankFormatIndex, boolean saveFormatIndex) {
		resetStrPrefix();

		// Null tells the caller the cell can be dropped. This happens only when it has the blank
		// format and that format need not be kept.
		return (cellFormatIndex == blankFormatIndex && !saveFormatIndex) ? null : createBlank(oldBook);
	}

	/**
	 * Gets the number format index of the {@link CellFormat} associated with this object.
	 * 
	 * @param book book to be searched
	 * @return number format index of the cell format
	 */
	protected final short getNumberFormatStringIndex(CVBook book) {
		// The cell format index must be valid in the given book.
		CellFormat cellFormat = (CellFormat) book.getCellFormatMgr().get(cellFormatIndex);

		return cellFormat.getFormat();
	}

	/**
	 * @see com.tf.cvcalc.doc.util.ICell#getSharedStringTableIndexData()
	 */
	public int getSharedStringTableIndexData() {
		return -1;
	}

	/**
	 * Gets the cell type.
	 */
	public abstract short getType();

	/**
	 * Checks if this cell is a blank cell.
	 * 
	 * @return <code>true</code> if blank cell
	 */
	public boolean isBlankCell() {
		return false;
	}

	/**
	 * Checks if the cell accesed is empty.
	 * 
	 * @return <code>true</code> if empty cell
	 */
	public boolean isEmptyCell() {
		return false;
	}

	/**
	 * Checks if this is an error cell.
	 * 
	 * @return <code>true</code> if a pointer to an error cell
	 */
	public boolean isErrorCell() {
		return false;
	}

	/**
	 * Checks if this is a formula cell.
	 * 
	 * @return <code>true</code> if a pointer to a formula cell
	 */
	public boolean isFormulaCell() {
		return false;
	}

	/**
	 * Checks if this is a logical cell.
	 * 
	 * @return <code>true</code> if a pointer to a logical cell
	 */
	public boolean isLogicalCell() {
		return false;
	}

	/**
	 * Checks if this is a numeric cell. Check {@link #isEmptyCell()} for an alternative check.
	 * 
	 * @return <code>true</code> if a pointer to a numeric cell
	 */
	public boolean isNumericCell() {
		return false;
	}

	/**
	 * Checks if this is a text cell ({@link String}).
	 * 
	 * @return <code>true</code> if a pointer to a text cell
	 */
	public boolean isTextCell() {
		return false;
	}

	/**
	 * Resets the string prefix of the cell; does nothing by default.
	 */
	protected void resetStrPrefix() {
	}

	/**
	 * Updates the cell data for the <tt>byte</tt> data-type. This implementation only sets the cell format.
	 * 
	 * @param book book handle.
	 * @param data <tt>byte</tt> data.
	 * @param cellFormatIndex index to the cell format store to set the cell format to.
	 */
	public void setCellData(CVBook book, byte data, short cellFormatIndex) {
		// The base implementations ignore the data argument and store only the format index.
		// Value-holding subclasses override them.
		setCellFormatIndex(book, cellFormatIndex);
	}

	/**
	 * Updates the cell data for the <tt>double</tt> data-type. This implementation only sets the cell format.
	 * 
	 * @param book book handle.
	 * @param data <tt>double</tt> data.
	 * @param cellFormatIndex index to the cell format store to set the cell format to.
	 */
	public void setCellData(CVBook book, double data, short cellFormatIndex) {
		setCellFormatIndex(book, cellFormatIndex);
	}

	/**
	 * Updates the formula cell data. This implementation only sets the cell format.
	 * 
	 * @param book book handle.
	 * @param sheet sheet handle.
	 * @param row the current formula cell row
	 * @param col the current formula cell column
	 * @param tokens the formula tokens
	 * @param data result data of the formula cell.
	 * @param resultType result type of the current cell
	 * @param cellFormatIndex index to the cell format store to set the cell format to.
	 */
	public void setCellData(CVBook book, CVSheet sheet, int row, int col, byte[] tokens, long data, byte resultType, short cellFormatIndex) {
		setCellFormatIndex(book, cellFormatIndex);
	}

	/**
	 * Updates the formula cell data. This implementation only sets the cell format.
	 * 
	 * @param book book handle.
	 * @param sheet sheet handle.
	 * @param row the current formula cell row
	 * @param col the current formula cell column
	 * @param tokens the formula tokens
	 * @param data result data of the formula cell.
	 * @param resultType result type of the current cell
	 * @param cellFormatIndex index to the cell format store to set the cell format to.
	 */
	public void setCellData(CVBook book, CVSheet sheet, int row, int col, byte[] tokens, String data, byte resultType, short cellFormatIndex) {
		setCellFormatIndex(book, cellFormatIndex);
	}

	/**
	 * When empty cell is written to workbook, only cell format will be changed.
	 * 
	 * @param book workbook handle
	 * @param cfIndex new index
	 */
	public void setCellData(CVBook book, short cfIndex) {
		setCellFormatIndex(book, cfIndex);
	}

	/**
	 * Updates the cell data for the <tt>boolean</tt> data-type. This implementation only sets the cell format.
	 * 
	 * @param book book handle.
	 * @param data <tt>boolean</tt> data.
	 * @param cellFormatIndex index to the cell format store to set the cell format to.
	 */
	public void setCellData(CVBook book, boolean data, short cellFormatIndex) {
		setCellFormatIndex(book, cellFormatIndex);
	}

	/**
	 * Sets the cell Format index.
	 * 
	 * @param book book handle.
	 * @param cellFormatIndex the new cell format.
	 */
	public void setCellFormatIndex(CVBook book, short cellFormatIndex) {
		// The book argument is not used here, and the index is not range-checked.
		this.cellFormatIndex = cellFormatIndex;
	}

	/**
	 * Sets the index of the string data (in the shared string table).
	 * 
	 * @param book book handle
	 * @param stringIndex index of shared string table
	 * @param cellFormatIndex index of the cell format of the cell data
	 */
	public void setSharedStringTableIndex(CVBook book, int stringIndex, short cellFormatIndex) {
		setCellFormatIndex(book, cellFormatIndex);
	}
}
