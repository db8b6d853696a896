/*
 * Evaluates spreadsheet database functions over a cell range treated as a table, where the first
 * row supplies column names and each later row is a record. A sheet-reading constructor copies
 * cell values into an array, which convertArrayToTable splits into a DBColNameRow header and DBRow
 * records. A second table built the same way, with copy set, serves as the criteria. selection
 * keeps the records that satisfy at least one criteria row, projection reduces the result to one
 * column, and operate turns that column into the numbers handed to helpers such as SUM.sum or
 * VAR.var. The counting and DGET methods read the projected cells directly.
 */
package com.tf.calc.doc.func.standard.database;

import com.tf.calc.doc.Book;
import com.tf.calc.doc.Sheet;
import com.tf.calc.doc.func.basic.math.SUM;
import com.tf.calc.doc.func.basic.statistical.AVERAGE;
import com.tf.calc.doc.func.basic.statistical.MAX;
import com.tf.calc.doc.func.basic.statistical.MIN;
import com.tf.calc.doc.func.basic.statistical.STDEV;
import com.tf.calc.doc.func.basic.statistical.VAR;
import com.tf.calc.doc.func.standard.math.PRODUCT;
import com.tf.calc.doc.func.standard.statistical.STDEVP;
import com.tf.calc.doc.func.standard.statistical.VARP;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVFormulaCell;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.formula.CVFormulaCalculator;
import com.tf.cvcalc.doc.formula.CVFormulaModifier;
import com.tf.cvcalc.doc.formula.LabelFormulaException;
import com.tf.cvcalc.doc.util.CVCalcDocUtility;

import java.util.Arrays;
import java.util.Vector;

public final class DBTable {

	/**
	 * Header row whose names let each DBRow look up its cells by column name; every row of the
	 * table is pointed at it.
	 */
	private DBColNameRow colNameRow = null;
	private DBRow[] rows = null;
	/**
	 * Book and sheet are set only by the sheet-reading constructors. The text comparisons and
	 * formula criteria in matchCondition read them from the table on which selection runs, so that
	 * table must come from a sheet.
	 */
	private CVFormulaCalculator m_fc;
	private CVBook m_book;
	private Sheet m_sheet;
	
	private CVRange m_range;
	
	/**
	 * Wraps rows that already exist, as selection and projection do, keeping the array and row
	 * objects as given and pointing each row at cnr for name lookups.
	 */
	public DBTable(DBColNameRow cnr, DBRow[] rows, CVFormulaCalculator calculator) {
		this.colNameRow = cnr;
		this.rows = rows;
		this.m_fc = calculator;
		for (int i = 0; i < rows.length; i++) {
			rows[i].setColNameRow(cnr);
		}
	}

	/**
	 * Reads a data range; copy is false, so every cell is stored as a plain value.
	 */
	public DBTable(CVBook book, int sheet, CVRange range, CVFormulaCalculator calculator) {
		this(book, sheet, range, calculator, false);
	}
	
	/**
	 * Reads every cell of range on the given sheet into a row-major array whose row 0 holds the
	 * headers. With copy true the table is a criteria range; the note inside the loop describes
	 * what that changes.
	 */
	public DBTable(CVBook book, int sheet, CVRange range, CVFormulaCalculator calculator, boolean copy) {	
			
		Sheet currentSheet = (Sheet)book.getSheet(sheet);
		
		Object[][] array = new Object[range.getRowCount()][range.getColCount()];
		
		m_book = book;
		m_sheet = currentSheet;
		m_range = range;
		m_fc = calculator;
		
		// i and j index the array from zero, while r and c track the matching sheet row and
		// column, starting at the range's top-left corner.
		int r = m_range.getRow1();
		int c;
		
		for (int i = 0; i < m_range.getRow2() - m_range.getRow1() + 1; i++) {
			// c restarts at the first column of the range for each row.
			c = m_range.getCol1();
			for (int j = 0; j < m_range.getCol2() - m_range.getCol1() + 1; j++) {
				/*
				 *  In a criteria range, a formula cell below an empty header cell
				 *  is kept as the cell itself so that its formula can be evaluated later.
				 */
				if (copy && i > 0 && array[0][j] == null && m_sheet.isCellFormula(r, c)) {
											
					// i is positive here, so row 0 is the header row.
					array[i][j] = m_sheet.get(r, c);
				} else {
					
					// Blank or empty cells become null, text cells their string, and any other
					// cell a Double from its numeric data.
					if (m_sheet.isCellBlank(r, c) || m_sheet.isCellEmpty(r, c)) {
						array[i][j] = null;
					} else if (m_sheet.isCellText(r, c)) {
						array[i][j] = m_sheet.getCellTextData(r, c);
					} else {
						array[i][j] = new Double(m_sheet.getCellNumericData(r, c));
					}
				}
				c++;
			}
			r++;
		}
		convertArrayToTable(array);
	}
	
	/**
	 * Row 0 becomes the column name row and rows 1 onward become records, so an n-row range yields
	 * n - 1 records; for example, a 4-row range gives one header and rows[0..2]. Each record then
	 * gets the shared header.
	 */
	private void convertArrayToTable(Object[][] array) {
		
		if (array[0]!= null) {
			this.colNameRow = new DBColNameRow(array[0]);
			this.rows = new DBRow[array.length - 1];
			for (int i = 1; i < array.length; i++) {
				if (array[i] != null) {
					rows[i - 1] = new DBRow(array[i]);
				}
			}
		
			for (int i = 0; i < rows.length; i++) {
				rows[i].setColNameRow(colNameRow);
			}
		}
	}

	/**
	 * 引数vectorの検査の後、vectorに値(index)を挿入する。
	 * 
	 * @param vector
	 * @param index
	 */
	private final void insertWithoutDuplicate(Vector vector, int index) {
		// Linear scan of the boxed indices, so each insert costs O(size). The first occurrence
		// keeps its position, which fixes the order of selection's result.
		for (int i = 0; i < vector.size(); i++) {
			if (((Integer) vector.elementAt(i)).intValue() == index) {
				return;
			}
		}
		vector.addElement(new Integer(index));
	}

	/**
	 * 引数の数値に対する比較演算子を行う。 operator 1: operand1 >= operand2 2: operand1 <=
	 * operand2 3: operand1 != operand2 4: operand1 > operand2 5: operand1 <
	 * operand2
	 */
	private final boolean matchCondition(int operator, double operand1, double operand2) {
		// Codes 1 to 5 follow the list above, and any other code yields false. Callers pass the
		// criteria value as operand1 and the cell as operand2.
		boolean result;

		switch (operator) {
		case 1:
			result = operand1 >= operand2;
			break;
		
		case 2:
			result = operand1 <= operand2;
			break;
		
		case 3:
			// Exact double inequality, so 0.1 + 0.2 compared with 0.3 counts as unequal.
			result = operand1 != operand2;
			break;
		
		case 4:
			result = operand1 > operand2;
			break;
		
		case 5:
			result = operand1 < operand2;
			break;
		
		default:
			result = false;
			break;
		}
		return result;
	}

	/**
	 * 引数の文字列に対する比較演算子を行う。 operator 1: operand1 >= operand2 2: operand1 <=
	 * operand2 3: operand1 != operand2 4: operand1 > operand2 5: operand1 <
	 * operand2
	 */
	private final boolean matchCondition(int operator, String operand1, String operand2) {
		
		// Each operand is read first as a plain double and, failing that, through the book's
		// date-time parser with its 1904 date option. The comparison is numeric only when both
		// succeed; for example, criteria "10" against cell "9.5" under code 1 tests 10 >= 9.5.
		double value1 = 0;
		double value2 = 0;
		boolean isNumber = false;		
		
		try {
			value1 = Double.parseDouble(operand1);
			isNumber = true;
		} catch (NumberFormatException ignored) {			
		}
		
		//try parsing only if not previously parsed
		if (!isNumber) {
			try {
				// Only NumberFormatException is caught, so any other exception from the parser
				// propagates out of this method.
				value1 = m_book.getDateTimeParser().parse(operand1, m_sheet.getBook().getOptions().is1904Date());
				isNumber = true;
			} catch (NumberFormatException ignore) {			
			}			
		}

		if (isNumber) {
			
			// Reset so the flag now reports on operand2 alone.
			isNumber = false;
			
			try {
				value2 = Double.parseDouble(operand2);
				isNumber = true;
			} catch (NumberFormatException ignored) {			
			}
			
			if (!isNumber) {
				try {
					value2 = m_book.getDateTimeParser().parse(operand2, m_sheet.getBook().getOptions().is1904Date());
					isNumber = true;
				} catch (NumberFormatException ignore) {
				}				
			}
			
			if (isNumber) {				
				return matchCondition(operator, value1, value2);
			}
		}		
		
		// The operands go into the formula text as quoted strings. A generation failure, evaluation
		// failure or non-Boolean result (through the failed cast) all count as no match.
		operand1 = quoteText(operand1);
		operand2 = quoteText(operand2);
		byte[] formula = null;
		// Each case builds the same formula text with its own operator; for example, criteria b
		// and cell a under code 4 give ="b">"a".
		switch (operator) {

		case 1: // operand1 >= operand2

			try {
				
				formula = ((Book)m_sheet.getBook()).getFormulaManager().getFormulaGenerator()
    					.generateCellFormulas("=" + operand1 + ">=" + operand2, true);
				
			} catch (Exception e) {
				return false;
			}			
			break;

		case 2: // operand1 <= operand2
			
			try {

				formula = ((Book)m_sheet.getBook()).getFormulaManager().getFormulaGenerator()
                    .generateCellFormulas("=" + operand1 + "<=" + operand2, true);
				
			} catch (Exception e) {
				return false;
			}				
			break;

		case 3: // operand1 != operand2
			
			try {
				
				formula = ((Book)m_sheet.getBook()).getFormulaManager().getFormulaGenerator()
					.generateCellFormulas("=" + operand1 + "<>" + operand2, true);
			} catch (Exception e) {
				return false;
			}				
			break;

		case 4: // operand1 > operand2
			
			try {

				formula = ((Book)m_sheet.getBook()).getFormulaManager().getFormulaGenerator()
                    .generateCellFormulas("=" + operand1 + ">" + operand2, true);
				
			} catch (Exception e) {
				return false;
			}			
			break;

		case 5: // operand1 < operand2
			
			try {
				
				formula = ((Book)m_sheet.getBook()).getFormulaManager().getFormulaGenerator()
                    .generateCellFormulas("=" + operand1 + " < " + operand2, true);
				
			} catch (Exception e) {
				return false;
			}	
			break;
			

		default: // 該当なし
			return false;
		}

		try {
			return ((Boolean)m_fc.calc(100, formula, m_sheet.getSheetIndex())).booleanValue();
			

		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Wraps text in double quotes and doubles any inner quote, so a"b becomes "a""b" and stays one
	 * string literal in the generated formula.
	 */
	private static String quoteText(String text) {
		return "\"" + text.replace("\"", "\"\"") + "\"";
	}

	/**
	 * Tests one criteria row against one data row. Named criteria cells are ANDed. A constant under
	 * an empty header ends the test at once, so columns after it are not examined. rowIndexInCriteria
	 * is the data row's index.
	 */
	private final boolean matchCondition(DBRow row1, DBRow row2, int rowIndexInCriteria) {

		String ColName1;
		Object Cell1;
		Object Cell2;

		byte[] criteriaFormula;

		Object cs_value;

		// row1 is the criteria row. Its columns are visited by position, and a column with neither
		// a name nor a value is skipped.
		for (int i = 0; i < row1.getCellNum(); i++) {
			ColName1 = row1.getColName(i);
			Cell1 = row1.getCell(i);

			if (ColName1 != null || Cell1 != null) {
				if (ColName1 == null) { // ColName==null->Cell1 is not null
					if (Cell1 instanceof CVFormulaCell) {
						
						CVFormulaCell cb = ((CVFormulaCell) Cell1);
						criteriaFormula = cb.getFormula();
						
						// The formula bytes are copied before copyRef shifts their references by
						// the data row's index, so the cell's own formula stays unchanged. For the
						// first data row (index 0) the original is used as is.
						if(rowIndexInCriteria>0){
							byte[] ret = new byte[criteriaFormula.length];
							System.arraycopy(criteriaFormula, 0, ret, 0, criteriaFormula.length);
							CVFormulaModifier.copyRef(m_book,ret, cb.getRowIndex(),cb.getColIndex(), 0, rowIndexInCriteria, false);
							criteriaFormula = ret;
						}						

						try {
							// Evaluated as if placed at the criteria cell. Anything other than
							// Boolean true rejects the row, and true moves on to the next column.
							cs_value = m_fc.calc(100, null, criteriaFormula,
									m_sheet.getSheetIndex(), cb.getRowIndex(), cb.getColIndex());

							if (!(cs_value instanceof Boolean) || !((Boolean) cs_value).booleanValue()) {
								return false;
							}
							continue;
						} catch (RuntimeException e) {
							// Only a RuntimeException is caught here, and it counts as no match.
							return false;
						}
					}
					// A non-formula value under an empty header decides the result alone: a Number
					// passes and anything else fails.
					return Cell1 instanceof Number;
				} else {// ColName!=null
					// For a named criteria column, the data row's cell with that name is compared
					// through the Object overload. If the data row lacks the column, the criterion
					// passes only for Boolean true or a Number.
					if (row2.getIndex(ColName1) > -1) {
						Cell2 = row2.getCell(ColName1);

						if (!(matchCondition(Cell1, Cell2))) {
							return false;
						}
					} else {
						if (Cell1 instanceof Boolean) {
							if (!((Boolean) Cell1).booleanValue()) {
								return false;
							}
						} else if (!(Cell1 instanceof Number)) {
							return false;
						}
					}
				}
			}
		}

		return true;
	}

	/**
	 * CriteriaCells(matchCell1)のCriteria(operand1)とEntryCells(matchCell2)のoperand2を検査する
	 * test(operand1,operand2)
	 * 
	 * @param matchCell1
	 *            CriteriaのCell
	 * @param matchCell2
	 *            EntryのCell
	 * @return test(operand1,operand2)の結果
	 */
	private final boolean matchCondition(Object matchCell1, Object matchCell2) {
		// An empty criteria cell matches anything, and a null data cell is compared as the text
		// "0".
		if (matchCell1 == null) return true;

		String operand1 = matchCell1.toString();
		// Both sides are compared as text; a Double cell gives its toString form such as "5.0",
		// which still parses as a number later.
		String operand2 = (matchCell2 == null) ? "0" : matchCell2.toString();

		boolean returnValue = false;

		/*
		 * The criteria may contain "<=", ">=", "<>", "<" or ">" followed by the
		 * compared value; otherwise it is matched as a wildcard pattern,
		 * ignoring case and a leading "=".
		 */

		try {

			int index = 0;
			// Two-character operators are tested before '<' and '>'; otherwise "<=5" would be read
			// as '<' followed by "=5". indexOf finds the operator anywhere, and the text after it
			// is the compared value. Because the criteria value goes first, the codes are
			// mirrored: "<=5" becomes code 1, testing 5 >= cell, and "<5" becomes code 4, testing
			// 5 > cell.
			if ((index = operand1.indexOf("<=")) != -1) {
				index += 2;
				returnValue = matchCondition(1, operand1.substring(index), operand2);
			} else if ((index = operand1.indexOf(">=")) != -1) {
				index += 2;
				returnValue = matchCondition(2, operand1.substring(index), operand2);
			} else if ((index = operand1.indexOf("<>")) != -1) {
				index += 2;
				returnValue = matchCondition(3, operand1.substring(index), operand2);
			} else if ((index = operand1.indexOf('<')) != -1) {
				index += 1;
				returnValue = matchCondition(4, operand1.substring(index), operand2);
			} else if ((index = operand1.indexOf('>')) != -1) {
				index += 1;
				returnValue = matchCondition(5, operand1.substring(index), operand2);
			} else {
				
				// Without an operator the criteria is a wildcard pattern. A leading "=" is dropped
				// and both sides are lower-cased, so "=ABC" and "abc" are treated alike.
				if (operand1.startsWith("=")) {
					operand1 = operand1.substring(1);					
				}				
				
				returnValue = CVCalcDocUtility.matchWithWildCard(operand2.toLowerCase(), operand1.toLowerCase(), false);				
			}

		} catch (StringIndexOutOfBoundsException ex) {
			returnValue = false;

		}
		return returnValue;
	}

	/**
	 * Like every aggregate below, takes the matching numbers from operate and maps its null result
	 * (invalid field or criteria with no rows) to error code 2. The helper sees only values that
	 * parsed as numbers.
	 */
	public final double DAVERAGE(int field, DBTable criteria) throws FunctionException {
		
		double[] values = operate(field, criteria);
		if (values == null) {
			throw new FunctionException((byte) 2);
		}
		
		return AVERAGE.average(values);		
	}

	public final double DAVERAGE(String field, DBTable criteria) throws FunctionException {
		
		double[] values = operate(field, criteria);
		if (values == null) {
			throw new FunctionException((byte) 2);
		}
		
		return AVERAGE.average(values);
	}

	/**
	 * field is 1-based, so field 1 projects column 0. Only cells holding a Number are counted, so
	 * numeric-looking text is skipped here, unlike in operate, which parses text.
	 */
	public final int DCOUNT(int field, DBTable criteria) throws FunctionException {
		
		if (field < 1) {
			throw new FunctionException((byte) 2);
		}
		
		DBTable temp = selection(criteria);
		if (temp == null) {
			throw new FunctionException((byte) 2);
		}
		
		temp = temp.projection(field - 1);
		if (temp == null) {
			throw new FunctionException((byte) 2);
		}
		
		int count = 0;
		for (int i = 0; i < temp.getRowNum(); i++) {
			if (temp.getRow(i).getCell(0) instanceof Number) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Without a field, every selected record counts, whatever its cells hold.
	 */
	public final int DCOUNT(DBTable criteria) throws FunctionException {
		
		DBTable temp = selection(criteria);
		if (temp == null) {
			throw new FunctionException((byte) 2);
		}
				
		return temp.rows.length;
	}

	/**
	 * Looks the column up by header name, and a missing name gives error code 2 before any
	 * selection.
	 */
	public final int DCOUNT(String field, DBTable criteria) throws FunctionException {
		
		int index = colNameRow.getColIndex(field);
		if (index == -1) {
			throw new FunctionException((byte) 2);
		}
		
		DBTable temp = selection(criteria);
		if (temp == null) {
			throw new FunctionException((byte) 2);
		}
		
		temp = temp.projection(index);
		if (temp == null) {
			throw new FunctionException((byte) 2);
		}
		
		int count = 0;
		for (int i = 0; i < temp.getRowNum(); i++) {
			if (temp.getRow(i).getCell(0) instanceof Number) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Counts every non-null projected cell, so text counts too, while blank cells, stored as null,
	 * do not.
	 */
	public final int DCOUNTA(int field, DBTable criteria) throws FunctionException {
		
		if (field < 1) {
			throw new FunctionException((byte) 2);
		}
		
		DBTable temp = selection(criteria);
		if (temp == null) {
			throw new FunctionException((byte) 2);
		}
		
		temp = temp.projection(field - 1);
		if (temp == null) {
			throw new FunctionException((byte) 2);
		}
		
		int count = 0;
		for (int i = 0; i < temp.getRowNum(); i++) {
			if (temp.getRow(i).getCell(0) != null) {
				count++;
			}
		}
		return count;
	}

	/**
	 * With no field, the count of selected records is the same as DCOUNT's.
	 */
	public final int DCOUNTA(DBTable criteria) throws FunctionException {		
		return DCOUNT(criteria);
	}

	public final int DCOUNTA(String field, DBTable criteria) throws FunctionException {
		
		int index = colNameRow.getColIndex(field);
		if (index == -1) {
			throw new FunctionException((byte) 2);
		}
		
		DBTable temp = selection(criteria);
		if (temp == null) {
			throw new FunctionException((byte) 2);
		}
		
		temp = temp.projection(index);
		if (temp == null) {
			throw new FunctionException((byte) 2);
		}
		
		int count = 0;
		for (int i = 0; i < temp.getRowNum(); i++) {
			if (temp.getRow(i).getCell(0) != null) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Exactly one record must match: none gives error code 2 and more than one gives error code 5.
	 * The single cell is returned as stored, possibly null.
	 */
	public final Object DGET(int field, DBTable criteria) throws FunctionException {
		
		if (field < 1) {
			throw new FunctionException((byte) 2);
		}
		
		DBTable temp = selection(criteria);
		if (temp == null) {
			throw new FunctionException((byte) 2);
		}
		
		temp = temp.projection(field - 1);
		if (temp == null) {
			throw new FunctionException((byte) 2);
		}
		
		if (temp.getRowNum() == 0) {
			throw new FunctionException((byte) 2);
		} else if (temp.getRowNum() != 1) {
			throw new FunctionException((byte) 5);
		}
				
		return temp.getRow(0).getCell(0);
	}

	public final Object DGET(String field, DBTable criteria) throws FunctionException {
		
		int index = colNameRow.getColIndex(field);
		if (index == -1) {
			throw new FunctionException((byte) 2);
		}
		
		DBTable temp = selection(criteria);
		if (temp == null) {
			throw new FunctionException((byte) 2);
		}
		
		temp = temp.projection(index);
		if (temp == null) {
			throw new FunctionException((byte) 2);
		}
		
		if (temp.getRowNum() == 0) {
			throw new FunctionException((byte) 2);
		} else if (temp.getRowNum() != 1) {
			throw new FunctionException((byte) 5);
		}
		
		return temp.getRow(0).getCell(0);
	}

	public final double DMAX(int field, DBTable criteria) throws FunctionException {
		double[] values = operate(field, criteria);
		if (values == null) {
			throw new FunctionException((byte) 2);
		}
		
		return MAX.max(values);		
	}

	public final double DMAX(String field, DBTable criteria) throws FunctionException {
		
		double[] values = operate(field, criteria);
		if (values == null) {
			throw new FunctionException((byte) 2);
		}
		
		return MAX.max(values);
	}

	public final double DMIN(int field, DBTable criteria) throws FunctionException {
		
		double[] values = operate(field, criteria);
		if (values == null) {
			throw new FunctionException((byte) 2);
		}
		
		return MIN.min(values);
	}

	public final double DMIN(String field, DBTable criteria) throws FunctionException {
		
		double[] values = operate(field, criteria);
		if (values == null) {
			throw new FunctionException((byte) 2);
		}
		
		return MIN.min(values);
	}

	public final double DPRODUCT(int field, DBTable criteria) throws FunctionException {
		
		double[] values = operate(field, criteria);
		if (values == null) {
			throw new FunctionException((byte) 2);
		}
		
		return PRODUCT.product(values);				
	}

	public final double DPRODUCT(String field, DBTable criteria) throws FunctionException {
		
		double[] values = operate(field, criteria);
		if (values == null) {
			throw new FunctionException((byte) 2);
		}
		
		return PRODUCT.product(values);
	}

	public final double DSTDEV(int field, DBTable criteria) throws FunctionException {
		
		double[] values = operate(field, criteria);
		if (values == null) {
			throw new FunctionException((byte) 2);
		}
		
		return STDEV.stdev(values);
	}

	public final double DSTDEV(String field, DBTable criteria) throws FunctionException {
		
		double[] values = operate(field, criteria);
		if (values == null) {
			throw new FunctionException((byte) 2);
		}
		
		return STDEV.stdev(values);
	}

	public final double DSTDEVP(int field, DBTable criteria) throws FunctionException {
		
		double[] values = operate(field, criteria);
		if (values == null) {
			throw new FunctionException((byte) 2);
		}
		
		return STDEVP.stdevp(values);
	}

	public final double DSTDEVP(String field, DBTable criteria) throws FunctionException {
		
		double[] values = operate(field, criteria);
		if (values == null) {
			throw new FunctionException((byte) 2);
		}
		
		return STDEVP.stdevp(values);		
	}

	public final double DSUM(int field, DBTable criteria) throws FunctionException {
		
		double[] values = operate(field, criteria);
		if (values == null) {
			throw new FunctionException((byte) 2);
		}
		
		return SUM.sum(values);		
	}

	public final double DSUM(String field, DBTable criteria) throws FunctionException {
		
		double[] values = operate(field, criteria);
		if (values == null) {
			throw new FunctionException((byte) 2);
		}
		
		return SUM.sum(values);		
	}

	public final double DVAR(int field, DBTable criteria) throws FunctionException {
		
		double[] values = operate(field, criteria);
		if (values == null) {
			throw new FunctionException((byte) 2);
		}
		
		return VAR.var(values);	
	}

	public final double DVAR(String field, DBTable criteria) throws FunctionException {
		
		double[] values = operate(field, criteria);
		if (values == null) {
			throw new FunctionException((byte) 2);
		}
		
		return VAR.var(values);
	}

	public final double DVARP(int field, DBTable criteria) throws FunctionException {
		
		double[] values = operate(field, criteria);
		if (values == null) {
			throw new FunctionException((byte) 2);
		}
				
		return VARP.varp(values);
	}

	public final double DVARP(String field, DBTable criteria) throws FunctionException {
		
		double[] values = operate(field, criteria);
		if (values == null) {
			throw new FunctionException((byte) 2);
		}
				
		return VARP.varp(values);
	}

	/**
	 * CriteriaCellの項目名行を返す
	 */
	public final DBColNameRow getColNameRow() {
		return colNameRow;
	}

	/**
	 * CriteriaCellのIndex番目の項目データ行を返す
	 */
	public final DBRow getRow(int index) {
		// An index outside rows is caught and yields null instead of an exception.
		DBRow ret = null;
		try {
			ret = rows[index];
		} catch (Exception e) {
		}
		return ret;
	}

	/**
	 * CriteriaCellの項目データ行の行数を返す
	 */
	public final int getRowNum() {
		// -1 marks a table whose rows were never built; in selection's loops such a table
		// contributes no rows.
		return (rows != null) ? rows.length : -1;
	}

	/**
	 * 条件に合う行について、列operandの値を数値の配列で返す
	 * 
	 * @param operand
	 *            1から始まる列番号
	 * @param criteria
	 *            検査を行う列を含むCriteriaCell
	 * @return 数値の配列。数値でない値は除く、列が無効ならnull
	 */
	public final double[] operate(int operand, DBTable criteria) throws FunctionException {

		// A null or non-numeric cell is skipped, because its toString or parse failure is caught
		// below, as the String overload does.
		if (operand < 1) {
			return null;
		}

		DBTable temp = selection(criteria);
		if (temp == null) {
			return null;
		}

		temp = temp.projection(operand - 1);
		if (temp == null) {
			return null;
		}

		// Sized for every row and trimmed afterwards. For example, cells 4.0, "x" and null give
		// count 1 and the array {4.0}, because the failed parse and the null's toString are both
		// caught.
		double[] fields = new double[temp.getRowNum()];
		int count = 0;
		
		for (int i = 0; i < temp.getRowNum(); i++) {
			try {
				fields[count] = Double.valueOf(temp.getRow(i).getCell(0).toString()).doubleValue();
				count++;
			} catch (Exception ignored) {
			}
		}
		if (count < fields.length) {
			fields = Arrays.copyOf(fields, count);
		}

		return fields;
	}

	/**
	 * 条件に合う行について、列名operandの列の数値に変換できる値を配列で返す
	 * 
	 * @param operand
	 *            列名
	 * @param criteria
	 *            検査を行う列を含むCriteriaCell
	 * @return 数値の配列。列名が見つからなければnull
	 */
	public final double[] operate(String operand, DBTable criteria) {

		int index = colNameRow.getColIndex(operand);
		if (index == -1) {
			return null;
		}

		DBTable temp = selection(criteria);
		if (temp == null) {
			return null;
		}

		temp = temp.projection(index);
		if (temp == null) {
			return null;
		}

		// count the values that can be parsed as numbers
		int counter = 0;
		for (int i = 0; i < temp.getRowNum(); i++) {
			if (temp.getRow(i).getCell(0) != null) {
				try {
					Double.valueOf(temp.getRow(i).getCell(0).toString()).doubleValue();
					counter++;
				} catch (NumberFormatException ignored) {
				}
			}
		}

		double[] answer;
		answer = new double[counter];

		// The second pass repeats the same parse, so j ends equal to counter and answer is filled
		// exactly.
		int j = 0;
		for (int i = 0; i < temp.getRowNum(); i++) {
			if (temp.getRow(i).getCell(0) != null) {
				try {
					answer[j] = Double.valueOf(temp.getRow(i).getCell(0).toString()).doubleValue();
					j++;
				} catch (NumberFormatException e) {
				}
			}
		}

		return answer;
	}

	/**
	 * field is 0-based here. New one-cell rows are built, so the result is read with getCell(0)
	 * whatever the source column was.
	 */
	public DBTable projection(int field) {
		Object[] colNames = { colNameRow.getColName(field) };
		DBColNameRow projectedColNameRow = new DBColNameRow(colNames);

		DBRow[] temps = new DBRow[getRowNum()];
		for (int i = 0; i < getRowNum(); i++) {
			Object[] tempscells = { getRow(i).getCell(field) };
			temps[i] = new DBRow(tempscells);
		}
		return new DBTable(projectedColNameRow, temps, m_fc);
	}

	/**
	 * Criteria rows are ORed: a record is kept if any criteria row matches, and it is kept only
	 * once. Records appear in first-match order; for example, criteria row 0 matching records 2
	 * and 4 and row 1 matching 1 and 2 gives 2, 4, 1.
	 */
	public DBTable selection(DBTable criteria) {
		Vector rowRefer = new Vector();
		// A criteria range holding only a header row yields null, which callers report as error
		// code 2.
		if (criteria.getRowNum() == 0) {
			return null;
		}

		for (int i = 0; i < criteria.getRowNum(); i++) {
			for (int j = 0; j < getRowNum(); j++) {
				// j, the record's index in this table, is what matchCondition uses to shift
				// formula criteria.
				if (matchCondition(criteria.getRow(i), getRow(j), j)) {
					insertWithoutDuplicate(rowRefer, j);
				}
			}
		}

		DBRow[] temps = new DBRow[rowRefer.size()];
		for (int i = 0; i < temps.length; i++) {
			temps[i] = getRow(((Integer) rowRefer.elementAt(i)).intValue());
		}

		return new DBTable(getColNameRow(), temps, m_fc);
	}
}
