package com.tf.calc.doc.func.standard.statistical;

import com.tf.calc.doc.Sheet;
import com.tf.cvcalc.base.formula.IErr;
import com.tf.cvcalc.base.formula.MissArg;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVRegion;
import com.tf.cvcalc.doc.formula.CVFormulaOperation;
import com.tf.cvcalc.doc.formula.ParamConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers of the statistical functions: the values of their arguments as numbers, and
 * conversions between the array forms they use.
 */
public class STATISTICAL {

	/**
	 * The numbers of the arguments as the "A" functions (AVERAGEA, MAXA ...) read them: in cells,
	 * text counts as 0 and logical values as 1 or 0, empty cells are left out; given directly,
	 * numbers, logical values and text that reads as a number count, other text is #VALUE!.
	 * An error value is returned as the error.
	 */
	public static double[] getDblArrA(CVBook book, int sheetIndex, Object[] params) throws FunctionException {
		List<Double> list = new ArrayList<Double>();
		boolean is1904 = book.getOptions().is1904Date();
		for (int i = 0; i < params.length; i++) {
			Object p = params[i];
			if (p instanceof MissArg) {
				continue;
			}
			if (p instanceof CVRegion || (p instanceof CVRange && !(p instanceof IErr)) || p instanceof Object[][]) {
				Object[][] values;
				if (p instanceof CVRegion) {
					CVRegion region = (CVRegion) p;
					for (int k = 0; k < region.getRefCount(); k++) {
						addCells(list, CVFormulaOperation.dereference(book, sheetIndex, region.getRef(k)));
					}
					continue;
				}
				values = p instanceof Object[][] ? (Object[][]) p : CVFormulaOperation.dereference(book, sheetIndex, (CVRange) p);
				addCells(list, values);
			} else if (p instanceof IErr) {
				throw new FunctionException(((IErr) p).getValue());
			} else {
				list.add(Double.valueOf(ParamConverter.typeToDouble(book, is1904, false, p)));
			}
		}
		return convertLstToDA(list);
	}

	private static void addCells(List<Double> list, Object[][] values) throws FunctionException {
		for (int r = 0; r < values.length; r++) {
			for (int c = 0; c < values[r].length; c++) {
				Object v = values[r][c];
				if (v instanceof Number) {
					list.add(Double.valueOf(((Number) v).doubleValue()));
				} else if (v instanceof Boolean) {
					list.add(Double.valueOf(((Boolean) v).booleanValue() ? 1 : 0));
				} else if (v instanceof String) {
					list.add(Double.valueOf(0));
				} else if (v instanceof IErr) {
					throw new FunctionException(((IErr) v).getValue());
				}
			}
		}
	}

	/** A list of numbers as an array. */
	public static double[] convertLstToDA(List list) {
		double[] values = new double[list.size()];
		for (int i = 0; i < values.length; i++) {
			values[i] = ((Number) list.get(i)).doubleValue();
		}
		return values;
	}

	/** A table of values as numbers; anything but a number counts as 0. */
	public static double[][] convertDOAToDDA(Object[][] values) {
		double[][] result = new double[values.length][];
		for (int r = 0; r < values.length; r++) {
			result[r] = new double[values[r].length];
			for (int c = 0; c < values[r].length; c++) {
				result[r][c] = values[r][c] instanceof Number ? ((Number) values[r][c]).doubleValue() : 0;
			}
		}
		return result;
	}

	/** Whether the cell holds a number (a formula's result included). */
	public static boolean isNumericCell(Sheet sheet, int row, int col) {
		return sheet.isCellNumeric(row, col);
	}

	public static double getNumber(Sheet sheet, int row, int col) {
		return sheet.getCellNumericData(row, col);
	}
}
