/*
 * Reorders the cells of a sheet range by up to three sort keys, swapping whole rows in a vertical
 * sort or whole columns otherwise. sort() validates the range and merged-cell sizes and saves cell
 * borders. It then runs sortLimitedRange with the first rule over the whole span, with the second
 * rule inside each run of equal first-key values, and with the third inside runs of the second;
 * finally it writes the saved borders back. Each pass is an exchange sort: exchange() swaps cell
 * clones and records in m_Paths where each original row or column went, and that mapping then
 * drives formula reference updates, comment moves and hyperlink moves. Outline groups in the range
 * are saved into groupInfo before the swaps and rebuilt beside their summary row or column
 * afterwards. The per-pass instance fields (m_Paths, passIndex, groupInfo, completeInErrCheck) are
 * state shared by the methods of one pass, so passes must not overlap on one Sorter.
 */
package com.tf.calc.doc.util;

import com.tf.awt.Point;
import com.tf.base.Debug;
import com.tf.calc.doc.Book;
import com.tf.calc.doc.ColInfoMgr;
import com.tf.calc.doc.FormulaCell;
import com.tf.calc.doc.OutlineControl;
import com.tf.calc.doc.Sheet;
import com.tf.calc.doc.exception.CircularRefException;
import com.tf.calc.doc.exception.NonSortableException;
import com.tf.calc.doc.formula.FormulaInfoExtracter;
import com.tf.calc.doc.formula.calculation.FormulaRefHandler;
import com.tf.cvcalc.base.format.CVFormatHandler;
import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.base.format.CellFormatMgr;
import com.tf.cvcalc.base.format.Format;
import com.tf.cvcalc.base.util.ICcConstants;
import com.tf.cvcalc.doc.CVApplication;
import com.tf.cvcalc.doc.CVColInfo;
import com.tf.cvcalc.doc.CVComment;
import com.tf.cvcalc.doc.CVCommentMgr;
import com.tf.cvcalc.doc.CVGroup;
import com.tf.cvcalc.doc.CVHyperlink;
import com.tf.cvcalc.doc.CVHyperlinkMgr;
import com.tf.cvcalc.doc.CVMergedCells;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVRow;
import com.tf.cvcalc.doc.CVSelection;
import com.tf.cvcalc.doc.formula.CVFormulaModifier;
import com.tf.cvcalc.doc.formula.LabelFormulaException;
import com.tf.cvcalc.doc.util.Collator;
import com.tf.cvcalc.doc.util.ICell;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * An implementation of sorting spread sheet cells.
 * A sorting is performed on the sorting range.
 */
public class Sorter implements ICcConstants {

	/**
	 * Shared collator, fetched again from CVApplication on each text comparison;
	 * compareWithoutCustomList sets its case sensitivity right before every use because the
	 * setting persists between calls.
	 */
	private static transient Collator collator = null;

	///sort order of special characters
	public static final char[] specialOrder =
		{ '-', '_', '!', '#', '$', '%', '&', '(', ')', '*', '@', '^', '+', '=' };

	/**
	 * SortingRule objects in priority order; sort() only ever uses the entries at positions 0, 1
	 * and 2.
	 */
	private Vector m_rules = new Vector(3);
	private Sheet m_Sheet = null; ///< target sheet
	private Book m_Book = null;
	private String[] m_CustomSeries = null; ///< collation rule of texts
	private boolean m_IsVertical = true; ///< orientation of sorting
	private boolean m_MatchCase = true; ///< case sensitive flag

	private transient int m_nCellSizeX = 1; ///< number of columns of a merged cell(1 unless a merged cell is specified)
	private transient int m_nCellSizeY = 1; ///< number of rows of a merged cell(1 unless a merged cell is specified)
	/**
	 * Sort path of the current pass: slot k stands for the row or column that started at
	 * m_nStartIndex + k and holds the index where its contents now sit; exchange keeps it current
	 * and the update methods read it after the swaps.
	 */
	private transient int[] m_Paths;
	/**
	 * First row or column index of the current pass, subtracted from a sheet index to find its
	 * m_Paths slot.
	 */
	private transient int m_nStartIndex;
	/**
	 * Set by compareErr when the error-cell check alone decided the order; sortLimitedRange then
	 * uses that result instead of compare().
	 */
	private transient boolean completeInErrCheck = false;

	/**
	 * Indices plus one of rows or columns nested deeper than the range's lowest outline level,
	 * filled from slot 0 by groupExcludeListSave; the +1 lets a zero entry mark the end of the
	 * used slots, where the scanning loops stop.
	 */
	int[] passIndex = new int[65536];
	/**
	 * Index of the last used passIndex slot, -1 when empty; it is pre-incremented before each
	 * store.
	 */
	int passIndexnum = -1;
	/**
	 * True when isGroupSortPass found that group saving can be skipped in a vertical sort;
	 * exchange then leaves the summary records in groupInfo untouched.
	 */
	boolean groupSortPass = true;

	/**
	 * Alternating entries per saved group: at an even index an ArrayList of GroupBeforeInfo for
	 * every member cell, at the following odd index one GroupBeforeInfo for the summary row or
	 * column cell.
	 */
	ArrayList groupInfo = new ArrayList();
	/**
	 * Copies of the sheet's outline settings, read at the start of each pass: whether summary rows
	 * sit below their group and whether summary columns sit to its right.
	 */
	boolean isRowbelow = true;
	boolean isColRight = true;
	/**
	 * Groups from the sheet's outline that getSortRangeGroup kept for the current range.
	 */
	CVGroup[] groupInRange;

	private HashMap cellMap = new HashMap(10);


	/**
	 * Adjust reference if the cell contents are formulas.<br>
	 *
	 * @param formulaMoveInfos formula cells whose referene are to be adjusted
	 * @param isVertical true if sorting-orientation is vertical
	 */
	private void adjustReferenceIfFormula(ArrayList formulaMoveInfos, boolean isVertical) {

		// delete all ref-info, which will be re-added.
		FormulaRefHandler refHandler = m_Book.getFormulaRefHandler();

		// delete all ref-info of formulas to move from map.
		for (int i = 0; i < formulaMoveInfos.size(); i++) {
		    // Two passes over the same list: every entry's reference info is deleted before any
		    // entry is re-added, so the handler never holds an old and a new position for these
		    // formulas at the same time. A null entry ends the method in either pass.
		    FormulaMoveInfo formulaMoveInfo = (FormulaMoveInfo)formulaMoveInfos.get(i);

	        if (formulaMoveInfo == null) {
	            return ;
	        }
	        FormulaCell f = formulaMoveInfo.getFormulaCell();
			refHandler.deleteFormulaRefInfo(f);
		}

		{
    		for (int i = 0; i < formulaMoveInfos.size(); i++) {
    		    FormulaMoveInfo formulaMoveInfo = (FormulaMoveInfo)formulaMoveInfos.get(i);

    	        if (formulaMoveInfo == null) {
    	            return ;
    	        }
    	        FormulaCell fc = formulaMoveInfo.getFormulaCell();

    			// Only cells holding formula bytes are moved; the offset applies to the row index
    			// in a vertical sort and to the column index otherwise, e.g. a formula at row 4
    			// with offset -2 is re-indexed to row 2.
    			byte[] formula = fc.getFormula();
    			if (null != formula) {
    				int row = fc.getRowIndex();
    				int col = fc.getColIndex();
    				int offset = 0; // row-offset
    				int coloffset = 0; // col-offset
    				if (isVertical) {
    					offset = formulaMoveInfo.getOffset();
    				} else {
    					coloffset = formulaMoveInfo.getOffset();
    				}
    				fc.setRowIndex(row + offset);
    				fc.setColIndex(col + coloffset);

    				// The formula bytes are passed the column and row offsets, then the formula is
    				// recalculated at its new position and the result stored before its reference
    				// info is registered again.
    				CVFormulaModifier.copyRefForSort(m_Book, formula, coloffset, offset);
    				fc.setFormulaValue(m_Book,
    					m_Book.getFormulaManager().getFormulaCalculator().calc(100, null,
    						fc.getFormula(), fc.getSheetIndex(), fc.getRowIndex(), fc.getColIndex()));
					refHandler.addFormulaRefInfo(fc);
			}
		}
		}
	}


	private void colInfoDivide(CVRange range) {

		// Clears the hidden flag of every column in the range, one single-column selection per
		// column; sortLimitedRange calls it for horizontal sorts after the column groups are
		// saved, and exchange skips any hidden column.
		int from = range.getCol1();
		int to = range.getCol2();
		ColInfoMgr manager = (ColInfoMgr)m_Sheet.getColInfoMgr();

		for (int i = from; i <= to; i++) {
			manager.setColHidden(new CVSelection(0, i, 0, i), false);
		}
	}


	/**
	 * compare two objects.
	 * @param o1 an object to be compared with another one.
	 * @param o2 an object to be compared with another one.
	 * @param direction true if sort order is ascending
	 * @return relation of two objects
	 */
	private int compare(Object o1, Object o2, boolean direction) {

		// Orders first by type priority; only values sharing a priority are compared by value, so
		// empty values, priority 3 in both directions, stay last even in descending order. With a
		// custom series, values found in it come before values not in it and follow series order,
		// and values in neither use the plain comparison. E.g. with series {"LOW","HIGH"},
		// comparing "high" with "low" ascending gives 1 - 0 = 1, so "low" comes first.
		int ret = compareType(o1, o2, direction);
		if (0 == ret) {
			if (null != m_CustomSeries && null != o1 && null != o2) {
				// Numbers become text without a trailing ".0", so 3.0 can match a series entry
				// "3"; text is upper-cased before the lookup.
				String c1 = (o1 instanceof Double) ? getTruncatedNumber((Double) o1) : o1.toString().toUpperCase();
				String c2 = (o2 instanceof Double) ? getTruncatedNumber((Double) o2) : o2.toString().toUpperCase();
				int n1 = getIndexFromCustomSeries(c1);
				int n2 = getIndexFromCustomSeries(c2);
				if (-1 == n1) {
					if (-1 == n2) {
						ret = compareWithoutCustomList(o1, o2);
					} else {
						ret = 1;
					}
				} else {
					if (-1 == n2) {
						ret = -1;
					} else {
						ret = n1 - n2;
					}
				}
			} else {
				ret = compareWithoutCustomList(o1, o2);
			}

			// Descending order negates only the same-priority result, never the type order from
			// compareType.
			if (false == direction) {
				ret = -ret;
			}
		}

		return ret;
	}


	/**
	 * comparator of Err-cell
	 * @param t1 cell type of the target of comparison
	 * @param t2 cell type of the base object of comparison
	 * @return 1:if only t1 is error-cell / -1:if only t2 is error-cell / 0:others
	 */
	private final int compareErr (short t1, short t2) {

		// Type 4 marks an error cell and type 0 an empty one. When both cells are non-empty and at
		// least one is an error, the answer is final: an error sorts after a non-error in either
		// direction, and two errors tie at 0 with completeInErrCheck still true. In every other
		// case it returns 0 with the flag cleared so the caller falls back to compare(). E.g. t1=4
		// and t2=1 give 1, so positions i and j are swapped.
		int ret = 0;

    	completeInErrCheck = true;

    	// 0: empty cell, 4: error cell
    	if ((t1 != 0) && (t2 != 0)) {
    		if (t1 == 4) {
    			if (t2 != 4) {
    				ret = 1;
    			}
    		} else if (t2 == 4) {
    			ret = -1;
    		} else {
    			completeInErrCheck = false;
    		}
    	} else {
    		completeInErrCheck = false;
    	}

		return ret;
	}


	/**
	 * compare two objects by comparing priority of these classes.
	 * @param o1 an object to be compared with another one.
	 * @param o2 an object to be compared with another one.
	 * @param direction true if sort order is ascending
	 * @return the relation of two objects.
	 */
	private int compareType(Object o1, Object o2, boolean direction) {

		// Negative when o1's type ranks earlier, e.g. ascending Double (0) against String (1)
		// gives -1.
		return getTypePriority(o1, direction) - getTypePriority(o2, direction);

	}


	/**
	 * compare two objects without using the custom list.
	 * @param o1 an object to be compared with another one.
	 * @param o2 an object to be compared with another one.
	 * @return the relation of two values.
	 */
	private final int compareWithoutCustomList(Object o1, Object o2) {

		// Boolean true ranks above false and any Boolean above a non-Boolean; numbers compare by
		// value; a number ranks above a string; every remaining pair is compared as text.
		int ret;

		// check null values
		if (o1 == null && o2 == null) {
			ret = 0;
		} else if (o1 instanceof Boolean && o2 instanceof Boolean) {
			boolean boolean1 = ((Boolean) o1).booleanValue();
			boolean boolean2 = ((Boolean) o2).booleanValue();
			if (boolean1 && !boolean2) {
				ret = 1;
			} else if (boolean1 == boolean2) {
				ret = 0;
			} else {
				ret = -1;
			}
		} else if (o1 instanceof Boolean) {
			ret = 1;
		} else if (o2 instanceof Boolean) {
			ret = -1;
		} else if (o1 instanceof Double && o2 instanceof Double) {
			double d1 = ((Double) o1).doubleValue();
			double d2 = ((Double) o2).doubleValue();
			// The sign of the difference gives the order, e.g. 2.5 against 7 gives -1.
			if (d1 - d2 < 0) {
				ret = -1;
			} else if (d1 - d2 == 0) {
				ret = 0;
			} else {
				ret = 1;
			}
		} else if (o1 instanceof Double && o2 instanceof String) {
			ret = 1;
		} else if (o1 instanceof String && o2 instanceof Double) {
			ret = -1;
		} else {
			// The upper-cased copies feed the special-character check and the case-insensitive
			// collation.
			String s1 = o1.toString().toUpperCase();
			String s2 = o2.toString().toUpperCase();

			// Check special character order, for capital Alphabet
			int index1 = -1;
			int index2 = -1;

			if (s1.length() == 0) {
				index1 = -1;
			} else {
				index1 = getSpecialCharPriority(s1.charAt(0));
			}

			if (s2.length() == 0) {
				index2 = -1;
			} else {
				index2 = getSpecialCharPriority(s2.charAt(0));
			}

			// Special-character ranking applies only when both strings are exactly one character
			// long; otherwise both indices are reset so the collator decides. E.g. "#" against "$"
			// gives 3 - 4 = -1, while "#a" against "$" goes to the collator.
			if (s1.length() == 1 && s2.length() == 1) {

			} else {
				index1 = -1;
				index2 = -1;
			}

			if (index1 != -1 && index2 != -1) {
				// special character order
				ret = index1 - index2;
			} else {
				// common collation
				collator = CVApplication.getCollator();
				// Case-sensitive mode compares the original objects, while the other mode compares
				// the upper-cased copies.
				if (m_MatchCase) {
					collator.setCaseSensitive(true);
					ret = collator.compare(o1, o2);
					if (ret == 0) {
						String s1b = o1.toString();
						String s2b = o2.toString();
						ret = - collator.compare(s1b, s2b);
					}
				} else {
					collator.setCaseSensitive(false);
					ret = collator.compare(s1, s2);
				}
			}
		}

		return ret;

	}


	/**
	 * exchange two rows/columns
	 * <p>
	 * do not exchange if any of the rows/columns to be exchanged are hidden.
	 * @param from an index of one cell
	 * @param to an index of the other cell
	 */
	private final void exchange(int from, int to, CVRange range, boolean isVertical) throws CircularRefException {

		// Both path slots are looked up before the hidden check, but m_Paths only changes once the
		// swap goes ahead. A hidden row (checked only when both rows exist) or a hidden column on
		// either side makes the call return with nothing moved.
		int fromIndex = getPathIndex(from);
		int toIndex = getPathIndex(to);

	    if (isVertical) {
		    CVRow srcRow1 = m_Sheet.get(from);
		    CVRow dstRow = m_Sheet.get(to);
		    if (srcRow1 != null && dstRow != null) {
		        if (srcRow1.isHidden() || dstRow.isHidden()) {
		            return ;
		        }
	    	}
	    } else {
	    	CVColInfo srcCol1 = m_Sheet.getColInfoMgr().getColInfo(from);
	    	CVColInfo dstCol = m_Sheet.getColInfoMgr().getColInfo(to);
	    	if (srcCol1 != null && srcCol1.isHidden() || dstCol != null && dstCol.isHidden()) {
	    		return ;
	    	}
	    }

		// Records the swap in the sort path, e.g. paths [0,1,2] after exchange(0,2) become
		// [2,1,0], and a following exchange(1,2) makes them [1,2,0]: the contents that started at
		// rows 0, 1 and 2 now sit at rows 1, 2 and 0.
		m_Paths[fromIndex] = to;
		m_Paths[toIndex] = from;

		int r1 = range.getRow1();
		int c1 = range.getCol1();
		int r2 = range.getRow2();
		int c2 = range.getCol2();

		// Horizontal sorts swap two whole columns by walking every row of the range; the summary
		// indices in groupInfo are swapped only on the first row, after which the count flag is
		// set.
		if (!isVertical) {

    		int count = 0;

    		for (; r1 <= r2; ++r1) {

    			if (groupInfo != null) {
    				for (int k = 1; k < groupInfo.size(); k+=2) {

    					GroupBeforeInfo info =
    						(GroupBeforeInfo)groupInfo.get(k);

    					if ((info.getRowColIndex() == from) && (count == 0)) {
    						info.setRowColIndex(to);
    					} else if ((info.getRowColIndex() == to) && (count == 0)) {
    						info.setRowColIndex(from);
    					}
    				}
    				count = 1;
    			}

    	    	// getCell hands back a clone for a non-empty cell, so the temporary copy survives
    	    	// when setCell overwrites its source.
    	    	ICell t = getCell(r1, from);
	    		setCell(r1, from, getCell(r1, to));
				setCell(r1, to, t);
			}

		}else {

			// Vertical sorts swap two whole rows across the range's columns; summary indices
			// follow the swap only when groups were saved for this pass.
			int count = 0;

			for (; c1 <= c2; ++c1) {

				if (groupInfo != null && groupSortPass == false) {
					for (int k = 1; k < groupInfo.size(); k+=2) {

						GroupBeforeInfo info =
							(GroupBeforeInfo)groupInfo.get(k);
						if ((info.getRowColIndex() == from) && (count == 0)) {
							info.setRowColIndex(to);
						} else if ((info.getRowColIndex() == to) && (count == 0)) {
							info.setRowColIndex(from);
						}
					}
					count = 1;
				}

				ICell t =
    				getCell(from, c1);

    				setCell(from, c1,
    				getCell(to, c1));

    				setCell(to, c1, t);
				}
		}
	}


	/**
	 * obtain a cell, apply (<code>ICell.clone()</code> to it and return it.
	 * @param row the row-index of the cell to be obtained.
	 * @param col the column-index of the cell to be obtained.
	 * @return cloned cell from (<code>row</code>, <code>col</code>) cell of <code>Sheet</code>.
	 */
	private ICell getCell(int row, int col) {

	    // Returns a clone for a non-empty cell and the stored object itself, possibly null, for an
	    // empty or missing one. A formula cell's reference info is removed from the sheet first,
	    // and setCell adds it back at the destination. Any exception from the sheet or from clone
	    // is rethrown unchanged through sneakyThrow.
	    try {
	      ICell cell = m_Sheet.get(row, col);
	      ICell r;
	      if (cell == null || cell.isEmptyCell()) {
	    		r = cell;
	    		if (cellMap.containsKey(cell) == true) {
	    			((ArrayList)cellMap.get(cell)).add(cell);
	    		} else {
	    			ArrayList buf = new ArrayList(3);
	    			buf.add(cell);
	    			cellMap.put(cell, buf);
	    		}
	      } else {
	    		if (cell.isFormulaCell()) {
	    			m_Sheet.removeFormulaRefInfo((FormulaCell)cell);
	    		}
	    		r = (ICell) cell.clone();
	    		if (cellMap.containsKey(cell) == true) {
	    			((ArrayList)cellMap.get(cell)).add(r);
	    		} else {
	    			ArrayList buf = new ArrayList(3);
	    			buf.add(r);
	    			cellMap.put(cell, buf);
	    		}
	      }
	      return r;
	    } catch (Throwable t) {
	    	throw sneakyThrow(t);
	    }
	}


	/**
	 * obtain cell data of the cell at (<code>row</code>,<code>col</code>) depending on its cell type.
	 *
	 * @param row the row-index of the cell to be obtained.
	 * @param col the column-index of the cell to be obtained.
	 * @return cell data of the cell at (<code>row</code>,<code>col</code>).
	 */
	private Object getCellValue(int row, int col) {

		// Text cells yield their text as a String and any other cell yields its numeric data boxed
		// as a Double, which compare() and getEqualPairs then compare.
		Object r;

		if (m_Sheet.isCellText(row, col) == true) {
			// text cells
			r = m_Sheet.getCellTextData(row, col);
		} else {
	        // numeric cells
			r = new Double(m_Sheet.getCellNumericData(row, col));
		}

		return r;
	}


	/**
	 * obtain cluster of equivalent rows/columns.
	 * @param from the index of the starting row/column.
	 * @param to the index of the ending row/column.
	 * @return Vector of pairs of the cluster of equivalent rows/columns. (a pair .x means
	 *         starting row/column and .y means ending row/column)
	 */
	private Vector getEqualPairs(int from, int to, int col) {

		// Scans the sort key from from to to and reports runs of at least two consecutive equal
		// values as Points (first, last), which sort() uses as the spans for the next rule. The
		// fresh Object never equals a cell value, so the first cell always starts a run. A run is
		// emitted when a different value follows it or when it reaches to, and scanning stops at
		// the first empty cell. E.g. values 5,5,7,7 in rows 0 to 3 with to=3 give (0,1) and (2,3);
		// values 5,6 give nothing.
		Vector r = new Vector();
		Object o = new Object();

		if (m_IsVertical == true) {
			int row = from;

			Object obj;

			int stRow = 0;
			boolean hasValue = false;

			 while (row <= to && m_Sheet.isEmptyCell(row, col) == false) {

				 obj = getCellValue(row, col);

				 if (o.equals(obj) == false) {
					if (hasValue == true) {
						int r0 = row - 1;

						r.addElement(new Point(stRow, r0));
						stRow = row;
					} else {
						stRow = row;
					}

					hasValue =false;
				} else {
					if (row == to) {
						r.addElement(new Point(stRow, row));
					}

					hasValue = true;
				}

				++row;
	      o = obj;
			}
		} else{

			// In a horizontal sort col holds the key's row index, so the cell read is (col,
			// startCol).
			int startCol = from;

			Object obj;

			int  stCol = 0;
			boolean hasValue = false;

			// cell type 0: empty cell
			while (startCol<= to && m_Sheet.getCellType(col, startCol) != 0) {
				obj = getCellValue(col, startCol);
				if (o.equals(obj) == false ) {
					if (hasValue == true) {
						Point pt = new Point(stCol, startCol - 1);
						r.addElement(pt);
						stCol = startCol;
					} else {
						stCol = startCol;
					}
					hasValue = false;
				} else {
					if (startCol == to) {
						Point pt = new Point(stCol, startCol);
						r.addElement(pt);
					}

					hasValue = true;
				}
				++startCol;
				o = obj;
			}
		}

    return r;
	}


	/**
	 * Returns the last group whose span from getFirst()-1 through getLast() contains the index, or
	 * null. That span covers the members saveGroup visits (getFirst()-1 to getLast()-1) plus the
	 * next position, where save() takes a summary row below the group. E.g. a group with
	 * getFirst()=4 and getLast()=6 matches indices 3 to 6.
	 */
	private CVGroup getIncludeIGroup(CVGroup[] iCellGroup, int excludeLIndex) {
        CVGroup rCVG = null;
		for (int i = 0; i < iCellGroup.length; i++) {
			if (excludeLIndex >= iCellGroup[i].getFirst() - 1 && excludeLIndex <= iCellGroup[i].getLast()) {
				rCVG = iCellGroup[i];
			}
		}
		return rCVG;
	}


	/**
	 * Get index from custom list.
	 * @param c1 text to look up
	 * @return index of the custom-series, or -1 if no matching series is found.
	 */
	private int getIndexFromCustomSeries(String c1) {
		// Linear search returning the first matching position; entries are upper-cased before
		// comparing only when m_MatchCase is false, while the looked-up text comes from compare()
		// already upper-cased.
		int r;

		if (m_CustomSeries != null) {
			r = -1;

			for (int i = 0; i < m_CustomSeries.length; i++) {
				String s = m_CustomSeries[i];

				if (m_MatchCase == false) {
					s = s.toUpperCase();
				}

				if (s.equals(c1) == true) {
					r = i;
					break;
				}
			}
		} else {
			r = -1;
		}

		return r;
  }


  /**
   * get index of the sort path
   * @param index index of a cell in the path
   * @return index of the sort path
   */
	private final int getPathIndex(int index) {

		// Finds the slot whose current value is index, that is, which original row or column now
		// sits at index. When none matches it prints a debug message and returns slot 0.
		int len = m_Paths.length;

		for (int i = 0; i < len; ++i) {
			if (m_Paths[i] == index) {
				return i;
			}
		}
		if (Debug.isDebug()) {
			System.out.println("[Sorter::getPathIndex] Abnormal State");
		}

        return 0;
	}


	/**
	 * Get the groups of the sorting range.
	 */
	private CVGroup[] getSortRangeGroup(CVGroup[] groupCell, CVRange range) {

		// Keeps groups whose getFirst()-1 or getLast()-1 is not beyond the range end plus one
		// along the sort axis; the scan stops at the first null element, so groups listed after it
		// are dropped.
		ArrayList rangeGroup = new ArrayList();

		int maxLen = range.getRow2() + 1;

		if (m_IsVertical == false) {
			 maxLen =  range.getCol2() + 1;
		}

		for (int i = 0; i < groupCell.length; i++) {

    	CVGroup groupMgr = groupCell[i];

        if (groupCell[i] == null) {
        	break;
        }

	    if (groupMgr.getLast() - 1 <= maxLen || groupMgr.getFirst() - 1 <= maxLen) {
          rangeGroup.add(groupMgr);
        }
		}

		CVGroup[] r = new CVGroup[rangeGroup.size()];
		for (int i = 0; i < rangeGroup.size(); i++) {
			 r[i] = (CVGroup)rangeGroup.get(i);
		}

		return r;
	}


	/**
	 * Get priority of special character.
	 * @param ch special character for comparison
	 * @return value of index of speical order where character is located
	 */
	private int getSpecialCharPriority(char ch) {

		// Position of ch in specialOrder, or -1 when absent, e.g. '!' gives 2.
		int i;

		// search special order
		int r = -1;
		for (i = 0; i < specialOrder.length; i++) {
			if (ch == specialOrder[i]) {
				r = i;
				break;
			}
		}

    return r;
	}


	// lowest outline level within the range
	private int getStartLevel(CVRange range) {

		// Smallest outline level among the range's rows in a vertical sort or its columns
		// otherwise; a missing row or column info counts as level 0, so the starting value 8 is
		// only returned when the range holds no index at all.
		byte startLevel =  8;

		int row1 = range.getRow1();
		int row2 = range.getRow2();
		byte level = 0;

		if (m_IsVertical) {
			for (; row1 <= row2; row1++) {
				level = 0;
				if (m_Sheet.get(row1) != null) {
					level = m_Sheet.get(row1).getOutlineLevel();
				}

				if (startLevel > level) {
					startLevel = level;
				}
			}
		}


		if (m_IsVertical == false) {
			int col1 = range.getCol1();
			int col2 = range.getCol2();


			for (; col1 <= col2; col1++) {

				if (m_Sheet.getColInfoMgr().getColInfo(col1) == null) {
					level = 0;

				}

				if (m_Sheet.getColInfoMgr().getColInfo(col1) != null) {
					level = m_Sheet.getColInfoMgr().getColInfo(col1).getOutlineLevel();
				}
				if (startLevel > level) {
					startLevel = level;
				}
			}
		}
		return startLevel;
	}

	// strips trailing zeros and a trailing decimal point
	public static final String getTruncatedNumber(Double os1) {

	    // Works on Double.toString output: when a decimal point is present, trailing zeros are cut
	    // and then the point itself, e.g. 2.0 becomes "2" and 1.50, printed "1.5", stays "1.5";
	    // text without a point is returned as it is.
	    String s1 = os1.toString();
	    if (s1.indexOf('.') != -1) {
	        StringBuffer sb = new StringBuffer(s1);
	        boolean done = false;
	        while (!done) {
	            char c = sb.charAt(sb.length() - 1);
	            switch (c) {
	                case '0':
	                    sb.setLength(sb.length() - 1);
	                    break;
	                case '.':
	                    sb.setLength(sb.length() - 1);
	                    done = true;
	                    break;
	                default:
	                    done = true;
	                    break;
	            }
	        }
	        s1 = sb.toString();
	    }
	    return s1;
	}

	/**
	 * get sort priority of the passed object.
	 * @param o an object whose sort priority is to be determined
	 * @param direction true if sort order is ascending
	 */
	private static byte getTypePriority(Object o, boolean direction) {

		// Lower values sort first. Ascending: numbers 0, text 1, other values such as Booleans 2;
		// descending: other values 0, text 1, numbers 2. Null and empty strings get 3 in both
		// directions, so blanks always end up last.
		byte r = -1;

		if (direction == true) {
			// ascending order
			if (o == null) {
				r = 3;
			} else if (o.equals("")) { // empty-string cell
				r = 3;
			} else if (o instanceof Double) {
				r = 0;
			} else if (o instanceof String) {
				r = 1;
			} else {
				r = 2;
			}
		} else {
			// descending order
			if (o == null) {
				r = 3;
			} else if (o.equals("")) { // empty-string cell
				r = 3;
			} else if (o instanceof Double) {
				r = 2;
			} else if (o instanceof String) {
				r = 1;
			} else {
				r = 0;
			}
		}

		return r;
  	}


  	/**
  	 * Maps a sheet row or column index to its m_Paths slot, e.g. row 12 in a pass starting at row
  	 * 10 is slot 2.
  	 */
  	private final int getValidIndex(int index) {

  		return index - m_nStartIndex;
  	}


  	/**
  	 * set exclude list.
  	 */
	private void groupExcludeListSave(CVRange range) {

        // Appends to passIndex, as index + 1 and in ascending order, every row or column in the
        // range whose outline level is above the range's lowest level. Vertical sorts read row
        // levels and skip rows without a record; horizontal sorts read column infos. E.g. lowest
        // level 0 with rows 4 and 5 at level 1 stores 5 and 6.
        int startLevel = getStartLevel(range);
        int from = range.getRow1();
        int to = range.getRow2();

        if (m_IsVertical) {
			for (; from <= to; from++) {
	    		if (m_Sheet.get(from) == null) {
	    			continue;
	    		}
				if (startLevel + 1 <=  m_Sheet.get(from).getOutlineLevel()) {
					passIndex[++passIndexnum] = from + 1;
				}
			}
       	}

        if (m_IsVertical == false) {
			from = range.getCol1();
			to = range.getCol2();

			for (; from <= to; from++) {
				if (m_Sheet.getColInfoMgr().getColInfo(from) != null && startLevel + 1 <= m_Sheet.getColInfoMgr().getColInfo(from).getOutlineLevel()) {
					passIndex[++passIndexnum] = from + 1;
				}
			}
        }
	}


	/**
	 * Moves every saved index equal to index by offset, forward when dsc is true and backward
	 * otherwise, in both the member lists at even positions and the summary records at odd ones.
	 * lastGroupsort calls it for each row or column it shifts, so later lookups in groupInfo
	 * follow the moved contents.
	 */
	private void groupInfoChange(int index, int offset, boolean dsc) {

 		for (int i = 0; i < groupInfo.size(); i+=2) {

 	   		ArrayList groupArray =
 	   			(ArrayList)groupInfo.get(i);

 	   		for (int j = 0; j < groupArray.size(); j++) {
 				GroupBeforeInfo info = (GroupBeforeInfo)groupArray.get(j);
 				if (index == info.getRowColIndex()) {
 					if (dsc == true) {
 						info.setRowColIndex(index + offset);
 					} else if (dsc == false) {
 						info.setRowColIndex(index - offset);
 					}
 				}
 			}
        }

        for (int k = 1; k < groupInfo.size(); k+=2) {
        	GroupBeforeInfo info = (GroupBeforeInfo)groupInfo.get(k);
    		if (index == (info).getRowColIndex()) {
     			if (dsc == true) {
    				info.setRowColIndex(index + offset);
    			} else if (dsc == false) {
    				info.setRowColIndex(index - offset);
    			}
    		}
        }
  	}


  	/**
  	 * Save the row groups of the range before sorting.
  	 */
	private void
	initGroup(CVGroup[] groupCell, CVRange range) {

		// Saves, before any swap, each group one level below the range's lowest level together
		// with its summary row, and fills the exclude list. It first checks whether the range
		// starts at the lowest level right after deeper rows and, with summaries above, whether it
		// ends right before deeper rows; either case looks outward for the nearest row one level
		// down and saves that group first.
		int startLevel = getStartLevel(range);
		int row1 = range.getRow1();
		int row2 = range.getRow2();
		groupExcludeListSave(range);

		boolean isExisted = false;

		byte start = 0;
		int end = 0;

		byte nextLevel = 0;

		CVRow startRow = m_Sheet.get(row1);

		if (startRow != null) {
			start = m_Sheet.get(row1).getOutlineLevel();
		} else {
			start = 0;
		}

		// if at the top of the range, it needs to take care of first cell before.

		CVRow preRow = m_Sheet.get(row1 - 1);

		if (preRow != null) {
			nextLevel = m_Sheet.get(row1 - 1).getOutlineLevel();
		} else {
			nextLevel  = 0;
		}

		// The range starts at the lowest level but the row just above is deeper, so the search
		// walks upward for the nearest row exactly one level down.
		if (start == startLevel && startLevel < nextLevel) {
			for (int j = row1 - 1; j > 0; j--) {
				if (m_Sheet.get(j) != null && m_Sheet.get(j).getOutlineLevel() == startLevel + 1) {
					end = j;
					isExisted = true;
					break;
				}
			}
		}

		if (isRowbelow == false) {
			CVRow endRow = m_Sheet.get(row2);

			if (endRow != null) {
				start = m_Sheet.get(row2).getOutlineLevel();
			} else {
				start = 0;
			}

			CVRow nextRow = m_Sheet.get(row2 + 1);

			if (nextRow != null) {
				nextLevel = m_Sheet.get(row2 + 1).getOutlineLevel();
			} else {
				nextLevel  = 0;
			}

			if (start == startLevel && startLevel < nextLevel) {
				for (int j = row2 + 1; j < 65536; j++) {
					if (m_Sheet.get(j).getOutlineLevel() == startLevel + 1) {
						end = j;
						isExisted = true;
						break;
					}
				}
			}
		}

		// For each row one level below the lowest, the containing group is saved and k jumps to
		// its getLast(), so the rest of that group is not visited again; a group found outside the
		// range is saved once, and the scan then continues from the row after row1.
		for (int k = row1; k <= row2; k++) {
			if (m_Sheet.get(k) != null && startLevel + 1 == m_Sheet.get(k).getOutlineLevel() || isExisted == true) {
	      if (isExisted == true) {
					save(getIncludeIGroup(groupCell, end + 1), range, k);
				    k = row1;
				    isExisted = false;
	      }
				else {
					if (isExisted == false) {
							k = save(getIncludeIGroup(groupCell, k), range, k);
						}
				    }
      }
		}
	}


  	/**
  	 * Save the column groups of the range before sorting.
  	 */
	private void
	initGroupCol(CVGroup[] groupCell, CVRange range) {

		// Column counterpart of initGroup: the same outline checks on column infos, with
		// isColRight choosing the side of the summary column and saveCol recording the groups.
		int startLevel = getStartLevel(range);
		int col1 = range.getCol1();
		int col2 = range.getCol2();
		groupExcludeListSave(range);

		boolean isExisted = false;

		byte start = 0;
		int end = 0;

		byte nextLevel = 0;

		CVColInfo startCol = m_Sheet.getColInfoMgr().getColInfo(col1);

		if (startCol != null) {
			start = m_Sheet.getColInfoMgr().getColInfo(col1).getOutlineLevel();
		} else {
			start = 0;
		}

		// if at the top of the range, it needs to take care of first cell before.

		CVColInfo preCol = m_Sheet.getColInfoMgr().getColInfo(col1 - 1);

		if (preCol != null) {
			nextLevel = m_Sheet.getColInfoMgr().getColInfo(col1 - 1).getOutlineLevel();
		} else {
			nextLevel  = 0;
		}

		if (start == startLevel && startLevel < nextLevel) {
			for (int j = col1 - 1; j > 0; j--) {
				if (m_Sheet.getColInfoMgr().getColInfo(j).getOutlineLevel() == startLevel + 1) {
					end = j;
					isExisted = true;
					break;
				}
			}
		}

		CVColInfo endCol;

		if (isColRight == false) {

			endCol = m_Sheet.getColInfoMgr().getColInfo(col2);

			if (endCol != null) {
				start = m_Sheet.getColInfoMgr().getColInfo(col2).getOutlineLevel();
			} else {
				start = 0;
			}

			CVColInfo nextCol = m_Sheet.getColInfoMgr().getColInfo(col2 + 1);

			if (nextCol != null) {
				nextLevel = m_Sheet.getColInfoMgr().getColInfo(col2 + 1).getOutlineLevel();
			} else {

				nextLevel  = 0;
			}

			if (start == startLevel && startLevel < nextLevel) {
					short end1 = m_Sheet.getMaxCol();
					for (int j = col2 + 1; j < end1; j++) {
						if (m_Sheet.getColInfoMgr().getColInfo(j).getOutlineLevel() == startLevel + 1) {
							end = j;
							isExisted = true;
							break;
					}
				}
			}
		}

		for (int k = col1; k <= col2; k++) {
			if (
				  m_Sheet.getColInfoMgr().getColInfo(k) != null &&
				  startLevel + 1 == m_Sheet.getColInfoMgr().getColInfo(k).getOutlineLevel() ||
				  isExisted == true
			  ) {

              	if (isExisted == true) {

    					saveCol(getIncludeIGroup(groupCell, end + 1), range, k);
    					k = col1;
    					isExisted = false;
    	        	} else {

    	          		if (isExisted == false) {

    	            		k = saveCol(getIncludeIGroup(groupCell, k), range, k);
    	        		}
                }
        	}
        }
	}


	/**
	 * Check whether saving and restoring the row groups can be skipped.
	 */
	private boolean isGroupSortPass(CVGroup[] groupCell,
									CVRange range) {

		// Returns true only for a range whose lowest level is 0 and whose first row at level 1
		// belongs to a group starting more than two positions after the range's first row
		// (range.getRow1() + 2 < getFirst()). Every other case, including no level-1 row, returns
		// false so initGroup runs. Only rows are examined, matching its use in vertical sorts.
		int startLevel = getStartLevel(range);

		if (startLevel > 0) {
			return false;
		}

        int row1 = range.getRow1();
        int row2 = range.getRow2();

		for (; row1 <= row2; row1++) {
			if (m_Sheet.get(row1) == null) {
				continue;
			}

			if (startLevel + 1 == m_Sheet.get(row1).getOutlineLevel()) {
				CVGroup tmpCellGroupMgr = getIncludeIGroup(groupInRange, row1);

				if (tmpCellGroupMgr != null &&
					range.getRow1() + 2 < tmpCellGroupMgr.getFirst()) {
					return true;
				} else {
					return false;
				}
			}
		}
		return false;
	}


	/**
	 * A formula counts as local unless it refers to another book by the extractor's check or its
	 * calculated result reports an external reference; a LabelFormulaException during that
	 * calculation leaves it counted as local. updateAllFormula moves only local formulas.
	 */
	private boolean isLocalFormula(byte[] formula) {

		boolean isLocal = true;

		if (FormulaInfoExtracter.isExternBookRef(m_Book, formula)) {
			isLocal = false;
		} else {
			try {
				if (m_Book.getFormulaRefHandler().getCalculator().calc(null, formula).isExternRef()) {
					isLocal = false;
				}
			} catch (LabelFormulaException e) {
			}
		}

		return isLocal;
	}

	/**
	 * True only when a custom series is set, isCellNumeric reports false for the cell and its
	 * format resolves to a date or date-time basic format; sortLimitedRange then compares that
	 * cell by its displayed text, the form in which series entries are looked up.
	 */
	private boolean isNumberAndNeedToBeString(int row, int col) {

		boolean result = false;

		if (m_CustomSeries != null && !m_Sheet.isCellNumeric(row, col)) {
			CellFormat cf = m_Sheet.getCellFormat(row, col);
			Format format = (Format)m_Book.getFormatStrMgr().get(cf.getFormat());
			int basicFormatIndex = m_Book.getFormatHandler().getBasicFormatIndex(format.getFormat());

			if (CVFormatHandler.isDate(basicFormatIndex) || CVFormatHandler.isDateAndTime(basicFormatIndex)) {
				result = true;
			}
		}

		return result;
	}


	/**
	 * Get the group if the range covers only one group with its summary row/column.
	 */
	private CVGroup isOnlyGroupSort(CVRange range, CVGroup[] groupCellMgr) {
		// Detects a range made of exactly one group and its summary row or column. With summaries
		// below or right the two ends are swapped, so the group is looked up at the range's first
		// index and its getLast() must equal the range's last index; with summaries above or left
		// it is looked up at the last index and getFirst()-2 must equal the first index. The
		// looked-up row or column must exist and sit one level below the range's lowest level.
		// E.g. rows 3 to 6 with the summary below and a group with getFirst()=4, getLast()=6
		// return that group.
		int startIndex;

		if (m_IsVertical == true) {
			startIndex = range.getRow1();
		} else {
			startIndex = range.getCol1();
		}

		int endIndex;

		if (m_IsVertical == true) {
			endIndex = range.getRow2();
		} else {
			endIndex = range.getCol2();
		}

        int startLevel = getStartLevel(range);
        byte level = 0;

        if (m_IsVertical == true) {
  			if (isRowbelow == true) {
  				int temp = endIndex;
  				endIndex = startIndex;
  				startIndex = temp;
  			}

        	CVRow row = m_Sheet.get(endIndex);

	        if (row != null) {
	            level = row.getOutlineLevel();
	        } else {
	        	return null;
	        }
        }

        if (m_IsVertical == false) {
  			if (isColRight == true) {
  				int temp = endIndex;
  				endIndex = startIndex;
  				startIndex = temp;
  			}

			CVColInfo Col = m_Sheet.getColInfoMgr().getColInfo(endIndex);

	        if (Col != null) {
	            level = Col.getOutlineLevel();
   	    } else {
	        	return null;
	        }
        }

      if (level == startLevel + 1) {
      	CVGroup equalGroup;
				int includeGropId;

  			equalGroup = getIncludeIGroup(groupCellMgr, endIndex);
  			includeGropId = equalGroup.getLast();

  			if (m_IsVertical == true && isRowbelow == false) {
  				includeGropId = equalGroup.getFirst() - 2;
  			} else if (m_IsVertical == false && isColRight == false) {
  	    	includeGropId = equalGroup.getFirst() - 2;
  			}

  			if (includeGropId == startIndex) {
  				return equalGroup;
  			}
      }

		return null;
	}


	/**
	 * Restore the saved row groups after sorting.
	 */
	private void lastGroupsort(CVRange range) {

		// Rebuilds each saved group next to wherever its summary row ended up. For every summary
		// record found at a row from row1 to row2+1, rowCount is the number of member rows, the
		// list size divided by the range's column count. Rows between the summary and the members'
		// current block shift by rowCount, with their outline levels, to open a gap, and the saved
		// member cells and levels are written into it.
		for (int i = range.getRow1(); i <= range.getRow2() + 1; i++) {
			for (int j = 1; j < groupInfo.size(); j+=2) {
				if (i == ((GroupBeforeInfo)groupInfo.get(j)).getRowColIndex()) {
					ArrayList temp = (ArrayList)groupInfo.get(j-1);

					GroupBeforeInfo groupFirst = (GroupBeforeInfo)temp.get(0);
					GroupBeforeInfo groupLast = (GroupBeforeInfo)temp.get(temp.size() - 1);

					int rowCount = temp.size() / range.getColCount();

					int first = groupFirst.getRowColIndex();
					int last = groupLast.getRowColIndex();

					// Summary now above the members' block. With summaries below, rows i to
					// first-1 shift down starting from the bottom so no row is overwritten before
					// it is read, and members fill i to i+rowCount-1, leaving the summary right
					// after them. E.g. summary at 3 and two members now at 6 and 7: rows 5, 4, 3
					// move to 7, 6, 5 and members fill 3 and 4.
					if (i < first) {

						if (isRowbelow == true) {
							for (int k = first - 1; k >= i; k--) {
								groupInfoChange(k, rowCount, true);
								for (int col = range.getCol1();
						    		col <= range.getCol2(); col++) {
									ICell cell = getCell(k, col);
									byte level = m_Sheet.get(k).getOutlineLevel();
									setCell(k + rowCount, col, cell);
									m_Sheet.get(k + rowCount).setOutlineLevel(level);
								}
							} // for

							int kkk = 0;
							for (int k = i; k < i + rowCount; k++) {
								for (int col = range.getCol1();
										col <= range.getCol2(); col++) {

									GroupBeforeInfo info =
										(GroupBeforeInfo)temp.get(kkk);

									ICell si = info.getBeforeCell();
									byte preIndex = info.getBeforeLevel();
									setCell(k, col, si);
									info.setRowColIndex(k);
									m_Sheet.get(k).setOutlineLevel(preIndex);
									++kkk;
								}
							}
						} else if (isRowbelow == false) {
							// With summaries above, summary row i stays in place and the members
							// fill i+1 to i+rowCount right after it.
							for (int k = first - 1; k > i; k--) {
								groupInfoChange(k, rowCount, true);
								for (int col = range.getCol1();
								    col <= range.getCol2(); col++) {
									ICell cell = getCell(k, col);
									byte level = m_Sheet.get(k).getOutlineLevel();
									setCell(k + rowCount, col, cell);
									m_Sheet.get(k + rowCount).setOutlineLevel(level);
								}
							} // for

							int kkk = 0;

							for (int k = i + 1; k < i + rowCount + 1; k++) {
								for (int col = range.getCol1();
										col <= range.getCol2(); col++) {

									GroupBeforeInfo info =
										(GroupBeforeInfo)temp.get(kkk);

									ICell si = info.getBeforeCell();
									byte preIndex = info.getBeforeLevel();
									setCell(k, col, si);
									info.setRowColIndex(k);
									m_Sheet.get(k).setOutlineLevel(preIndex);
									++kkk;
								}
							}
						}
					} else {
						// Summary at or after the members' first row: rows after the block up to
						// the summary shift up by rowCount and the members fill the rows just
						// before the summary.
						if (isRowbelow == true) {
							for (int k = last + 1; k < i; k++) {
								groupInfoChange(k, rowCount, false);
								for (int col = range.getCol1();
								    col <= range.getCol2(); col++) {
									ICell cell = getCell(k, col);
									byte level = m_Sheet.get(k).getOutlineLevel();
									setCell(k - rowCount, col, cell);
									m_Sheet.get(k - rowCount).setOutlineLevel(level);
								}
							} // for

							int kkk = 0;
							for (int k = 0; k < rowCount; k++) {
								for (int col = range.getCol1();
										col <= range.getCol2(); col++) {

									GroupBeforeInfo info =
										(GroupBeforeInfo)temp.get(kkk);

									ICell si = info.getBeforeCell();
									byte preIndex = info.getBeforeLevel();

									// i - rowCount + k walks rows i-rowCount through i-1, e.g. i=8
									// and rowCount=2 give rows 6 and 7.
									setCell(Math.abs(i - rowCount + k), col, si);
									info.setRowColIndex(Math.abs(i - rowCount + k));
									m_Sheet.get(Math.abs(i - rowCount + k)).setOutlineLevel(preIndex);
									++kkk;
								}
							}
						} else if (isRowbelow == false) {
							// With summaries above, the summary row itself also shifts up, and the
							// members fill i-rowCount+1 to i right after it.
							for (int k = last + 1; k <= i; k++) {
								groupInfoChange(k, rowCount, false);
								for (int col = range.getCol1();
								    col <= range.getCol2(); col++) {

									ICell cell = getCell(k, col);
									byte level = m_Sheet.get(k).getOutlineLevel();
									setCell(k - rowCount, col, cell);
									m_Sheet.get(k - rowCount).setOutlineLevel(level);
								}
							} // for

							int kkk = 0;
							for (int k = 0; k < rowCount; k++) {
								for (int col = range.getCol1();
								    col <= range.getCol2(); col++) {

									GroupBeforeInfo info =
										(GroupBeforeInfo)temp.get(kkk);

									ICell si = info.getBeforeCell();
									byte preIndex = info.getBeforeLevel();

									setCell(Math.abs(i - rowCount + k + 1), col, si);
									info.setRowColIndex(Math.abs(i - rowCount + k + 1));
									m_Sheet.get(Math.abs(i - rowCount + k + 1)).setOutlineLevel(preIndex);
									++kkk;
								}
							}
						}
					} // if
				} // if
			} // for
		} // for
	}


	/**
	 * Restore the saved column groups after sorting.
	 */
	private void lastGroupsortCol(CVRange range) {
        // Column counterpart of lastGroupsort; rowCount here counts member columns, the list size
        // divided by the range's row count, and outline levels move through column infos.
        ColInfoMgr colMgr = (ColInfoMgr) m_Sheet.getColInfoMgr();

		for (int i = range.getCol1(); i <= range.getCol2() + 1; i++) {
			for (int j = 1; j < groupInfo.size(); j+=2) {
				if (i == ((GroupBeforeInfo)groupInfo.get(j)).getRowColIndex()) {
					ArrayList temp = (ArrayList)groupInfo.get(j-1);

					GroupBeforeInfo groupFirst = (GroupBeforeInfo)temp.get(0);
					GroupBeforeInfo groupLast = (GroupBeforeInfo)temp.get(temp.size() - 1);

					int rowCount = temp.size() / range.getRowCount();

					int first = groupFirst.getRowColIndex();
					int last = groupLast.getRowColIndex();

					if (i < first) {

						if (isColRight == true) {
							for (int k = first - 1; k >= i; k--) {
								groupInfoChange(k, rowCount, true);
								for (int row = range.getRow1(); row <= range.getRow2(); row++) {
									ICell cell = getCell(row, k);
									byte level = colMgr.getColInfo(k).getOutlineLevel();
									setCell(row, k + rowCount, cell);
									colMgr.getColInfo(k + rowCount).setOutlineLevel(level);
								}
							} // for

							int kkk = 0;
							for (int k = i; k < i + rowCount; k++) {
								for (int row = range.getRow1();	row <= range.getRow2(); row++) {

									GroupBeforeInfo info =
										(GroupBeforeInfo)temp.get(kkk);

									ICell si = (info).getBeforeCell();
									byte preIndex = (info).getBeforeLevel();
									setCell(row, k, si);
									info.setRowColIndex(k);
									colMgr.getColInfo(k).setOutlineLevel(preIndex);
									++kkk;

								}
							}
						} else if (isColRight == false) {
							for (int k = first - 1; k > i; k--) {
								groupInfoChange(k, rowCount, true);
								for (int row = range.getRow1();	row <= range.getRow2(); row++) {
									ICell cell = getCell(row, k);
									byte level = colMgr.getColInfo(k).getOutlineLevel();
									setCell(row, k + rowCount, cell);
									m_Sheet.getColInfoMgr().getColInfo(k + rowCount).setOutlineLevel(level);
								}
							} // for

							int kkk = 0;
							for (int k = i + 1; k < i + rowCount + 1; k++) {
								for (int row = range.getRow1();
									row <= range.getRow2(); row++) {

									GroupBeforeInfo info =
										(GroupBeforeInfo)temp.get(kkk);

									ICell si = (info).getBeforeCell();
									byte preIndex = (info).getBeforeLevel();
									setCell(row, k, si);
									info.setRowColIndex(k);
									colMgr.getColInfo(k).setOutlineLevel(preIndex);
									++kkk;

								}
							}
						}
					} else {
						if (isColRight == true) {
							for (int k = last + 1; k < i; k++) {
								groupInfoChange(k, rowCount, false);
								for (int row = range.getRow1();
								    row <= range.getRow2(); row++) {
									setCell(row, k - rowCount, getCell(row, k));
									byte level = colMgr.getColInfo(k).getOutlineLevel();
									m_Sheet.getColInfoMgr().getColInfo(k - rowCount);
									m_Sheet.getColInfoMgr().getColInfo(k - rowCount).setOutlineLevel(level);
								}
							} // for

							int kkk = 0;
							for (int k = 0; k < rowCount; k++) {
								for (int row = range.getRow1();
										row <= range.getRow2(); row++) {

									GroupBeforeInfo info =
										(GroupBeforeInfo)temp.get(kkk);

									ICell si = (info).getBeforeCell();
									byte preIndex = (info).getBeforeLevel();

									setCell(row, Math.abs(i - rowCount + k), si);
									info.setRowColIndex(Math.abs(i - rowCount + k));
									colMgr.getColInfo(Math.abs(i - rowCount + k)).setOutlineLevel(preIndex);
									++kkk;
								}
							}
						} else if (isColRight == false) {
							for (int k = last + 1; k <= i; k++) {
								groupInfoChange(k, rowCount, false);
								for (int row = range.getRow1(); row <= range.getRow2(); row++) {
									ICell cell = getCell(row, k);
									byte level = colMgr.getColInfo(k).getOutlineLevel();
									setCell(row, k - rowCount, cell);
									colMgr.getColInfo(k - rowCount).setOutlineLevel(level);
								}
							} // for

							int kkk = 0;
							for (int k = 0; k < rowCount; k++) {
								for (int row = range.getRow1();	row <= range.getRow2(); row++) {

									GroupBeforeInfo info =
										(GroupBeforeInfo)temp.get(kkk);

									ICell si = (info).getBeforeCell();
									byte preIndex = (info).getBeforeLevel();

									setCell(row, Math.abs(i - rowCount + k + 1), si);
									info.setRowColIndex(Math.abs(i - rowCount + k + 1));
									colMgr.getColInfo(Math.abs(i - rowCount + k + 1)).setOutlineLevel(preIndex);
									++kkk;
								}
							}
						}
					} // if
				} // if
			} // for
		} // for
	}


	/**
	 *print paths for debug
	 */
	private final void printPaths() {

		// Prints each path slot and the index its contents moved to; sortLimitedRange calls it
		// only when debugging is on.
		int len = m_Paths.length;

		System.out.println("- Paths -----------------------------------");
		for (int i = 0; i < len; ++i) {
			System.out.println("[" + i + "] -> " + m_Paths[i]);
		}
	}

	/**
	 * Records the group's member cells, then the first-column cell and level of its summary row at
	 * getLast() (summary below) or getFirst()-2 (summary above), appending member list and summary
	 * record as one pair in groupInfo. Returns getLast() so initGroup's loop skips the group, or
	 * ek unchanged when no group was found. E.g. getFirst()=4 and getLast()=6 give member rows 3
	 * to 5 and summary row 6 below or row 2 above.
	 */
	private int save(CVGroup tmpCellGroupMgr, CVRange range, int ek) {
		if (tmpCellGroupMgr != null) {
			ArrayList list = saveGroup(tmpCellGroupMgr, range);

			ek = tmpCellGroupMgr.getLast();

			if (isRowbelow == true) {
				ICell cell = getCell(ek, range.getCol1());
				byte index = m_Sheet.get(ek).getOutlineLevel();

				GroupBeforeInfo arr =
					new GroupBeforeInfo(cell, index, ek);

				groupInfo.add(list);
				groupInfo.add(arr);
			} else {
				ICell cell = getCell(tmpCellGroupMgr.getFirst() - 2, range.getCol1());
				byte index = m_Sheet.get(tmpCellGroupMgr.getFirst() - 2).getOutlineLevel();

				GroupBeforeInfo arr =
					new GroupBeforeInfo(cell, index, tmpCellGroupMgr.getFirst() - 2);

				groupInfo.add(list);
				groupInfo.add(arr);
			}
		}
		return ek;
	}


	/**
	 * Column counterpart of save; the summary cell is taken from the range's first row, and a
	 * missing column info gives level 0.
	 */
	private int saveCol(CVGroup colGroupMgr, CVRange range, int k) {
		if (colGroupMgr != null) {
			ArrayList list = saveGroup(colGroupMgr, range);

			k = colGroupMgr.getLast();
			byte index = 0;

			if (isColRight == true) {
				ICell cell = getCell(range.getRow1(), k);
				if (m_Sheet.getColInfoMgr().getColInfo(k) == null) {
					index = 0;
				} else  {
					index = m_Sheet.getColInfoMgr().getColInfo(k).getOutlineLevel();
				}

				GroupBeforeInfo arr =
					new GroupBeforeInfo(cell, index, k);

				groupInfo.add(list);
				groupInfo.add(arr);
			} else {
				ICell cell = getCell(range.getRow1(), colGroupMgr.getFirst() - 2);

				if (m_Sheet.getColInfoMgr().getColInfo(colGroupMgr.getFirst() - 2) == null) {
					index = 0;
				} else{
					index = m_Sheet.getColInfoMgr().getColInfo(colGroupMgr.getFirst() - 2).getOutlineLevel();
				}

				GroupBeforeInfo arr =
					new GroupBeforeInfo(cell, index, colGroupMgr.getFirst() - 2);

				groupInfo.add(list);
				groupInfo.add(arr);
			}
		}
		return k;
	}


 	/**
 	 * save group, ArrayList of GroupBeforeInfo
 	 */
	private ArrayList saveGroup(CVGroup tmpCellGroupMgr, CVRange range) {

		// Clones every member cell inside the range, member rows getFirst()-1 to getLast()-1 in
		// the outer loop and range columns in the inner one (or member columns by range rows),
		// each with its outline level and index. lastGroupsort relies on this order when it reads
		// the list back with a running counter.
		ArrayList iRowGroup = new ArrayList();

		for (int i = tmpCellGroupMgr.getFirst() - 1;
		i <= tmpCellGroupMgr.getLast() - 1; i++) {

			if (m_IsVertical == true) {
				for (int j = range.getCol1(); j <= range.getCol2(); j++) {

				ICell cell = getCell(i, j);
				byte level = m_Sheet.get(i).getOutlineLevel();
				GroupBeforeInfo info =
					new GroupBeforeInfo(cell, level, i);
				iRowGroup.add(info);
				}
			} else if (m_IsVertical == false) {
				for (int ii = range.getRow1(); ii <= range.getRow2(); ii++) {
					ICell cell = getCell(ii, i);
					byte level;
					if (m_Sheet.getColInfoMgr().getColInfo(i) == null) {
						level = 0;
					} else {
						level = m_Sheet.getColInfoMgr().getColInfo(i).getOutlineLevel();
					}
					GroupBeforeInfo info =
						new GroupBeforeInfo(cell, level, i);
					iRowGroup.add(info);

				}
			}
		}

		return iRowGroup;
	}


	/**
	 * Set cell value and re-register the reference info if the cell is a formula.
	 *
	 * @param row the row-index of the cell to be set.
	 * @param col the column-index of the cell to be set.
	 * @param at cell to be set.
	 */
	private void setCell(int row, int col, ICell at) {

		// Writes the cell and, for a formula, re-registers its reference info and regenerates its
		// result using the object now stored at (row, col); this restores what getCell removed.
		m_Sheet.setCellData(row, col, at);
		if (at != null && at.isFormulaCell()) {
			FormulaCell fc = (FormulaCell) m_Sheet.get(row, col);
			m_Sheet.addFormulaRefInfo(fc);
			fc.generateResult(m_Sheet.getBook());
		}
	}


    /**
     * Sort the given limitted range.
     *
     * @param from index of starting row/column of the sorting path
     * @param to index of ending row/column of the sorting path
     * @param range sorting range specified by user.
     * @param index index of which sorting rule is to be used.<br>
     * @return vector of point - cluster of equivalent rows/columns.<br>
     * @exception CircularRefException
     */
	private Vector sortLimitedRange(int from, int to, CVRange range, int index)
		throws CircularRefException {

		// One pass for rule index over from..to along the sort axis: reset m_Paths, prepare
		// outline groups, exchange-sort, restore the groups, move formulas, comments and
		// hyperlinks by m_Paths, and return the runs of equal key values for the next rule.
		initPaths(from, to);

    	SortingRule rule = (SortingRule) m_rules.elementAt(index);
     	boolean direction = rule.getDirection();
     	// The field number is a column index in a vertical sort and a row index in a horizontal
     	// one.
     	int col = rule.getFieldNumber();

		// get group cells manager
		CVGroup[] tmpCellGroupMgr = ((OutlineControl)m_Sheet.getOutlineCtl()).getGroupsWithRange(range, m_IsVertical).getCVGroup();

		// positions of the outline summary rows/columns
		isRowbelow = m_Sheet.isRowBelow();
		isColRight = m_Sheet.isColRight();

        // groups within the sorting range
    	groupInRange = getSortRangeGroup(tmpCellGroupMgr, range);


        if (groupInRange.length != 0) {
        	CVGroup groupWithTopCell = isOnlyGroupSort(range, groupInRange);

			// When the range is one group plus its summary, the summary row or column is cut from
			// the pass, and with summaries above or left the start moves to the group's first
			// member. range is changed in place, and sort() passes the same object to later
			// passes.
			if (groupWithTopCell != null) {
				to = groupWithTopCell.getLast() - 1;

				if (m_IsVertical == true) {
					range.setRow2(to);
				} else {
					range.setCol2(to);
				}

				if (isRowbelow == false || isColRight == false) {
					from = groupWithTopCell.getFirst() - 1;

					if (m_IsVertical == true) {
						range.setRow1(from);
					} else {
						range.setCol1(from);
					}
				}
			}

			// Vertical sorts save row groups unless isGroupSortPass allows skipping them;
			// horizontal sorts always save column groups and then unhide the range's columns.
			if (m_IsVertical == true) {

			groupSortPass =
				isGroupSortPass(groupInRange, range);

			if (groupSortPass == false) {
			initGroup(groupInRange, range);
			}

		}  else {
			initGroupCol(groupInRange, range);
			colInfoDivide(range);
		}
		}

		// With merged cells of n rows or columns along the axis, the pass steps by n and compares
		// only the first row or column of each block.
		int inc = m_IsVertical ? m_nCellSizeY : m_nCellSizeX;
		int i = from;

	    for (i = from; i < to; i += inc) {

	    	// Skips rows or columns listed in passIndex; entries ascend, so one scan can skip a
	    	// run, e.g. entries 5 and 6 turn i=4 into 5 and then 6.
	    	for (int j = 0; j < passIndex.length; j++){
				if (passIndex[j] == 0) break;

		    	if (i == passIndex[j]-1) {
		    		i++;
		    	}
	    	}

			// Type 3 is a boolean cell; an empty cell keeps c1 null, which ranks last.
			short t1;
			int row = i;
			Object c1 = null;

			// cell type 0: empty cell, 3: boolean cell
			if (m_IsVertical) {
		    	t1 = m_Sheet.getCellType(row, col);

		        if (t1 != 0) {
		            if (t1 == 3) {
						c1 = new Boolean(m_Sheet.getCellLogicalData(row, col));
					} else if (isNumberAndNeedToBeString(row, col)) {
	            		c1 = m_Sheet.getDisplayString(row, col);
					} else {
						c1 = getCellValue(row, col);
					}
		        }
			} else {
		    	t1 = m_Sheet.getCellType(col, i);

		        if (t1 != 0) {
		            if (t1 == 3) {
						c1 = new Boolean(m_Sheet.getCellLogicalData(col, i));
					} else if (isNumberAndNeedToBeString(col, i)) {
	            		c1 = m_Sheet.getDisplayString(col, i);
					} else {
						c1 = getCellValue(col, i);
					}
		        }
			}

			// Exchange sort: every later position j is compared with position i and swapped in
			// when it should come first, so after the inner loop position i holds the first
			// remaining key in the rule's direction.
			for (int j = i + inc; j <= to; j += inc) {

		    	for (int k = 0; k < passIndex.length; k++){
					if (passIndex[k] == 0) break;

			    	if (j == passIndex[k]-1) {
			    		j++;
			    	}
		    	}

				Object c2 = null;
				short t2;

				if (to < j) {
	            	break;
				}

				if (m_IsVertical) {
			    	t2 = m_Sheet.getCellType(j, col);

		            if (t2 != 0) {
		            	if (t2 == 3) {
		            		c2 = new Boolean(m_Sheet.getCellLogicalData(j, col));
						} else if (isNumberAndNeedToBeString(j, col)) {
		            		c2 = m_Sheet.getDisplayString(j, col);
						} else {
							c2 = getCellValue(j, col);
						}
		            }
				} else {
			    	t2 = m_Sheet.getCellType(col, j);

	            	if (t2 != 0) {
		            	if (t2 == 3) {
		            		c2 = new Boolean(m_Sheet.getCellLogicalData(col, j));
						} else if (isNumberAndNeedToBeString(col, j)) {
		            		c2 = m_Sheet.getDisplayString(col, j);
						} else {
							c2 = getCellValue(col, j);
						}
		            }
				}

			// compareErr runs first and, when it has decided, its result replaces compare().
			int compareErrReturn = compareErr(t1, t2);

			int ret = 0;

			if (completeInErrCheck == false)
				ret = compare(c1, c2, direction);
			else
				ret = compareErrReturn;


				// Position i now holds what was at j, so t1 and c1 are read again before comparing
				// with the next j.
				if (ret > 0) {
			    	exchange(i, j, range, m_IsVertical);

					// update value of c1 which might be a formula.
					if (m_IsVertical) {
				    	t1 = m_Sheet.getCellType(row, col);

	                    if (t1 != 0) {
		                    if (t1 == 3) {
								c1 = new Boolean(m_Sheet.getCellLogicalData(row, col));
							} else if (isNumberAndNeedToBeString(row, col)) {
		                		c1 = m_Sheet.getDisplayString(row, col);
							} else {
		                    	c1 = getCellValue(row, col);
							}
		                } else {
		                	c1 = null;
		                }
					} else {
				    	t1 = m_Sheet.getCellType(col, i);

	                    if (t1 != 0) {
		                    if (t1 == 3) {
								c1 = new Boolean(m_Sheet.getCellLogicalData(col, i));
							} else if (isNumberAndNeedToBeString(col, i)) {
		                		c1 = m_Sheet.getDisplayString(col, i);
							} else {
		                    	c1 = getCellValue(col, i);
							}
		                } else {
		                	c1 = null;
		                }
					}
				}

			}
		}

		// The exclude list is cleared so the next pass starts empty.
		passIndex = new int[65536];
		passIndexnum = -1;

    // groupInfo is never null here, so the matching restore always runs and then clears the saved
    // groups; with nothing saved the restore loops do nothing.
    if (groupInfo != null && m_IsVertical) {
    	lastGroupsort(range);
    	groupInfo.clear();
		} else if (groupInfo != null && !m_IsVertical) {
    	lastGroupsortCol(range);
    	groupInfo.clear();
    }

		if (Debug.isDebug()) {
			this.printPaths();
		}

		// These run after all swaps and read m_Paths to find each row's or column's new position.
		updateAllFormula(range, from, to);

		updateComments(range);

		updateHyperlink(range);

		// The runs are read from the key after sorting, so equal values are adjacent.
		return getEqualPairs(from, to, col);
	}


	/**
	 * Update formula-cells affected by sorting operation.<br>
	 * If any of the cells in the range are formula, the graph must be changed.
	 * @param range range to be sorted
	 * @param from initial index of the sorting path
	 * @param to final index of the sorting path.
	 */
	private final void updateAllFormula(CVRange range, int from, int to) {

		// Scans the pass's span for formula cells and, for each local one, looks up the m_Paths
		// slot of its recorded row (vertical) or column index and stores the difference as the
		// move offset. E.g. start 0 and paths [1,2,0]: a formula whose recorded row is 2 gets
		// offset 0 - 2 = -2. All offsets are collected first and applied together in
		// adjustReferenceIfFormula.
		int row1 = m_IsVertical ? from : range.getRow1();
		int row2 = m_IsVertical ? to : range.getRow2();
		int col1 = m_IsVertical ? range.getCol1() : from;
		int col2 = m_IsVertical ? range.getCol2() : to;
		ArrayList formulaMoveInfos = new ArrayList();

		for (int i = row1; i <= row2; ++i) {
		    for (int j = col1; j <= col2; ++j) {
		    	if (m_Sheet.isCellFormula(i, j) == true) {
                    FormulaCell fc = (FormulaCell) m_Sheet.getCell(i, j);

                    if (isLocalFormula(fc.getFormula())) {
                        if (m_IsVertical) {
                            int row = fc.getRowIndex();
                            int index = getValidIndex(row);
                            int offset = m_Paths[index] - row;
                            formulaMoveInfos.add(new FormulaMoveInfo(fc, offset));
                        } else {
                            int col = fc.getColIndex();
                            int index = getValidIndex(col);
                            int offset = m_Paths[index] - col;
                            formulaMoveInfos.add(new FormulaMoveInfo(fc, offset));
                        }
                    }
		    	}
		    }
		}

		adjustReferenceIfFormula(formulaMoveInfos, m_IsVertical);
	}


	/**
	 * Comments stay at their sheet positions while cell data is swapped, so each one in the range
	 * is sent to the path entry of its row or column; indices outside the path stay put. Moves are
	 * collected first and applied afterwards, so a comment moved into a cell not yet scanned is
	 * not picked up and moved a second time.
	 */
	private void updateComments(CVRange range) {

		CVCommentMgr cmtMgr = m_Sheet.getCommentMgr();
		ArrayList array = new ArrayList();

		for (int r = range.getRow1(); r <= range.getRow2(); ++r) {
			for (int c = range.getCol1(); c <= range.getCol2(); ++c) {

				CVComment cmt = cmtMgr.getComment(r, c);

				if (cmt != null) {
					int newRow, newCol;
					if (m_IsVertical) {
						int index = r - m_nStartIndex;
						newRow = (index >= 0 && index < m_Paths.length) ? m_Paths[index] : r;
						newCol = c;
					} else {
						int index = c - m_nStartIndex;
						newCol = (index >= 0 && index < m_Paths.length) ? m_Paths[index] : c;
						newRow = r;
					}
					if ((r != newRow) || (c != newCol)) {
						array.add(new MoveCommentUnit(cmt, newRow, newCol));
					}
				}
			}
		}

		for (int i = 0; i < array.size(); ++i) {
			MoveCommentUnit mCmt = (MoveCommentUnit) array.get(i);
			cmtMgr.moveCommentTo(mCmt.getComment(), mCmt.getNewRow(), mCmt.getNewCol());
		}
	}


	/**
	 * Same mapping as updateComments, applied to hyperlinks and likewise collected before anything
	 * changes.
	 */
	private void updateHyperlink(CVRange range) {

		CVHyperlinkMgr hMgr = m_Sheet.getHyperlinkMgr();
		ArrayList array = new ArrayList();

		for (int r = range.getRow1(); r <= range.getRow2(); ++r) {
			for (int c = range.getCol1(); c <= range.getCol2(); ++c) {

				CVHyperlink link = hMgr.get(r, c);

				if (link != null) {
					int newRow, newCol;
					if (m_IsVertical) {
						int index = r - m_nStartIndex;
						newRow = (index >= 0 && index < m_Paths.length) ? m_Paths[index] : r;
						newCol = c;
					} else {
						int index = c - m_nStartIndex;
						newCol = (index >= 0 && index < m_Paths.length) ? m_Paths[index] : c;
						newRow = r;
					}
					if ((r != newRow) || (c != newCol)) {
						array.add(new MoveHyperlinkUnit(link, newRow, newCol));
					}
				}
			}
		}

		for (int i = 0; i < array.size(); ++i) {
			MoveHyperlinkUnit mHlnk = (MoveHyperlinkUnit) array.get(i);
			CVHyperlink link = mHlnk.getHyperlink();

			int newRow = mHlnk.getNewRow();
			int newCol = mHlnk.getNewCol();
			// A link is moved by removing it and adding a clone whose range is the single new
			// cell.
			hMgr.remove(link);
			CVHyperlink copiedLink = (CVHyperlink) link.clone();
			copiedLink.setRange(new CVRange(newRow, newCol, newRow, newCol));
			hMgr.add(copiedLink);
		}
	}


	/**
	 * Add a sorting rule to this sorter.
	 * @param rule sorting rule to add
	 */
	public void addRule(SortingRule rule) {

		// Rules apply in the order added: the first orders the whole range, the second and third
		// only order runs the previous rule left equal.
		m_rules.addElement(rule);
	}


	/**
	 * initialize the sort path.
	 * @param start index of the first cell
	 * @param end index of the final cell
	 */
	public final void initPaths(int start, int end) {

		// Builds the identity path, e.g. start 5 and end 8 give [5,6,7,8]; end = start - 1 gives
		// an empty path and a smaller end makes the array creation throw.
		m_nStartIndex = start;
		m_Paths = new int[end - m_nStartIndex + 1];

		int len = m_Paths.length;

		for (int i = 0; i < len; ++i) {
			m_Paths[i] = m_nStartIndex + i;
		}
	}


	/**
	 * perform sorting operation.
	 * @param range area to be sorted.
	 */
	public void sort(CVRange range)
        throws NonSortableException, CircularRefException {
    	/*
    	 * ........................................................
    	 * Step 1. Sub-process of re-ordering cells to be sorted
    	 * ........................................................
    	 */
		// 1.1. Check special cases
		if (range == null) {
	        throw new NonSortableException("NO_LIST");
		}

		// A range equal to the active range of its top-left cell is that single cell or merged
		// block rather than a list, and it is rejected like a null range.
		CVRange aRange =
			m_Sheet.getActiveRange(range.getRow1(), range.getCol1());

		if (range.equals(aRange)) {
	        throw new NonSortableException("NO_LIST");
		}

		int tmpRow2 = range.getRow2();
		int tmpCol2 = range.getCol2();

		int myLastIndex;
		// The last row and column are clamped to the sheet's last used row and column, never below
		// 0.
		if (tmpRow2 >= (myLastIndex = Math.max(m_Sheet.getLastRow(), 0))) {
 			range.setRow2(myLastIndex);
		}
		if (tmpCol2 >= (myLastIndex = Math.max(m_Sheet.getLastCol(), 0))) {
 			range.setCol2(myLastIndex);
		}

		// 1.2. Parse range specification
		final int row1 = range.getRow1();
		final int col1 = range.getCol1();
		final int row2 = range.getRow2();
		final int col2 = range.getCol2();

		// set size of a merged cell
		CellFormat srcCf = m_Sheet.getCellFormat(row1, col1);
		CVMergedCells mcm = m_Sheet.getMergedCells();

		// The merge size of the top-left cell sets the step for the check below and for the sort
		// loops.
		if (srcCf.isMerged()) { // source cell is merged
			CVRange mCellRange = mcm.getMergeRange(row1, col1);
			m_nCellSizeX = mCellRange.getCol2() - mCellRange.getCol1() + 1;
			m_nCellSizeY = mCellRange.getRow2() - mCellRange.getRow1() + 1;
		} else {
			m_nCellSizeX = 1;
			m_nCellSizeY = 1;
		}


		// * Check Range
		{
			// every cell must have the same merged size
			for (int i = row1; i <= row2; i += m_nCellSizeY) {
				// Every cell at a step position must have an active range of exactly that size,
				// e.g. with 2-row merges an unmerged cell at a step position throws
				// INVALID_MERGED_CELL.
				for (int j = col1; j <= col2; j += m_nCellSizeX) {

					CVRange range2 = m_Sheet.getActiveRange(i, j);

					int dDiffRow = range2.getRow2() - range2.getRow1() + 1;
					int dDiffCol = range2.getCol2() - range2.getCol1() + 1;

					if ((dDiffRow != m_nCellSizeY) ||
						(dDiffCol != m_nCellSizeX)) {
						throw new NonSortableException("INVALID_MERGED_CELL");
					}
				}
			}
		}
		// ------------------------------------------------------

        // 1.4. Perform sort
		int[] matrix = new int[2];
		int[] dMatrix = new int[2];

		int lenX = row2 - row1 + 1;
		matrix[0] = lenX;

		int lenY = col2 - col1 + 1;
		matrix[1] = lenY;

		dMatrix[0] = lenX;
		dMatrix[1] = lenY;

		BorderInfo[][]  borderInfo =
			(BorderInfo[][])Array.newInstance(BorderInfo.class, matrix);
		byte[][] isDate =
			(byte[][])Array.newInstance(byte.class, dMatrix);

		// Borders of every cell are saved here and written back to the same positions after
		// sorting, so borders do not travel with the moved cells.
		for (int kkk = 0; kkk < lenX; kkk++) {
			for (int lll = 0; lll < lenY; lll++) {

				borderInfo[kkk][lll] = new BorderInfo();
				borderInfo[kkk][lll].getFrom(row1 + kkk, col1 + lll);
				isDate[kkk][lll] = m_Sheet.isCellDateFormat(row1 + kkk, col1 + lll) ? (byte)1 : (byte)0;
			}
		}

        Vector vec1;
		if (m_IsVertical) {
            vec1 = sortLimitedRange(row1, row2, range, 0);
		}else {
            vec1 = sortLimitedRange(col1, col2, range, 0);
		}

		// Later rules each run only inside the runs of equal values from the pass before; rules
		// beyond the third are never applied.
		if (m_rules.size() >= 2) {
        	for (int i = 0; i < vec1.size(); ++i) {
			    Point p = (Point) vec1.elementAt(i);

		        Vector vec2 = sortLimitedRange(p.x, p.y, range, 1);

			    if (m_rules.size() >= 3) {
        	        for (int j = 0; j < vec2.size(); ++j) {
				        Point p2 = (Point) vec2.elementAt(j);

	    			    sortLimitedRange(p2.x, p2.y, range, 2);
        	        }
			    }
    		}
		}

		for (int kkk = 0; kkk < lenX; kkk++) {
			for (int lll = 0; lll < lenY; lll++) {
				borderInfo[kkk][lll].setTo(row1 + kkk, col1 + lll);
			}
		}
	}


	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		// The unchecked cast to T is erased at run time, so the original Throwable, checked or
		// not, is rethrown without being declared; the return type lets callers write throw
		// sneakyThrow(t) although the method never returns.
		throw (T) t;
	}


	/**
	 * Snapshot of one cell's border styles, colors and diagonal flags; getFrom reads them from the
	 * cell's format, and setTo applies them to a copy of the destination's current format and
	 * stores that format's index, leaving its other attributes as they are.
	 */
	private class BorderInfo {
		byte m_btTopStyle;
		byte m_btTopColor;
		byte m_btBottomStyle;
		byte m_btBottomColor;
		byte m_btLeftStyle;
		byte m_btLeftColor;
		byte m_btRightStyle;
		byte m_btRightColor;
		byte m_btDiagStyle;
		byte m_btDiagColor;
		byte m_btDiagGrbit;

		public void getFrom(int row, int col) {
			CellFormat srcCf = m_Sheet.getCellFormat(row, col);
			m_btTopStyle = srcCf.getTopStyle();
			m_btTopColor = srcCf.getTopColor();
			m_btBottomStyle = srcCf.getBottomStyle();
			m_btBottomColor = srcCf.getBottomColor();
			m_btLeftStyle = srcCf.getLeftStyle();
			m_btLeftColor = srcCf.getLeftColor();
			m_btRightStyle = srcCf.getRightStyle();
			m_btRightColor = srcCf.getRightColor();
			m_btDiagStyle = srcCf.getDiagStyle();
			m_btDiagColor = srcCf.getDiagColor();
			m_btDiagGrbit = srcCf.getDiagGrbit();
		}

		public void setTo(int row, int col) {
		    CellFormatMgr cfMgr = m_Sheet.getBook().getCellFormatMgr();
		    CellFormat dstCf = m_Sheet.getCellFormat(row, col).copy();
			dstCf.setBorder(m_btTopStyle, m_btTopColor, m_btBottomStyle, m_btBottomColor,
							m_btLeftStyle, m_btLeftColor, m_btRightStyle, m_btRightColor,
							m_btDiagStyle, m_btDiagColor, m_btDiagGrbit);
		    short idx = (short) cfMgr.getIndexOf(dstCf);
            m_Sheet.setCellData(row, col, idx);
		}
	}


    /****************************************************************
     * Sorting Rule
     ****************************************************************/

    public static class SortingRule {
        /**
         * True sorts ascending, false descending.
         */
        boolean m_bDirection;
        /**
         * Column index of the key for a vertical sort, row index for a horizontal one.
         */
        int m_nFieldNumber;


        /**
         * Constructor
         * @param nFieldNumber index of the field to sort by
         * @param bDirection true if ascending sort
         */
        public SortingRule(int nFieldNumber, boolean bDirection) {

            m_bDirection = bDirection;
            m_nFieldNumber = nFieldNumber;
        }


        /**
         * get sorting direction
         * @return sorting direction, true if ascending sort, false otherwise
         */
        public boolean getDirection() {

            return m_bDirection;
        }


        /**
         * get the field number
         * @return the field number
         */
        public int getFieldNumber() {

            return m_nFieldNumber;
        }
    }


    /****************************************************************
     * Formula information including ref-info.
     ****************************************************************/

	private class FormulaMoveInfo {

	    /**
	     * Formula cell and how far it moves along the sort axis, taken from m_Paths.
	     */
	    FormulaCell formulaCell;
	    int offset;

	    public FormulaMoveInfo(FormulaCell formulaCell, int offset) {
	        this.formulaCell = formulaCell;
	        this.offset = offset;
	    }

	    public FormulaCell getFormulaCell() {

	        return this.formulaCell;
	    }

	    public int getOffset() {

	        return this.offset;
	    }
	}


	/****************************************************************
     * MoveCommentInfo
     ****************************************************************/

	private class MoveCommentUnit {

		/**
		 * Pending comment move, applied only after the whole range has been scanned.
		 */
		CVComment comment;
		int newRow;
		int newCol;

		public MoveCommentUnit(CVComment comment, int newRow, int newCol) {
			this.comment = comment;
			this.newRow = newRow;
			this.newCol = newCol;
		}

		public CVComment getComment() {
			return this.comment;
		}

		public int getNewCol() {
			return this.newCol;
		}

		public int getNewRow() {
			return this.newRow;
		}
	}


	/****************************************************************
     * MoveHyperlinkInfo
     ****************************************************************/

	private class MoveHyperlinkUnit {

		/**
		 * Pending hyperlink move, applied only after the whole range has been scanned.
		 */
		CVHyperlink hlnk;
		int newRow;
		int newCol;

		public MoveHyperlinkUnit(CVHyperlink hlnk, int newRow, int newCol) {
			this.hlnk = hlnk;
			this.newRow = newRow;
			this.newCol = newCol;
		}

		public CVHyperlink getHyperlink() {
			return this.hlnk;
		}

		public int getNewCol() {
			return this.newCol;
		}

		public int getNewRow() {
			return this.newRow;
		}
	}

	/** Creates a sorter operating on a given sheet.<br>
	 * @param sheet Sheet to be operated.
	 * @param customSeries Custom series, or null if sort with alpabet.
	 * @param isVertical row orientation if true, or column orientation if false.
	 * @param matchCase true if match case is checked, or false if unchecked.
	 */
	public Sorter(Sheet sheet, String[] customSeries, boolean isVertical, boolean matchCase) {

		// The sheet's book is cast to Book; customSeries may be null for plain ordering, and rules
		// are added afterwards with addRule before sort() is called.
		m_Sheet = sheet;
		m_Book = (Book) m_Sheet.getBook();
		m_CustomSeries = customSeries;

		m_IsVertical = isVertical;
		m_MatchCase = matchCase;
	}
}
