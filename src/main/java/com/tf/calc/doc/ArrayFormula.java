package com.tf.calc.doc;

import com.tf.calc.doc.formula.calculation.MultiSheetRefInfo;
import com.tf.cvcalc.doc.CVArrayFormula;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.IRange;
import com.tf.cvcalc.doc.IXTIContainer;
import com.tf.cvcalc.doc.formula.CVFormulaModifier;
import com.tf.cvcalc.doc.util.ICell;

import java.util.List;

/**
 * An array formula of an editable sheet. Its cells hold formulas that point at the array's
 * top left cell; generateResult calculates the array once and stores each element in the cell
 * it belongs to.
 */
public class ArrayFormula extends CVArrayFormula implements RecalcTarget {

	private int sheetIndex;

	private RecalcTarget nextCell;

	private boolean traversing;

	private boolean circle;

	private FormulaEmbeddedProperty feProperty = new FormulaEmbeddedProperty();

	public ArrayFormula(Sheet sheet, CVRange range, byte[] formula, byte option) {
		super(range, formula, option);
		this.sheetIndex = sheet == null ? 0 : sheet.getSheetIndex();
	}

	private ArrayFormula(CVRange range, byte[] formula, byte option, int sheetIndex) {
		super(range, formula, option);
		this.sheetIndex = sheetIndex;
	}

	public Object clone() {
		CVArrayFormula copy = (CVArrayFormula) super.clone();
		return new ArrayFormula(copy.getRange(), copy.getFormula(), copy.getOption(), sheetIndex);
	}

	public int compareTo(Object o) {
		if (!(o instanceof ArrayFormula)) {
			return o instanceof FormulaEmbedded ? getEmbeddedType() - ((FormulaEmbedded) o).getEmbeddedType() : -1;
		}
		ArrayFormula a = (ArrayFormula) o;
		if (sheetIndex != a.sheetIndex) {
			return sheetIndex < a.sheetIndex ? -1 : 1;
		}
		CVRange r1 = getRange();
		CVRange r2 = a.getRange();
		if (r1.getRow1() != r2.getRow1()) {
			return r1.getRow1() < r2.getRow1() ? -1 : 1;
		}
		return r1.getCol1() < r2.getCol1() ? -1 : r1.getCol1() > r2.getCol1() ? 1 : 0;
	}

	public int getSheetIndex() {
		return sheetIndex;
	}

	/**
	 * Writes the cells of the array: each gets the formula that points at the top left cell
	 * and the given number format.
	 */
	public void setArrayFormula(CVBook book, int sheetIndex, short formatIndex) {
		this.sheetIndex = sheetIndex;
		Sheet sheet = (Sheet) book.getSheet(sheetIndex);
		CVRange range = getRange();
		byte[] pointer = book.getFormulaManager().getFormulaGenerator().generateReferenceOfArrayFormula(book, range.getRow1(), range.getCol1());
		for (int r = range.getRow1(); r <= range.getRow2(); r++) {
			for (int c = range.getCol1(); c <= range.getCol2(); c++) {
				short format = formatIndex >= 0 ? formatIndex : sheet.getCellFormatIndex(r, c);
				sheet.setCellData(r, c, pointer, 0xFFFF000000000003L, getOption(), format);
			}
		}
	}

	/** Calculates the array and puts each element into its cell. */
	public void generateResult(CVBook book) {
		CVRange range = getRange();
		Object value = book.getFormulaManager().getFormulaCalculator().calc(102, null, getFormula(), sheetIndex, range.getRow1(),
				range.getCol1());
		Object[][] values = value instanceof Object[][] ? (Object[][]) value : null;
		for (int r = range.getRow1(); r <= range.getRow2(); r++) {
			for (int c = range.getCol1(); c <= range.getCol2(); c++) {
				ICell cell = book.getSheet(sheetIndex).getCell(r, c);
				if (!(cell instanceof FormulaCell)) {
					continue;
				}
				Object element;
				if (values == null) {
					element = value;
				} else {
					int i = r - range.getRow1();
					int j = c - range.getCol1();
					// a single row or column repeats across the other direction; outside, #N/A
					if (values.length == 1) {
						i = 0;
					}
					if (values.length > 0 && values[0].length == 1) {
						j = 0;
					}
					element = i < values.length && j < values[i].length ? values[i][j]
							: com.tf.cvcalc.base.formula.CVErr.getErr((byte) 42);
				}
				((FormulaCell) cell).setResultObject(element);
			}
		}
	}

	// ---- recalculation

	public byte getEmbeddedType() {
		return 1;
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

	public boolean isLeafCell() {
		return nextCell == FormulaCell.virtualLeaf;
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

	public List<MultiSheetRefInfo> containsSheet(CVBook book, int sheet) {
		return FormulaCell.containsSheet(getPrecedents(), book, sheet);
	}

	public boolean isMultiSheetInfo(IXTIContainer xtiContainer) {
		return FormulaCell.isMultiSheetInfo(getPrecedents());
	}

	public void updateFormulaForCutAndPaste(CVBook book, int srcSheet, CVRange srcRange, int dstSheet, CVRange dstRange) {
		setFormula(CVFormulaModifier.getUpdatedFormulaForCutPaste(book, getFormula(), sheetIndex, srcSheet, srcRange, dstSheet, dstRange));
	}

	public void updateFormulaForInsDelCell(CVBook book, int targetSheet, CVRange range, int amount, boolean isRow) {
		CVFormulaModifier.insDelRowCol(book, getFormula(), sheetIndex, targetSheet, range, amount, isRow);
	}
}
