package com.tf.cvcalc.doc.util;

import com.tf.cvcalc.base.formula.IErr;
import com.tf.cvcalc.base.formula.LogicalValues;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.base.func.IFunctionConstants;
import com.tf.cvcalc.base.util.CVBaseUtility;
import com.tf.cvcalc.base.util.NumberParser;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVNumberCell;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVRange3D;

import java.util.Locale;

/**
 * This class can use to convert some special function parameters to the normal function parameters.
 */
public class ParamConverter {
	
	/**
	 * One parser instance is shared by every StringToDouble call.
	 */
	private static NumberParser m_numberParser = new NumberParser();
	
	/**
	 * Change cell value to value.
	 * @param book		the book
	 * @param sheetIdx	sheet index
	 * @param row		row index
	 * @param col		column index
	 * @return			the cell value; 0 for a missing cell, null for an empty string
	 */
	public final static Object CellValueToValue(CVBook book, int sheetIdx, int row, int col) {
		// A cell with no data reads as 0, like an empty cell in a formula. An empty string becomes
		// null.
		Object value = book.getSheet(sheetIdx).getCellData(row, col);
		
		if(value == null) {
			value = new Double(0);
		} else if(value instanceof String) {
			if(CVBaseUtility.isEmptyString((String)value)) {
				value = null;
			}
		}
		
		return value;
	}
	
	/**
	 * Change double to boolean.
	 * @param dValue	double value
	 * @return			boolean value
	 */
	public final static boolean DoubleToBoolean(double dValue) {
		return (dValue != 0) ? true : false;
	}
	
	/**
	 * Change String type to boolean.
	 * @param value		String value.
	 * @return			boolean value.
	 */
	public final static boolean StringToBoolean(String value) throws FunctionException {
		boolean result;
		try {
			// Locale.US keeps the uppercasing independent of the default locale, for example the
			// Turkish dotted i.
			String toUpperCaseValue = value.toUpperCase(Locale.US);
			if (toUpperCaseValue.equalsIgnoreCase(LogicalValues.getTrue())) {
				result = true;
			} else if (toUpperCaseValue.equalsIgnoreCase(LogicalValues.getFalse())) {
				result = false;
			} else {
				throw IFunctionConstants.MISS_ARG_AS_VALUE_ERR;
			}
		} catch(Exception e) {
			throw IFunctionConstants.MISS_ARG_AS_VALUE_ERR;
		}
		return result;
	}
	
	/**
	 * Change String type to double.
	 * @param value		String value.
	 * @return			Double value.
	 */
	public final static double StringToDouble(CVBook book, boolean balang, String value) throws FunctionException {
		double result = 0;
		
		try {
			// Plain Java number syntax is tried first. The number parser comes next, then the
			// date/time parser, which runs only after a NumberFormatException.
			result = Double.parseDouble(value);
		} catch(Exception e) {
			try {
				try {
					char[] chars = value.toCharArray();
					m_numberParser.parse(chars);
					result = m_numberParser.getNumber();
				} catch (NumberFormatException nfException) {
					
					result = book.getDateTimeParser().parse(value, balang);
				}
			} catch (Exception e1) {
				throw IFunctionConstants.MISS_ARG_AS_VALUE_ERR;
			}
		}
		
		return result;
	}
	
	/**
	 * Change boolean to double.
	 * @param value		boolean value.
	 * @return			double value.
	 */
	public final static double booleanToDouble(boolean value) {
		double retFloat = 0.0;
		
		if (value == true) retFloat = 1.0;
		
		return retFloat;
	}
	
	/**
	 * Compute the number of values: the product of rows, columns and sheets.
	 * @param obj	array, range or single value
	 * @return		number of values
	 */
	public static final int getTotalSize(Object obj){
		int nTotalCount;
				
		if(obj instanceof Object[][]) {
			// Uses the first row's length, so the array must be rectangular with at least one row.
			// For example, 3 rows by 4 columns give 12.
			nTotalCount = ((Object[][])obj).length*((Object[][])obj)[0].length;
		} else if (obj instanceof CVRange3D) {
			// A 3D range also multiplies by its sheet count. For example, 3 rows, 4 columns and 2
			// sheets give 24.
			nTotalCount = ((CVRange3D)obj).getRowCount() * ((CVRange3D)obj).getColCount() * ((CVRange3D)obj).getSheetCount(); 
		} else if (obj instanceof CVRange) {
			nTotalCount = ((CVRange)obj).getRowCount() * ((CVRange)obj).getColCount();
		} else {
			// Any single value, including null, counts as one.
			nTotalCount = 1;
		}
		return nTotalCount;
	}
	
	/**
	 * Sum the sizes of the objects from nStart to nEnd inclusive.
	 * @param objects	values
	 * @param nStart	first index
	 * @param nEnd		last index
	 * @return			total number of values
	 */
	public static final int getTotalSize(Object[] objects, int nStart, int nEnd) {
		int totalCount=0;
		
		// nEnd is inclusive. nStart greater than nEnd gives 0.
		for(int loop=nStart; loop <= nEnd; loop++) {
			totalCount += getTotalSize(objects[loop]);
		}
		
		return totalCount;
	}
	
	/**
	 * change type to boolean .
	 * @param balang	if true, strings are not converted
	 * @param obj		value
	 * @return			boolean value
	 */
	public static final boolean typeToBoolean(boolean balang, Object obj) throws FunctionException {
		boolean result;
		
		try {
			if(obj instanceof Boolean) {
				result = ((Boolean)obj).booleanValue();
			} else if(obj instanceof Number) {
				result = ParamConverter.DoubleToBoolean(((Number)obj).doubleValue());
			} else if(obj instanceof IErr) {
				// An error value is rethrown carrying its own error code.
				throw new FunctionException( ((IErr)obj).getValue() );
			} else if(!balang && (obj instanceof String)) {
				result = ParamConverter.StringToBoolean((String)obj);
			} else {
				throw IFunctionConstants.MISS_ARG_AS_VALUE_ERR;
			}
		} catch(FunctionException fe) {
			throw fe;
		}
		
		return result;
	}
	
	/**
	 * change type to double .
	 * @param bookCode	the book
	 * @param balang	passed to the date/time parser
	 * @param isStrict	if true, strings and booleans are not converted
	 * @param obj		value
	 * @return			double value
	 */
	public static final double typeToDouble(CVBook bookCode, boolean balang, boolean isStrict, Object obj) throws FunctionException {
		double result;
		
		try {
			if(obj instanceof Number) {
				result = ((Number)obj).doubleValue();
			} else if(obj instanceof CVNumberCell) {
				result = ((CVNumberCell)obj).getCellDoubleData();
			} else if(obj instanceof IErr) {
				throw new FunctionException( ((IErr)obj).getValue() );
			} else if(!isStrict && (obj instanceof String)) {
				result = ParamConverter.StringToDouble(bookCode, balang, (String)obj);
			} else if(!isStrict && (obj instanceof Boolean)) {
				result = ParamConverter.booleanToDouble(((Boolean)obj).booleanValue());
			} else {
				throw IFunctionConstants.MISS_ARG_AS_VALUE_ERR;
			}
		} catch (FunctionException fe) {
			throw fe;
		}
		
		return result;
	}
}
