/*
 * Implements the spreadsheet SUBSTITUTE function. get reads the text, the search text and the
 * replacement as strings, then picks one of two substitute overloads: one replaces every match,
 * and the other replaces only the match chosen by an optional fourth argument. Both overloads take
 * match positions from getMatchedIndex and rebuild the result from the text before, between and
 * after those positions. Conversion and evaluation failures come back as a CVErr value rather than
 * being thrown.
 */
package com.tf.calc.doc.func.standard.text;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.CVFuncUtility;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;
import com.tf.cvcalc.doc.func.StringParamConverter;

import java.util.Vector;

/**
 * SUBSTITUTE
 */
public class SUBSTITUTE extends Function {
	private static final int[] paramClasses = { 1, 1, 1, 1 };

	/**
	 * Collects the start offsets of non-overlapping matches from left to right, resuming each
	 * search just past the previous match, so "aaa" with pattern "aa" yields only [0]; with an
	 * empty pattern the index would never advance, which is why both callers return early on it.
	 */
	private Vector getMatchedIndex(String str, String pattern) {
		Vector v = new Vector();
		int idx = 0;
		while (true) {
			idx = str.indexOf(pattern, idx);
			if (idx != -1) {
				v.addElement(new Integer(idx));
				idx += pattern.length();
			} else {
				break;
			}
		}

		return v;
	}

	private String substitute(String inputText, String oldText, String newText) throws FunctionException {
		String retValue = "";

		// an empty oldText leaves the text unchanged
		if (oldText == null || oldText.length() == 0) {
			retValue = inputText;
			return retValue;
		}
		Vector idx = getMatchedIndex(inputText, oldText);
		int size = idx.size();
		if (size == 0) {
			retValue = inputText;
		} else {
			// text before the first match, if the match is not at the start
			int firstIndex = ((Integer) idx.elementAt(0)).intValue();
			if (firstIndex != 0)
				retValue = inputText.substring(0, firstIndex);

			// Each pass appends the replacement plus the text between the end of match i and the
			// start of match i+1; for "banana", "an", "X" the matches are at 1 and 3, the prefix
			// is "b", and this loop adds "X" with an empty gap.
			for (int i = 0; i < size - 1; i++) {
				int start = ((Integer) idx.elementAt(i)).intValue();
				int end = ((Integer) idx.elementAt(i + 1)).intValue();
				retValue += newText + inputText.substring(start + oldText.length() - 1 + 1, end);
			}

			int start = ((Integer) idx.elementAt(size - 1)).intValue();
			// last is the offset of the final matched character, so substring(last + 1, len) is
			// the tail after the match; finishing the example, start 3 gives last 4 and appends
			// "X" plus "a", producing "bXXa".
			int last = start + oldText.length() - 1;
			int len = inputText.length();

			if (last == len) {
				retValue += newText;
			} else {
				retValue += newText + inputText.substring(last + 1, len);
			}
		}

		return retValue;
	}

	// replaces only the matchOrder-th occurrence
	private String substitute(String str, String pattern, String newStr, int matchOrder) throws FunctionException {
		// This is checked before the empty-pattern test, so a non-positive order is an error even
		// when the pattern is empty.
		if (matchOrder <= 0) {
			throw new FunctionException((byte) 2);
		}
		if (pattern.equals("")) return str;
		Vector idx = getMatchedIndex(str, pattern);

		// An order beyond the number of matches leaves the text unchanged; for "banana", "an",
		// "X", 2 the second match at 3 gives "ban" + "X" + "a" = "banXa".
		if (matchOrder > idx.size()) return str;

		int start = ((Integer) idx.elementAt(matchOrder - 1)).intValue();
		int end = start + pattern.length() - 1;

		String retValue = (start != 0) ? str.substring(0, start) : "";
		retValue += newStr;
		int len = str.length();
		if (end != len) retValue += str.substring(end + 1, len);
		return retValue;
	}

	protected final Object get(CVBook book, Object[] params, int sheetIndex, int row, int col, int existRow, int existCol, byte option, boolean isArrayOperation) {
		Object retValue;
		try {
			StringParamConverter cvt = this.getStringParamConverter(book);
			cvt.init(sheetIndex, row, col);
			String str = CVFuncUtility.confirmNormalText(cvt.getStringValue(params[0]));
			String pattern = CVFuncUtility.confirmNormalText(cvt.getStringValue(params[1]));
			String newStr = CVFuncUtility.confirmNormalText(cvt.getStringValue(params[2]));

			if (params.length == 4) {
				DoubleParamConverter dCvt = this.getDoubleParamConverter(book);
				dCvt.init(sheetIndex, row, col);
				double matchOrderDouble = dCvt.getDoubleValue(params[3]);
				retValue = substitute(str, pattern, newStr, this.intValue(new Double(matchOrderDouble)));
			} else {
				retValue = substitute(str, pattern, newStr);
			}

		} catch (FunctionException fe) {
			retValue = new CVErr(fe.getErrorType());
		} catch (Throwable e) {
			if (Debug.isDebug()) e.printStackTrace();
			retValue = new CVErr((byte) 2);
		}
		return retValue;
	}

	/**
	 * Returns the return value's class.
	 */
	public int getReturnClass() {
		return 1;
	}

	/**
	 * Returns the parameter's classes.
	 */
	public int[] getParamClasses() {
		return paramClasses;
	}

	public SUBSTITUTE() {
		super();
		missArgPolicy = 1;
		missArg = "";
		this.setparamDefIndex((byte) 26);
		this.setParamTypeIndex((byte) 12);
	}

	public boolean isPositionCalculatable() {
		return true;
	}

}
