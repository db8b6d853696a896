/*
 * A spreadsheet row that keeps its cells in `cells`, where slot i holds column firstCol + i and
 * lastCol is the last covered column. The clear methods walk a column span and give each cell one
 * of three outcomes: a cleared cell, a blank cell that keeps formatting, or null. They then call
 * shrink. clearAll and clearFormats treat a span as wide as the book's max column as the whole
 * row, and widen it with the bounds from ColFormatInfos. insert and delete shift firstCol and
 * lastCol, or rebuild the array through copyObjList; ensureCapacity grows the array before any
 * write outside the current bounds.
 */
package com.tf.calc.doc;

import com.tf.cvcalc.base.util.IndexRange;
import com.tf.cvcalc.doc.CVBlankCell;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVRow;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.util.ICell;

public class Row extends com.tf.cvcalc.doc.CVRow {
    protected Row(Row row) {
        super(row);
    }

    public Row(short firstCol, short lastCol, boolean default_values) {
        super(firstCol, lastCol, default_values);
    }

    /**
     * Visits every column from sIdx to eIdx inclusive through get and set. Null is returned when
     * the row is default for type after shrinking, so a caller can drop the row entirely.
     */
    protected CVRow clear(CVBook book, int modelPeriod, short type, int sIdx, int eIdx) {
        ICell cell;
        int offset = sIdx;
        int endIdx = eIdx;
        for (; offset <= endIdx; offset++) {
            cell = get(offset);
            if (cell.isEmptyCell()) {
                // Only the bit with value 2 matters here: a modelPeriod of 3 creates blanks for
                // empty cells, while 1 leaves them empty.
                if ((modelPeriod & 2) == 2) {
                    // no cell, create a blank cell because of formatting
                    if (type != 0) {
                        set(offset, createBlank(book));
                    }
                }
            } else {
                set(offset, cell.clear(book, modelPeriod, type, false));
            }
        }

        // Runs after the whole loop so that trimming sees every replaced cell.
        shrink();

        if (isDefault(type)) {
            return null;
        }
        return this;
    }

    public com.tf.cvcalc.doc.CVRow clear(CVBook book, int modelPeriod, short type, IndexRange range) {
        return clear(book, modelPeriod, type, range.getFirstIndex(), range.getLastIndex());
    }

    /**
     * When bit 2 is set and column info is not clean for type, the span is the union of the row
     * and column-info bounds. For example, row 3..5 and column info 1..4 give 1..5, so columns
     * carrying a column format are reached too.
     */
    public com.tf.cvcalc.doc.CVRow clear(CVSheet sheet, int modelPeriod, short type) {
        if ((modelPeriod & 2) != 2
                || sheet.getColInfoMgr().isClean(type)) { 
            return clear(sheet.getBook(), modelPeriod, type, getFirstCol(), getLastCol());
        } else {
            return clear(sheet.getBook(), modelPeriod, type, Math.min(getFirstCol(), sheet.getColInfoMgr().getFirstCol()),
                    Math.max(getLastCol(), sheet.getColInfoMgr().getLastCol()));
        }
    }

    public final com.tf.cvcalc.doc.CVRow clear(CVSheet sheet, int modelPeriod, short type, IndexRange range) {
        CVRow ret;

        // For an entire-row range with bit 2 set, the inherited clear(type) runs before the sheet
        // overload chooses the span. Any other range goes straight to the IndexRange overload.
        if (range.isEntireRow(sheet)) {
            if ((modelPeriod & 2) == 2) {
                super.clear(type);
            }
            ret = clear(sheet, modelPeriod, type);
        } else {
            ret = clear(sheet.getBook(), modelPeriod, type, range);
        }

        return ret;
    }

    /**
     * Clears cell contents and formats for all range. To clear ColInfo and default contents, it uses
     * ColFormatInfos.
     */
    public void clearAll(CVBook book, short cellFormatIndx, ColFormatInfos colFormatInfos, int sIndex, int eIndex) {
        // A span whose width equals getMaxCol, for example 0 to getMaxCol, counts as the whole
        // row. The row-level format is cleared first, then the span is narrowed to the row bounds,
        // or to their union with the column-format bounds.
        if (eIndex - sIndex == book.getMaxCol()) {
            clear(cellFormatIndx);
            
            if (colFormatInfos.isDefault()) {
                sIndex = getFirstCol();
                eIndex = getLastCol();
            } else {
                sIndex = Math.min(getFirstCol(), colFormatInfos.getFirstCol());
                eIndex = Math.max(getLastCol(), colFormatInfos.getLastCol());
            }
        }

        // determine whether formatting should be applied or not.
        boolean applyFormat = ((cellFormatIndx != 0) || isFormatted()) ? true : false;

        // optimization 
        if ((eIndex < firstCol) || (sIndex > lastCol)) {
            // The span lies entirely outside firstCol..lastCol; if there is no format to apply and
            // column formats are default, nothing would change, so the method returns before
            // growing the array.
            if (!applyFormat && colFormatInfos.isDefault()) return;
        }

        // With a row-level format, every column in the span is made to exist first, then each slot
        // becomes null or a blank with format 0, depending on getCellFormatIndex().
        if (isFormatted()) {
            ensureCapacity(sIndex, eIndex);

            for (int i = sIndex; i <= eIndex; i++) {
                if (getCellFormatIndex() == 0) { 
                    cells[i - firstCol] = null;
                } else {
                    cells[i - firstCol] = new CVBlankCell(book, (short) 0);
                }
            }
        } else {
            // Without a row format, the outcome depends on the column-format bounds inside the
            // span; with none of them and an empty row (lastCol -1) there is nothing to clear.
            IndexRange cfRange = colFormatInfos.getCellFomratBounds(sIndex, eIndex);
            if ((cfRange == null) && (lastCol == -1)) return;

            if (cfRange == null) {
                sIndex = Math.max(firstCol, sIndex);
                eIndex = Math.min(lastCol, eIndex);
            } else {
                if (lastCol == -1) {
                    sIndex = cfRange.getFirstIndex();
                    eIndex = cfRange.getLastIndex();
                    ensureCapacity(sIndex, eIndex);
                } else {
                    // The span is clipped to the row, then widened to cover the formatted columns.
                    // For example, row 2..6, span 0..10 and cfRange 8..9 give 2..6 and then 2..9.
                    sIndex = Math.max(firstCol, sIndex);
                    eIndex = Math.min(lastCol, eIndex);
                    sIndex = Math.min(sIndex, cfRange.getFirstIndex());
                    eIndex = Math.max(eIndex, cfRange.getLastIndex());
                    
                    ensureCapacity(sIndex, eIndex);
                }
            }   

            // Each slot keeps a blank with format 0 only where its column has a nonzero column
            // format index; otherwise the slot ends up null.
            for (int i = sIndex; i <= eIndex; i++) {
                if (cells[i - firstCol] == null) {
                    if (colFormatInfos.getCellFormatIndex(i) == 0) { 
                        // ignore
                    } else {
                        cells[i - firstCol] = new CVBlankCell(book, (short) 0);
                    }
                } else {
                    if (colFormatInfos.getCellFormatIndex(i) == 0) {
                        cells[i - firstCol] = null;
                    } else {
                        cells[i - firstCol] = new CVBlankCell(book, (short) 0);
                    }
                }
            }           
        }

        shrink();
    }

    public void clearContents(CVBook book, ColFormatInfos colFormatInfos) {
        clearContents(book, colFormatInfos, firstCol, lastCol);
    }

    /**
     * clears cell contents
     */
    public void clearContents(CVBook book, ColFormatInfos colFormatInfos, int sIndex, int eIndex) {
        // Only the part of the span inside the row bounds is visited, since slots outside it do
        // not exist.
        sIndex = Math.max(sIndex, firstCol);
        eIndex = Math.min(eIndex, lastCol);
        for (int i = sIndex; i <= eIndex; i++) {
            if ((cells[i - firstCol] != null) && !cells[i - firstCol].isBlankCell()) {
                // The inherited format is the row format when the row is formatted, otherwise the
                // column's format. A cell that differs from it keeps its own format as a blank; a
                // cell that matches becomes null, because the inherited format already reproduces
                // it.
                short cellFI = isFormatted() ? getCellFormatIndex() : colFormatInfos.getCellFormatIndex(i);
                if (cells[i - firstCol].getCellFormatIndex() != cellFI) {
                    cells[i - firstCol] = new CVBlankCell(book, cells[i - firstCol].getCellFormatIndex());
                } else {
                    cells[i - firstCol] = null;
                }
            }
        }
        shrink();
    }

    /**
     * The span widening matches clearAll, but cell contents stay: existing cells only have their
     * format index set to 0.
     */
    public void clearFormats(CVBook book, short cellFormatIndx, ColFormatInfos colFormatInfos, int sIndex, int eIndex) {
        if (eIndex - sIndex == book.getMaxCol()) {
            clear(cellFormatIndx);
            
            if (colFormatInfos.isDefault()) {
                sIndex = getFirstCol();
                eIndex = getLastCol();
            } else {
                sIndex = Math.min(getFirstCol(), colFormatInfos.getFirstCol());
                eIndex = Math.max(getLastCol(), colFormatInfos.getLastCol());
            }
        }

        if (isFormatted()) {
            ensureCapacity(sIndex, eIndex);

            for (int i = sIndex; i <= eIndex; i++) {
                if (cells[i - firstCol] == null) {
                    if (getCellFormatIndex() == 0) { 
                        // ignore
                    } else {
                        cells[i - firstCol] = new CVBlankCell(book, (short) 0);
                    }
                } else {
                    cells[i - firstCol].setCellFormatIndex(book, (short) 0);
                }
            }
        } else {
            IndexRange cfRange = colFormatInfos.getCellFomratBounds(sIndex, eIndex);
            // option is reset before the early return as well as at the end, so every path leaves
            // it at 0.
            if ((cfRange == null) && (lastCol == -1)) {
                option = 0;
                return;
            }

            if (cfRange == null) {
                sIndex = Math.max(firstCol, sIndex);
                eIndex = Math.min(lastCol, eIndex);
            } else {
                if (lastCol == -1) {
                    sIndex = cfRange.getFirstIndex();
                    eIndex = cfRange.getLastIndex();
                    ensureCapacity(sIndex, eIndex);
                } else {
                    sIndex = Math.max(firstCol, sIndex);
                    eIndex = Math.min(lastCol, eIndex);
                    sIndex = Math.min(sIndex, cfRange.getFirstIndex());
                    eIndex = Math.max(eIndex, cfRange.getLastIndex());
                    
                    ensureCapacity(sIndex, eIndex);
                }
            }   

            for (int i = sIndex; i <= eIndex; i++) {
                if (cells[i - firstCol] == null) {
                    if (colFormatInfos.getCellFormatIndex(i) == 0) { 
                        // ignore
                    } else {
                        cells[i - firstCol] = new CVBlankCell(book, (short) 0);
                    }
                } else if (cells[i - firstCol].getCellFormatIndex() != 0) {
                    // A blank cell in a column without a column format carries nothing once its
                    // format goes, so it is removed; any other formatted cell is kept with format
                    // 0.
                    if (cells[i - firstCol].isBlankCell() && colFormatInfos.getCellFormatIndex(i) == 0) {
                        cells[i - firstCol] = null;
                    } else {
                        cells[i - firstCol].setCellFormatIndex(book, (short) 0);
                    }
                }
            }           
        }           
        option = 0;
        shrink();
    }

    @Override
    public Object clone() {
        // Builds the new row with the copy constructor, then calls copy with it.
        Row ret = new Row(this);
        copy(ret);

        return ret;
    }

    @Override
    protected void copyObjList(int cSIdx, int dSIdx, int dElems, int illustSIdx, int illustEIdx) {
        Object[] tmp = new ICell[illustEIdx];
        System.arraycopy(cells, cSIdx, tmp, dSIdx, dElems);
        if (dSIdx + dElems != tmp.length && (cSIdx + dElems) != cells.length) {
            System.arraycopy(cells, illustSIdx, tmp, tmp.length - (cells.length - illustSIdx), cells.length
                    - illustSIdx);
        }

        cells = (ICell[]) tmp;
    }

    public void delete(int sIdx, int eIdx) {
        // Three cases: a span that covers the whole row resets it; a span that starts at or before
        // firstCol removes leading cells or only shifts the row left; a span that starts inside
        // the row removes from there.
        if (sIdx <= firstCol && eIdx >= lastCol) {
            init();
        } else if (sIdx <= firstCol) {
            int deleteNum = eIdx - sIdx + 1;
            if (eIdx >= firstCol) {
                // eIdx is reused as the count of surviving cells. For example, firstCol 3, lastCol
                // 8, deleting 1..4 keeps 4 cells from slot 2 (columns 5..8), which become columns
                // 1..4.
                eIdx = lastCol - eIdx;
                copyObjList(sIdx - firstCol + deleteNum, 0, eIdx, eIdx, eIdx);
                firstCol = (short) sIdx;
            } else {
                firstCol -= deleteNum;
            }

            lastCol -= deleteNum;
        } else if (sIdx <= lastCol) {
            // sIdx becomes relative to firstCol, and the head before it is kept; the tail after
            // eIdx is appended only when eIdx stops before lastCol.
            int deleteNum = Math.min(lastCol, eIdx) - sIdx + 1;

            sIdx -= firstCol;
            if (eIdx < lastCol) {
                copyObjList(0, 0, sIdx, eIdx - firstCol + 1, sIdx + (lastCol - eIdx));
            } else {
                copyObjList(0, 0, sIdx, sIdx, sIdx);
            }
            lastCol -= deleteNum;
        }
        shrink();
    }

    public void delete(IndexRange range) {
        delete(range.getFirstIndex(), range.getLastIndex());
    }

    /**
     * Grows only when the requested span is not already covered. Existing cells land at offset
     * firstCol - sIdx, and lastCol is recomputed from the new length. For example, row 4..6
     * ensured to 2..9 gets 8 slots with old cells at 2..4.
     */
    public void ensureCapacity(int sIdx, int eIdx) {
        if (firstCol > sIdx || lastCol < eIdx) {
            sIdx = Math.min(sIdx, firstCol);
            ICell[] objList = new ICell[Math.max(lastCol, eIdx) - sIdx + 1];

            System.arraycopy(cells, (short) 0, objList, firstCol - sIdx, cells.length);

            cells = objList;
            firstCol = (short) sIdx;
            lastCol = (short) (firstCol + cells.length - 1);
        }
    }

    /**
     * An insertion at or before firstCol only moves the bounds right. An insertion inside the row
     * opens a null gap of insertNum slots at sIdx. An insertion after lastCol changes nothing.
     */
    public void insert(int sIdx, int eIdx) {
        int insertNum = eIdx - sIdx + 1;
        int copyNum = lastCol - firstCol + 1;
        if (sIdx <= firstCol) {
            firstCol += insertNum;
            lastCol += insertNum;
        } else if (sIdx <= lastCol) {
            copyObjList(0, (short) 0, sIdx - firstCol, sIdx - firstCol, copyNum + insertNum);
            lastCol += insertNum;
        }
    }

    @Override
    public final void setCellData(CVBook book, int sheetIndex, int row, int col, final byte[] rptBuff,
            long longVal, byte result, short formatIndex) {
        // An existing formula cell is updated in place; any other cell, including an empty one, is
        // replaced by a new FormulaCell.
        ICell cellData = get(col);
        if (cellData.isFormulaCell()) {
            cellData.setCellData(book, book.getSheet(sheetIndex), row, col, rptBuff, longVal, result, formatIndex);
        } else {
            set(col, new FormulaCell(book, sheetIndex, row, col, rptBuff, longVal, result, formatIndex));
        }
    }

    @Override
    public final void setCellData(CVBook book, int sheetIndex, int row, int col, final byte[] rptBuff,
            String strVal, byte result, short formatIndex) {
        // Same as the numeric overload, for a string result.
        ICell cellData = get(col);
        if (cellData.isFormulaCell()) {
            cellData.setCellData(book, book.getSheet(sheetIndex), row, col, rptBuff, strVal, result, formatIndex);
        } else {
            set(col, new FormulaCell(book, sheetIndex, row, col, rptBuff, strVal, result, formatIndex));
        }
    }
}
