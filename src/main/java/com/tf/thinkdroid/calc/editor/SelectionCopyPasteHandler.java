/*
 * Pastes a copied cell selection into a target sheet through paste(), which runs prepareSource and
 * prepareTarget, then beforePaste and doPaste for each arranged target range, then hyperlinks and
 * afterPaste. Settings read from PasteSpecial choose what moves: values, formulas, formats,
 * comments, column widths and merges. An operate option combines source and target values, either
 * arithmetically or as new formulas. The methods share state through fields: the current target
 * range and its tile origin, the cloned source, the except range that blocks cells, and merged
 * ranges found invalid on either side. Cells are mostly visited from bottom-right toward top-left,
 * and row or column formats are pasted before cell data.
 */
package com.tf.thinkdroid.calc.editor;

import android.util.Log;

import com.tf.base.Debug;
import com.tf.calc.ctrl.edit.CVSelectionCopyData;
import com.tf.calc.ctrl.edit.ClonedRange;
import com.tf.calc.ctrl.edit.IClonedRange;
import com.tf.calc.ctrl.edit.PasteConstraints;
import com.tf.calc.ctrl.edit.PasteContext;
import com.tf.calc.ctrl.edit.PasteSpecial;
import com.tf.calc.doc.ArrayFormula;
import com.tf.calc.doc.Book;
import com.tf.calc.doc.FormulaCell;
import com.tf.calc.doc.MergeHandler;
import com.tf.calc.doc.Row;
import com.tf.calc.doc.Sheet;
import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.base.format.Format;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.util.CVBaseUtility;
import com.tf.cvcalc.base.util.IndexRange;
import com.tf.cvcalc.doc.AbstractFormulaManager;
import com.tf.cvcalc.doc.CVAbstractCell;
import com.tf.cvcalc.doc.CVArrayFormula;
import com.tf.cvcalc.doc.CVAutoFilterManager;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVColInfo;
import com.tf.cvcalc.doc.CVColInfoMgr;
import com.tf.cvcalc.doc.CVDocUtility;
import com.tf.cvcalc.doc.CVHyperlink;
import com.tf.cvcalc.doc.CVHyperlinkMgr;
import com.tf.cvcalc.doc.CVMergedCells;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVRow;
import com.tf.cvcalc.doc.CVRowInfo;
import com.tf.cvcalc.doc.CVSelection;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.formula.CVFormulaModifier;
import com.tf.cvcalc.doc.formula.CVFormulaUnparser;
import com.tf.cvcalc.doc.util.CVFormatSetter;
import com.tf.cvcalc.doc.util.CVRangeUtil;
import com.tf.cvcalc.doc.util.ICell;
import com.tf.thinkdroid.calc.util.CVModifiableEvent;
import com.tf.thinkdroid.samsung.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A utility class for copy and paste selection.
 */
public class SelectionCopyPasteHandler {

	/**
	 * A flag which indicates whether current status is before pasting.
	 */
	protected boolean beforePaste = true;

	/**
	 * Host activity, used for toast messages, string resources, the change event fired after a
	 * paste, and clearing the copy data.
	 */
	private CalcEditorActivity activity;

	/**
	 * Set from the context in setTargetContext. When true, merged ranges inside the target are
	 * kept, overlap unmerging is skipped, and each target range is pasted once from its top-left
	 * cell with no tiling.
	 */
	boolean isMergePaste = false;
	/**
	 * Clipboard record that supplies the source sheet, ranges, selection type and method, and
	 * receives the cloned range back in updateClipboard.
	 */
	private CVSelectionCopyData copyData;

	/**
	 * Copy method from the clipboard record; checkArrayFormulaWithNotNonOperation treats value 0
	 * specially when source array formulas overlap the target on the same sheet.
	 */
	protected int method;
	/**
	 * True when the copy context carries a multiSheet entry; the cloned range is then loaded in
	 * prepareSource and is not written back to the clipboard.
	 */
	protected boolean srcMultiSheet;
	protected Sheet srcSheet;
	protected CVRange[] srcRanges;
	/**
	 * Snapshot of the source cells that most cell reads go through; the source row and column
	 * arguments throughout are offsets into it.
	 */
	protected IClonedRange clonedRange;
	/**
	 * Selection kind from the clipboard: pasteData sends 1 to pasteWhole, 2 and 3 to pasteRow, 4
	 * and 5 to pasteCol, and 6 to 8 to pasteRange.
	 */
	protected int selectionType;
	/**
	 * Paste-special settings; setTargetContext falls back to the default instance when the context
	 * has none, so this is not null during a paste.
	 */
	protected PasteSpecial pasteSpecial;
	protected Sheet targetSheet;
	/**
	 * Selection on the target sheet, first built from clones of the requested ranges, then pointed
	 * at the arranged range by updateSelection; afterPaste makes it the sheet selection.
	 */
	protected CVSelection targetSelection;
	protected CVRange[] targetRanges;
	/**
	 * Optional bound read from the limitRanges context key; a pasted merged range starting at its
	 * top-left corner is resized to its row and column counts.
	 */
	protected CVRange limitRange;
	protected boolean exceptShapes;
	/**
	 * Target area that must not be written; null lets every cell be pasted. It is checked by the
	 * checkExcept methods and by merge, array formula and comment handling.
	 */
	protected CVRange exceptRange;

	/**
	 * Set once a pasted or target row or column carries an outline level (on a whole-sheet paste,
	 * once either sheet has outlines); the outline symbol methods then reset the target outline
	 * over the pasted span.
	 */
	private boolean isColOutline;
	private boolean isRowOutline;
	/**
	 * Size of the cloned source, set in setSourceRange and kept in source orientation;
	 * doPasteSpecial and arrangeTargetRange swap them themselves when transposing.
	 */
	protected int sourceColCount;
	protected int sourceRowCount;

	/**
	 * Copied from the context; an undo paste leaves hyperlinks untouched.
	 */
	private boolean isUndo;

	/**
	 * Taken from the target book's formula manager; turns formula bytes into text so that
	 * operations can be written as new formula strings.
	 */
	private CVFormulaUnparser formulaUnparser;

	private boolean ignoreObject;
	private boolean isCircular;
	/**
	 * Auto-filter range used only during a fill; pasteCell skips hidden rows inside it. Null when
	 * not filling or when the target rows miss the filter.
	 */
	private CVRange afRange;

	/**
	 * Range covered by the cloned source; used for whole-sheet tests and as the origin for
	 * whole-sheet cell offsets.
	 */
	protected CVRange curSourceRange;
	/**
	 * Target ranges after sizing in arrangeTargetRange; paste() walks them one at a time as
	 * curTargetRange.
	 */
	protected CVRange[] arrangedRanges;

	/**
	 * Merged ranges that cannot be pasted whole. The source ones come from the cloned range, and
	 * the target ones partially cross the target selection; pasteCell skips cells inside either
	 * set.
	 */
	protected CVRange[] srcInvalidMergedRanges;
	protected CVRange[] targetInvalidMergedRanges;
	/**
	 * Target merges lying inside or crossing the overlap of source and arranged range on a
	 * single-range paste; afterPaste moves them to target coordinates and unmerges them.
	 */
	protected CVRange[] crossContainedMergedRanges;
	protected CVRange[] crossIntersectedMergedRanges;
	/**
	 * Current target range and the origin of the tile being pasted; doPasteSpecial moves the
	 * origin tile by tile, and pasteCell adds source offsets to it.
	 */
	protected CVRange curTargetRange;
	protected int curTargetRow;
	protected int curTargetCol;

	/**
	 * Merges built at the current tile, set by pasteMergeData; pasteCellFormat keeps a source
	 * cell's merged flag only for cells inside one of them.
	 */
	protected CVRange[] targetMergedRanges;

	/**
	 * Creates a new instance.
	 */
	public SelectionCopyPasteHandler(CalcEditorActivity activity, CVSelectionCopyData copyData) {
		// Only the source side is fixed here; target, settings and except range arrive with each
		// paste call.
		this.activity = activity;
		this.copyData = copyData;
		this.srcSheet = (Sheet) copyData.getSheet();
		this.srcRanges = copyData.getRanges();
		selectionType = copyData.getSelectionType();

		method = copyData.getMethod();

		// A multiSheet entry defers reading the cloned range to prepareSource; otherwise it is
		// taken now, and prepareSource then returns at once.
		if (copyData.getContext().get("multiSheet") != null) {
			this.srcMultiSheet = true;
		} else {
			this.clonedRange = copyData.getClonedRange();
		}
	}

	/**
	 * Burst the intersected array formulas.
	 */
	private void clearArrayFormulaInfos() {
		// These options write no cell contents through pasteCell (4 only pastes formats, and
		// doPaste sends 5 to comments and 6 nowhere), so existing array formulas are kept.
		if (pasteSpecial.getPasteOption() == 4
				|| pasteSpecial.getPasteOption() == 5
				|| pasteSpecial.getPasteOption() == 6) {
			return;
		}

		// Array formulas crossing the current target range are cleared over their full extent, so
		// no fragment of an array survives under pasted cells.
		AbstractFormulaManager afMgr = targetSheet.getArrayFormulaManager().getIntersectedFormulaManager(curTargetRange, exceptRange);
		if (afMgr.size() > 0) {
			int length = afMgr.size();
			// Walks backwards; formulas touching the except range are left in place because their
			// cells there must not change.
			for (int i = length - 1; i >= 0; i--) {
				CVRange range = ((CVArrayFormula) afMgr.getAbstractFormula(i)).getRange();

				if (exceptRange != null && range.intersects(exceptRange)) {
					continue;
				}

				CVSelection selection = new CVSelection(CVDocUtility.getXti(targetSheet), range);
				targetSheet.clearContents(selection);
			}

			targetSheet.getArrayFormulaManager().remove(afMgr);
		}
	}

	/**
	 * Returns true when the cell lies in any of the given ranges; a null array means no range is
	 * invalid.
	 */
	private boolean isInInvalidMergedRanges(CVRange[] mergedRanges, int row, int col) {
		if (mergedRanges == null) {
			return false;
		}

		for (int i = 0; i < mergedRanges.length; i++) {
			if (mergedRanges[i].contains(row, col)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Pastes content first and format last. Formula cells go through pasteCellFormula and
	 * everything else, null included, through pasteCellValue; the format step runs afterwards
	 * because content writes reuse the target's old format index.
	 */
	private void pasteCellAll(ICell srcCellObj, int srcRow, int srcCol, int targetRow, int targetCol)
			throws CloneNotSupportedException {
		if (srcCellObj != null && srcCellObj.isFormulaCell()) {
			// formula
			pasteCellFormula(srcCellObj, srcRow, srcCol, targetRow, targetCol);
		} else {
			// value
			pasteCellValue(srcCellObj, srcRow, srcCol, targetRow, targetCol);
		}

		// format
		pasteCellFormat(srcCellObj, srcRow, srcCol, targetRow, targetCol);
	}

	private void pasteCellFormula(ICell srcCellObj, int srcRow, int srcCol, int targetRow, int targetCol)
			throws CloneNotSupportedException {
		// The old target cell and format index are read before anything is written, so the old
		// format can be kept on a pasted plain formula.
		ICell targetOldCellObj = targetSheet.get(targetRow, targetCol);
		short oldCellFormatIndex = targetSheet.getCellFormatIndex(targetRow, targetCol);
		// Non-null when this source cell belongs to an array formula held by the cloned range.
		CVArrayFormula af = clonedRange.getArrayFormula(srcRow, srcCol);

		if (srcCellObj != null && srcCellObj.isFormulaCell()) {
			// formula
			if (pasteSpecial.getOperateOption() != 11) {
				// With an arithmetic operate option, the formula is combined with the target by
				// setCombinedCellsWithOperation instead of being copied.
				setCombinedCellsWithOperation(srcRow, srcCol, targetRow, targetCol);
			} else {
				// copy the formula
				FormulaCell srcFormulaCellObj = (FormulaCell) srcCellObj;
				// rowIndex and colIndex are the sheet position of the source cell; copyRef shifts
				// relative references by the distance from there to the target cell.
				int rowIndex = clonedRange.getRowIndex(srcRow);
				int colIndex = clonedRange.getColIndex(srcCol);
				boolean isTransposed = (pasteSpecial.isTranspose() ? true : false);

				// Array cells other than the top-left fall through and write nothing; the whole
				// array is written when its top-left source cell is handled.
				if (af != null) {
					// the selection contains an array formula; it is pasted from its top-left cell
					if (af.getRange().getRow1() == clonedRange.getRowIndex(srcRow)
							&& af.getRange().getCol1() == clonedRange.getColIndex(srcCol)) {
						byte[] aryFml = af.getFormula();
						// The range is cloned so that moving it leaves the source array range
						// unchanged. Its top-left goes to the tile origin plus the array's offset
						// in the clone; for example, an array at row 4 in a clone starting at row
						// 2, with the tile at row 10, lands at row 12.
						CVRange newRng = (CVRange) af.getRange().clone();
						newRng.moveTo(curTargetRow + (af.getRange().getRow1() - clonedRange.getRow1()), curTargetCol
								+ (af.getRange().getCol1() - clonedRange.getCol1()));
						int rngRowCount;
						// When transposing, the row and column counts swap around the new
						// top-left, so a 2-by-3 array becomes 3-by-2.
						if (isTransposed) {
							rngRowCount = newRng.getRowCount();
							newRng.setRow2(newRng.getColCount() + newRng.getRow1() - 1);
							newRng.setCol2(rngRowCount + newRng.getCol1() - 1);
						}

						// clear the cells under the new array formula
						for (int r = newRng.getRow1(); r <= newRng.getRow2(); r++) {
							for (int c = newRng.getCol1(); c <= newRng.getCol2(); c++) {
								ICell cell = targetSheet.get(r, c);
								// Cells with content under the new array are cleared while keeping
								// their format index, so no old value remains inside the array.
								if (cell != null && !cell.isEmptyCell() && !cell.isBlankCell()) {
									short cellFormatIndex = targetSheet.getCellFormatIndex(r, c);
									targetSheet.setCellData(r, c,
											cell.clear(targetSheet.getBook(), 1,
													cellFormatIndex, false));
								}
							}
						}

						// The formula bytes are copied first because copyRef works on the buffer
						// it is given, and the source array formula must stay as it was.
						byte[] dstAryFml = new byte[aryFml.length];
						System.arraycopy(aryFml, 0, dstAryFml, 0, aryFml.length);

						// copy references to new array formula
						CVFormulaModifier.copyRef(targetSheet.getBook(), dstAryFml, rowIndex, colIndex, targetCol
								- colIndex, targetRow - rowIndex, isTransposed);

						// set array formula
						boolean fillTextResult = srcFormulaCellObj.isTextCell();
						// The new array formula gets its own clone of the range. Every cell of the
						// array then holds a reference formula generated for the array's top-left,
						// plus a cached result from the cloned cells.
						ArrayFormula newAf = new ArrayFormula(targetSheet, (CVRange) newRng.clone(), dstAryFml,
								af.getOption());
						byte[] fml = ((Book) targetSheet.getBook()).getFormulaManager().getFormulaGenerator()
								.generateReferenceOfArrayFormula(targetSheet.getBook(), newRng.getRow1(),
										newRng.getCol1());
						targetSheet.getArrayFormulaManager().add(newAf);

						// get the source format index
						short cellFormatIndex = getSrcCellFormatIndex(srcRow, srcCol);
						int aRow, aCol;

						if (isTransposed) {
							{
								// Both branches fill from the bottom-right target cell backwards,
								// reading the matching cloned cell by offset. Here a step along a
								// target row moves up a source row and a step down the target
								// moves left a source column, so target (r, c) reads source
								// offsets (c, r).
								aRow = newRng.getRow2();
								int beginCol = af.getRange().getCol2() - clonedRange.getCol1();
								for (int r = aRow; r >= newRng.getRow1(); r--) {
									aCol = newRng.getCol2();
									int beginRow = af.getRange().getRow2() - clonedRange.getRow1();

									for (int c = aCol; c >= newRng.getCol1(); c--) {
										FormulaCell afmClonedCell = (FormulaCell) clonedRange.get(beginRow, beginCol);
										// fillTextResult follows the source top-left cell only, so
										// every cell of the array takes its result as text or as a
										// number accordingly.
										if (fillTextResult) {
											targetSheet.setCellData(r, c, fml, afmClonedCell.getResultString(),
													(byte) 0, cellFormatIndex);
										} else {
											targetSheet.setCellData(r, c, fml, afmClonedCell.getResult(),
													(byte) 0, cellFormatIndex);
										}

										beginRow--;
									}

									beginCol--;
								}
							}
						} else {
							{
								// Without transpose, target and source offsets move together,
								// starting from the array's bottom-right offset in the cloned
								// range.
								aRow = newRng.getRow2();
								int beginRow = af.getRange().getRow2() - clonedRange.getRow1();
								for (int r = aRow; r >= newRng.getRow1(); r--) {
									aCol = newRng.getCol2();
									int beginCol = af.getRange().getCol2() - clonedRange.getCol1();

									for (int c = aCol; c >= newRng.getCol1(); c--) {
										FormulaCell afmClonedCell = (FormulaCell) clonedRange.get(beginRow, beginCol);
										if (fillTextResult) {
											targetSheet.setCellData(r, c, fml, afmClonedCell.getResultString(),
													(byte) 0, cellFormatIndex);
										} else {
											targetSheet.setCellData(r, c, fml, afmClonedCell.getResult(),
													(byte) 0, cellFormatIndex);
										}

										beginCol--;
									}

									beginRow--;
								}
							}
						}
					}
				} else {
					// A plain formula first clears any content in the target, keeping the format
					// index.
					if (targetOldCellObj != null && !targetOldCellObj.isEmptyCell() && !targetOldCellObj.isBlankCell()) {
						// clear the old cell
						targetSheet.setCellData(targetRow, targetCol, targetOldCellObj.clear(targetSheet.getBook(),
								1, oldCellFormatIndex, false));
					}

					// When the target range equals the cloned range, references need no shifting,
					// so the formula cell is pointed at the target sheet and cloned as is.
					if (curTargetRange.equals(clonedRange.getRange())) {
						srcFormulaCellObj.setSheet(targetSheet);
						targetSheet.setCellData(targetRow, targetCol, (FormulaCell) srcFormulaCellObj.clone());
					} else {
						// Otherwise a copy of the formula bytes is shifted by the
						// target-minus-source distance. It is written with the source's cached
						// result and the old target format index.
						byte[] formula = srcFormulaCellObj.getFormula();
						byte[] dstFml = new byte[formula.length];
						System.arraycopy(formula, 0, dstFml, 0, formula.length);

						CVFormulaModifier.copyRef(targetSheet.getBook(), dstFml, rowIndex, colIndex, targetCol
								- colIndex, targetRow - rowIndex, isTransposed);

						if (srcFormulaCellObj.isTextCell()) {
							targetSheet.setCellData(targetRow, targetCol, dstFml, srcFormulaCellObj.getResultString(),
									(byte) 0, oldCellFormatIndex);
						} else {
							targetSheet.setCellData(targetRow, targetCol, dstFml, srcFormulaCellObj.getResult(),
									(byte) 0, oldCellFormatIndex);
						}
					}
				}
			}
		} else {
			// numeric or non-numeric
			if (targetOldCellObj != null && !targetOldCellObj.isEmptyCell() && !targetOldCellObj.isBlankCell()) {
				// A non-formula source clears the target and is then pasted as a value.
				targetSheet.setCellData(targetRow, targetCol, targetOldCellObj.clear(targetSheet.getBook(),
						1, oldCellFormatIndex, false));
			}

			pasteCellValue(srcCellObj, srcRow, srcCol, targetRow, targetCol);
		}
	}

	/**
	 * Column selection paste: column formats, then cell data, then outline symbols without forcing
	 * a rebuild.
	 */
	private void pasteCol() throws CloneNotSupportedException {
		// paste column format
		pasteColFormat();

		// paste column data
		pasteColData();

		// paste col outline symbol
		pasteColOuntlineSymbols(false);
	}

	/**
	 * Does nothing unless the target shows outline symbols and a pasted or target column had an
	 * outline level. forcePaste drops the existing manager first; the manager is created if
	 * missing and reset over the pasted span, so curTargetCol 3 with 2 source columns resets
	 * columns 3 to 4.
	 */
	private void pasteColOuntlineSymbols(boolean forcePaste) {
		if (targetSheet.isShowOutlineSymbols() && isColOutline) {
			if (forcePaste) {
				targetSheet.removeColOutlineManager();
			}

			Sheet.OutlineManager target = (Sheet.OutlineManager) targetSheet.getColOutlineManager();
			if (target == null) {
				target = (Sheet.OutlineManager) targetSheet.makeColOutlineManager();
				target.resetCol(curTargetCol, curTargetCol + sourceColCount - 1);
			} else {
				target.resetCol(curTargetCol, curTargetCol + sourceColCount - 1);
			}
		}
	}

	/**
	 * Replaces hyperlinks in the arranged target ranges with moved copies of the source links;
	 * skipped on undo.
	 */
	private void pasteHyperlink() {
		if (isUndo) {
			return;
		}

		CVHyperlinkMgr srcMgr = srcSheet.getHyperlinkMgr();
		CVHyperlinkMgr targetMgr = targetSheet.getHyperlinkMgr();
		List<CVHyperlink> arLinks = new ArrayList<CVHyperlink>();
		int i, j;

		for (i = 0; i < arrangedRanges.length; i++) {
			arLinks.addAll(targetMgr.extract(arrangedRanges[i]));
		}

		// Walks backwards so removing entry i does not shift entries still to be visited; links
		// lying wholly inside an arranged range are dropped before the new ones are added.
		for (i = targetMgr.size() - 1; i >= 0; i--) {
			CVRange range = targetMgr.get(i).getRange();
			for (j = 0; j < arrangedRanges.length; j++) {
				if (arrangedRanges[j].contains(range)) {
					targetMgr.remove(i);
				}
			}
		}

		// Each source link goes to copyHlinkToTarget, which adds a copy for every source range the
		// link crosses.
		for (i = srcMgr.size() - 1; i >= 0; i--) {
			CVHyperlink link = srcMgr.get(i);
			CVRange range = link.getRange();
			copyHlinkToTarget(targetMgr, link, range);
		}
	}

	/**
	 * Row selection paste: row formats, then row data, then row outline symbols without forcing a
	 * rebuild.
	 */
	private void pasteRow() throws CloneNotSupportedException {
		// paste row format
		pasteRowFormat();

		// paste row data
		pasteRowData();

		// paste row outline symbol
		pasteRowOuntlineSymbols(false);
	}

	/**
	 * Same rules as the column version, applied over rows curTargetRow to curTargetRow plus the
	 * source row count minus one.
	 */
	private void pasteRowOuntlineSymbols(boolean forcePaste) {
		if (targetSheet.isShowOutlineSymbols() && isRowOutline) {
			if (forcePaste) {
				targetSheet.removeRowOutlineManager();
			}

			Sheet.OutlineManager target = (Sheet.OutlineManager) targetSheet.getRowOutlineManager();
			if (target == null) {
				target = (Sheet.OutlineManager) targetSheet.makeRowOutlineManager();
				target.resetRow(curTargetRow, curTargetRow + sourceRowCount - 1);
			} else {
				target.resetRow(curTargetRow, curTargetRow + sourceRowCount - 1);
			}
		}
	}

	/**
	 * Whole-sheet paste: selects the entire target sheet and pastes formats, then data. It then
	 * re-merges every source merged range, printing and skipping a merge that fails, and forces
	 * both outline managers to be rebuilt.
	 */
	private void pasteWhole() throws CloneNotSupportedException {
		// select the whole sheet
		targetSheet.setSelection(new CVSelection(CVDocUtility.getXti(targetSheet),
				new CVRange(0, 0, targetSheet.getMaxRow(), targetSheet.getMaxCol())));

		// paste whole format
		pasteWholeFormat();

		// paste whole data
		pasteWholeData();
		// paste merged cells
		CVMergedCells mc = srcSheet.getMergedCells();
		for (int i = 0; i < mc.getMergeCount(); i++) {
			try {
				targetSheet.getMergeHandler().merge(mc.getMerge(i));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// paste rowOutline symbol
		pasteRowOuntlineSymbols(true);

		// paste colOutline symbol
		pasteColOuntlineSymbols(true);
	}

	/**
	 * Writes one cell plus a format index. Null writes an empty cell. Blank, empty and formula
	 * cells are written as plain values by type, so a formula lands as its result; text goes
	 * through the target book's shared string index. Other cells are cloned, so the target does
	 * not hold the source object.
	 */
	private void setCellData(int row, int col, ICell cell, short formatIndex) throws CloneNotSupportedException {
		if (cell == null) {
			targetSheet.setCellData(row, col, (ICell) null);
			targetSheet.setCellData(row, col, formatIndex);
		} else if (cell.isBlankCell() || cell.isEmptyCell() || cell.isFormulaCell()) {
			if (CVBaseUtility.isNumberCell(cell.getType())) {
				double value = cell.getCellDoubleData();
				targetSheet.setCellData(row, col, value, formatIndex);
			} else if (cell.getType() == 3) {
				boolean value = cell.getCellLogicalData();
				targetSheet.setCellData(row, col, value, formatIndex);
			} else if (cell.getType() == 2) {
				CVBook book = targetSheet.getBook();
				int index = book.getSSTIndex(cell.getCellTextData(book));
				targetSheet.setCellData(row, col, index, formatIndex);
			} else if (cell.getType() == 4) {
				byte err = cell.getCellErrorData();
				targetSheet.setCellData(row, col, err, formatIndex);
			} else {
				// A type not matched above writes an empty cell and no format index.
				targetSheet.setCellData(row, col, (ICell) null);
			}
		} else {
			targetSheet.setCellData(row, col, (ICell) cell.clone());
			targetSheet.setCellData(row, col, formatIndex);
		}
	}

	/**
	 * Fills the invalid merged range fields used by pasteCell and afterPaste. It reads
	 * arrangedRanges and targetSelection, so it must run after arrangeTargetRange.
	 */
	private void setInvalidMergedRanges() {
		srcInvalidMergedRanges = clonedRange.getInvalidMergedRanges();
		targetInvalidMergedRanges = targetSheet.getMergedCells().getRangesIntersectedPartiallyWith(targetSelection);

		// Only a single-range paste that overlaps its own source from another position records
		// overlap merges. For example, source A1:C3 pasted at B2 overlaps on B2:C3, and the target
		// merges inside or crossing that area are kept for afterPaste.
		if (srcRanges.length == 1 && arrangedRanges.length == 1 && !srcRanges[0].equals(arrangedRanges[0])
				&& srcRanges[0].intersects(arrangedRanges[0])) {
			CVRange intersectedRng = new CVRange();
			intersectedRng.intersect(srcRanges[0], arrangedRanges[0]);
			crossContainedMergedRanges = targetSheet.getMergedCells().getContainedRanges(intersectedRng);
			crossIntersectedMergedRanges = targetSheet.getMergedCells().getRangesIntersectedPartiallyWith(
					intersectedRng);
		}
	}

	/**
	 * Finishes a paste by shrinking both sheets over the touched rows and making the target
	 * selection current, with its top-left as the active cell. Only when the last beforePaste
	 * succeeded does it update the clipboard, unmerge overlap merges and fire the paste event.
	 */
	protected void afterPaste() {
		// Shrinking covers the row span of the bounding range of all source ranges, then of all
		// target ranges.
		CVRange range = CVRangeUtil.getMaxRange(srcRanges);
		srcSheet.shrink(range.getRow1(), range.getRow2());
		range = CVRangeUtil.getMaxRange(targetRanges);
		targetSheet.shrink(range.getRow1(), range.getRow2());

		CVRange fRange = targetSelection.getCurRef();
		targetSelection.setActiveRC(fRange.getRow1(), fRange.getCol1());
		targetSheet.setSelection(targetSelection);

		updateRowHeight(targetSheet);

		if (beforePaste) {
			updateClipboard();
		}

		Log.i("PasteHandler", "start3");
		if (isCircular) {
		}

		if (beforePaste) {
			MergeHandler mgh = targetSheet.getMergeHandler();

			// unmerge the merged ranges where source and target overlap
			if (!curSourceRange.isWholeSheet(targetSheet) && !isMergePaste) {

				// Overlap merges are left alone for whole-sheet and merge pastes, and whenever an
				// except range is set.
				if (exceptRange == null) {
					if (crossContainedMergedRanges != null) {
						for (int i = 0; i < crossContainedMergedRanges.length; i++) {
							// Each range recorded in source coordinates moves onto the tile origin
							// by its offset from the clone's top-left; a merge at row 5 in a clone
							// starting at row 3, with the tile at row 10, lands at row 12.
							CVRange mergeRange = (CVRange) crossContainedMergedRanges[i].clone();
							mergeRange.moveTo(curTargetRow
									+ (crossContainedMergedRanges[i].getRow1() - clonedRange.getRow1()), curTargetCol
									+ (crossContainedMergedRanges[i].getCol1() - clonedRange.getCol1()));
							// Contained merges are unmerged with an alignment setter applied;
							// crossing merges below use the plain unMerge.
							CVFormatSetter setter = new CVFormatSetter(targetSheet);
							setter.setAlignment(false, 0, false, (byte) 0, false, 0, true, false, false, false, false,
									false, false, (short) 0);
							mgh.unMerge(mergeRange, setter);
						}
					}

					if (crossIntersectedMergedRanges != null) {
						for (int i = 0; i < crossIntersectedMergedRanges.length; i++) {
							CVRange mergeRange = (CVRange) crossIntersectedMergedRanges[i].clone();
							mergeRange.moveTo(curTargetRow
									+ (crossIntersectedMergedRanges[i].getRow1() - clonedRange.getRow1()), curTargetCol
									+ (crossIntersectedMergedRanges[i].getCol1() - clonedRange.getCol1()));
							mgh.unMerge(mergeRange);
						}
					}

				}
			}

			// The change event carries the target selection's ranges and is recycled after the
			// activity has handled it.
			CVModifiableEvent event = CVModifiableEvent.obtain(targetSheet, "cellDataCopyPasted", null,
					targetSelection.getRefs());
			activity.propertyChange(event);
			event.recycle();
			Log.i("PasteHandler", "start4");

		}
	}

	/**
	 * Sizes the first requested target range against the source and stores it as the only arranged
	 * range. A single cell takes the source size. A single column or row that passes the named
	 * check keeps its length and takes the source width or height, and a larger range passing the
	 * check keeps its size for tiling. Otherwise the source size is used; transpose then forces
	 * the swapped source counts. For example, a 4-by-2 source pasted at cell (3,2) gives
	 * (3,2)-(6,3).
	 */
	protected boolean arrangeTargetRange() {
		CVRange sourceRange = clonedRange.getRange();
		int tRow1 = targetRanges[0].getRow1();
		int tCol1 = targetRanges[0].getCol1();
		int rowCount = 0;
		int colCount = 0;

		if (targetRanges[0].isSingleCell()) {
			rowCount = sourceRowCount;
			colCount = sourceColCount;
		} else if (targetRanges[0].isSingleCol()
				&& targetRanges[0].isRowDividedByWithNoSurplus(sourceRange.getRowCount())) {
			rowCount = targetRanges[0].getRowCount();
			colCount = sourceColCount;
		} else if (targetRanges[0].isSingleRow()
				&& targetRanges[0].isColDividedByWithNoSurplus(sourceRange.getColCount())) {
			rowCount = sourceRowCount;
			colCount = targetRanges[0].getColCount();
		} else if (targetRanges[0].isDividedByWithNoSurplus(sourceRange)) {
			rowCount = targetRanges[0].getRowCount();
			colCount = targetRanges[0].getColCount();
		} else {
			rowCount = sourceRowCount;
			colCount = sourceColCount;
		}

		if (pasteSpecial.isTranspose()) {
			rowCount = sourceColCount;
			colCount = sourceRowCount;
		}

		CVRange range = new CVRange(tRow1, tCol1, tRow1 + rowCount - 1, tCol1 + colCount - 1);
		arrangedRanges = new CVRange[] { range };

		// The selection moves to the arranged range only when that range fits the sheet; the
		// method returns true either way.
		if (!range.isIllegal(targetSheet) && !range.isOutOfBound(targetSheet)) {
			updateSelection(arrangedRanges);
		}

		return true;
	}

	/**
	 * Validates and prepares the current target range. Either array formula check shows a toast
	 * and returns false; a same-sheet transpose that overlaps the source returns false with no
	 * message. Array formulas, comments and formula references are cleared or prepared only after
	 * every check has passed.
	 */
	protected boolean beforePaste() {
		boolean doContinue = true;
		int option = pasteSpecial.getPasteOption();
		// Check partially-intersected array formula.
		if (option != 4 && option != 5
				&& option != 6 && checkPartiallyIntersectedArrayFormula()) {
			activity.showToastMessage(activity.getString(R.string.calc_msg_formula_array_modification));
			doContinue = false;
		} else

		// Check array formula
		if (checkArrayFormulaWithNotNonOperation()) {
			activity.showToastMessage(activity.getString(R.string.calc_msg_formula_array_modification));
			doContinue = false;
		} else {
			// Remove the contained merged ranges.
			CVMergedCells containedCells = targetSheet.getMergedCells().getContainedMergedCells(curTargetRange);
			// Merged ranges wholly inside the target are unmerged unless this is a merge paste, so
			// pasteMergeData can rebuild merges from the source. This happens before the transpose
			// check below.
			MergeHandler mgh = targetSheet.getMergeHandler();
			if (containedCells != null && containedCells.getMergeCount() > 0
					&& !isMergePaste) {
				for (int i = 0; i < containedCells.getMergeCount(); i++) {
					mgh.unMerge(containedCells.getMerge(i));
				}
			}

			// Transposing on the same sheet is refused when any source range meets any arranged
			// range.
			if (srcSheet == targetSheet && pasteSpecial.isTranspose()) {
				for (int i = 0; i < srcRanges.length; i++) {
					for (int j = 0; j < arrangedRanges.length; j++) {
						if (srcRanges[i].intersects(arrangedRanges[j])) {
							return false;
						}
					}
				}
			}

			clearArrayFormulaInfos();

			clearCommentInfos();

			// The formula reference handler is told about the target ranges before any cell in
			// them changes.
			targetSheet.getFormulaRefHandler().copyAndPasteBefore(targetSheet, targetSelection.getRefs());
		}

		return doContinue;
	}

	/**
	 * Checks whether the paste would modify array formulas in a way that is
	 * not allowed.
	 */
	protected boolean checkArrayFormulaWithNotNonOperation() {
		// Returns true, blocking the paste, in two cases. The first is a method-0 copy whose clone
		// holds array formulas, pasted on the same sheet so that the target overlaps the source
		// without containing it. Failing that, it is any target array formula crossing the target
		// while an operate option other than 11 is set.
		AbstractFormulaManager formulas = clonedRange.getAbstractFormulaManager();
		boolean result = false;
		if (method == 0 && formulas != null && formulas.size() > 0
				&& srcSheet == targetSheet && !curTargetRange.contains(curSourceRange)
				&& curTargetRange.intersects(curSourceRange)) {
			result = true;
		} else {
			AbstractFormulaManager intersectedAfm = targetSheet.getArrayFormulaManager().getIntersectedFormulaManager(
					curTargetRange);
			if (pasteSpecial.getOperateOption() != 11 && intersectedAfm.size() > 0) {
				result = true;
			}
		}

		return result;
	}

	/**
	 * Column form of checkExceptRange; false when there is no except range.
	 */
	protected boolean checkExceptCol(int col) {
		return exceptRange == null ? false : exceptRange.containsCol(col);
	}

	/**
	 * if cell(row, col) is non-pasteable, return true.
	 */
	protected boolean checkExceptRange(int row, int col) {
		return exceptRange == null ? false : exceptRange.contains(row, col);
	}

	/**
	 * Row form of checkExceptRange; false when there is no except range.
	 */
	protected boolean checkExceptRow(int row) {
		return exceptRange == null ? false : exceptRange.containsRow(row);
	}

	/**
	 * Check partially-intersected array formula. If it exists then return
	 * true.
	 */
	protected boolean checkPartiallyIntersectedArrayFormula() {
		// Compares array formulas crossing the target with those wholly inside it; a size
		// difference means some array sticks out. With no except range that blocks at once.
		// Otherwise it blocks only when the part of such an array inside the target is not wholly
		// within the except range.
		AbstractFormulaManager afmAl1 = targetSheet.getArrayFormulaManager().getIntersectedFormulaManager(
				curTargetRange);
		AbstractFormulaManager afmAl2 = afmAl1.getContainedFormulaManager(curTargetRange);
		if (afmAl1.size() != afmAl2.size()) {
			if (exceptRange == null) {
				return true;
			}

			CVRange intersectedRng = new CVRange();
			for (int i = 0; i < afmAl1.size(); i++) {
				CVRange rng = afmAl1.getAbstractFormula(i).getRange();
				if (!curTargetRange.contains(rng)) {
					intersectedRng.intersect(curTargetRange, rng);
					if (!exceptRange.contains(intersectedRng)) {
						return true;
					}
				}
			}
		}

		return false;
	}

	/**
	 * For paste options 0 and 5, removes comments in the current target range, passing the except
	 * range along.
	 */
	protected void clearCommentInfos() {
		if (pasteSpecial.getPasteOption() == 0
				|| pasteSpecial.getPasteOption() == 5) {
			targetSheet.getCommentMgr().removeComment(curTargetRange, exceptRange, targetSheet);
		}
	}

	/**
	 * Adds a copy of the link for every source range it crosses, placed relative to the arranged
	 * range of the same index. Without transpose, the range moves by the distance between the two
	 * top-left corners.
	 */
	protected void copyHlinkToTarget(CVHyperlinkMgr targetMgr, CVHyperlink link, CVRange range) {
		for (int i = 0; i < srcRanges.length; i++) {
			CVRange srcRange = srcRanges[i];
			if (srcRange.intersects(range)) {
				CVRange newRange = (CVRange) range.clone();
				CVHyperlink newLink = (CVHyperlink) link.clone();
				CVRange targetRange = arrangedRanges[i];

				// Transposed example: a link at rows 5..5 and columns 3..4, source top-left (2,1)
				// and target top-left (10,10). The row offsets are 3 and 3 and the column offsets
				// 2 and 3, which gives rows 12..13 in column 13.
				if (pasteSpecial.isTranspose()) {
					// Calculate the range of offset from target range with
					// switched row and column offset.
					int rowOffset1 = newRange.getRow1() - srcRange.getRow1();
					int rowOffset2 = newRange.getRow2() - srcRange.getRow1();
					int colOffset1 = newRange.getCol1() - srcRange.getCol1();
					int colOffset2 = newRange.getCol2() - srcRange.getCol1();
					int startRow = targetRange.getRow1();
					int startCol = targetRange.getCol1();
					newRange = new CVRange(startRow + colOffset1, startCol + rowOffset1, startRow + colOffset2,
							startCol + rowOffset2);
				} else {
					newRange.moveBy(targetRange.getRow1() - srcRange.getRow1(), targetRange.getCol1()
							- srcRange.getCol1());
				}

				newLink.setRange(newRange);
				targetMgr.add(newLink);
			}
		}
	}

	/**
	 * Dispatches by paste option: 5 pastes comments only, 8 column widths only, and 6 nothing; all
	 * others go through doPasteSpecial.
	 */
	protected void doPaste() throws CloneNotSupportedException {
		int option = pasteSpecial.getPasteOption();
		if (option == 5) {
			pasteComment();
		} else if (option == 8) {
			pasteColumnWidth();
		} else if (option != 6) {
			doPasteSpecial();
		}
	}

	/**
	 * Tiles the source over the current target range, pasting each tile from the bottom-right
	 * toward the top-left. Start positions use the untransposed field counts, and the step sizes
	 * use the locally swapped ones.
	 */
	protected void doPasteSpecial() throws CloneNotSupportedException {
		int sourceRowCount = this.sourceRowCount;
		int sourceColCount = this.sourceColCount;

		if (pasteSpecial.isTranspose()) {
			sourceRowCount = this.sourceColCount;
			sourceColCount = this.sourceRowCount;
		}

		// A merge paste pastes once at the target's top-left, without tiling.
		if (isMergePaste) {
			curTargetRow = curTargetRange.getRow1();
			curTargetCol = curTargetRange.getCol1();

			pasteData();
			return;
		}

		// startCol holds a row: the top row of the last tile. A short target starts at its top;
		// otherwise the start is where the remainder begins, or one full source height above the
		// bottom. For target rows 10..14 with 2 source rows, the remainder is 1 and the start is
		// row 14, with later tiles at 12 and 10; pasteRange clips the tile at 14 to one row.
		int startCol = 0;
		if (curTargetRange.getRowCount() <= this.sourceRowCount) {
			startCol = curTargetRange.getRow1();
		} else {
			int remainder = curTargetRange.getRowCount() % this.sourceRowCount;
			if (remainder > 0) {
				startCol = curTargetRange.getRow2() - remainder + 1;
			} else {
				startCol = curTargetRange.getRow2() - this.sourceRowCount + 1;
			}
		}

		// startRow likewise holds a column: the left column of the last tile, found the same way
		// from the column counts.
		int startRow = 0;
		if (curTargetRange.getColCount() <= this.sourceColCount) {
			startRow = curTargetRange.getCol1();
		} else {
			int remainder = curTargetRange.getColCount() % this.sourceColCount;
			if (remainder > 0) {
				startRow = curTargetRange.getCol2() - remainder + 1;
			} else {
				startRow = curTargetRange.getCol2() - this.sourceColCount + 1;
			}
		}

		for (int col = startRow; col >= curTargetRange.getCol1(); col -= sourceColCount) {
			curTargetCol = col;

			for (int row = startCol; row >= curTargetRange.getRow1(); row -= sourceRowCount) {
				curTargetRow = row;

				pasteData();
			}
		}
	}

	/**
	 * Takes its arguments in the order setCombinedValue passes them, pasted value first and
	 * existing target value second. Option 12 adds, 13 gives target minus pasted, 14 multiplies
	 * and 15 gives target divided by pasted; any other option returns the first argument. The
	 * result is rounded by CVDocUtility.round; pasting 4 onto 10 gives 14, 6, 40 and 2.5.
	 */
	protected double getCombinedValueWithOperaion(double targetV, double srcV) {
		switch (pasteSpecial.getOperateOption()) {
		case 12:
			targetV += srcV;
			break;
		case 13:
			targetV = srcV - targetV;
			break;
		case 14:
			targetV *= srcV;
			break;
		case 15:
			// A zero divisor throws. setCombinedValue catches this and writes an error value
			// instead.
			if (targetV != 0) {
				targetV = srcV / targetV;
			} else {
				throw new RuntimeException();
			}
			break;
		}

		return CVDocUtility.round(targetV);
	}

	/**
	 * Translates the clone's own default format index into the target book's format list; used for
	 * the whole-sheet default format.
	 */
	protected short getSrcCellFormatIndex() {
		short srcCellFormatIndex = clonedRange.getCellFormatIndex();
		return CVAbstractCell.changeCellFormatIndex(srcSheet.getBook(), targetSheet.getBook(), srcCellFormatIndex);
	}

	/**
	 * Same translation for one source cell's format, addressed by offsets in the cloned range.
	 */
	protected short getSrcCellFormatIndex(int row, int col) {
		short srcCellFormatIndex = clonedRange.getCellFormatIndex(row, col);
		return CVAbstractCell.changeCellFormatIndex(srcSheet.getBook(), targetSheet.getBook(), srcCellFormatIndex);
	}

	/**
	 * Translates an index that was already read from the source book.
	 */
	protected short getSrcCellFormatIndex(short srcCellFormatIndex) {
		return CVAbstractCell.changeCellFormatIndex(srcSheet.getBook(), targetSheet.getBook(), srcCellFormatIndex);
	}

	/**
	 * Turns the source cell into a number for an operation. Options 12 and 13 use only numeric
	 * cells and treat everything else as 0. Other options treat empty as 0, logical and error as
	 * 1, and text as its parsed number, or 1 when it does not parse. Multiplying 10 by the text
	 * "3.5" gives 35, and by "abc" leaves 10.
	 */
	protected double getSrcCellValueDealtWithValue(CVBook book, ICell cellObj) {
		double srcV = 0;

		if (pasteSpecial.getOperateOption() != 12
				&& pasteSpecial.getOperateOption() != 13) {
			if (cellObj == null || cellObj.isEmptyCell() || cellObj.isBlankCell()) {
				srcV = 0;
			} else if (cellObj.isNumericCell()) {
				srcV = cellObj.getCellDoubleData();
			} else if (cellObj.isLogicalCell()) {
				srcV = 1;
			} else if (cellObj.isErrorCell()) {
				srcV = 1;
			} else {
				String v = cellObj.getCellTextData(book);
				srcV = 1;
				try {
					srcV = Double.parseDouble(v);
				} catch (Exception e) {
				}
			}
		} else {
			if (cellObj != null && cellObj.isNumericCell()) {
				srcV = cellObj.getCellDoubleData();
			} else {
				srcV = 0;
			}
		}

		return srcV;
	}

	/**
	 * Reads a cell from the clone. When source and target books differ, the cell is cloned and
	 * rebound to the target book, leaving the clone's cell as it was; within one book, the clone's
	 * own object is returned.
	 */
	protected ICell getSrcObj(int srcRow, int srcCol) throws CloneNotSupportedException {
		ICell srcCellObj = clonedRange.get(srcRow, srcCol);
		if (srcSheet.getBook() != targetSheet.getBook()) {
			if (srcCellObj != null) {
				srcCellObj = (ICell) srcCellObj.clone();
				((CVAbstractCell) srcCellObj).changeBook(srcSheet.getBook(), targetSheet.getBook());
			}
		}

		return srcCellObj;
	}

	/**
	 * Without skip blanks, every cell is pasted. With it, null and empty cells are skipped, and a
	 * blank cell is pasted only when its source format is merged, so merged areas keep their
	 * format.
	 */
	protected boolean isPastableWithSkipBlankOption(ICell srcCellObj) {
		boolean pastable;

		if (pasteSpecial.isSkipBlanks()) {
			pastable = srcCellObj != null && !srcCellObj.isEmptyCell()
					&& (srcCellObj == null || !srcCellObj.isBlankCell() || srcSheet.getCellFormat(srcCellObj).isMerged());
		} else {
			pastable = true;
		}

		return pastable;
	}

	/**
	 * Chooses the value path of setCombinedCellsWithOperation for paste options 3 and 10, a null
	 * source, or any non-formula source; otherwise the source formula itself is combined.
	 */
	protected boolean isSrcCellDealWithValue(ICell srcCellObj) {
		return pasteSpecial.getPasteOption() == 3
				|| pasteSpecial.getPasteOption() == 10
				|| srcCellObj == null || !srcCellObj.isFormulaCell();
	}

	/**
	 * Entry point. Returns false when prepareTarget refuses or any exception is thrown, which is
	 * printed only when Debug.isDebug() holds. Returns true otherwise, even when beforePaste
	 * stopped the loop.
	 */
	public boolean paste(PasteContext context) {
		isUndo = context.isUndo();

		Log.i("PasteHandler", "start2");

		try {
			prepareSource();

			if (prepareTarget(context)) {
				for (int i = 0; i < arrangedRanges.length; i++) {
					curTargetRange = arrangedRanges[i];
					// Transposing swaps the arranged range's row and column counts around its
					// top-left, so 2 rows by 5 columns becomes 5 by 2.
					if (pasteSpecial.isTranspose()) {
						curTargetRange = new CVRange(curTargetRange.getRow1(), curTargetRange.getCol1(),
								curTargetRange.getRow1() + curTargetRange.getColCount() - 1, curTargetRange.getCol1()
										+ curTargetRange.getRowCount() - 1);
					}
					curTargetRow = curTargetRange.getRow1();
					curTargetCol = curTargetRange.getCol1();

					// The result is kept in the field so that afterPaste knows whether the last
					// range was pasted; the first refusal ends the loop, but afterPaste still
					// runs.
					beforePaste = beforePaste();
					if (beforePaste) {
						doPaste();
					} else {
						break;
					}
				}

				// paste the hyperlinks
				int option = pasteSpecial.getPasteOption();
				// Hyperlinks are pasted only for option 0 or the default settings instance, and
				// never during a fill.
				if ((option == 0 || pasteSpecial == PasteSpecial._DEFAULT_PASTE_SPECIAL)
						&& !context.isFill()) {
					pasteHyperlink();
				}

				afterPaste();
			} else {
				return false;
			}
		} catch (Exception e) {
			if (Debug.isDebug()) {
				e.printStackTrace();
			}

			return false;
		}

		return true;
	}

	/**
	 * Pastes one cloned cell, given by source offsets, at the current tile origin.
	 */
	protected void pasteCell(int srcRow, int srcCol) throws CloneNotSupportedException {
		// The source format is translated to the target book first, because its merged flag
		// decides whether the cell may be skipped.
		short originalSrcCellFormatIndex = getSrcCellFormatIndex(srcRow, srcCol);
		CellFormat format = targetSheet.getCellFormat(originalSrcCellFormatIndex);

		// skip a merged source cell that belongs to an invalid merged range.
		if (format.isMerged()
				&& isInInvalidMergedRanges(srcInvalidMergedRanges, clonedRange.getRowIndex(srcRow),
						clonedRange.getColIndex(srcCol))) {
			return;
		}

		int targetRow;
		int targetCol;

		// Transposed offsets swap: source offset (2,1) with tile origin (10,5) goes to target
		// (11,7).
		if (pasteSpecial.isTranspose()) {
			targetRow = curTargetRow + srcCol;
			targetCol = curTargetCol + srcRow;
		} else {
			targetRow = curTargetRow + srcRow;
			targetCol = curTargetCol + srcCol;
		}

		// check if the target cell is pasteable.
		if (checkExceptRange(targetRow, targetCol)
				|| isInInvalidMergedRanges(targetInvalidMergedRanges, targetRow, targetCol)
				|| (afRange != null && afRange.containsRow(targetRow) && targetSheet.isHiddenRow(targetRow))) {
			// A cell is left untouched when it is in the except range or an invalid target merge,
			// or when, during a fill, it sits on a hidden row inside the auto-filter range.
			return;
		}

		ICell srcCellObj;

		srcCellObj = getSrcObj(srcRow, srcCol);

		// Option 7 pastes all but borders; options without a case, such as 1, paste everything.
		switch (pasteSpecial.getPasteOption()) {
		case 0:
			pasteCellAll(srcCellObj, srcRow, srcCol, targetRow, targetCol);
			break;
		case 2:
			pasteCellFormula(srcCellObj, srcRow, srcCol, targetRow, targetCol);
			break;
		case 3:
			pasteCellValue(srcCellObj, srcRow, srcCol, targetRow, targetCol);
			break;
		case 4:
			pasteCellFormat(srcCellObj, srcRow, srcCol, targetRow, targetCol);
			break;
		case 9:
			pasteCellFormulaAndNumberFormat(srcCellObj, srcRow, srcCol, targetRow, targetCol);
			break;
		case 10:
			pasteCellValueAndNumberFormat(srcCellObj, srcRow, srcCol, targetRow, targetCol);
			break;
		case 7:
			pasteCellAllExceptBorders(srcCellObj, srcRow, srcCol, targetRow, targetCol);
			break;
		default:
			pasteCellAll(srcCellObj, srcRow, srcCol, targetRow, targetCol);
			break;
		}

	}

	/**
	 * Saves the target's old format, pastes everything, then puts the old borders back on a copy
	 * of the new format.
	 */
	protected void pasteCellAllExceptBorders(ICell srcCellObj, int srcRow, int srcCol, int targetRow, int targetCol)
			throws CloneNotSupportedException {
		CellFormat oldFormat = targetSheet.getCellFormat(targetRow, targetCol);
		pasteCellAll(srcCellObj, srcRow, srcCol, targetRow, targetCol);
		CellFormat targetFormat = targetSheet.getCellFormat(targetRow, targetCol).copy();
		targetFormat.setBorder(oldFormat.getTopStyle(), oldFormat.getTopColor(), oldFormat.getBottomStyle(),
				oldFormat.getBottomColor(), oldFormat.getLeftStyle(), oldFormat.getLeftColor(), oldFormat
						.getRightStyle(), oldFormat.getRightColor(), oldFormat.getDiagStyle(), oldFormat
						.getDiagColor(), oldFormat.getDiagGrbit());
		if (targetSheet.getCell(targetRow, targetCol) != null) { // not to make
																	// empty
																	// cell
																	// forcibly
			targetSheet.setCellData(targetRow, targetCol, (short) targetSheet.getBook().getCellFormatMgr().getIndexOf(
					targetFormat));
		}
	}

	/**
	 * Writes the source format onto the target cell, honouring skip blanks.
	 */
	protected void pasteCellFormat(ICell srcCellObj, int srcRow, int srcCol, int targetRow, int targetCol) {
		if (!isPastableWithSkipBlankOption(srcCellObj)) {
			return;
		}

		short srcCellFormatIndex = getSrcCellFormatIndex(srcRow, srcCol);
		CellFormat srcFormat = targetSheet.getCellFormat(srcCellFormatIndex);
		short dstCellFormatIndex = targetSheet.getCellFormatIndex(targetRow, targetCol);

		// if not in the target merged ranges, change merge value to be false.
		if (srcFormat.isMerged()) {
			// targetMergedRanges comes from pasteMergeData for this tile; outside all of them, the
			// merged flag is dropped from a copy of the format, so no cell is marked merged
			// without a merge built there.
			boolean inTargetMergedCells = false;
			if (targetMergedRanges != null && targetMergedRanges.length > 0) {
				for (int i = 0; i < targetMergedRanges.length; i++) {
					if (targetMergedRanges[i].contains(targetRow, targetCol)) {
						inTargetMergedCells = true;
						break;
					}
				}
			}

			if (!inTargetMergedCells) {
				CellFormat copy = srcFormat.copy();
				copy.setMerged(false);
				srcCellFormatIndex = (short) targetSheet.getBook().getCellFormatMgr().getIndexOf(copy);
			}
		}

		// The write is skipped when the index would not change.
		if (srcCellFormatIndex != dstCellFormatIndex) {
			targetSheet.setCellData(targetRow, targetCol, srcCellFormatIndex);
		}
	}

	/**
	 * Pastes the formula, then only the number format.
	 */
	protected void pasteCellFormulaAndNumberFormat(ICell srcCellObj, int srcRow, int srcCol, int targetRow, int targetCol)
			throws CloneNotSupportedException {
		// Paste the formula.
		pasteCellFormula(srcCellObj, srcRow, srcCol, targetRow, targetCol);

		// Paste cell number format.
		pasteCellNumberFormat(srcCellObj, srcRow, srcCol, targetRow, targetCol);
	}

	/**
	 * Replaces only the number format of the target's current format with the source's, keeping
	 * the rest; the index of the combined format comes from the target book's format manager.
	 */
	protected void pasteCellNumberFormat(ICell srcCellObj, int srcRow, int srcCol, int targetRow, int targetCol) {
		if (!isPastableWithSkipBlankOption(srcCellObj)) {
			return;
		}

		short srcCellFormatIndex = getSrcCellFormatIndex(srcRow, srcCol);
		CellFormat srcFormat = targetSheet.getCellFormat(srcCellFormatIndex);

		CellFormat dstFormat = targetSheet.getCellFormat(targetRow, targetCol).copy();
		dstFormat.setFormat(srcFormat.getFormat());

		// do not create a cell where there is none.
		if (targetSheet.getCell(targetRow, targetCol) != null) {
			targetSheet.setCellData(targetRow, targetCol, (short) targetSheet.getBook().getCellFormatMgr()
					.getIndexOf(dstFormat));
		}
	}

	/**
	 * With an operate option other than 11, the values are combined. Otherwise the target is
	 * cleared, keeping its format index, and the source is written as a value with that old
	 * format. A null or empty source leaves the target empty, with an explicit empty write when a
	 * target cell existed.
	 */
	protected void pasteCellValue(ICell srcCellObj, int srcRow, int srcCol, int targetRow, int targetCol)
			throws CloneNotSupportedException {
		if (!isPastableWithSkipBlankOption(srcCellObj)) {
			return;
		}

		if (pasteSpecial.getOperateOption() != 11) {
			setCombinedCellsWithOperation(srcRow, srcCol, targetRow, targetCol);
		} else {
			ICell dstCellObj = targetSheet.get(targetRow, targetCol);
			short dstCellFormatIndex = targetSheet.getCellFormatIndex(targetRow, targetCol);

			if (dstCellObj != null && !dstCellObj.isEmptyCell() && !dstCellObj.isBlankCell()) {
				// clear the old cell
				targetSheet.setCellData(targetRow, targetCol, dstCellObj.clear(targetSheet.getBook(),
						1, dstCellFormatIndex, false));
			}

			if (srcCellObj != null && !srcCellObj.isEmptyCell()) {
				setCellData(targetRow, targetCol, srcCellObj, dstCellFormatIndex);
			} else {
				if (dstCellObj != null && !dstCellObj.isEmptyCell()) {
					setCellData(targetRow, targetCol, null, dstCellFormatIndex);
				}
			}
		}
	}

	protected void pasteCellValueAndNumberFormat(ICell srcCellObj, int srcRow, int srcCol, int targetRow, int targetCol)
			throws CloneNotSupportedException {
		pasteCellValue(srcCellObj, srcRow, srcCol, targetRow, targetCol);
		pasteCellNumberFormat(srcCellObj, srcRow, srcCol, targetRow, targetCol);
	}

	/**
	 * Visits the target sheet's used rows over the pasted column span, plus the clone's row range.
	 * Rows above and below the clone's rows pass offsets relative to curTargetCol, and the clone's
	 * own rows are pasted from last to first.
	 */
	protected void pasteColData() throws CloneNotSupportedException {
		int startCol = curTargetCol;
		int endCol = curTargetCol + sourceColCount - 1;
		int startRow = targetSheet.getFirstRow(startCol, endCol);
		int endRow = targetSheet.getLastRow(startCol, endCol);

		IndexRange rowRange = clonedRange.getRowRange();

		// Without a usable source row range, only the target's used rows are visited.
		if (rowRange != null && rowRange.getLastIndex() != -1 && rowRange.getSize() != 0) {
			for (int row = startRow; row < rowRange.getFirstIndex(); row++) {
				int pasteCol = 0;
				for (int col = startCol; col <= endCol && pasteCol < sourceColCount; col++, pasteCol++) {
					if (!this.checkExceptCol(col - curTargetCol)) {
						pasteCell(row, col - curTargetCol);
					}
				}
			}

			for (int row = rowRange.getLastIndex(); row >= rowRange.getFirstIndex(); row--) {
				for (int col = 0; col < sourceColCount; col++) {
					if (!this.checkExceptCol(col)) {
						pasteCell(row, col);
					}
				}
			}

			for (int row = rowRange.getLastIndex() + 1; row <= endRow; row++) {
				int pasteCol = 0;
				for (int col = startCol; col <= endCol && pasteCol < sourceColCount; col++, pasteCol++) {
					if (!this.checkExceptCol(col - curTargetCol)) {
						pasteCell(row, col - curTargetCol);
					}
				}
			}
		} else {
			for (int row = startRow; row <= endRow; row++) {
				int pasteCol = 0;
				for (int col = startCol; col <= endCol && pasteCol < sourceColCount; col++, pasteCol++) {
					if (!this.checkExceptCol(col - curTargetCol)) {
						pasteCell(row, col - curTargetCol);
					}
				}
			}
		}
	}

	/**
	 * Walks source columns, pasting each column info once; an info spanning several columns moves
	 * the loop past its extra columns, but only when that column is not excepted.
	 */
	protected void pasteColFormat() {
		for (int col = 0; col < sourceColCount; col++) {
			CVColInfo colInfo = clonedRange.getColInfo(col);
			if (!this.checkExceptCol(curTargetCol + col)) {
				pasteColFormat(col, colInfo);
				if (colInfo != null && colInfo.size() > 1) {
					col += colInfo.size() - 1;
				}
			}
		}
	}

	/**
	 * Applies one source column info at curTargetCol plus col, as set by the paste option.
	 */
	protected void pasteColFormat(int col, CVColInfo srcColInfo) {
		CVColInfoMgr dstColInfoMgr = targetSheet.getColInfoMgr();
		CVColInfo dstColInfo = dstColInfoMgr.getColInfo(curTargetCol + col);
		CellFormat format;

		if (pasteSpecial.getPasteOption() == 0
				|| pasteSpecial.getPasteOption() == 4) {
			// Options 0 and 4 turn on outline handling once either side of the column has an
			// outline level.
			if (!isColOutline) {
				isColOutline = (srcColInfo != null && srcColInfo.getOutlineLevel() > 0)
						|| (dstColInfo != null && dstColInfo.getOutlineLevel() > 0);
			}
		}

		// With no source info, options 0 and 4 remove the target column's info; other options
		// leave it.
		if (srcColInfo == null) {
			if (dstColInfo != null
					&& (pasteSpecial.getPasteOption() == 0 || pasteSpecial
							.getPasteOption() == 4)) {
				dstColInfoMgr.clear((short) 0, new IndexRange(curTargetCol + col, curTargetCol
						+ col));
			}
		} else if (pasteSpecial.getPasteOption() == 0
				|| pasteSpecial.getPasteOption() == 4) {
			// Options 0 and 4 copy the width ignoring hidden, the option flags and the translated
			// format index over the same column span.
			dstColInfoMgr.add(new CVColInfo(curTargetCol + col, curTargetCol + col + srcColInfo.size() - 1, srcColInfo
					.getSizeIgnoreHidden(), srcColInfo.getOption(), getSrcCellFormatIndex(srcColInfo
					.getCellFormatIndex())));
		} else if (pasteSpecial.getPasteOption() == 7) {
			// Option 7 keeps the source format but with the target column's borders, or the sheet
			// default's when the column has no info. The index is looked up in the source book,
			// and the width becomes the source sheet's standard width.
			format = (CellFormat) srcSheet.getBook().getCellFormatMgr().get(srcColInfo.getCellFormatIndex());
			CellFormat targetFmt = (CellFormat) targetSheet.getBook().getCellFormatMgr().get(
					dstColInfo != null ? dstColInfo.getCellFormatIndex() : targetSheet.getCellFormatIndex());

			CellFormat newFmt = format.copy();
			newFmt.setBorder(targetFmt.getTopStyle(), targetFmt.getTopColor(), targetFmt.getBottomStyle(), targetFmt
					.getBottomColor(), targetFmt.getLeftStyle(), targetFmt.getLeftColor(),
					targetFmt.getRightStyle(), targetFmt.getRightColor(), targetFmt.getDiagStyle(), targetFmt
							.getDiagColor(), targetFmt.getDiagGrbit());
			short index = (short) srcSheet.getBook().getCellFormatMgr().getIndexOf(newFmt);

			dstColInfoMgr.add(new CVColInfo(curTargetCol + col, curTargetCol + col + srcColInfo.size() - 1, srcSheet
					.getColInfoMgr().getStandardColWidth(), srcColInfo.getOption(), index));
		} else if (pasteSpecial.getPasteOption() == 8) {
			// Option 8 copies widths only. With no target info, a new info with format index 0 is
			// set. Otherwise each target column in the span is resized, and a multi-column info
			// whose width differs is first split at the span edges so that columns outside keep
			// their width.
			if (dstColInfo == null) {
				dstColInfoMgr.setColInfo(curTargetCol + col, new CVColInfo(curTargetCol + col, curTargetCol + col
						+ srcColInfo.size() - 1, srcColInfo.getSizeIgnoreHidden(), srcColInfo.getOption(), (short) 0));
			} else {
				int firstCol, lastCol;
				firstCol = curTargetCol + col;
				lastCol = firstCol + (srcColInfo.size()) - 1;

				for (int i = firstCol; i <= lastCol; i++) {
					dstColInfo = dstColInfoMgr.getColInfo(i);
					if (dstColInfo != null) {
						if (dstColInfo.size() > 1) {
							if (dstColInfo.getSize() != srcColInfo.getSize()) {
								if (dstColInfo.getFirstIndex() < firstCol) {
									dstColInfoMgr.split(firstCol);
								}

								if (dstColInfo.getLastIndex() > lastCol) {
									dstColInfoMgr.split(lastCol + 1);
								}

								dstColInfo.setSize(srcColInfo.getSizeIgnoreHidden(), srcSheet.isShowFormulas());
							}
							i += dstColInfo.size() - 1;
						} else {
							if (dstColInfo.getSize() != srcColInfo.getSize()) {
								dstColInfo.setSize(srcColInfo.getSizeIgnoreHidden(), srcSheet.isShowFormulas());
							}
						}
					}
				}
			}
		} else if (pasteSpecial.getPasteOption() == 9
				|| pasteSpecial.getPasteOption() == 10) {
			// Options 9 and 10 store a copy of the source column format, looked up in the source
			// book, with the standard width.
			format = (CellFormat) srcSheet.getBook().getCellFormatMgr().get(srcColInfo.getCellFormatIndex());
			CellFormat newFmt = format.copy();
			newFmt.setFormat(format.getFormat());
			short index = (short) srcSheet.getBook().getCellFormatMgr().getIndexOf(newFmt);

			dstColInfoMgr.add(new CVColInfo(curTargetCol + col, curTargetCol + col + srcColInfo.size() - 1, srcSheet
					.getColInfoMgr().getStandardColWidth(), srcColInfo.getOption(), index));
		}
	}

	/**
	 * Copies widths column by column where the source and target widths differ and the column is
	 * not excepted. A source column without info sets the target to the source sheet's standard
	 * width, and a target without info gets a new single-column info.
	 */
	protected void pasteColumnWidth() {
		for (int col = 0; col < sourceColCount; col++) {
			if (!checkExceptCol(curTargetCol + col)
					&& srcSheet.getColInfoMgr().getColWidth(curSourceRange.getCol1() + col) != targetSheet
							.getColInfoMgr().getColWidth(curTargetCol + col)) {
				CVColInfo srcColInfo = srcSheet.getColInfoMgr().getColInfo(clonedRange.getCol1() + col);
				CVColInfo dstColInfo = targetSheet.getColInfoMgr().getColInfo(curTargetCol + col);

				if (srcColInfo == null) {
					if (dstColInfo != null) {
						dstColInfo.setSize(srcSheet.getColInfoMgr().getStandardColWidth(), srcSheet.isShowFormulas());
					}
				} else {
					if (dstColInfo == null) {
						targetSheet.getColInfoMgr().setColInfo(
								curTargetCol + col,
								new CVColInfo(curTargetCol + col, curTargetCol + col, srcColInfo.getSizeIgnoreHidden(),
										srcColInfo.getOption(), getSrcCellFormatIndex(srcColInfo.getCellFormatIndex())));
					} else {
						dstColInfo.setSize(srcColInfo.getSizeIgnoreHidden(), srcSheet.isShowFormulas());
					}
				}
			}
		}
	}

	/**
	 * Delegates to the clone, which places comments at the tile origin, honouring transpose and
	 * the except range.
	 */
	protected void pasteComment() {
		clonedRange.putCommentTo(srcSheet, targetSheet, curTargetRow, curTargetCol, pasteSpecial.isTranspose(),
				exceptRange);
	}

	/**
	 * Pastes one tile: comments for options 0, 7 and 5, then either the whole sheet or merges
	 * followed by the selection-type paste, then shapes.
	 */
	protected void pasteData() throws CloneNotSupportedException {
		refreshSourceRange();

		if (pasteSpecial.getPasteOption() == 0
				|| pasteSpecial.getPasteOption() == 7
				|| pasteSpecial.getPasteOption() == 5) {
			pasteComment();
		}

		// For non-whole selections, merges are built before cell data so that pasteCellFormat can
		// check targetMergedRanges.
		if (selectionType == 1) {
			pasteWhole();
		} else {
			if (pasteSpecial.getPasteOption() == 0
					|| pasteSpecial.getPasteOption() == 7
					|| pasteSpecial.getPasteOption() == 5
					|| pasteSpecial.getPasteOption() == 4) {
				pasteMergeData();
			}

			switch (selectionType) {
			case 4:
			case 5:
				pasteCol();
				break;
			case 2:
			case 3:
				pasteRow();
				break;
			case 6:
			case 7:
			case 8:
				pasteRange();
				break;
			}
		}

		pasteShapes();
	}

	/**
	 * Rebuilds the source's merged ranges at the current tile.
	 */
	protected void pasteMergeData() {
		CVRange range = (CVRange) curSourceRange.clone();

		// A whole-sheet source replaces all target merges with the source sheet's.
		if (range.isWholeSheet(targetSheet)) {
			// paste merged cells
			CVMergedCells mc = targetSheet.getMergedCells();
			mc.removeAllMergedRanges(); // remove all first
			mc.add(srcSheet.getMergedCells());
		} else {
			// Otherwise the source range is moved to the tile origin, and its height and width
			// swap when transposing.
			range.moveTo(curTargetRow, curTargetCol);
			if (pasteSpecial.isTranspose()) {
				int rngRowCount = range.getRowCount();
				range.setRow2(range.getRow1() + range.getColCount() - 1);
				range.setCol2(rngRowCount + range.getCol1() - 1);
			}

			// bounds of the target range extended by the merged cells
			CVRange containedMergedRange = targetSheet.getMergedCells().getMinBounds(range);

			// The clone reports its merges already placed at the tile origin.
			targetMergedRanges = this.clonedRange.getMergedRanges(curTargetRow, curTargetCol);

			// A merged range starting at the limit range is cut to its size.
			if (limitRange != null && targetMergedRanges != null) {
				for (int i = 0; i < targetMergedRanges.length; i++) {
					// A limit range of 2 rows by 3 columns makes a merge that starts at its corner
					// span exactly 2 by 3.
					if (targetMergedRanges[i].getRow1() == limitRange.getRow1()
							&& targetMergedRanges[i].getCol1() == limitRange.getCol1()) {
						targetMergedRanges[i].setRow2(targetMergedRanges[i].getRow1() + limitRange.getRowCount() - 1);
						targetMergedRanges[i].setCol2(targetMergedRanges[i].getCol1() + limitRange.getColCount() - 1);
					}
				}
			}

			if (targetMergedRanges != null) {
				// When the bounds extended by target merges differ from the source range, only
				// multi-cell merges lying inside the bounds are kept; if none remain, the array
				// becomes empty.
				if (!containedMergedRange.equals(curSourceRange)) {
					List<CVRange> list = new ArrayList<CVRange>();
					for (int i = 0; i < targetMergedRanges.length; i++) {
						if (containedMergedRange.contains(targetMergedRanges[i]) && !targetMergedRanges[i].isSingleCell()) {
							list.add(targetMergedRanges[i]);
						}
					}
					if (list.size() > 0) {
						targetMergedRanges = new CVRange[list.size()];
						for (int i = 0; i < targetMergedRanges.length; i++) {
							targetMergedRanges[i] = list.get(i);
						}
					} else {
						targetMergedRanges = new CVRange[0];
					}
				}

				try {
					for (int i = 0; i < targetMergedRanges.length; i++) {
						CVRange mergedRange;
						// Transposing mirrors each merge across the bounds' top-left: row offset 1
						// and column offset 3 become row offset 3 and column offset 1.
						if (pasteSpecial.isTranspose()) {
							mergedRange = new CVRange(containedMergedRange.getRow1()
									+ (targetMergedRanges[i].getCol1() - containedMergedRange.getCol1()),
									containedMergedRange.getCol1()
											+ (targetMergedRanges[i].getRow1() - containedMergedRange.getRow1()),
									containedMergedRange.getRow1()
											+ (targetMergedRanges[i].getCol2() - containedMergedRange.getCol1()),
									containedMergedRange.getCol1()
											+ (targetMergedRanges[i].getRow2() - containedMergedRange.getRow1()));
						} else {
							mergedRange = targetMergedRanges[i];
						}

						// Merges touching the except range are not built; a failing merge ends the
						// remaining ones and is printed.
						if (exceptRange == null || !exceptRange.intersects(mergedRange)) {
							targetSheet.getMergeHandler().merge(mergedRange);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}
	}

	/**
	 * Pastes the tile from its bottom-right cell backwards, clipping rows and columns that would
	 * pass the current target range. For a tile at row 14 with 2 source rows and the range ending
	 * at row 14, beginRow is 2 - 1 - 1 = 0, so only the first source row is pasted. A merge paste
	 * writes only the top-left source cell.
	 */
	protected void pasteRange() throws CloneNotSupportedException {
		if (isMergePaste) {
			pasteCell(0, 0);
			return;
		}

		int beginRow, beginCol;

		if (curTargetRow + sourceRowCount - 1 > curTargetRange.getRow2()) {
			beginRow = sourceRowCount - (curTargetRow + sourceRowCount - 1 - curTargetRange.getRow2()) - 1;
		} else {
			beginRow = sourceRowCount - 1;
		}

		if (curTargetCol + sourceColCount - 1 > curTargetRange.getCol2()) {
			beginCol = sourceColCount - (curTargetCol + sourceColCount - 1 - curTargetRange.getCol2()) - 1;
		} else {
			beginCol = sourceColCount - 1;
		}

		for (int row = beginRow; row >= 0; row--) {
			for (int col = beginCol; col >= 0; col--) {
				if (!this.checkExceptRange(curTargetRow + row, curTargetCol + col)) {
					pasteCell(row, col);
				}
			}
		}
	}

	/**
	 * Pastes source rows last to first, skipping rows whose target row is excepted; one IndexRange
	 * is reused across rows as scratch.
	 */
	protected void pasteRowData() throws CloneNotSupportedException {
		IndexRange indexRange = new IndexRange(0, -1);

		for (int row = sourceRowCount - 1; row >= 0; row--) {
			if (!this.checkExceptRow(curTargetRow + row)) {
				pasteRowData(row, indexRange);
			}
		}
	}

	/**
	 * Transposed rows scan every column index of the sheet, highest first. Otherwise only the
	 * cloned row's column span is pasted, as filled into indexRange; a row for which
	 * initRowIndexRange returns false is skipped.
	 */
	protected void pasteRowData(int row, IndexRange indexRange) throws CloneNotSupportedException {
		if (pasteSpecial.isTranspose()) {
			for (int col = targetSheet.getMaxCol(); col >= 0; col--) {
				pasteCell(row, col);
			}
		} else {
			if (clonedRange.initRowIndexRange(row, indexRange)) {
				for (int col = indexRange.getLastIndex(); col >= indexRange.getFirstIndex(); col--) {
					pasteCell(row, col);
				}
			}
		}
	}

	/**
	 * Pastes row formats from the last source row up, skipping excepted target rows.
	 */
	protected void pasteRowFormat() {
		for (int row = sourceRowCount - 1; row >= 0; row--) {
			if (!this.checkExceptRow(curTargetRow + row)) {
				pasteRowFormat(row);
			}
		}
	}

	/**
	 * Applies one source row's info to the target row; newRow is called before any skip check.
	 */
	protected void pasteRowFormat(int row) {
		CVRowInfo rowInfo = clonedRange.getRowInfo(row);
		Row dstRow = (Row) targetSheet.newRow(curTargetRow + row);

		// With skip blanks, a row without info or a clean, non-merged row is
		// not pasted.
		if (pasteSpecial.isSkipBlanks()
				&& (rowInfo == null || (clonedRange.isCleanRow(row)
				&& !srcSheet.getCellFormat(rowInfo.getCellFormatIndex()).isMerged()))) {
			return;
		}

		// Transposed pastes copy no row formatting.
		if (pasteSpecial.isTranspose()) {
			return;
		}

		// check if it is outline paste.
		if (pasteSpecial.getPasteOption() == 0
				|| pasteSpecial.getPasteOption() == 4) {

			if (!isRowOutline) {
				isRowOutline = (rowInfo != null && rowInfo.getOutlineLevel() > 0)
						|| (dstRow != null && dstRow.getOutlineLevel() > 0);
			}
		}

		// Without an operation, clear the row before pasting.
		if (pasteSpecial.getOperateOption() == 11) {
			dstRow.clear(targetSheet, 3, (short) 0);
		}

		if (pasteSpecial.getPasteOption() == 0
				|| pasteSpecial.getPasteOption() == 4) {
			// Options 0 and 4 copy the format index, the height ignoring hidden and the option
			// flags; a row without source info is reset to the sheet's default format and height
			// with option 0.
			if (rowInfo != null) {
				dstRow.setCellFormatIndex(getSrcCellFormatIndex(rowInfo.getCellFormatIndex()));
				dstRow.setSize(rowInfo.getSizeIgnoreHidden());
				dstRow.setOption(rowInfo.getOption());
			} else {
				dstRow.setCellFormatIndex(targetSheet.getCellFormatIndex());
				dstRow.setSize(targetSheet.getDefaultRowHeight());
				dstRow.setOption((short) 0);
			}
		} else if (pasteSpecial.getPasteOption() == 7) {
			// Option 7 takes the source row format with the target row's borders; the combined
			// format is looked up in the source book and then translated to the target.
			if (rowInfo != null) {
				CellFormat srcFormat = (CellFormat) srcSheet.getBook().getCellFormatMgr().get(
						rowInfo.getCellFormatIndex());
				CellFormat dstFormat = (CellFormat) targetSheet.getBook().getCellFormatMgr().get(
						dstRow.getCellFormatIndex());
				CellFormat newFormat = srcFormat.copy();

				newFormat.setBorder(dstFormat.getTopStyle(), dstFormat.getTopColor(), dstFormat.getBottomStyle(),
						dstFormat.getBottomColor(), dstFormat.getLeftStyle(), dstFormat.getLeftColor(), dstFormat
								.getRightStyle(), dstFormat.getRightColor(), dstFormat.getDiagStyle(), dstFormat
								.getDiagColor(), dstFormat.getDiagGrbit());
				dstRow.setCellFormatIndex(getSrcCellFormatIndex((short) srcSheet.getBook().getCellFormatMgr().getIndexOf(
						newFormat)));
				dstRow.setSize(rowInfo.getSizeIgnoreHidden());
				dstRow.setOption(rowInfo.getOption());
			} else {
				dstRow.setCellFormatIndex(targetSheet.getCellFormatIndex());
				dstRow.setSize(targetSheet.getDefaultRowHeight());
				dstRow.setOption((short) 0);
			}
		} else if (pasteSpecial.getPasteOption() == 9
				|| pasteSpecial.getPasteOption() == 10) {
			// Options 9 and 10 copy the source row format the same way, without the border swap.
			if (rowInfo != null) {
				CellFormat srcFormat = (CellFormat) srcSheet.getBook().getCellFormatMgr().get(
						rowInfo.getCellFormatIndex());
				CellFormat newFormat = srcFormat.copy();

				newFormat.setFormat(srcFormat.getFormat());
				dstRow.setCellFormatIndex(getSrcCellFormatIndex((short) srcSheet.getBook().getCellFormatMgr().getIndexOf(
						newFormat)));
				dstRow.setSize(rowInfo.getSizeIgnoreHidden());
				dstRow.setOption(rowInfo.getOption());
			} else {
				dstRow.setCellFormatIndex(targetSheet.getCellFormatIndex());
				dstRow.setSize(targetSheet.getDefaultRowHeight());
				dstRow.setOption((short) 0);
			}
		}
	}

	protected void pasteShapes() {
		if (ignoreObject || pasteSpecial.getPasteOption() != 0) {
			return;
		}

	}

	/**
	 * Pastes every row of the clone's row range, last first, over each row's column span. Offsets
	 * are taken from the source range's top-left, so pasteCell receives offsets into the clone.
	 */
	protected void pasteWholeData() throws CloneNotSupportedException {
		IndexRange rowRange = clonedRange.getRowRange();
		IndexRange indexRange = new IndexRange(0, -1);

		// Nothing is pasted when the source has no rows.
		if (rowRange == null || rowRange.getLastIndex() == -1 || rowRange.getSize() <= 0) {
			return;
		}

		int row1 = curSourceRange.getRow1();
		int col1 = curSourceRange.getCol1();

		for (int row = rowRange.getLastIndex(); row >= rowRange.getFirstIndex(); row--) {
			if (clonedRange.initRowIndexRange(row - row1, indexRange)) {
				for (int col = indexRange.getLastIndex(); col >= indexRange.getFirstIndex(); col--) {
					pasteCell(row - row1, col - col1);
				}
			}
		}
	}

	/**
	 * Prepares formats for a whole-sheet paste. Options 3, 10 and 9 first clear contents, and 3, 5
	 * and 6 then stop. Options 4, 0 and 7 also clear contents when the operate option is 11, reset
	 * the worksheet format, note outlines on either sheet and clear formats in the target. The
	 * source default format, row infos and column formats are then applied.
	 */
	protected void pasteWholeFormat() {
		if (pasteSpecial.getPasteOption() == 3
				|| pasteSpecial.getPasteOption() == 10
				|| pasteSpecial.getPasteOption() == 9)
			targetSheet.clearContents(new CVSelection(CVDocUtility.getXti(targetSheet), arrangedRanges[0]));

		if (pasteSpecial.getPasteOption() == 3
				|| pasteSpecial.getPasteOption() == 5
				|| pasteSpecial.getPasteOption() == 6) {
			return;
		}

		if (pasteSpecial.getPasteOption() == 4
				|| pasteSpecial.getPasteOption() == 0
				|| pasteSpecial.getPasteOption() == 7) {
			if (pasteSpecial.getOperateOption() == 11) {
				targetSheet.clearContents(new CVSelection(CVDocUtility.getXti(targetSheet), arrangedRanges[0]));
			}
			// reset all format first
			targetSheet.setCellFormatIndexOfWorkSheet(curTargetRange, (short) 0);

			if (!isRowOutline) {
				isRowOutline = (srcSheet.getRowOutlineManager() != null && srcSheet.getRowOutlineManager().getOutline()
						.getMaxLevel() > 0)
						|| (targetSheet.getRowOutlineManager() != null && targetSheet.getRowOutlineManager()
								.getOutline().getMaxLevel() > 0);
			}

			if (!isColOutline) {
				isColOutline = (srcSheet.getColOutlineManager() != null && srcSheet.getColOutlineManager().getOutline()
						.getMaxLevel() > 0)
						|| (targetSheet.getColOutlineManager() != null && targetSheet.getColOutlineManager()
								.getOutline().getMaxLevel() > 0);
			}

			// clear all formats of the target range
			targetSheet.clearFormats(new CVSelection(CVDocUtility.getXti(targetSheet), curTargetRange));
		}

		targetSheet.setCellFormatIndexOfWorkSheet(targetRanges[0], getSrcCellFormatIndex());

		IndexRange rowRange = clonedRange.getRowInfoRange();

		if (rowRange != null && rowRange.getLastIndex() != -1 && rowRange.getSize() > 0) {
			for (int row = rowRange.getLastIndex(); row >= rowRange.getFirstIndex(); row--) {
				CVRowInfo rowInfo = clonedRange.getRowInfo(row);
				// Skip blanks leaves out rows without info, and clean rows whose format is not
				// merged.
				if (pasteSpecial.isSkipBlanks()
						&& (rowInfo == null || (clonedRange.isCleanRow(row)
						&& !srcSheet.getCellFormat(rowInfo.getCellFormatIndex()).isMerged()))) {
					continue;
				}

				// Row indexes from the clone's row info range are used directly as target rows
				// here.
				CVRow dstRow = targetSheet.newRow(row);

				if (pasteSpecial.getPasteOption() == 0
						|| pasteSpecial.getPasteOption() == 4) {
					if (rowInfo != null) {
						dstRow.setCellFormatIndex(getSrcCellFormatIndex(rowInfo.getCellFormatIndex()));
						dstRow.setSize(rowInfo.getSizeIgnoreHidden());
						dstRow.setOption(rowInfo.getOption());
					}

				} else if (pasteSpecial.getPasteOption() == 7) {
					if (rowInfo != null) {
						CellFormat srcFormat = (CellFormat) srcSheet.getBook().getCellFormatMgr().get(
								rowInfo.getCellFormatIndex());
						CellFormat dstFormat = (CellFormat) targetSheet.getBook().getCellFormatMgr().get(
								dstRow.getCellFormatIndex());
						CellFormat newFormat = srcFormat.copy();

						newFormat.setBorder(dstFormat.getTopStyle(), dstFormat.getTopColor(), dstFormat
								.getBottomStyle(), dstFormat.getBottomColor(), dstFormat.getLeftStyle(), dstFormat
								.getLeftColor(), dstFormat.getRightStyle(), dstFormat.getRightColor(), dstFormat
								.getDiagStyle(), dstFormat.getDiagColor(), dstFormat.getDiagGrbit());
						dstRow.setCellFormatIndex(getSrcCellFormatIndex((short) srcSheet.getBook()
								.getCellFormatMgr().getIndexOf(newFormat)));
						dstRow.setSize(rowInfo.getSizeIgnoreHidden());
						dstRow.setOption(rowInfo.getOption());
					}
				} else if (pasteSpecial.getPasteOption() == 9
						|| pasteSpecial.getPasteOption() == 10) {
					if (rowInfo != null) {
						CellFormat srcFormat = (CellFormat) srcSheet.getBook().getCellFormatMgr().get(
								rowInfo.getCellFormatIndex());
						CellFormat newFormat = srcFormat.copy();

						newFormat.setFormat(srcFormat.getFormat());
						dstRow.setCellFormatIndex(getSrcCellFormatIndex((short) srcSheet.getBook().getCellFormatMgr()
								.getIndexOf(newFormat)));
						dstRow.setSize(rowInfo.getSizeIgnoreHidden());
						dstRow.setOption(rowInfo.getOption());
					}
				}
			}
		}

		pasteColFormat();
	}

	/**
	 * Loads the clone when the constructor did not, from the clipboard record or as a new clone of
	 * the first source range.
	 */
	protected void prepareSource() throws CloneNotSupportedException {
		if (clonedRange != null) {
			return;
		}

		clonedRange = copyData.getClonedRange();
		if (clonedRange == null) {
			clonedRange = new ClonedRange(srcSheet, srcRanges[0]);
		}
	}

	/**
	 * Prepares the target before pasting.
	 */
	protected boolean prepareTarget(PasteContext context) {

		// Order matters: the context supplies the target sheet and settings, setSourceRange the
		// counts that arrangeTargetRange needs, and arrangement the ranges that
		// setInvalidMergedRanges reads.
		setTargetContext(context);

		setSourceRange();

		boolean enable = arrangeTargetRange();

		if (enable) {
			setInvalidMergedRanges();
		}

		// For fills, pasteCell skips hidden rows of the auto-filter range, but only when the
		// target selection touches the filter's rows.
		if (context.isFill()) {
			CVAutoFilterManager filterMgr = targetSheet.getAutoFilterManager();
			if (filterMgr != null) {
				afRange = filterMgr.getRange();
				if (!targetSelection.intersectRows(afRange.getRow1(), afRange.getRow2())) {
					afRange = null;
				}
			}
		}

		return enable;
	}

	/**
	 * Does nothing here; subclasses may refresh the source range.
	 */
	protected void refreshSourceRange() {
	}

	/**
	 * Writes srcV combined with dstV by the selected operation, or the error value when the
	 * operation fails (a zero divisor).
	 */
	private void setCombinedValue(int targetRow, int targetCol, double srcV, double dstV, short cellFormatIndex) {
		try {
			// srcV goes in first, so the operation treats it as the value applied to dstV; with
			// option 13, the result is dstV minus srcV.
			targetSheet.setCellData(targetRow, targetCol, getCombinedValueWithOperaion(srcV, dstV), cellFormatIndex);
		} catch (Exception e) {
			targetSheet.setCellData(targetRow, targetCol, (new CVErr((byte) 1)).getErrorValue(), cellFormatIndex);
		}
	}

	/**
	 * Combines one source cell with the target cell by the operate option. Value sources combine
	 * numerically or are appended to a target formula; formula sources are shifted to the target
	 * and written as a new formula joining target and source. Nothing happens when both cells are
	 * null.
	 */
	protected void setCombinedCellsWithOperation(int srcRow, int srcCol, int targetRow, int targetCol)
			throws CloneNotSupportedException {
		ICell srcCellObj = getSrcObj(srcRow, srcCol);
		ICell dstCellObj = targetSheet.get(targetRow, targetCol);
		short dstCellFormatIndex = targetSheet.getCellFormatIndex(targetRow, targetCol);
		double srcV = 0;

		if (srcCellObj == null && dstCellObj == null) {
			return;
		}

		// for case: numeric with operation, text with operation, and logical
		// with operation
		if (isSrcCellDealWithValue(srcCellObj)) {
			srcV = getSrcCellValueDealtWithValue(srcSheet.getBook(), srcCellObj);

			if (dstCellObj != null && !dstCellObj.isEmptyCell() && !dstCellObj.isBlankCell()) {
				// A formula target becomes a new formula wrapping the old one, so a target "=A1*2"
				// with symbol "+" and a pasted 3 gives "=(A1*2)+3". Formula text that unparses
				// empty gets the source cell written instead.
				if (dstCellObj instanceof FormulaCell) {
					String dstFml = formulaUnparser.unparse((byte) 100,
							((FormulaCell) dstCellObj).getFormula(), targetSheet.getSheetIndex(), targetRow, targetCol);

					// clear the destination cell
					dstCellObj.clear(targetSheet.getBook(), 1, dstCellFormatIndex,
							false);

					if (dstFml == null || dstFml.length() == 0) {
						// set the source cell data
						setCellData(targetRow, targetCol, srcCellObj, dstCellFormatIndex);
						return;
					}

					// build a new formula, like "=(old formula)+srcV"
					dstFml = "=(" + dstFml.substring(1) + ")";
					dstFml += pasteSpecial.getOperationSymbol();
					dstFml += Format.formatGeneral(srcV, false);

					// set the formula to target
					try {
						// Written without recalculation, then given back the target's old format
						// index; a failure is printed.
						targetSheet.setCellDataWithoutRecalc(targetSelection, targetRow, targetCol, dstFml, false, null);
						targetSheet.setCellData(targetRow, targetCol, dstCellFormatIndex);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (dstCellObj.isNumericCell()) {
					// A numeric target combines numerically; other targets, such as text, are left
					// as they are.
					setCombinedValue(targetRow, targetCol, srcV, dstCellObj.getCellDoubleData(), dstCellFormatIndex);
				}
			} else {
				// none destination cell
				if (srcCellObj != null && srcCellObj.isNumericCell()) {
					// An empty target is combined with 0, but only for a numeric source.
					setCombinedValue(targetRow, targetCol, srcV, 0, dstCellFormatIndex);
				}
			}
		} else {
			String dstFml = "";
			// For a formula source, an array formula is taken at its top-left with RPN type 102,
			// and a plain formula at the cell's own position with type 100.
			CVArrayFormula af = clonedRange.getArrayFormula(srcRow, srcCol);
			byte[] f2;
			int row, col;
			byte rpnType;

			if (af != null) {
				byte[] af2 = af.getFormula();
				row = af.getRange().getRow1();
				col = af.getRange().getCol1();
				f2 = af2;
				rpnType = 102;
			} else {
				row = clonedRange.getRowIndex(srcRow);
				col = clonedRange.getColIndex(srcCol);
				byte[] srcFml = ((FormulaCell) srcCellObj).getFormula();
				f2 = srcFml;
				rpnType = 100;
			}

			// A copy is shifted, so the clone's formula stays unchanged; references move by the
			// distance from the anchor cell to the target.
			byte[] dstAryFml = new byte[f2.length];
			System.arraycopy(f2, 0, dstAryFml, 0, f2.length);

			// copy references to new formula
			boolean isTransposed = (pasteSpecial.isTranspose() ? true : false);
			CVFormulaModifier.copyRef(targetSheet.getBook(), dstAryFml, row, col, targetCol - col, targetRow - row,
					isTransposed);

			f2 = dstAryFml;

			// Unparsed as on the source sheet; the leading equal sign is stripped below before
			// wrapping.
			dstFml = formulaUnparser.unparse(rpnType, f2, srcSheet.getSheetIndex(), row, col);

			if (dstFml != null && dstFml.length() > 0) {
				// get the formula excluding the first equal sign
				dstFml = dstFml.substring(1);

				String dstCellFmlString = "";

				// For an empty target, symbol "-" and source text "B2+1" give "=0-(B2+1)".
				if (dstCellObj == null || dstCellObj.isEmptyCell() || dstCellObj.isBlankCell()) {
					// combine srcCellObj with 0 directly
					dstCellFmlString = "=0";
					dstCellFmlString += pasteSpecial.getOperationSymbol();
					dstCellFmlString = dstCellFmlString + "(" + dstFml + ")";
				} else {
					// For a formula target, its own text is wrapped in parentheses ahead of the
					// operator and the source formula.
					if (dstCellObj instanceof FormulaCell) {
						String dstFmlString = "";
						dstFmlString = formulaUnparser.unparse(rpnType, ((FormulaCell) dstCellObj).getFormula(),
								targetSheet.getSheetIndex(), targetRow, targetCol);
						dstFmlString = dstFmlString.substring(1);

						dstCellFmlString = "=(" + dstFmlString + ")";
						dstCellFmlString += pasteSpecial.getOperationSymbol();
						dstCellFmlString = dstCellFmlString + "(" + dstFml + ")";
					} else if (dstCellObj.isNumericCell()) {
						// For a numeric target of 10, symbol "*" gives "=10*(B2+1)". A target that
						// is neither formula nor number gets no formula and is only cleared.
						dstCellFmlString = "=" + Format.formatGeneral(dstCellObj.getCellDoubleData(), false);
						dstCellFmlString += pasteSpecial.getOperationSymbol();
						dstCellFmlString = dstCellFmlString + "(" + dstFml + ")";
					}

					// clear the old cell
					targetSheet.setCellData(targetRow, targetCol, dstCellObj.clear(targetSheet.getBook(),
							1, dstCellFormatIndex, false));
				}

				if (!dstCellFmlString.equals("")) {
					try {
						targetSheet.setCellDataWithoutRecalc(targetSelection, targetRow, targetCol, dstCellFmlString,
								false, null);
						targetSheet.setCellData(targetRow, targetCol, dstCellFormatIndex);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else {
				// clear the old cell
				if (dstCellObj != null && !dstCellObj.isEmptyCell() && !dstCellObj.isBlankCell()) {
					// A source formula that unparses empty is pasted as a plain value after the
					// target is cleared.
					targetSheet.setCellData(targetRow, targetCol, dstCellObj.clear(targetSheet.getBook(),
							1, dstCellFormatIndex, false));
				}

				// Paste the source cell to target cell
				setCellData(targetRow, targetCol, srcCellObj, dstCellFormatIndex);
			}
		}

	}

	/**
	 * Copies the range and counts from the clone; prepareSource must have run first.
	 */
	protected void setSourceRange() {
		curSourceRange = clonedRange.getRange();
		sourceRowCount = clonedRange.getRowCount();
		sourceColCount = clonedRange.getColCount();
	}

	/**
	 * Reads the target sheet, requested ranges, except range and paste settings from the context.
	 * It builds the target selection from clones of the requested ranges and resets afRange, so
	 * each fill check starts fresh.
	 */
	protected void setTargetContext(PasteContext context) {
		targetSheet = (Sheet) context.get("sheet");
		targetRanges = (CVRange[]) context.get("ranges");
		exceptRange = (CVRange) context.get("exceptRange");

		targetSelection = new CVSelection();
		targetSelection.setXti(CVDocUtility.getXti(targetSheet));
		targetSelection.setRefs(CVRangeUtil.getClonedRanges(targetRanges));

		formulaUnparser = ((Book) targetSheet.getBook()).getFormulaManager().getFormulaUnparser();

		limitRange = (CVRange) context.get("limitRanges");
		pasteSpecial = (PasteSpecial) context.get("pasteSpecial");
		if (pasteSpecial == null) {
			pasteSpecial = PasteSpecial._DEFAULT_PASTE_SPECIAL; // Default
		}

		isMergePaste = context.isMergePaste();

		exceptShapes = (context.get("exceptShapes") != null);
		ignoreObject = (context.get("ignoreObject") != null);
		afRange = null;
	}

	/**
	 * Keeps the copied data for further pasting, or clears it when the target
	 * partially overlaps the source.
	 */
	protected void updateClipboard() {
		// Nothing is done when pasting on the source's own sheet at the same top-left. Otherwise
		// the clone is stored back for single-sheet copies, and the copy data is cleared when the
		// target partially crosses the source bounds.
		if (srcSheet != targetSheet || srcRanges[0].getRow1() != targetRanges[0].getRow1()
				|| srcRanges[0].getCol1() != targetRanges[0].getCol1()) {
			CVRange range = PasteConstraints.checkPartiallyIntersectedWithSourceRanges(srcSheet, clonedRange
					.getBounds(), targetSheet, curTargetRange);
			if (!srcMultiSheet) {
				copyData.setClonedRange(clonedRange);
			}
			if (range != null) {
				activity.clearCopyData();
			}
		}
	}

	protected void updateRowHeight(CVSheet sheet) {
		if (pasteSpecial.getPasteOption() == 8
				|| pasteSpecial.getPasteOption() == 5
				|| pasteSpecial.getPasteOption() == 4
				|| pasteSpecial.getPasteOption() == 6) {
			return;
		}
	}

	/**
	 * Points the target selection at the given ranges, with the first range's top-left as the
	 * active cell.
	 */
	protected void updateSelection(CVRange[] targetRanges) {
		// update the target selection
		targetSelection.setRefs(targetRanges);
		targetSelection.setActiveRC(targetRanges[0].getRow1(), targetRanges[0].getCol1());
	}
}
