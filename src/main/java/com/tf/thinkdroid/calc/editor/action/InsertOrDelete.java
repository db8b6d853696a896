/*
 * Shared checks for inserting or deleting cells in a sheet, driven by a byte type code: 0–3 insert
 * and 4–7 delete, 0, 1, 4 and 5 act on whole rows or columns, and 0, 2, 4 and 6 move cells
 * vertically. Subclasses must call setSheet and setEditState first, because the bounds checks, the
 * array-formula check and the auto-filter check read those fields. isInvalidForInsDel combines the
 * merged-cell result of getBrokenMergedRangesAfterInsDel, array-formula containment over the
 * affected area and the overflow checks. confirmAutoFilter decides whether an edit may proceed
 * around an auto filter, and sortRangesByType orders ranges largest-first.
 */
package com.tf.thinkdroid.calc.editor.action;

import com.tf.calc.doc.AutoFilterManager;
import com.tf.calc.doc.Sheet;
import com.tf.calc.doc.util.EditConstants;
import com.tf.cvcalc.doc.AbstractFormulaManager;
import com.tf.cvcalc.doc.CVDocUtility;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVRegion;
import com.tf.cvcalc.doc.CVSelection;
import com.tf.cvcalc.doc.util.CVRangeUtil;
import com.tf.thinkdroid.calc.editor.CalcEditorAction;
import com.tf.thinkdroid.calc.editor.CalcEditorActivity;
import com.tf.thinkdroid.common.app.TFActivity;
import com.tf.thinkdroid.samsung.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public abstract class InsertOrDelete extends CalcEditorAction
    implements EditConstants
{

    public InsertOrDelete(TFActivity activity, int actionId)
    {
        super(activity, actionId);
    }
    
    /**
     * Builds the area the edit disturbs, reaching from the range out to the sheet's last row
     * and/or column. For example, type 2 on rows 5–7, columns 2–3 gives rows 5 to the sheet's max
     * row within columns 2–3. Any type outside 0–7 falls to the same shape as types 3 and 7.
     */
    private CVRange getExtendedRange(CVRange range, byte insertOrDeleteType)
    {
        CVRange extendedRange;
        switch (insertOrDeleteType) {
	        case 0:
	        	extendedRange = new CVRange(range.getRow1(), (short)0, sheet.getMaxRow(), sheet.getMaxCol());
	            break;
	        case 1:
	        	extendedRange = new CVRange(0, range.getCol1(), sheet.getMaxRow(), sheet.getMaxCol());
	            break;
	        case 2:
	        	extendedRange = new CVRange(range.getRow1(), range.getCol1(), sheet.getMaxRow(), range.getCol2());
	            break;
	        case 3:
	        	extendedRange = new CVRange(range.getRow1(), range.getCol1(), range.getRow2(), sheet.getMaxCol());
	            break;
	        case 4:
	        	extendedRange = new CVRange(range.getRow1(), (short)0, sheet.getMaxRow(), sheet.getMaxCol());
	            break;
	        case 5:
	        	extendedRange = new CVRange(0, range.getCol2(), sheet.getMaxRow(), sheet.getMaxCol());
	            break;
	        case 6:
	        	extendedRange = new CVRange(range.getRow1(), range.getCol1(), sheet.getMaxRow(), range.getCol2());
	            break;
	        case 7:
	        	extendedRange = new CVRange(range.getRow1(), range.getCol1(), range.getRow2(), sheet.getMaxCol());
	            break;
	        default:
	        	extendedRange = new CVRange(range.getRow1(), range.getCol1(), range.getRow2(), sheet.getMaxCol());
        }
        return extendedRange;
    }
    
    /**
     * Read by the four-argument confirmAutoFilter, so it must be set before that check runs.
     */
    protected byte editState;
    /**
     * Used by getExtendedRange, the overflow checks and isInvalidForInsDel; methods that take
     * their own Sheet parameter use that instead of this field.
     */
    protected Sheet sheet;


    protected final void updateRowHeight(CVRegion region)
    {
    }
    

    /**
     * Codes 0–3 count as inserts; everything else, including negative bytes, is not.
     */
    protected final boolean isInsert(byte b)
    {
        return b < 4;
    }

    // Splits the selection at hidden rows when it covers an active auto filter.
    protected static final CVSelection getSelectionWithoutHidden(Sheet sheet)
    {
        CVSelection selection = sheet.getSelection();
        if(sheet.getAutoFilterManager() == null || !sheet.getAutoFilterManager().isActive())
            return selection;
        CVRange range = sheet.getAutoFilterManager().getRange();
        // The selection comes back unchanged unless it spans every filter column and overlaps the
        // filter's rows.
        if(!selection.containsCols(range.getCol1(), range.getCol2()) || !selection.intersectRows(range.getRow1(), range.getRow2()))
            return selection;
        else
            return CVDocUtility.splitRangeAtHiddenRows(sheet, selection);
    }

    protected void setEditState(byte b)
    {
        editState = b;
    }

    protected void setSheet(Sheet targetSheet)
    {
        sheet = targetSheet;
    }
    
    private boolean isDeleteType(byte type)
    {
        boolean result;
        switch(type)
        {
        case 0:
        case 1:
        case 2:
        case 3:
            result = false;
            break;

        default:
            result = true;
            break;
        }
        return result;
    }
    
    /**
     * True for the whole-row types 0 and 4 and the whole-column types 1 and 5.
     */
    private boolean isInsDelWholeRowCol(byte type)
    {
        return type == 0 || type == 1 || type == 4 || type == 5;
    }
    
    /**
     * Reports whether pushing content down by the range's row count would run past the sheet's max
     * row. Example: last used row 99, inserting 3 rows, max row 100 gives 102 > 100, so true.
     */
    private boolean isOutOfBoundsAfterInsertDown(CVRange range, byte type)
    {
        int max_rows = sheet.getMaxRow();
        if(type == 0 || range.isEntireRow(sheet))
        {
            CVRange wholeRowMergeds[];
            int i;
            // For whole-row inserts, any whole-row merged region that would be pushed past the max
            // row makes the insert overflow.
            wholeRowMergeds = sheet.getMergedCells().getWholeRowMergeds(sheet);
            i = wholeRowMergeds.length - 1;
            do
            {
                if(i <= -1)
                    break;
                if(wholeRowMergeds[i].getRow2() + range.getRowCount() > max_rows)
                    return true;
                i--;
            } while(true);
        }
        // Type 0 measures the whole sheet's last row; other types ask getLastRow for only the
        // range's columns, starting at its first row.
        if(type == 0)
        {
            int j = sheet.getLastRow();
            return j + range.getRowCount() > max_rows;
        } else
        {
            int k = sheet.getLastRow(range.getRow1(), range.getCol1(), range.getCol2());
            return k + range.getRowCount() > max_rows;
        }
    }

    /**
     * True as soon as any range in the selection overflows, checked from last to first; an empty
     * selection gives false.
     */
    private boolean isOutOfBoundsAfterInsertDown(CVSelection selection, byte type)
    {
        int i = selection.getRefCount() - 1;
        do
        {
            if(i <= -1)
                break;
            if(isOutOfBoundsAfterInsertDown(selection.getRef(i), type))
                return true;
            i--;
        } while(true);
        return false;
    }
    
    /**
     * Column counterpart of the downward check, comparing the last used column plus the range's
     * column count against the sheet's max column.
     */
    private boolean isOutOfBoundsAfterInsertRight(CVRange range, byte type)
    {
        if(type == 1 || range.isEntireCol(sheet))
        {
            CVRange merges[];
            int i;
            merges = sheet.getMergedCells().getMerges();
            // Merges may be null, which skips the merged-cell loop; only merges spanning entire
            // columns are checked.
            i = merges == null ? -1 : merges.length - 1;
            do
            {
                if(i <= -1)
                    break;
                if(merges[i].isEntireCol(sheet) && merges[i].getCol2() + range.getColCount() > sheet.getMaxCol())
                    return true;
                i--;
            } while(true);
        }
        if(type == 1)
        {
            int j = sheet.getLastCellCol() + range.getColCount();
            return j > sheet.getMaxCol();
        } else
        {
            int k = sheet.getLastCellCol(range.getRow1(), range.getRow2()) + range.getColCount();
            return k > sheet.getMaxCol();
        }
    }
    
    private boolean isOutOfBoundsAfterInsertRight(CVSelection selection, byte type)
    {
        int i = selection.getRefCount() - 1;
        do
        {
            if(i <= -1)
                break;
            if(isOutOfBoundsAfterInsertRight(selection.getRef(i), type))
                return true;
            i--;
        } while(true);
        return false;
    }
    
    // Widens each range to entire rows or entire columns for whole row/column insertion or deletion.
    protected CVSelection getArrangedSelection(Sheet sheet, CVSelection selection, byte type)
    {
        // Works on a clone and reshapes each of its ranges in place; for example, type 0 or 4 on
        // B3:C5 yields rows 3–5 across all columns, and types 2, 3, 6 and 7 leave ranges as they
        // are.
        CVSelection arranged = (CVSelection)selection.clone();
        int maxRow = sheet.getMaxRow();
        short maxCol = sheet.getMaxCol();
        for(int j = 0; j < selection.getRefCount(); j++)
        {
            CVRange range = arranged.getRef(j);
            switch(type)
            {
            case 0:
            case 4:
                if(range.getCol1() != 0 || range.getCol2() != maxCol)
                {
                    range.setCols((short)0, maxCol);
                }
                break;

            case 1:
            case 5:
                if(range.getRow1() != 0 || range.getRow2() != maxRow)
                {
                    range.setRows(0, maxRow);
                }
                break;

            default:
                break;
            }
        }

        return arranged;
    }
    
    /**
     * Finds merged regions that the area shifted by the edit cuts only partially.
     */
    protected CVRange[] getBrokenMergedRangesAfterInsDel(Sheet sheet, CVSelection selection, byte type)
    {
        CVSelection extended = (CVSelection)selection.clone();
        // Shift-down or shift-up types stretch each range to the bottom of the sheet, shift-right
        // or shift-left types stretch it to the right edge, and whole-row or whole-column types
        // use the selection as given.
        switch(type)
        {
        case 2:
        case 6:
            for(int i = 0; i < extended.getRefCount(); i++)
            {
                extended.getRef(i).setRow2(sheet.getMaxRow());
            }

            break;
        case 3:
        case 7:
            for(int j = 0; j < extended.getRefCount(); j++)
            {
                extended.getRef(j).setCol2(sheet.getMaxCol());
            }

            break;
        default:
        	break;
        }

        // The matching merged ranges are cloned before they are returned.
        return CVRangeUtil.getClonedRanges(sheet.getMergedCells().getRangesIntersectedPartiallyWith(extended));
    }
    
    protected final boolean isInsDelUpDown(byte type)
    {
        boolean result;
        switch(type)
        {
        default:
            result = false;
            break;

        case 0:
        case 2:
        case 4:
        case 6:
            result = true;
            break;
        }
        return result;
    }
    
    /**
     * Only the insert types 0–3 can overflow; delete types always pass.
     */
    protected final boolean isOutOfBoundsAfterInsert(CVSelection selection, byte type)
    {
        boolean result;
        switch(type)
        {
        case 0:
        case 2:
            result = isOutOfBoundsAfterInsertDown(selection, type);
            break;

        case 1:
        case 3:
            result = isOutOfBoundsAfterInsertRight(selection, type);
            break;

        default:
            result = false;
            break;
        }
        return result;
    }
    
    
    /**
     * With no auto filter the edit is allowed; otherwise every selected range must pass, and the
     * first failure stops the loop. An empty selection passes.
     */
    protected boolean confirmAutoFilter(Sheet sheet, int mode, CVSelection selection) {
    	boolean result;
        AutoFilterManager afm = (AutoFilterManager)sheet.getAutoFilterManager();
        if(afm != null) {
        	result = true;
            CVRange range = afm.getRange();
            for(int l = 0; l < selection.getRefCount(); l++)
            {
                result = confirmAutoFilter(sheet, afm, mode, range, selection.getRef(l));
                if(!result)
                    return result;
            }
        } else {
        	result = true;
        }
        return result;
    }

    protected boolean confirmAutoFilter(Sheet sheet, AutoFilterManager autoFilterManager, int mode, CVRange autoFilterRange, CVRange selectedCVRange)
    {
        // Mode 0 checks edit state 2, rejecting a selection that touches the filter's columns
        // without covering all of them. It also checks edit state 3, rejecting one that touches
        // those columns, includes the filter's first row and starts right of its first column.
        if(mode == 0)
        {
        	switch(editState)
            {
            case 2:
                if(autoFilterRange.intersectCols(selectedCVRange.getCol1(), selectedCVRange.getCol2()) && !selectedCVRange.containsCols(autoFilterRange.getCol1(), autoFilterRange.getCol2()))
                    return false;
                break;

            case 3:
                if(autoFilterRange.intersectCols(selectedCVRange.getCol1(), selectedCVRange.getCol2()) && selectedCVRange.containsRow(autoFilterRange.getRow1()) && selectedCVRange.getCol1() > autoFilterRange.getCol1())
                    return false;
                break;

            default:
                break;
            }
        } else
        if(mode == 1)
        {
            // In mode 1, a range covering every filter column and the filter's first row removes
            // the auto filter from the sheet entirely and allows the edit.
            if(selectedCVRange.containsCols(autoFilterRange.getCol1(), autoFilterRange.getCol2()) && selectedCVRange.containsRow(autoFilterRange.getRow1()))
            {
                autoFilterManager.remove();
                sheet.setAutoFilterManager(null);
                return true;
            }
            switch(editState)
            {
            // Edit state 7 is rejected when the range touches the filter's columns and includes
            // its first row; any other mode or state is allowed.
            case 7:
                if(autoFilterRange.intersectCols(selectedCVRange.getCol1(), selectedCVRange.getCol2()) && selectedCVRange.containsRow(autoFilterRange.getRow1()))
                    return false;
                break;
                
            default:
                break;
            }
        }
        return true;
    }

    
    /**
     * Returns true when the edit must not run. ranges is the list of partially cut merged regions;
     * any non-null array, even an empty one, blocks edits that are not whole-row or whole-column.
     */
    protected boolean isInvalidForInsDel(CVSelection selection, CVRange ranges[], byte type)
    {
        if(!isInsDelWholeRowCol(type) && ranges != null) {
            return true;
        } else {
        	AbstractFormulaManager formulaManager = sheet.getArrayFormulaManager();
            boolean isDeleteType = isDeleteType(type);
            for(int i = 0; i < selection.getRefCount(); i++)
            {
                // For delete types, every array formula touching the selected range must lie
                // wholly inside it; for example, a formula in B2:C3 with column C selected
                // intersects but is not contained, so a toast is shown and the edit is refused.
                if(isDeleteType)
                {
                	AbstractFormulaManager intersectedFM = formulaManager.getIntersectedFormulaManager(selection.getRef(i));
                    if(intersectedFM.size() > 0)
                    {
                        AbstractFormulaManager containedFormulaManager = formulaManager.getContainedFormulaManager(selection.getRef(i));
                        if(intersectedFM.size() != containedFormulaManager.size())
                        {
                        	CalcEditorActivity activity = getActivity();
                            activity.showToastMessage(activity.getString(R.string.calc_msg_formula_array_modification));
                            return true;
                        }
                    }
                }
                
                // The same containment test is applied, for every type, to the whole area the
                // shift moves.
                CVRange range = getExtendedRange(selection.getRef(i), type);
                AbstractFormulaManager intersectedFormulaManager1 = formulaManager.getIntersectedFormulaManager(range);
                if(intersectedFormulaManager1.size() > 0)
                {
                    AbstractFormulaManager containedFormulaManager1 = formulaManager.getContainedFormulaManager(range);
                    if(intersectedFormulaManager1.size() != containedFormulaManager1.size())
                    {
                    	CalcEditorActivity activity = getActivity();
                        activity.showToastMessage(activity.getString(R.string.calc_msg_formula_array_modification));
                        return true;
                    }
                }
            }
            // Finally refused if the selection's ranges overlap one another, or if an insert would
            // push content past the sheet's edge.
            return selection.intersects() || (isInsert(type) && isOutOfBoundsAfterInsert(selection, type));
        }
    }
    
    /**
     * sort ranges in descending order of their last row or last column
     * @param ranges, the ranges which need sort
     * @param insertOrDeleteType
     * @return sorted ranges
     */
    protected CVRange[] sortRangesByType(CVRange ranges[], byte insertOrDeleteType)
    {
        ArrayList arraylist = new ArrayList();
        for(int idx = 0; idx < ranges.length; idx++)
        {
            arraylist.add(ranges[idx]);
        }

        // Types 0, 2, 4 and 6, which move cells vertically, and any type outside 0-7 order by
        // last row; the rest order by last column.
        boolean isOrderByRow = false;
        switch(insertOrDeleteType) {
	        default:
	        	isOrderByRow = true;
	            break;
	        case 1:
	        case 3:
	        case 5:
	        case 7:
	            break;
        }
        
        Comparator comparator = new InsDelRangeComparator(isOrderByRow);
        // Collections.sort is stable, so ranges with equal last rows or columns keep their input
        // order.
        Collections.sort(arraylist, comparator);
        
        CVRange sortedRange[] = new CVRange[ranges.length];
        for(int i = 0; i < sortedRange.length; i++)
        {
            sortedRange[i] = (CVRange)arraylist.get(i);
        }
        
        return sortedRange;
    }

    /**
     * When isHorizontal is true, ranges are compared by last row, otherwise by last column, with
     * larger values first; last rows 3, 10 and 7 sort as 10, 7, 3.
     */
    class InsDelRangeComparator implements Comparator<CVRange>
    {
        private boolean isHorizontal;
        
        InsDelRangeComparator(boolean isHorizontal)
        {
            this.isHorizontal = isHorizontal;
        }

        public int compare(CVRange cvrange1, CVRange cvrange2)
        {
            if(isHorizontal)
            {
                if(cvrange1.getRow2() > cvrange2.getRow2())
                    return -1;
                if(cvrange1.getRow2() < cvrange2.getRow2())
                    return 1;
                else
                    return 0;
            }
            if(cvrange1.getCol2() > cvrange2.getCol2())
                return -1;
            if(cvrange1.getCol2() < cvrange2.getCol2())
                return 1;
            else
                return 0;
        }
    }
}
