/*
 * Coordinates the autofilters across the columns of one filter range on a sheet. The range is
 * stored as the sheet-scoped defined name _FilterDatabase and read back from it on every getRange
 * call; its first row is the header and the rest are data rows. Each CVAutoFilter keeps its own
 * per-row state, refresh ANDs the states of the active filters into this manager's state, and
 * applyToSheet turns that state into hidden rows. Usually refilter, which calls refresh, runs
 * before applyToSheet; hide and unhide edit the combined state directly, and the next refresh
 * overwrites their changes.
 */
package com.tf.cvcalc.doc;

import com.tf.cvcalc.base.util.IndexRange;
import com.tf.cvcalc.doc.formula.CVFormulaCalculator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CVAutoFilterManager {

    /**
     * One filter per column of the range, indexed by column offset from col1.
     */
    protected CVAutoFilter[] autoFilters;

    protected CVSheet sheet;

    private CVFormulaCalculator calculator;

    /**
     * Combined pass flags, one per data row, where index 0 is the row just below the header.
     */
    protected boolean[] state;

    /**
     * Created on first use by addShape; transient, so it is not serialized.
     */
    private transient List<CVHostControlShape> shapes;
    
    /**
     * CVAutoFilterManager constructor comment.
     * 
     * @param sheet the sheet
     */
    public CVAutoFilterManager(CVSheet sheet, int size) {
        // Requires the _FilterDatabase name to exist already, because the row count comes from it;
        // for example, a range on rows 0..10 gives 10 data-row states.
        this.sheet = sheet;
        this.calculator = new CVFormulaCalculator(sheet.getBook());
        CVRange range =getRangeFromName();
        state = new boolean[range.getRowCount() - 1];
        Arrays.fill(state, true);
        autoFilters = new CVAutoFilter[size];
        for (int i = 0; i < autoFilters.length; ++i) {
            // Filters built here get no button shapes, unlike those from the range constructor.
            autoFilters[i] = createAutoFilter(i, state.length);
        }
    }

    public CVAutoFilterManager( CVSheet sheet, CVRange range ) {
        this.sheet = sheet;
        this.calculator = new CVFormulaCalculator(sheet.getBook());
        
        state = new boolean[range.getRowCount() - 1];
        Arrays.fill(state, true);
        autoFilters = new CVAutoFilter[range.getColCount()];
        // Ascending order matters: makeAutoFilter, for a merged header's last column, reads the
        // filter already stored for the merge's first column.
        for (int i = 0; i < autoFilters.length; ++i) {
            autoFilters[i] = makeAutoFilter(range, i);
        }
        // The name is written last, so getRange returns nothing useful while the filters are being
        // built.
        setRangeToName(range);
    }

    private int getmergeCheckedIndex(CVRange r, int col) {
        // When the header cell is the last column of a merged area, the index is redirected to the
        // merge's first column; for example, col1 2, col 3 and a merge over columns 4..5 give c 5
        // and return 2.
        int c = r.getCol1() + col;
        CVRange mergeRange = sheet.getMergedCells().getMergeRange(r.getRow1(), c);
        if (mergeRange != null) {
            if (c == mergeRange.getCol2()) {
                col = mergeRange.getCol1() - r.getCol1(); 
            }
            
        } 
        return col;
    }

    private void removeName() {
        CVNameMgr mgr = sheet.getBook().getNameMgr();
        mgr.remove(mgr.indexOf("_FilterDatabase", sheet.getSheetIndex()));
    }
    
    public void addShape(CVHostControlShape shape) {
        if (shapes == null) {
            shapes = new ArrayList<CVHostControlShape>();
        }
        shapes.add(shape);
    }
    
    /**
     * 
     * @param filterRange filter range; its first row is the header row.
     * @note apply state to sheet. hide rows that do not satisfy condition. 
     */
    protected void applyToSheet(CVRange filterRange) {
        // Walks the data rows below the header, hiding each row whose combined state is false and
        // showing the rest, then fires autoFilterApplied once.
        int r = filterRange.getRow1() + 1;
        int st = 0;
        while (r <= filterRange.getRow2()) {
            if (state[st]) {
                sheet.setRowHidden(r, r, false);
            } else {
                sheet.setRowHidden(r, r, true);
            }
            ++r;
            ++st;
        }
        sheet.fireEvent("autoFilterApplied", null, null);
    }

    protected CVAutoFilter createAutoFilter(int colIndex, int stateLength) {
        return new CVAutoFilter(this, colIndex, stateLength);
    }

    /**
     * 
     * @return autofilter of the colIndex.
     */
    public CVAutoFilter get(int colIndex) {
        // Returns null for an index past the end or when there is no array.
        return ((autoFilters != null) && colIndex < autoFilters.length) ? 
                autoFilters[colIndex] : null;
    }
    
    /**
     * retrieve database range with name(_FilterDatabase).
     * 
     * @return database range.
     */
    public CVRange getFilterRange() {
        CVRange range = getRangeFromName();
        CVRange3D result = null;
        // Only data rows are returned: the header row is skipped, and a range holding only the
        // header gives null. The result is a 3D range tagged with this sheet's external-reference
        // index.
        if (range.getRowCount() > 1) {
            result = new CVRange3D(sheet.getSheetIndex(), range.getRow1() + 1, range.getCol1(), range.getRow2(), range.getCol2());
            result.setXtiIndex(sheet.getBook().getXTIMgr().getIndexOfInternal(sheet.getSheetIndex()));
        }
        return result;
    }

    /**
     * retrieve name(_FilterDatabase).
     * 
     * @return name.
     */
    public CVName getName() {
        CVNameMgr nameMgr = sheet.getBook().getNameMgr();
        return nameMgr.get("_FilterDatabase", sheet.getSheetIndex());
    }

    /**
     * retrieve database range with name(_FilterDatabase).
     * 
     * @return database range.
     */
    public CVRange getRange() {
        return getRangeFromName();
    }

    protected CVRange getRangeFromName() {
        CVName name = getName();
        CVRange result = null;
        CVRegion region;
        
        // Uses the first reference of the name's region, or null when the name or its region is
        // missing.
        if (name != null && ((region = name.getRegion()) != null)) {
            result = region.getRef(0);
        } 
        return result;
    }

    public List<CVHostControlShape> getShapes() {
        return shapes;
    }

    public CVSheet getSheet() {
        return sheet;
    }

    /**
     * 
     * @param selection    selection that user wants to hide.
     * @note hide rows that are in selection.
     */
    public void hide(CVSelection selection) {
        CVRange filterRange = getRange();
        // Covers data rows only. Each selected range is intersected with them and the combined
        // state of each hit row is cleared, while per-filter states stay as they are; for example,
        // header row 0 and selection rows 3..5 set state[2..4] to false.
        IndexRange filterRowRange = new IndexRange(filterRange.getRow1() + 1, filterRange.getRow2());
        
        for (int i = 0; i < selection.getRefCount(); ++i) {
            CVRange selectedRange = selection.getRef(i);
            
            if (filterRowRange.intersects(selectedRange.getRow1(), selectedRange.getRow2())) {
                IndexRange hitRange = IndexRange.intersects(filterRowRange, selectedRange.getRowRange());
                int firstRow = hitRange.getFirstIndex();
                int lastRow = hitRange.getLastIndex();
                
                for (int j = firstRow; j <= lastRow; ++j) {
                    state[j - filterRowRange.getFirstIndex()] = false;
                }   
            }
        }
    }
    
    protected void increaseState(CVRange range) {
        // Resizes every filter's state and the combined state to the range's data-row count, with
        // new entries true; the filters must be resized too, so that refresh can index them all
        // alike.
        int length = range.getRowCount() - 1;
        for (int i = 0; i < autoFilters.length; i++) {
            autoFilters[i].increaseState(length);
        }
        boolean[] newState = new boolean[length];
        System.arraycopy(state, 0, newState, 0, state.length);
        for (int i = state.length; i < newState.length; i++) {
            newState[i] = true;
        }
        state = newState;
    }

    /**
     * 
     * @return is any autofilter is activated.
     */
    public boolean isActive() {
        boolean ret = false;
        for (int i = 0; i < autoFilters.length; ++i) {
            if (autoFilters[i].isActive()) {
                ret = true;
                break;
            }
        }
        return ret;
    }
    
    /**
     * 
     * @param r filter range; its first row is the header row.
     * @note set selected columns with autofilter and its state.
     * @param col 
     */
    protected CVAutoFilter makeAutoFilter(CVRange r, int col) {
        // A button is created only for an unmerged header cell or for the last column of a merged
        // one; other merged columns get a filter with no shape.
        CVAutoFilter af = createAutoFilter( getmergeCheckedIndex(r, col), r.getRowCount() - 1);
        CVHostControlShape filter;
        int c = r.getCol1() + col;
        CVRange mergeRange = sheet.getMergedCells().getMergeRange(r.getRow1(), c);

        if (mergeRange == null || mergeRange.getCol2() == c) {
            filter = (CVHostControlShape) sheet.create(201, true, true);
            filter.put(CVShapeBounds.KEY_SHAPE_LOCATION, new Integer(1));
            
            if (mergeRange != null) {
                // A merge's button hosts the filter of the merge's first column, but it is still
                // set as the shape of this column's filter.
                filter.setHostObj(autoFilters[mergeRange.getCol1() - r.getCol1()]);
            } else {
                filter.setHostObj(af);
                // Without a merge, a one-cell range at the header is used for the button bounds.
                mergeRange = new CVRange(r.getRow1(), c, r.getRow1(), c);
            }
            af.setShape(filter);
            af.resetShapeBounds(mergeRange, col);
            sheet.getShapeList().add(filter);
        } 
        return af;
    }
    
    /**
     * update autofilter datas and state.
     */
    public void refilter() {
        // Each filter recomputes its state against the named range and refresh then combines them;
        // rows are not hidden until applyToSheet runs.
        CVRange r = getRange();
        for (int i = 0; i < autoFilters.length; i++) {
            autoFilters[i].refilter(r);
        }
        refresh();
    }

    protected void refresh() {
        CVAutoFilter af;
        List<CVAutoFilter> list = new ArrayList<CVAutoFilter>();
        for (int i = 0; i < autoFilters.length; i++) {
            if (autoFilters[i].isActive()) {
                list.add(autoFilters[i]);
            }
        }
        // With no active filter every row passes. Otherwise a row passes only when every active
        // filter passes it; for example, states {t, f} and {t, t} give {t, f}.
        if (list.size() == 0) {
            Arrays.fill(state, true);
        } else {
            for (int i = 0; i < state.length; i++) {
                boolean flag = true;
                for (int j = 0; j < list.size(); j++) {
                    af = list.get(j);
                    if (!af.getState()[i]) {
                        flag = false; 
                        break;
                    }
                }
                state[i] = flag;
            }
        }
    }
    
    public void remove() {
        CVRange range = getRangeFromName();
        
        // Unhides every row of the range, header included, then removes each button and finally
        // the name; the range must be read before removeName runs.
        int rowCount = range.getRow2();
        
        for (int i = range.getRow1(); i <= rowCount; ++i) {
            CVRow row = sheet.get(i);
            
            if (row != null) {
                row.setHidden(false);
            }
        }
        
        for (int i = 0; i < autoFilters.length; i++) {
            autoFilters[i].remove();
        }
        
        removeName();
    }
    
    /**
     * set range to name(_FilterDatabase).
     */
    protected void setRangeToName(CVRange range) {
        // A 3D range is tagged with this sheet's external-reference index before the absolute
        // region is turned into defined-name formula bytes and stored as _FilterDatabase for this
        // sheet.
        if (range instanceof CVRange3D) {
            int index = sheet.getBook().getXTIMgr().getIndexOfInternal(sheet.getSheetIndex());
            ((CVRange3D)range).setXtiIndex(index);
        }   
        
        CVRegion region = new CVRegion(CVDocUtility.getXti(sheet), range);
        region.setAbsoluteReference(true);

        byte[] b = sheet.getBook().getFormulaManager().getFormulaGenerator().generateDefinedNames(region);

        sheet.getBook().getNameMgr().add("_FilterDatabase", b, sheet.getSheetIndex(),
                (short)33, false);
    }

    public int size() {
        return autoFilters.length;
    }

    /**
     * 
     * @param selection    selection that user wants to show.
     * @note show rows that are in selection.
     */
    public void unhide(CVSelection selection) {
        // Mirror of hide: sets the combined state of each intersected data row to true.
        CVRange filterRange = getRange();
        IndexRange filterRowRange = new IndexRange(filterRange.getRow1() + 1, filterRange.getRow2());
        
        for (int i = 0; i < selection.getRefCount(); ++i) {
            CVRange selectedRange = selection.getRef(i);
            
            if (filterRowRange.intersects(selectedRange.getRow1(), selectedRange.getRow2())) {
                IndexRange hitRange = IndexRange.intersects(filterRowRange, selectedRange.getRowRange());
                int firstRow = hitRange.getFirstIndex();
                int lastRow = hitRange.getLastIndex();
                
                for (int j = firstRow; j <= lastRow; ++j) {
                    state[j - filterRowRange.getFirstIndex()] = true;
                }   
            }
        }
    }

}
