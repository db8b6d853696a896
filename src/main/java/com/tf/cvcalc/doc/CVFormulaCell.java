package com.tf.cvcalc.doc;

import com.tf.cvcalc.base.format.Format;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.formula.LogicalValues;

/**
 * Document Object Model - Cell with formula
 */
public class CVFormulaCell extends CVAbstractCell {
	/**
	 * formula
	 */
	protected byte[] formula;
	/**
	 * result informations
	 */
	protected long result;
	/**
	 * the text type result of this cell
	 */
	protected String resultString;

	/**
	 * row index;
	 */
	protected int rowIndex;

	/**
	 * col index;
	 */
	protected short colIndex;

	/**
	 * protected constructor for cloning
	 */
	protected CVFormulaCell() {}

	/**
	 * Creates new CVCell
	 * 
	 * @param inbook
	 *            book that own this sheet
	 * @param formula
	 *            formula
	 * @param result
	 *            result information
	 */
	public CVFormulaCell(CVBook inbook, byte[] formula, long result, short exFormatIdx) {
		super(inbook, exFormatIdx);

		// The formula array is kept without copying, so later changes made by the caller show
		// through. Only the clone constructor copies it.
		this.formula = formula;
		this.result = result;
	}

	/**
	 * constructor for string cell
	 * 
	 * @param inbook
	 *            book that own this sheet
	 * @param formula
	 *            formula
	 * @param resultString
	 *            result string value
	 */
	public CVFormulaCell(CVBook inbook, byte[] formula, String resultString, short exFormatIdx) {
		super(inbook, exFormatIdx);

		this.formula = formula;
		// Going through setResult tags the result as a string. A null resultString is stored as
		// given and is still tagged as a string.
		setResult(resultString);
	}

	/**
	 * protected constructor for clone
	 */
	protected CVFormulaCell(CVFormulaCell src) {
		super(src);

		// The copy gets its own formula bytes, so an edit to one cell's formula doesn't reach the
		// other. src.formula must not be null.
		this.formula = new byte[src.formula.length];
		System.arraycopy(src.formula, 0, this.formula, 0, src.formula.length);
		this.result = src.result;
		this.resultString = src.resultString;
		this.rowIndex = src.rowIndex;
		this.colIndex = src.colIndex;
	}

	/**
	 * get error code from error cell's 64bit result information
	 * 
	 * @param result
	 *            result information
	 * @return error information
	 */
	public static byte getCellErrorData(long result) {
		// 4: error type
		return getType(result) == 4 ? (byte) ((result & 0x00FF0000L) >> 16)
				: (byte) 0xFFFFFFFF;
	}

	/**
	 * get boolean value from 64bit result information
	 * 
	 * @param result
	 *            result information
	 * @return logical data
	 */
	public static boolean getCellLogicalData(long result) {
		// 3: boolean type
		return getType(result) == 3 ? ((result & 0x00FF0000L) >> 16) == 1 ? true
				: false : false;
	}

	/**
	 * get formula result's type
	 * 
	 * @param result
	 *            result information
	 * 
	 * @return cell type
	 */
	public static short getType(long result) {
		short type;
		// The 64-bit result holds either a double's raw bits or, when the top 16 bits are all
		// ones, a tagged non-numeric value. The low 4 bits of the tag pick the kind: 0 is string
		// (2), 1 is boolean (3), 2 is error (4) and 3 is empty (0); any other value gives 8. Every
		// tagged pattern is a NaN bit pattern in IEEE 754, so no ordinary number is read as a tag.
		// Example: 0xFFFF000000010001 is a boolean.
		if ((result & 0xFFFF000000000000L) == 0xFFFF000000000000L) {
			switch ((int) (result & 0x00000000F) /* & 0x000F .... F */) {
				case 0x0: // String type result
					type = 2;
					break;
				case 0x1: // Boolean type result
					type = 3;
					break;
				case 0x2: // Error type result
					type = 4;
					break;
				case 0x3: // Empty type result
					type = 0;
					break;
				default:
					type = 8;
			}
		} else {
			// numeric result
			type = 33;
		}
		return type;
	}

	/**
	 * Creates a copy of this cell
	 * 
	 * @return copied cell
	 */
	@Override
	public Object clone() {
		return new CVFormulaCell(this);
	}

	/**
	 * get cell content
	 * 
	 * @param book
	 *            document
	 * 
	 * @return cell content
	 */
	@Override
	public String getCellContent(CVBook book) {
		String content;
		// Empty (0) and unknown (8) results give an empty string. A string result gives null if
		// resultString was never set.
		switch (getType()) {
			case 2: // string
				content = this.resultString;
				break;
			case 3: // boolean
				content = getCellLogicalData() ? LogicalValues.getTrue() : LogicalValues.getFalse();
				break;
			case 4: // error
				content = new String(CVErr.getErrorChars(getCellErrorData()));
				break;
			case 33: // numeric
				content = String.valueOf(getCellDoubleData());
				break;
			default:
				content = "";
		}
		return content;
	}

	/**
	 * get result data
	 * 
	 * @param book
	 *            document
	 * 
	 * @return result data
	 */
	@Override
	public final Object getCellData(CVBook book) {
		Object value;
		// Empty and unknown results map to null rather than to a value object.
		switch (getType()) {
			case 2: // string
				value = this.resultString;
				break;
			case 3: // boolean
				value = new Boolean(getCellLogicalData());
				break;
			case 4: // error
				value = CVErr.getErr(getCellErrorData());
				break;
			case 33: // numeric
				value = new Double(getCellDoubleData());
				break;
			default:
				value = null;
		}
		return value;
	}

	/**
	 * get double data from formula result
	 * 
	 * @return double data
	 */
	@Override
	public double getCellDoubleData() {
		// Non-numeric results read as 0.0. For a numeric result the stored bits are the double
		// itself, e.g. 0x3FF0000000000000 gives 1.0.
		return getType() == 33 ? Double.longBitsToDouble(result) : 0.0D;
	}

	/**
	 * get error data from formula result
	 * 
	 * @return error code
	 */
	@Override
	public byte getCellErrorData() {
		// Bits 16–23 of the result carry the error code. A non-error result gives -1, because
		// (byte)0xFFFFFFFF keeps only the low byte 0xFF.
		return getCellErrorData(result);
	}

	/**
	 * get logical data from formula result
	 * 
	 * @return logical data
	 */
	@Override
	public boolean getCellLogicalData() {
		// True only for a boolean result whose bits 16–23 equal 1. For example 0xFFFF000000010001
		// is true and 0xFFFF000000000001 is false; every non-boolean result is false.
		return getCellLogicalData(result);
	}

	/**
	 * get text data from formula result
	 * 
	 * @param book
	 *            document
	 * 
	 * @return text data
	 */
	@Override
	public String getCellTextData(CVBook book) {
		// Only string results bypass the superclass; all other types use its text conversion.
		return this.getType() == 2 ? resultString : super.getCellTextData(book);
	}

	/**
	 * get text data from formula result
	 * 
	 * @param book
	 *            document
	 * @return text data
	 */
	@Override
	public String getCellTextData(CVBook book, boolean removeSuperfluousSign) {
		return this.getType() == 2 ? resultString : super.getCellTextData(book,
				removeSuperfluousSign);
	}

	/**
	 * get column index
	 * 
	 * @return column index
	 */
	public final int getColIndex() {
		return this.colIndex;
	}

	/**
	 * get displayed string informations
	 * 
	 * @param book
	 *            excel document format
	 * @return display string char[]
	 */
	@Override
	public final char[] getDispCharArray(CVBook book) {
		char[] displayed;
		switch (getType()) {
			case 2: // string
				// Each branch looks up the cell's number format through the book. The numeric
				// branch also passes the 1904 date option, because date serials count from a
				// different base under it.
				Format stringFormat = (Format) book.getFormatStrMgr().get(getNumberFormatStringIndex(book));
				displayed = book.getFormatHandler().format(stringFormat.getFormat(), this.resultString);
				break;
			case 3: // boolean
				Format booleanFormat = (Format) book.getFormatStrMgr().get(getNumberFormatStringIndex(book));
				displayed = book.getFormatHandler().format(booleanFormat.getFormat(), getCellLogicalData());
				break;
			case 4: // error
				displayed = CVErr.getErrorChars(getCellErrorData());
				break;
			case 33: // numeric
				Format numberFormat = (Format) book.getFormatStrMgr().get(getNumberFormatStringIndex(book));
				displayed = book.getFormatHandler().format(numberFormat.getFormat(), getCellDoubleData(),
						book.getOptions().is1904Date());
				break;
			default:
				displayed = new char[0];
		}
		return displayed;
	}

	/**
	 * get formula content
	 * 
	 * @return formula content
	 */
	public final byte[] getFormula() {
		// Returns the internal array, not a copy.
		return this.formula;
	}

	/**
	 * get result data
	 * 
	 * @return result data
	 */
	public final long getResult() {
		return this.result;
	}

	/**
	 * get result string data
	 * 
	 * @return result string data
	 */
	public final String getResultString() {
		return this.resultString;
	}

	/**
	 * get row index
	 * 
	 * @return row index
	 */
	public final int getRowIndex() {
		return this.rowIndex;
	}

	/**
	 * get formula result's type
	 * 
	 * @return result type
	 */
	@Override
	public short getType() {
		return getType(this.result);
	}

	/**
	 * check whether it is an error cell
	 * 
	 * @return is error cell
	 */
	@Override
	public final boolean isErrorCell() {
		return getType() == 4;
	}

	/**
	 * check whether this is a formula cell.
	 * 
	 * @return always true
	 */
	@Override
	public final boolean isFormulaCell() {
		return true;
	}

	/**
	 * is logical cell
	 * 
	 * @return yes or no
	 */
	@Override
	public final boolean isLogicalCell() {
		return getType() == 3;
	}

	/**
	 * is numeric cell
	 * 
	 * @return yes or no
	 */
	@Override
	public final boolean isNumericCell() {
		return getType() == 33;
	}

	/**
	 * is text cell
	 * 
	 * @return yes or no
	 */
	@Override
	public final boolean isTextCell() {
		return getType() == 2;
	}

	/**
	 * set cell data
	 * 
	 * @param inbook
	 *            document
	 * @param insheet
	 *            sheet
	 * @param inrow
	 *            row
	 * @param incol
	 *            col
	 * @param infml
	 *            formula
	 * @param inres
	 *            result data
	 * @param inopts
	 *            option
	 * @param exFormatIdx
	 *            format index
	 */
	@Override
	public final void setCellData(CVBook inbook, CVSheet insheet, int inrow, int incol, byte[] infml, long inres,
			byte inopts, short exFormatIdx) {
		super.setCellData(inbook, exFormatIdx);
		// Only the format, formula and result are stored. The sheet, row, column and option
		// arguments are not kept, and resultString is left as it was.
		this.formula = infml;
		this.result = inres;

	}

	/**
	 * set cell data for string formula cell
	 * 
	 * @param inbook
	 *            document
	 * @param insheet
	 *            sheet
	 * @param inrow
	 *            row
	 * @param incol
	 *            col
	 * @param infml
	 *            formula
	 * @param inres
	 *            result data
	 * @param inopts
	 *            option
	 * @param exFormatIdx
	 *            format index
	 */
	@Override
	public void setCellData(CVBook inbook, CVSheet insheet, int inrow, int incol, byte[] infml, String inres,
			byte inopts, short exFormatIdx) {
		super.setCellData(inbook, exFormatIdx);
		this.formula = infml;
		// A null string leaves both result and resultString untouched, so the earlier result
		// stays.
		if (inres != null) {
			setResult(inres);
		}
	}

	/**
	 * set result data
	 * 
	 * @param inres
	 *            result data
	 */
	protected final void setResult(String inres) {
		// The tag with low nibble 0 marks a string result, so getType() reports 2 and the text is
		// read from resultString. Any numeric bits held before are lost.
		this.result = 0xFFFF000000000000L;
		this.resultString = inres;
	}
}
