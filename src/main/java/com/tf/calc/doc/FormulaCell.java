/*
 * Calculates and stores the result of one formula cell, and links the cell into the recalculation
 * chain. generateResult asks the book's formula calculator for a value, and setResultObject packs
 * that value into the inherited long result. nextCell chains cells for recalculation, with
 * virtualLeaf marking the end, and feProperty holds the precedent ranges that the dependency code
 * sets and reads. compareTo orders cells by sheet, row and column, which is the order
 * DependentSheet bisects on. The reference-update methods adjust the formula bytes after cells are
 * cut and pasted or rows and columns are inserted or deleted.
 */
package com.tf.calc.doc;

import com.tf.calc.doc.formula.calculation.MultiSheetRefInfo;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVFormulaCell;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.IRange;
import com.tf.cvcalc.doc.IRange3D;
import com.tf.cvcalc.doc.IXTIContainer;
import com.tf.cvcalc.doc.formula.CVFormulaModifier;

import java.util.ArrayList;
import java.util.List;

/**
 * A formula cell of an editable sheet: it knows its sheet and position, calculates its own
 * result and takes part in the recalculation chain (RecalcTarget).
 */
public class FormulaCell extends CVFormulaCell implements RecalcTarget {

	/** The end mark of a recalculation chain. */
	public static final FormulaCell virtualLeaf = new FormulaCell();

	/** Option bits as in the file: 0x01 always calculate, 0x08 part of a shared formula. */
	private byte option;

	/**
	 * Book sheet index; getSheet looks the sheet up by it, and compareTo sorts on it before row
	 * and column.
	 */
	private int sheetIndex;

	/**
	 * Null means the cell is not chained; virtualLeaf as the next cell marks the end of a chain.
	 */
	private RecalcTarget nextCell;

	private boolean traversing;

	private boolean circle;

	/**
	 * The copy constructor gets a fresh property object, so a clone starts with null precedents
	 * and the add flag false, and also with no nextCell and both flags false.
	 */
	private FormulaEmbeddedProperty feProperty = new FormulaEmbeddedProperty();

	/**
	 * Used only for virtualLeaf, which has no formula, so generateResult returns at once for it.
	 */
	private FormulaCell() {
	}

	public FormulaCell(CVBook book, int sheetIndex, int row, int col, byte[] formula, long result, byte option, short formatIndex) {
		super(book, formula, result, formatIndex);
		init(sheetIndex, row, col, option);
	}

	public FormulaCell(CVBook book, int sheetIndex, int row, int col, byte[] formula, String result, byte option, short formatIndex) {
		super(book, formula, result, formatIndex);
		init(sheetIndex, row, col, option);
	}

	protected FormulaCell(FormulaCell src) {
		super(src);
		this.option = src.option;
		this.sheetIndex = src.sheetIndex;
	}

	private void init(int sheetIndex, int row, int col, byte option) {
		this.sheetIndex = sheetIndex;
		this.rowIndex = row;
		this.colIndex = (short) col;
		this.option = option;
	}

	public Object clone() {
		return new FormulaCell(this);
	}

	/**
	 * Cells sort before other FormulaEmbedded kinds because this type is 0; for example, against
	 * an array formula of type 1 the result is 0 - 1 = -1. Any other object also gives -1. Two
	 * cells on sheet 0, row 5, at columns 2 and 7 compare as -1.
	 */
	public int compareTo(Object o) {
		if (!(o instanceof FormulaCell)) {
			return o instanceof FormulaEmbedded ? getEmbeddedType() - ((FormulaEmbedded) o).getEmbeddedType() : -1;
		}
		FormulaCell c = (FormulaCell) o;
		if (sheetIndex != c.sheetIndex) {
			return sheetIndex < c.sheetIndex ? -1 : 1;
		}
		if (rowIndex != c.rowIndex) {
			return rowIndex < c.rowIndex ? -1 : 1;
		}
		return colIndex < c.colIndex ? -1 : colIndex > c.colIndex ? 1 : 0;
	}

	// ---- position

	public int getSheetIndex() {
		return sheetIndex;
	}

	public void setSheet(Sheet sheet) {
		this.sheetIndex = sheet.getSheetIndex();
	}

	public void setRowIndex(int row) {
		this.rowIndex = row;
	}

	public void setColIndex(int col) {
		this.colIndex = (short) col;
	}

	public void setFormula(byte[] formula) {
		this.formula = formula;
	}

	public byte getOption() {
		return option;
	}

	/**
	 * Bit 0x08 of option; setAlwaysCalc never touches it.
	 */
	public boolean isSharedFormula() {
		return (option & 0x08) != 0;
	}

	// ---- result

	/** Stores a calculated value as the cell result. */
	void setResultObject(Object value) {
		// Numbers are stored as raw double bits. Every other kind sets the top 16 bits and keeps a
		// tag in the low bits (1 for a Boolean, 2 for an error, 3 for null), with the payload
		// shifted left by 16; for example, true becomes 0xFFFF000000010001. NaN and infinite
		// values are replaced by error 36 through a recursive call, and unknown types are stored
		// as error 15.
		if (value instanceof Number) {
			double d = ((Number) value).doubleValue();
			if (Double.isNaN(d) || Double.isInfinite(d)) {
				setResultObject(CVErr.getErr((byte) 36));
				return;
			}
			result = Double.doubleToLongBits(d);
		} else if (value instanceof String) {
			setResult((String) value);
		} else if (value instanceof Boolean) {
			result = 0xFFFF000000000001L | (((Boolean) value).booleanValue() ? 0x10000L : 0L);
		} else if (value instanceof CVErr) {
			result = 0xFFFF000000000002L | ((((CVErr) value).getErrorValue() & 0xFFL) << 16);
		} else if (value == null) {
			result = 0xFFFF000000000003L;
		} else {
			result = 0xFFFF000000000002L | (15L << 16);
		}
	}

	/** Stores a value calculated elsewhere as the result. */
	public void setFormulaValue(Book book, Object value) {
		setResultObject(value);
	}

	public void generateResult(CVBook book) {
		// A cell without formula bytes, or the end marker, keeps whatever result it already has.
		if (formula == null || this == virtualLeaf) {
			return;
		}
		Object value = book.getFormulaManager().getFormulaCalculator().calc(100, null, formula, sheetIndex, rowIndex, colIndex);
		setResultObject(value);
	}

	// ---- recalculation

	public byte getEmbeddedType() {
		return 0;
	}

	public boolean isRecalcable() {
		return true;
	}

	public IRange[] getPrecedents() {
		return feProperty.getRef();
	}

	public void setPrecedents(IRange[] ref) {
		feProperty.setRef(ref);
	}

	public boolean isAdd() {
		return feProperty.isAdd();
	}

	public void setAdd(boolean add) {
		feProperty.setAdd(add);
	}

	public RecalcTarget getNextCell() {
		return nextCell;
	}

	public void setNextCell(RecalcTarget nextCell) {
		this.nextCell = nextCell;
	}

	public boolean hasNextCell() {
		return nextCell != null;
	}

	/**
	 * hasNextCell is also true at a leaf; only this method tells a leaf apart from a cell in the
	 * middle of a chain.
	 */
	public boolean isLeafCell() {
		return nextCell == virtualLeaf;
	}

	public boolean isAlwaysCalc() {
		return (option & 0x01) != 0;
	}

	public void setAlwaysCalc(boolean alwaysCalc) {
		// Only bit 0x01 changes, so the shared-formula bit survives; for example, option 0x08 set
		// to true becomes 0x09.
		option = (byte) (alwaysCalc ? option | 0x01 : option & ~0x01);
	}

	public boolean isCircle() {
		return circle;
	}

	public void setCircle(boolean circle) {
		this.circle = circle;
	}

	public boolean isTraversing() {
		return traversing;
	}

	public void setTraversing(boolean traversing) {
		this.traversing = traversing;
	}

	// ---- other sheets

	/** The precedents that reach the given sheet through another sheet's reference, or null. */
	public List<MultiSheetRefInfo> containsSheet(CVBook book, int sheet) {
		return containsSheet(getPrecedents(), book, sheet);
	}

	/**
	 * Collects the 3D precedents whose sheet span includes the given sheet. The list is made
	 * lazily, so the result is null, not empty, when nothing matches or the precedents are null.
	 */
	static List<MultiSheetRefInfo> containsSheet(IRange[] precedents, CVBook book, int sheet) {
		List<MultiSheetRefInfo> list = null;
		for (int i = 0; precedents != null && i < precedents.length; i++) {
			if (precedents[i] instanceof IRange3D && ((IRange3D) precedents[i]).containSheet(sheet, book)) {
				if (list == null) {
					list = new ArrayList<MultiSheetRefInfo>();
				}
				list.add(new MultiSheetRefInfo(sheet, (IRange3D) precedents[i]));
			}
		}
		return list;
	}

	/** Whether the formula refers to cells through a sheet reference. */
	public boolean isMultiSheetInfo(IXTIContainer xtiContainer) {
		return isMultiSheetInfo(getPrecedents());
	}

	/**
	 * Any single 3D precedent is enough; a null array gives false.
	 */
	static boolean isMultiSheetInfo(IRange[] precedents) {
		for (int i = 0; precedents != null && i < precedents.length; i++) {
			if (precedents[i] instanceof IRange3D) {
				return true;
			}
		}
		return false;
	}

	// ---- reference updates

	public void updateFormulaForCutAndPaste(CVBook book, int srcSheet, CVRange srcRange, int dstSheet, CVRange dstRange) {
		// The formula field is replaced by the rewritten bytes that the modifier returns.
		formula = CVFormulaModifier.getUpdatedFormulaForCutPaste(book, formula, sheetIndex, srcSheet, srcRange, dstSheet, dstRange);
	}

	public void updateFormulaForInsDelCell(CVBook book, int targetSheet, CVRange range, int amount, boolean isRow) {
		CVFormulaModifier.insDelRowCol(book, formula, sheetIndex, targetSheet, range, amount, isRow);
	}

	CVSheet getSheet(CVBook book) {
		return book.getSheet(sheetIndex);
	}
}
