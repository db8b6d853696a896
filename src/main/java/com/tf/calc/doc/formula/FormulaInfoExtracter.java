package com.tf.calc.doc.formula;

import com.tf.calc.doc.Book;
import com.tf.cvcalc.doc.CVSupBook;
import com.tf.cvcalc.doc.CVXTI;

/**
 * Facts the editing layer reads from the tokens of a stored formula (two bytes of length, then
 * the tokens).
 */
public class FormulaInfoExtracter {

	private static int readShort(byte[] f, int pos) {
		return (f[pos] & 0xFF) | ((f[pos + 1] & 0xFF) << 8);
	}

	private static int base(byte id) {
		int v = id & 0xFF;
		return v >= 32 ? (v & 0x1F) + 32 : v;
	}

	/** Whether the formula is an element of an array formula (it starts with the pointer token). */
	public static boolean isArrayFormula(Book book, byte[] formula) {
		return formula != null && formula.length > 2 && formula[2] == 1;
	}

	/** Whether the formula refers to a sheet of another book. */
	public static boolean isExternBookRef(Book book, byte[] formula) {
		if (formula == null || formula.length < 2) {
			return false;
		}
		int end = Math.min(formula.length, 2 + readShort(formula, 0));
		int pos = 2;
		while (pos < end) {
			int b = base(formula[pos]);
			if (b == 57 || b == 58 || b == 59 || b == 60 || b == 61) {
				int xti = (short) readShort(formula, pos + (b == 57 ? 3 : 1));
				if (xti >= 0) {
					CVXTI x = (CVXTI) book.getXTIMgr().get(xti);
					if (x != null) {
						CVSupBook sup = (CVSupBook) book.getSupBookMgr().get(x.getIndexSupBook());
						if (sup != null && sup.isExternBookRef()) {
							return true;
						}
					}
				}
			}
			pos += 1 + operandLength(formula, pos);
		}
		return false;
	}

	/**
	 * 0 when the formula is one reference (a cell, an area or a sheet reference), 1 otherwise.
	 */
	public static int getFunctionArgumentType(Book book, byte[] formula) {
		if (formula == null || formula.length < 3) {
			return 1;
		}
		int end = Math.min(formula.length, 2 + readShort(formula, 0));
		int b = base(formula[2]);
		boolean reference = b == 36 || b == 37 || b == 58 || b == 59;
		return reference && 2 + 1 + operandLength(formula, 2) >= end ? 0 : 1;
	}

	private static int operandLength(byte[] f, int pos) {
		switch (base(f[pos])) {
		case 1:
		case 2:
		case 31:
		case 36:
		case 42:
		case 44:
			return 8;
		case 23:
			return 2 + readShort(f, pos + 1);
		case 25:
			return (f[pos + 1] & 0xFF) == 4 ? 1 + 2 + readShort(f, pos + 2) * 2 + 2 : 3;
		case 28:
		case 29:
			return 1;
		case 30:
		case 33:
		case 35:
		case 41:
		case 46:
		case 47:
			return 2;
		case 32:
			return 7;
		case 34:
			return 3;
		case 37:
		case 43:
		case 45:
			return 16;
		case 38:
		case 39:
		case 40:
			return 6;
		case 57:
			return 4;
		case 58:
		case 60:
			return 10;
		case 59:
		case 61:
			return 18;
		default:
			return 0;
		}
	}
}
