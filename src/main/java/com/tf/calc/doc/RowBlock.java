/*
 * A block of rows kept in `rows`, where slot i holds row firstIndex + i and row indices are bytes.
 * addRows merges an incoming run of rows into the block; depending on whether the run lies before,
 * after, inside or across the current span, it replaces, copies into or rebuilds the array. Column
 * insertion and deletion are forwarded to each non-null Row. The counting and slicing helpers look
 * at the first or last modelPeriod slots. removeRows and shrink null out slots so that empty rows
 * disappear.
 */
package com.tf.calc.doc;

import com.tf.cvcalc.doc.CVRow;
import com.tf.cvcalc.doc.CVRowBlock;

public class RowBlock extends CVRowBlock {

    protected RowBlock() {
    }
    
    protected RowBlock(boolean clone) {
        super(clone);
    }

    public void addRows(com.tf.cvcalc.doc.CVRow[] rows, byte sIdx, byte eIdx) {
        // When getLastIndex() returns -1 the block holds nothing, so the incoming array becomes
        // the block as it is.
        short lastIndex = (short) getLastIndex();
        if (lastIndex == -1) {
            this.rows = rows;
            this.firstIndex = sIdx;
            lastIndex = eIdx;
        } else {
            // The run ends before the block: a new array spans sIdx..lastIndex with the run at the
            // front and existing rows at firstIndex - sIdx. For example, block 10..12 and run 5..6
            // give 8 slots with a null gap at 7..9.
            if (eIdx < firstIndex) {
                CVRow[] tmp = new CVRow[lastIndex - sIdx + 1];
                System.arraycopy(rows, 0, tmp, 0, rows.length);
                System.arraycopy(this.rows, 0, tmp, firstIndex - sIdx, this.rows.length);
                this.rows = tmp;
                this.firstIndex = sIdx;
            } else if (sIdx > lastIndex) {
                CVRow[] tmp = new CVRow[eIdx - firstIndex + 1];
                System.arraycopy(this.rows, 0, tmp, 0, this.rows.length);
                System.arraycopy(rows, 0, tmp, sIdx - firstIndex, rows.length);
                this.rows = tmp;
                lastIndex = eIdx;
            } else {
                if (sIdx == firstIndex && eIdx == lastIndex) {
                    this.rows = rows;
                } else if (sIdx <= firstIndex && eIdx >= lastIndex) {
                    this.rows = rows;
                    this.firstIndex = sIdx;
                    lastIndex = eIdx;
                } else if (sIdx >= firstIndex && eIdx <= lastIndex) {
                    System.arraycopy(rows, 0, this.rows, sIdx - firstIndex, rows.length);
                } else if (sIdx < firstIndex && eIdx < lastIndex) {
                    CVRow[] tmp = new CVRow[lastIndex - sIdx + 1];
                    System.arraycopy(rows, 0, tmp, 0, rows.length);
                    System.arraycopy(this.rows, eIdx - firstIndex + 1, tmp, eIdx - sIdx + 1, lastIndex
                            - eIdx);
                    this.rows = tmp;
                    this.firstIndex = sIdx;
                } else {
                    // The run overlaps the end: existing rows before sIdx are kept, and the run
                    // fills the rest.
                    CVRow[] tmp = new CVRow[eIdx - firstIndex + 1];
                    System.arraycopy(this.rows, 0, tmp, 0, sIdx - firstIndex);
                    System.arraycopy(rows, 0, tmp, sIdx - firstIndex, rows.length);
                    this.rows = tmp;
                    lastIndex = eIdx;
                }
            }
        }
    }

    @Override
    protected CVRow createRow(short firstCol, boolean isAlloc) {
        // New rows start at firstCol with lastCol 0; isAlloc is passed as default_values.
        return new Row(firstCol, (short) 0, isAlloc);
    }

    /**
     * Each non-null slot is cast to Row, so the block must hold only Row instances.
     */
    void deleteCols(int sIdx, int eIdx) {
        if (rows != null) {
            for (int i = 0; i < rows.length; i++) {
                if (rows[i] != null) {
                    ((Row) rows[i]).delete(sIdx, eIdx);
                }
            }
        }
    }

    /**
     * Returns the number of rows from the first index up to the last existing row
     * among the first given rows.
     */
    int getExistRowCount(int modelPeriod) {
        // Scans the first modelPeriod slots and remembers the last non-null one. For example,
        // slots [row, null, row, null] with modelPeriod 4 give 3; with no row at all the result is
        // 1. modelPeriod must not exceed the slot count.
        int sIndex;
        sIndex = firstIndex;
        int eIndex = firstIndex;
        for (int i = 0; i < modelPeriod; i++, eIndex++) {
            if (rows[eIndex - firstIndex] != null) {
                sIndex = eIndex;
            }
        }
        return sIndex - firstIndex + 1;
    }

    /**
     * Returns the number of rows from the last index back to the earliest existing row
     * among the last given rows.
     */
    int getExistRowCountAtReverse(int modelPeriod) {
        // Scans backwards from the last index, keeping the earliest non-null row seen. For
        // example, lastIndex 7 with slot 6 filled and slots 7 and 5 empty, modelPeriod 3, gives 7
        // - 6 + 1 = 2.
        short lastIndex = (short) getLastIndex();
        int sIndex;
        int eIndex;
        sIndex = eIndex = lastIndex;
        for (int i = 0; i < modelPeriod; i++, eIndex--) {
            if (rows[eIndex - firstIndex] != null) {
                sIndex = eIndex;
            }
        }
        return lastIndex - sIndex + 1;
    }

    CVRow[] getRows() {
        return rows;
    }

    /**
     * Copies the first modelPeriod slots into a new array; modelPeriod must not exceed
     * rows.length.
     */
    CVRow[] getRows(int modelPeriod) {
        CVRow[] rows = new CVRow[modelPeriod];
        System.arraycopy(this.rows, 0, rows, 0, rows.length);
        return rows;
    }

    CVRow[] getRowsAtReverse(int modelPeriod) {
        CVRow[] rows = new CVRow[modelPeriod];
        // Copies the last modelPeriod slots, keeping their order.
        System.arraycopy(this.rows, this.rows.length - modelPeriod, rows, 0, rows.length);
        return rows;
    }

    /**
     * Replaces the array and firstIndex without copying.
     */
    void init(CVRow[] rows, byte sIdx, byte eIdx) {
        this.rows = rows;
        this.firstIndex = sIdx;
    }

    void insertCols(int sIdx, int eIdx) {
        if (rows != null) {
            for (int i = 0; i < rows.length; i++) {
                if (rows[i] != null) {
                    ((Row) rows[i]).insert(sIdx, eIdx);
                }
            }
        }
    }

    void removeRows(int sIdx, int eIdx, int curPos) {
        short lastIdx = (short) getLastIndex();
        if (lastIdx != -1) {
            // The bounds are relative to curPos and clipped to the block. For example, curPos 32
            // and rows 35..40 on a block 0..7 clear slots 3..7.
            sIdx = Math.max(firstIndex, sIdx - curPos);
            eIdx = Math.min(lastIdx, eIdx - curPos);
            for (int i = sIdx; i <= eIdx; i++) {
                if (rows[i - firstIndex] != null) {
                    rows[i - firstIndex] = null;
                }
            }
        }
    }

    public void setFirstIndex(byte idx) {
        this.firstIndex = idx;
    }

    protected final void shrink(int rIdx) {
    	// Row indices outside the block are ignored.
    	if (rIdx < firstIndex || rIdx > getLastIndex()) {
    		return;
    	}
    	
          if (rows[rIdx - firstIndex] != null) {
              ((Row)rows[rIdx - firstIndex]).shrink();
              // A row that is default for type 0 after shrinking is dropped from its slot.
              if (rows[rIdx - firstIndex].isDefault((short) 0)) {
                  rows[rIdx - firstIndex] = null;
              }
          }
    }
}
