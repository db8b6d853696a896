/*
 * Turns a chart series formula into values: the book's formula calculator resolves the formula
 * bytes into a CVRegion, and each 3D reference in it is read from its sheet as numbers
 * (parseFormula) or display strings (parseFormulaToStr). Error references, references whose sheet
 * indexes are -1 and ranges spanning several sheets get placeholder arrays or null instead of cell
 * data. The per-reference arrays are gathered in region order and concatenated by getObjectArray.
 * The isChartNum flag, fixed by the public entry point, decides whether every array built holds
 * Double or String.
 */
package com.tf.cvcalc.doc.formula;

import com.tf.cvcalc.base.formula.IErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.base.util.ICcConstants;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVRange3D;
import com.tf.cvcalc.doc.CVRegion;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.RowBlockContainer;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CVChartFormulaHandler
implements ICcConstants
{

    public CVChartFormulaHandler(CVBook book)
    {
        this.book = book;
    }

    /**
     * Unlike CVByteReadWriter.get30_0BitValues this only clears bit 31 and does not sign-extend
     * bit 30.
     */
    private static final int get30_0BitValues(int i) {
        return i & 0x7FFFFFFF;
    }

    private Double getCellValue(CVSheet sheet, int row, int col)
    {
        // Empty cells give null, numbers their value, booleans 1.0 or 0.0, and every other kind of
        // cell 0.0.
        return (sheet.isEmptyCell(row, col)) ? null : (sheet.isCellNumeric(row, col)) ? new Double(sheet.getCellNumericData(row, col)) : (sheet.isCellLogical(row, col)) ? new Double(sheet.getCellLogicalData(row, col) ? 1.0 : 0.0) : new Double(0.0);
    }

    private static final int getColumnFirst(CVRange3D area3d) {
        return get30_0BitValues(area3d.getCol1());
    }

    private static final int getColumnLast(CVRange3D area3d) {
        return get30_0BitValues(area3d.getCol2());
    }

    private Object[] getContentsWhenPtgArea3d(boolean isRow, CVRange3D 
            area, boolean isChartNum)
    {
        Object result[] = null;

        // A reference spanning more than one sheet yields null rather than data.
        if(isDifferentSheet(area))
            return null;
        
        if(!isValidSheet(area))
            return getInvalidContentsWhenPtgRef3d(isChartNum);
        
        CVSheet sheet;
        try {
            // A FunctionException or a null sheet returns null as well.
            sheet = CVFormulaOperation.getSheet(book, area.getXtiIndex(), area);
        } catch (FunctionException e) {
            return result;
        }
        if(sheet == null)
            return null;
        
        int row = getRowFirst(area);
        int rowLast = getRowLast(area);
        int col = getColumnFirst(area);
        int colLast = getColumnLast(area);
        // A single column walks rows at that column. Otherwise numeric series always walk the
        // first row across the columns, so A1:C5 gives the three cells of row 1; string series do
        // the same only for a single row. A 2D string range goes to getExceptionalStringArray, the
        // only place isRow is read. The first two arguments of getRowOrColumnContents are the
        // varying bounds and the third is the fixed index.
        if(col == colLast){
            result = getRowOrColumnContents(row, rowLast, col, area, sheet, false, true, isChartNum);
        }else if(isChartNum){
            result = getRowOrColumnContents(col, colLast, row, area, sheet, true, true, isChartNum);
        }else if(row == rowLast){
            result = getRowOrColumnContents(col, colLast, row, area, sheet, true, true, isChartNum);
        }else{
            result = getExceptionalStringArray(area, row, rowLast, col, colLast, isRow);
        }
        
        return result;
        
    }

    private Object[] getContentsWhenPtgAreaErr3d(CVRange3D area, boolean isChartNum)
    {
        Object result[] = null;

        if(isDifferentSheet(area))
            return null;
        
        int row = getRowFirst(area);
        int rowLast = getRowLast(area);
        int col = getColumnFirst(area);
        int colLast = getColumnLast(area);
        // No sheet is consulted: a single column or row gets a placeholder as long as the range,
        // and a 2D range gets one element, "1" or 1.0.
        if(col == colLast)
            result = !isChartNum ? getInvalidString(row, rowLast, true) : getInvalidDoubleArr(row, rowLast);
        else if(row == rowLast)
            result = !isChartNum ? getInvalidString(col, colLast, true) : getInvalidDoubleArr(col, colLast);
        else
            result = getFirstDataWhenPtgAreaErr3d(isChartNum);
        return result;
    }

    private Object[] getContentsWhenPtgRef3d(CVRange3D area, boolean isChartNum)
    {
        Object result[] = null;

        if(isDifferentSheet(area))
            return null;
        
        if(!isValidSheet(area))
			result =  getInvalidContentsWhenPtgRef3d(isChartNum);
        else{
                	 CVSheet sheet = null;
			try {
				sheet = CVFormulaOperation.getSheet(book, area.getXtiIndex(), area);
			} catch (FunctionException e) {
				return result;
			}
			// Reads only this one cell, as a display string or numeric value in a one-element
			// array.
			result = sheet == null ? null : getValidContentsWhenPtgRef3d(sheet, getRowFirst(area), getColumnFirst(area), isChartNum);
    	}
        
        return result;
    }

    /**
     * Same placeholders as getInvalidContentsWhenPtgRef3d: "#REF!" for text, 1.0 for numbers.
     */
    private Object[] getContentsWhenPtgRefErr3d(boolean isChartNum)
    {
        if(!isChartNum)
        {
            String contents[] = {
                "#REF!"
            };
            return contents;
        } else
        {
            Double contents[] = {
                new Double(1.0)
            };
            return contents;
        }
    }

    private String[] getExceptionalStringArray(CVRange3D area, int rowFirst, int rowLast, int columnFirst, int columnLast, boolean isRow)
    {
        // For a 2D text range one line is chosen. With isRow it is the first row whose span is not
        // clean, read across the columns; otherwise it is the first column holding a non-blank,
        // non-empty cell, read down the rows. When nothing qualifies the first row or column is
        // used.
        if (isRow){
            if (isValidSheet(area)) {
                CVSheet sheet = book.getSheet(area.getFirstSheetIndex());
                int rowIdx = getFirstRowHasValue(rowFirst, rowLast, columnFirst, columnLast, sheet);
                return getValidString(columnFirst, columnLast, rowIdx, sheet, isRow);
            } else {
                return getInvalidString(columnFirst, columnLast, true);
            }
        } else {
            if (isValidSheet(area)) {
                CVSheet sheet = book.getSheet(area.getFirstSheetIndex());
                int columnIdx = getFirstColumnHasValue(rowFirst, rowLast, columnFirst, columnLast, sheet);
                return getValidString(rowFirst, rowLast, columnIdx, sheet, isRow);
            } else {
                return getInvalidString(rowFirst, rowLast, true);
            }
        }
    }

    private int getFirstColumnHasValue(int rowFirst, int rowLast, int columnFirst, int columnLast, CVSheet sheet) {
        // Scans column by column and, within each, row by row, so the leftmost column with any
        // value wins; a null sheet skips the loop and returns columnFirst.
        for (int column = columnFirst; sheet != null && column <= columnLast; ++column) {
            for (int row = rowFirst; row <= rowLast; ++row) {
                if (!(sheet.isCellBlank(row, column)) && !(sheet.isCellEmpty(row, column))) {
                    return column;
                }
            }
        }
        return columnFirst;
    }

    private Object[] getFirstDataWhenPtgAreaErr3d(boolean isChartNum)
    {
        if(!isChartNum)
        {
            String contents[] = {
                "1"
            };
            return contents;
        } else
        {
            Double contents[] = {
                new Double(1.0)
            };
            return contents;
        }
    }

    private int getFirstRowHasValue(int rowFirst, int rowLast, int columnFirst, int columnLast, CVSheet sheet) {
        // A missing row object counts as empty; the first row whose object is not clean across
        // columnFirst..columnLast wins, falling back to rowFirst.
        for (int row = rowFirst; sheet != null && row <= rowLast; ++row) {
            if (sheet.get(row) != null && !sheet.get(row).isClean(columnFirst, columnLast)) {
                return row;
            }
        }
        return rowFirst;
    }

    private Object[] getInvalidContentsWhenPtgRef3d(boolean isChartNum)
    {
        if(!isChartNum)
        {
            String contents[] = {
                "#REF!"
            };
            return contents;
        } else
        {
            Double contents[] = {
                new Double(1.0)
            };
            return contents;
        }
    }

    private Double[] getInvalidDoubleArr(int first, int last)
    {
        // Length counts both ends, and the first entry is forced to 1.0: (3, 5) gives [1.0, 0.0,
        // 0.0]. If last is below first the loop does nothing, so entries after index 0 stay null.
        int len = Math.abs(last - first) + 1;
        Double doubleArr[] = new Double[len];
        for(int k = first; k <= last; k++)
            doubleArr[k - first] = new Double(0.0);

        doubleArr[0] = new Double(1.0);
        return doubleArr;
    }

    /**
     * isInvalid true gives "1" followed by blanks, and false gives "1.0" followed by "0.0".
     * Example: (2, 4, true) gives ["1", " ", " "].
     */
    private String[] getInvalidString(int first, int last, boolean isInvalid)
    {
        int len = Math.abs(last - first) + 1;
        String strings[] = new String[len];
        for(int k = first; k <= last; k++)
            if(isInvalid)
                strings[k - first] = " ";
            else
                strings[k - first] = String.valueOf(0.0);

        if(isInvalid)
            strings[0] = "1";
        else
            strings[0] = String.valueOf(1.0);
        return strings;
    }

    private Object[] getObjectArray(List list)
    {
        // No arrays gives null, and a single array is returned as is, even when it is null.
        // Otherwise a first pass sums the lengths of non-null arrays and a second copies them in
        // order, so lengths 3, null and 2 give one array of 5.
        int count = list.size();
        if(count == 0)
        {
            return null;
        }
        if(count == 1)
        {
            Object obj = list.get(0);
            return (Object[])obj;
        }
        int sum = 0;
        Object result[];
        for(int i = 0; i < count; i++)
        {
            Object alist[] = (Object[])list.get(i);
            if(alist == null)
                continue;
            sum += alist.length;
        }

        result = new Object[sum];
        sum = 0;
        for(int i = 0; i < count; i++)
        {
            Object alist[] = (Object[])list.get(i);
            if(alist == null)
                continue;
            System.arraycopy(alist, 0, result, sum, alist.length);
            sum += alist.length;
        }

        return result;
    }

    private final Object[] getObjectList(byte formula[], boolean isRow, boolean isChartText, boolean isChartNum)
    {
        if(isNullBookAndFormula(formula))
            return null;
        
        Object obj = book.getFormulaManager().getFormulaCalculator().calcReferenceLists(formula);
        if(obj == null)
            return null;
        // Anything other than a CVRegion with at least one reference, counting error references,
        // gives null.
        if(!(obj instanceof CVRegion) || ((CVRegion)obj).getRefCountWithError() <= 0)
            return null;
        
        List contents = new LinkedList();
        CVRegion region = (CVRegion)obj;
        // Only when isChartText is set: a region in which hasTextInRegion finds a cell makes the
        // whole result null.
        if(isNullList(region, isChartText))
            return null;

        // The WithError accessors include error references; non-3D references are skipped, and
        // each remaining one adds one array, possibly null, to contents.
        for(int idx = 0; idx < region.getRefCountWithError(); idx++)
        {
        	CVRange ref = region.getRefWithError(idx);
        	if (ref instanceof CVRange3D == false) {
        		continue;
        	}
        	
        	// single cell
            if(ref.isSingleCell()) {
                // ref error
                if (ref instanceof IErr) {
                    // Single-cell references, erroneous or not, add a one-element array.
                    contents.add(getContentsWhenPtgRefErr3d(isChartNum));
                // ref
                } else {
                    contents.add(getContentsWhenPtgRef3d((CVRange3D)ref, isChartNum));
                }
            // range error
            } else if(ref instanceof IErr){
            	contents.add(getContentsWhenPtgAreaErr3d((CVRange3D)ref, isChartNum));
            	continue;
            	
            } else {
            	if(!isChartNum){ // string
                    contents.add(getContentsWhenPtgArea3d(isRow, (CVRange3D)ref, isChartNum));
                    continue;            		
            	}
                // number
                else {
                	// For numbers isRow is forced to false, which changes nothing since only the
                	// 2D text branch reads it.
                	contents.add(getContentsWhenPtgArea3d(false, (CVRange3D)ref, isChartNum));
                    continue;
                }
            }
            
            
        }

        // Null arrays are dropped when there are several, but a single null array makes the whole
        // result null.
        Object result[] = getObjectArray(contents);
        return result;
    }

    private static final int getRowFirst(CVRange3D area3d) {
        return get30_0BitValues(area3d.getRow1());
    }

    private static final int getRowLast(CVRange3D area3d) {
        return get30_0BitValues(area3d.getRow2());
    }

    private Object[] getRowOrColumnContents(int columnFirst, int columnLast, int rowFirst, CVRange3D area, 
            CVSheet sheet, boolean isRow, boolean isInvalid, boolean isChartNum)
    {
        Object rowOrColumnContents[];
        if(isValidSheet(area))
        {
            rowOrColumnContents = !isChartNum ? getValidString(columnFirst, columnLast, rowFirst, sheet, isRow) : getValidDoubleArr(columnFirst, columnLast, rowFirst, sheet, isRow);
        } else
        {
            rowOrColumnContents = !isChartNum ? getInvalidString(columnFirst, columnLast, isInvalid) : getInvalidDoubleArr(columnFirst, columnLast);
        }
        return rowOrColumnContents;
    }

    private Object[] getValidContentsWhenPtgRef3d(CVSheet sheet, int rowFirst, int columnFirst, boolean isChartNum)
    {
        if(!isChartNum)
        {
            String contents[] = {
                sheet != null ? sheet.getDisplayString(rowFirst, columnFirst) : ""
            };
            return contents;
        } else
        {
            Double contents[] = {
                getCellValue(sheet, rowFirst, columnFirst)
            };
            return contents;
        }
    }

    private Double[] getValidDoubleArr(int columnFirst, int columnLast, int rowFirst, CVSheet sheet, boolean isRow)
    {
        // Hidden columns (isRow true) or hidden rows (isRow false) are left out, so the array can
        // be shorter than the range. Empty cells stay as null entries.
        List list = new ArrayList(columnLast - columnFirst + 1);
        // The loop variable is a column when isRow is true and a row otherwise, with rowFirst then
        // acting as the fixed column.
        for(int col = columnFirst; col <= columnLast; col++)
        {
            if(isRow)
            {
                if(!sheet.isHiddenCol(col))
                    list.add(getCellValue(sheet, rowFirst, col));
            } else
            if(!isRow && !sheet.isHiddenRow(col))
                list.add(getCellValue(sheet, col, rowFirst));
        }

        Double result[] = new Double[list.size()];
        list.toArray(result);
        return result;
    }

    private String[] getValidString(int columnFirst, int columnLast, int rowFirst, CVSheet sheet, boolean isRow)
    {
        List sheetStrings = new ArrayList(columnLast - columnFirst + 1);
        // A null sheet gives an empty array rather than null.
        if(sheet != null)
        {
            for(int col = columnFirst; col <= columnLast; col++)
            {
                if(isRow)
                {
                    if(!sheet.isHiddenCol(col))
                        sheetStrings.add(sheet.getDisplayString(rowFirst, col));
                } else
                if(!isRow && !sheet.isHiddenRow(col))
                    sheetStrings.add(sheet.getDisplayString(col, rowFirst));
            }

        }
        String result[] = new String[sheetStrings.size()];
        sheetStrings.toArray(result);
        return result;
    }

    private boolean hasTextInRegion(CVRegion region, CVSheet sheet) {
        int refCount = region.getRefCount();
        RowBlockContainer.CellSelector cellSelector = null;
        // One cell selector is created for the first reference and re-initialised for each later
        // one; the first reference whose selector yields a cell returns true. Unlike
        // getObjectList, this walks getRefCount, not the error-inclusive count.
        for (int i = 0; i < refCount; ++i) {
            CVRange ref = region.getRef(i);
            if (cellSelector == null) {
                cellSelector = sheet.getCellSelector((byte)8, ref.getRow1(), ref
                        .getCol1(), ref.getRow2(), ref.getCol2());
            } else {
                sheet.initCellSelector(cellSelector, (byte)8, ref
                        .getRow1(), ref.getCol1(), ref.getRow2(), ref.getCol2());
            }
            if (cellSelector.hasNext()) {
                return true;
            }
        }
        return false;
    }

    private boolean isDifferentSheet(CVRange3D area) {
        return area.getFirstSheetIndex() != area.getLastSheetIndex();
    }

    private boolean isNullBookAndFormula(byte[] formula) {
        return (book == null) || (formula == null);
    }

    private boolean isNullList(CVRegion region, boolean isTextChart){
    	return isTextChart
    		? (region == null ? true : hasTextInRegion(region, book.getSheet(region.getSheetIndex(this.book))))
    		: false;
    }
    private boolean isValidSheet(CVRange3D area) {
        // -1 is what readRef3DSheet stores when the XTI index resolves to no entry.
        return (area.getFirstSheetIndex() != -1)
        && (area.getLastSheetIndex() != -1);
    }

    /**
     * Returns the number format of item i of a series: for a single-column first reference, the
     * cell i rows below its top-left, otherwise i columns to the right. E.g. a first reference at
     * row 2, column 1 with i 3 reads row 5, column 1. A null formula, a result that is not a
     * CVRegion or a missing sheet gives 0.
     */
    public short getSeriesFormatStrIndex(byte fcell[], int i)
    {
        short result = 0;
        if(fcell == null)
            return result;
        
        Object obj = book.getFormulaManager().getFormulaCalculator().calcReferenceLists(fcell);
        if(!(obj instanceof CVRegion))
            return result;
        CVRegion region = (CVRegion)obj;
        CVSheet sheet = book.getSheet(region.getSheetIndex(book));
        CVRange area = region.getRef(0);
        if(sheet == null)
            result = 0;
        else
        if(area.getColCount() == 1)
            result = sheet.getCellFormat(area.getRow1() + i, area.getCol1()).getFormat();
        else
            result = sheet.getCellFormat(area.getRow1(), area.getCol1() + i).getFormat();
        return result;
        
    }

    public Double[] parseFormula(byte formula[])
    {
        return parseFormula(formula, false);
    }

    public Double[] parseFormula(byte formula[], boolean isTextChart) {
        // isChartNum true makes every collected array a Double array, so the cast below holds; a
        // null from getObjectList passes through.
        Object result[] = getObjectList(formula, false, isTextChart, true);
        Double parsedFormula[] = null;
        if(result == null)
            parsedFormula = null;
        else {
            parsedFormula = new Double[result.length];
            for(int i = 0; i < result.length; i++)
                parsedFormula[i] = (Double)result[i];

        }
        return parsedFormula;
    }

    public String[] parseFormulaToStr(byte formula[], boolean isRow)
    {
        // With isChartNum false every collected array holds Strings, and isChartText false skips
        // the text check.
        Object result[] = getObjectList(formula, isRow, false, false);
        String parsedStr[] = null;
        if(result == null)
            parsedStr = null;
        else {
            parsedStr = new String[result.length];
            for(int i = 0; i < result.length; i++)
                parsedStr[i] = (String)result[i];

        }
        return parsedStr;
    }

    /**
     * Source of the formula calculator and sheets; getObjectList returns null when it is null, but
     * getSeriesFormatStrIndex and the sheet lookups use it directly.
     */
    private CVBook book;
}
