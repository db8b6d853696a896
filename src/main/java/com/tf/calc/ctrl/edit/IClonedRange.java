package com.tf.calc.ctrl.edit;

import com.tf.cvcalc.base.util.IndexRange;
import com.tf.cvcalc.doc.AbstractFormulaManager;
import com.tf.cvcalc.doc.CVArrayFormula;
import com.tf.cvcalc.doc.CVColInfo;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVRowInfo;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.util.ICell;

/**
 * Read view of a copied range used while pasting. Row and column arguments are offsets from the
 * range's top-left corner unless named dest.
 */
public interface IClonedRange {

    ICell get(int curRow, int curCol);

    AbstractFormulaManager getAbstractFormulaManager();

    CVArrayFormula getArrayFormula(int curRow, int curCol);

    CVRange getBounds();

    short getCellFormatIndex();

    short getCellFormatIndex(int curRow, int curCol);

    int getCol1();

    int getCol2();

    int getColCount();

    /**
     * Get column index by given the relative position in the cloned range.
     * 
     * @param offset
     *           offset of the column of interface in the cloned area, from 0 to col count - 1.
     * @return  real index of the column
     */
    int getColIndex(int offset);

    CVColInfo getColInfo(int curCol);

    CVRange[] getInvalidMergedRanges();

    int getMergedCount();

    /**
     * Returns the merges lying inside the range, moved so the range's top-left sits at destRow,
     * destCol.
     */
    CVRange[] getMergedRanges(int destRow, int destCol);

    CVRange getRange();

    int getRow1();

    int getRowCount();

    /**
     * Get row index by given the relative position in the cloned range.
     * 
     * @param offset
     *           offset of the row of interface in the cloned area, from 0 to row count - 1.
     * @return  real index of the row
     */
    int getRowIndex(int offset);

    CVRowInfo getRowInfo(int curRow);

    IndexRange getRowInfoRange();

    IndexRange getRowRange();

    boolean initRowIndexRange(int curRow, IndexRange indexRange);

    boolean isCleanRow(int curRow);

    /**
     * Adds copies of the range's comments to sheet, shifted to the destination and swapped when
     * transposed. Any comment landing in excludeRange is skipped.
     */
    void putCommentTo(CVSheet origin, CVSheet sheet, int destRow, int destCol, boolean transposed,
                      CVRange excludeRange);
}
