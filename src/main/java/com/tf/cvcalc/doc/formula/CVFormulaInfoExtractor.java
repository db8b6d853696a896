package com.tf.cvcalc.doc.formula;

import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.Function;

/**
 * Facts read from the tokens of a stored formula without calculating it.
 */
public class CVFormulaInfoExtractor {

	/** The function number of SUBTOTAL. */
	private static final int SUBTOTAL = 344;

	/** The function number of each function token, in order; -1 for other tokens. */
	static int functionAt(byte[] f, int pos) {
		int base = CVFormulaModifier.baseId(f[pos]);
		if (base == 33) {
			return CVFormulaModifier.readShort(f, pos + 1);
		} else if (base == 34) {
			return CVFormulaModifier.readShort(f, pos + 2);
		}
		return -1;
	}

	/** Whether the formula calls a function that must be calculated every time (NOW, RAND ...). */
	public static boolean isVolatileFormula(CVBook book, byte[] formula) {
		if (formula == null) {
			return false;
		}
		int end = CVFormulaModifier.tokenEnd(formula);
		for (int pos = 2; pos < end; pos += 1 + CVFormulaModifier.operandLength(formula, pos)) {
			int base = CVFormulaModifier.baseId(formula[pos]);
			if (base == 25 && (formula[pos + 1] & 0x01) != 0) {
				return true;
			}
			int id = functionAt(formula, pos);
			if (id >= 0 && id != 0xFF) {
				Function function = book.getFunctionTable().getBasicFunction(id);
				if (function != null && function.mustAlwaysRecalc()) {
					return true;
				}
			}
		}
		return false;
	}

	/** Whether the formula calls SUBTOTAL. */
	public static boolean isSubTotalFormula(CVBook book, byte[] formula) {
		if (formula == null) {
			return false;
		}
		int end = CVFormulaModifier.tokenEnd(formula);
		for (int pos = 2; pos < end; pos += 1 + CVFormulaModifier.operandLength(formula, pos)) {
			if (functionAt(formula, pos) == SUBTOTAL) {
				return true;
			}
		}
		return false;
	}
}
