package com.tf.cvcalc.doc.formula;

import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVXTI;

/**
 * Rewrites the references inside stored formulas (two bytes of formula length, the tokens,
 * then array and area data): after rows or columns are inserted or deleted, after cells are
 * cut and pasted, when a formula is copied to another cell, and when a shared formula becomes
 * a cell's own. References keep their size, so the changes are made in place; a reference that
 * loses its cells becomes the #REF! token of the same size. A stored row or column keeps its
 * number in the low 31 bits and the relative flag in bit 31.
 */
public class CVFormulaModifier {

	/** Token kinds by base id (class bits removed). */
	private static final int REF = 36, AREA = 37, REF_ERR = 42, AREA_ERR = 43, REF_N = 44, AREA_N = 45,
			REF_3D = 58, AREA_3D = 59, REF_ERR_3D = 60, AREA_ERR_3D = 61;

	/** The id with the class bits (0x20/0x40/0x60) removed, for ids of 32 and above. */
	static int baseId(byte id) {
		int v = id & 0xFF;
		return v >= 32 ? (v & 0x1F) + 32 : v;
	}

	/** The number of operand bytes that follow the token id at pos (pos points at the id). */
	static int operandLength(byte[] f, int pos) {
		int base = baseId(f[pos]);
		switch (base) {
		case 1:
		case 2:
			return 8;
		case 23:
			return 2 + readShort(f, pos + 1);
		case 25: {
			int type = f[pos + 1] & 0xFF;
			if (type == 4) {
				return 1 + 2 + readShort(f, pos + 2) * 2 + 2;
			}
			return 1 + 2;
		}
		case 28:
		case 29:
			return 1;
		case 30:
			return 2;
		case 31:
			return 8;
		case 32:
			return 7;
		case 33:
			return 2;
		case 34:
			return 3;
		case 35:
			return 2;
		case 36:
		case 42:
		case 44:
			return 8;
		case 37:
		case 43:
		case 45:
			return 16;
		case 38:
		case 39:
		case 40:
			return 6;
		case 41:
		case 46:
		case 47:
			return 2;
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

	static int readShort(byte[] f, int pos) {
		return (f[pos] & 0xFF) | ((f[pos + 1] & 0xFF) << 8);
	}

	static int readInt(byte[] f, int pos) {
		return (f[pos] & 0xFF) | ((f[pos + 1] & 0xFF) << 8) | ((f[pos + 2] & 0xFF) << 16) | ((f[pos + 3] & 0xFF) << 24);
	}

	static void writeInt(byte[] f, int pos, int v) {
		f[pos] = (byte) v;
		f[pos + 1] = (byte) (v >> 8);
		f[pos + 2] = (byte) (v >> 16);
		f[pos + 3] = (byte) (v >> 24);
	}

	static boolean isRelative(int stored) {
		return (stored & 0x80000000) != 0;
	}

	static int value(int stored) {
		return CVByteReadWriter.get30_0BitValues(stored);
	}

	static int withValue(int stored, int value) {
		return (stored & 0x80000000) | (value & 0x7FFFFFFF);
	}

	/** The end of the token part (2 + its length). */
	static int tokenEnd(byte[] f) {
		return f == null || f.length < 2 ? 0 : Math.min(f.length, 2 + readShort(f, 0));
	}

	/** Callback per reference token: pos is the first row field, area tells ref or area. */
	private interface RefVisitor {
		void visit(byte[] f, int idPos, int fieldPos, boolean area, int sheetOfRef);
	}

	/** Visits each ref, area, ref3d and area3d token; 3D ones with the first sheet they name. */
	private static void scan(CVBook book, byte[] f, int ownSheet, RefVisitor visitor) {
		int end = tokenEnd(f);
		int pos = 2;
		while (pos < end) {
			int base = baseId(f[pos]);
			int len = operandLength(f, pos);
			switch (base) {
			case REF:
				visitor.visit(f, pos, pos + 1, false, ownSheet);
				break;
			case AREA:
				visitor.visit(f, pos, pos + 1, true, ownSheet);
				break;
			case REF_3D:
			case AREA_3D: {
				int xti = (short) readShort(f, pos + 1);
				int sheet = -2;
				if (xti >= 0 && book != null) {
					CVXTI x = (CVXTI) book.getXTIMgr().get(xti);
					if (x != null && !isExternal(book, x)) {
						sheet = x.getIndexTabFirst();
					}
				}
				visitor.visit(f, pos, pos + 3, base == AREA_3D, sheet);
				break;
			}
			default:
				break;
			}
			pos += 1 + len;
		}
	}

	private static boolean isExternal(CVBook book, CVXTI xti) {
		com.tf.cvcalc.doc.CVSupBook sup = (com.tf.cvcalc.doc.CVSupBook) book.getSupBookMgr().get(xti.getIndexSupBook());
		return sup != null && sup.isExternBookRef();
	}

	/** Turns the reference token at idPos into its #REF! form (same size). */
	private static void toError(byte[] f, int idPos) {
		int id = f[idPos] & 0xFF;
		int cls = id >= 32 ? id & 0x60 : 0;
		int base = baseId(f[idPos]);
		int err;
		switch (base) {
		case REF:
		case REF_N:
			err = REF_ERR;
			break;
		case AREA:
		case AREA_N:
			err = AREA_ERR;
			break;
		case REF_3D:
			err = REF_ERR_3D;
			break;
		default:
			err = AREA_ERR_3D;
			break;
		}
		f[idPos] = (byte) ((err & 0x1F) | cls);
	}

	/**
	 * Moves the references on targetSheet after rows (isRow) or columns were inserted
	 * (amount > 0) or deleted (amount < 0) at range; cells beyond the range move, references to
	 * deleted cells become #REF!, and areas grow or shrink.
	 */
	public static void insDelRowCol(final CVBook book, byte[] formula, final int formulaSheet, final int targetSheet, final CVRange range,
			final int amount, final boolean isRow) {
		if (formula == null || amount == 0) {
			return;
		}
		scan(book, formula, formulaSheet, new RefVisitor() {
			public void visit(byte[] f, int idPos, int fieldPos, boolean area, int sheetOfRef) {
				if (sheetOfRef != targetSheet) {
					return;
				}
				// the fields: ref = row, col; area = row1, row2, col1, col2
				int rowPos1 = fieldPos;
				int rowPos2 = area ? fieldPos + 4 : fieldPos;
				int colPos1 = area ? fieldPos + 8 : fieldPos + 4;
				int colPos2 = area ? fieldPos + 12 : fieldPos + 4;
				int mainPos1 = isRow ? rowPos1 : colPos1;
				int mainPos2 = isRow ? rowPos2 : colPos2;
				int crossPos1 = isRow ? colPos1 : rowPos1;
				int crossPos2 = isRow ? colPos2 : rowPos2;
				int cross1 = value(readInt(f, crossPos1));
				int cross2 = value(readInt(f, crossPos2));
				int rangeCross1 = isRow ? range.getCol1() : range.getRow1();
				int rangeCross2 = isRow ? range.getCol2() : range.getRow2();
				// only references lying wholly across the shifted band move
				if (cross1 < rangeCross1 || cross2 > rangeCross2) {
					return;
				}
				int start = isRow ? range.getRow1() : range.getCol1();
				int s1 = readInt(f, mainPos1);
				int s2 = readInt(f, mainPos2);
				int v1 = value(s1);
				int v2 = value(s2);
				if (amount > 0) {
					int max = isRow ? book.getMaxRow() : book.getMaxCol();
					if (v1 >= start) {
						v1 += amount;
					}
					if (v2 >= start) {
						v2 = Math.min(v2 + amount, max);
					}
					if (v1 > max) {
						toError(f, idPos);
						return;
					}
				} else {
					int end = start - amount - 1;
					if (v1 >= start && v2 <= end) {
						toError(f, idPos);
						return;
					}
					int n1 = v1 > end ? v1 + amount : (v1 >= start ? start : v1);
					int n2 = v2 > end ? v2 + amount : (v2 >= start ? start - 1 : v2);
					v1 = n1;
					v2 = n2;
				}
				writeInt(f, mainPos1, withValue(s1, v1));
				if (area) {
					writeInt(f, mainPos2, withValue(s2, v2));
				}
			}
		});
	}

	/**
	 * The formula after the cells of srcRange on srcSheet were moved to dstRange on dstSheet:
	 * references wholly inside the moved block follow it. A copy is returned.
	 */
	public static byte[] getUpdatedFormulaForCutPaste(CVBook book, byte[] formula, int formulaSheet, final int srcSheet,
			final CVRange srcRange, final int dstSheet, final CVRange dstRange) {
		if (formula == null) {
			return null;
		}
		byte[] copy = formula.clone();
		final int dRow = dstRange.getRow1() - srcRange.getRow1();
		final int dCol = dstRange.getCol1() - srcRange.getCol1();
		scan(book, copy, formulaSheet, new RefVisitor() {
			public void visit(byte[] f, int idPos, int fieldPos, boolean area, int sheetOfRef) {
				if (sheetOfRef != srcSheet) {
					return;
				}
				int rowPos1 = fieldPos;
				int rowPos2 = area ? fieldPos + 4 : fieldPos;
				int colPos1 = area ? fieldPos + 8 : fieldPos + 4;
				int colPos2 = area ? fieldPos + 12 : fieldPos + 4;
				int r1 = value(readInt(f, rowPos1));
				int r2 = value(readInt(f, rowPos2));
				int c1 = value(readInt(f, colPos1));
				int c2 = value(readInt(f, colPos2));
				if (r1 >= srcRange.getRow1() && r2 <= srcRange.getRow2() && c1 >= srcRange.getCol1() && c2 <= srcRange.getCol2()) {
					writeInt(f, rowPos1, withValue(readInt(f, rowPos1), r1 + dRow));
					writeInt(f, colPos1, withValue(readInt(f, colPos1), c1 + dCol));
					if (area) {
						writeInt(f, rowPos2, withValue(readInt(f, rowPos2), r2 + dRow));
						writeInt(f, colPos2, withValue(readInt(f, colPos2), c2 + dCol));
					}
				}
			}
		});
		return copy;
	}

	/**
	 * Moves the relative parts of every reference by the given offsets, as when the formula of
	 * cell (row, col) is copied dRow rows and dCol columns away. A reference pushed off the
	 * sheet becomes #REF!. Changes the formula in place and returns it.
	 */
	public static byte[] copyRef(final CVBook book, byte[] formula, int row, int col, final int dCol, final int dRow, boolean keep) {
		if (formula == null || (dCol == 0 && dRow == 0)) {
			return formula;
		}
		scan(book, formula, -1, new RefVisitor() {
			public void visit(byte[] f, int idPos, int fieldPos, boolean area, int sheetOfRef) {
				int fields = area ? 4 : 2;
				for (int i = 0; i < fields; i++) {
					int pos = fieldPos + i * 4;
					int stored = readInt(f, pos);
					if (!isRelative(stored)) {
						continue;
					}
					boolean isRowField = area ? i < 2 : i == 0;
					int v = value(stored) + (isRowField ? dRow : dCol);
					int max = isRowField ? book.getMaxRow() : book.getMaxCol();
					if (v < 0 || v > max) {
						toError(f, idPos);
						return;
					}
					writeInt(f, pos, withValue(stored, v));
				}
			}
		});
		return formula;
	}

	/** Moves the relative references of a formula whose row or column was moved by sorting. */
	public static byte[] copyRefForSort(CVBook book, byte[] formula, int colOffset, int rowOffset) {
		return copyRef(book, formula, 0, 0, colOffset, rowOffset, false);
	}

	/**
	 * Turns a shared formula (references stored as offsets, tokens RefN and AreaN) into the own
	 * formula of the cell (row, col), with plain Ref and Area tokens.
	 */
	public static byte[] toNormalFormula(CVBook book, byte[] formula, int row, int col) {
		if (formula == null) {
			return null;
		}
		int end = tokenEnd(formula);
		int pos = 2;
		while (pos < end) {
			int base = baseId(formula[pos]);
			int len = operandLength(formula, pos);
			if (base == REF_N || base == AREA_N) {
				int id = formula[pos] & 0xFF;
				int cls = id & 0x60;
				int fields = base == AREA_N ? 4 : 2;
				for (int i = 0; i < fields; i++) {
					int fp = pos + 1 + i * 4;
					int stored = readInt(formula, fp);
					if (isRelative(stored)) {
						boolean isRowField = base == AREA_N ? i < 2 : i == 0;
						// the stored offset wraps round the sheet (-2 columns is kept as 254)
						int v = (value(stored) + (isRowField ? row : col)) & (isRowField ? book.getMaxRow() : book.getMaxCol());
						writeInt(formula, fp, withValue(stored, v));
					}
				}
				formula[pos] = (byte) (((base == REF_N ? REF : AREA) & 0x1F) | cls);
			}
			pos += 1 + len;
		}
		return formula;
	}
}
