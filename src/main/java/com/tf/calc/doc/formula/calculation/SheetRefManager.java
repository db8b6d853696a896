/*
 * Indexes, for one sheet, the formulas that depend on each row, so that a row can be mapped back
 * to the formulas referencing it. Rows are grouped into blocks of 128, held in the sparse array
 * rowBlocks, whose slot 0 holds block number firstIndex. The array grows at either end when a row
 * is created and is trimmed again after deletions. Ranges spanning 100 or more rows bypass the
 * blocks and go into the single massiveRow. updateFormulaRefInfo is the entry point: it sends a
 * delete to per-row or massive removal followed by compaction, and any other action to one of
 * three insertion modes.
 */
package com.tf.calc.doc.formula.calculation;

import com.tf.calc.doc.FormulaEmbedded;
import com.tf.calc.doc.Sheet;
import com.tf.cvcalc.doc.IRange;

public class SheetRefManager implements RefHandlerConstant {
    /**
     * Slot i holds block number firstIndex + i, or null when that block has no rows; the array
     * itself is null until the first row is created.
     */
    private PrecedentRowBlock[] rowBlocks;
    /**
     * Meaningful only while rowBlocks is non-null; it is reset to 0 when the array is released.
     */
    private int firstIndex;
    private Sheet m_sheet;
    /**
     * Holds ranges that isMassive accepts, keyed only by column and not by row.
     */
    private PrecedentRow massiveRow = new PrecedentRow();

    public SheetRefManager(Sheet sheet) {
        this.m_sheet = sheet;
    }

    /**
     * Clears default rows in each held block that overlaps the span, clamping the first and last
     * block to it, then shrinks and packs. Example: rows 100..300 touch blocks 0..2; block 0 is
     * cleared over 100..127, block 1 over 128..255 and block 2 over 256..300.
     */
    private void clearDefaultRows(int firstRow, int lastRow) {
        int firstBlock = Math.max(this.getRowBlockIndex(firstRow), this.firstIndex);
        int lastBlock = Math.min(this.getRowBlockIndex(lastRow), this.getLastIndex());

        for(int blockIndex = firstBlock; blockIndex <= lastBlock; ++blockIndex) {
            int startRow = this.getRowBlockStart(blockIndex);
            int endRow = startRow + 128 - 1;
            if (blockIndex == firstBlock) {
                startRow = Math.max(startRow, firstRow);
            }

            if (blockIndex == lastBlock) {
                endRow = Math.min(endRow, lastRow);
            }

            PrecedentRowBlock block = this.getRowBlock(blockIndex);
            if (block != null) {
                block.clearDefaultRows(startRow, endRow, this.getRowBlockStart(blockIndex));
            }
        }

        this.shrink(firstRow, lastRow);
    }

    /**
     * pack passes length equal to newLength, so only the first copy runs there, and the kept slice
     * becomes the whole array.
     */
    private void copyObjList(int srcStart, int destStart, int length, int tailStart, int newLength) {
        PrecedentRowBlock[] blocks = new PrecedentRowBlock[newLength];
        System.arraycopy(this.rowBlocks, srcStart, blocks, destStart, length);
        if (destStart + length != blocks.length && srcStart + length != this.rowBlocks.length) {
            System.arraycopy(this.rowBlocks, tailStart, blocks, newLength - (this.rowBlocks.length - tailStart), this.rowBlocks.length - tailStart);
        }

        this.rowBlocks = blocks;
    }

    /**
     * A massive range is removed only from massiveRow. Otherwise it is removed from each existing
     * row in the span, and no rows are created. The span is then cleared and compacted.
     */
    private void deleteActionDistribute(FormulaEmbedded embedded, IRange range, int col) {
        if (this.isMassive(range)) {
            this.massiveRow.deleteFormulaEmbedded(col, embedded);
        } else {
            for(int rowIndex = range.getRow1(); rowIndex <= range.getRow2(); ++rowIndex) {
                PrecedentRow row = this.get(rowIndex, false);
                if (row != null) {
                    row.deleteFormulaEmbedded(col, embedded);
                }
            }
        }

        this.clearDefaultRows(range.getRow1(), range.getRow2());
    }

    /**
     * Widens rowBlocks to cover blockIndex. Example: firstIndex 3 with 2 slots and blockIndex 1
     * gives 4 slots, the old blocks moved to slots 2 and 3, and firstIndex set to 1.
     */
    private void ensureCapacity(short blockIndex) {
        if (this.rowBlocks == null) {
            this.rowBlocks = new PrecedentRowBlock[1];
            this.firstIndex = blockIndex;
        } else if (blockIndex < this.firstIndex) {
            PrecedentRowBlock[] blocks = new PrecedentRowBlock[this.getLastIndex() - blockIndex + 1];
            System.arraycopy(this.rowBlocks, 0, blocks, this.firstIndex - blockIndex, this.rowBlocks.length);
            this.rowBlocks = blocks;
            this.firstIndex = blockIndex;
        } else if (blockIndex > this.getLastIndex()) {
            PrecedentRowBlock[] blocks = new PrecedentRowBlock[blockIndex - this.firstIndex + 1];
            System.arraycopy(this.rowBlocks, 0, blocks, 0, this.rowBlocks.length);
            this.rowBlocks = blocks;
        }

    }

    /**
     * Default blocks passed on the way are nulled. Returns the array length when no non-default
     * block remains.
     */
    private int getFirstSizeOfNotNull() {
        int index = 0;

        for(int length = this.rowBlocks.length; index < length; ++index) {
            if (this.rowBlocks[index] != null) {
                if (!this.rowBlocks[index].isDefault()) {
                    return index;
                }

                this.rowBlocks[index] = null;
            }
        }

        return index;
    }

    /**
     * Mirrors the method above from the end, returning -1 when no non-default block remains.
     */
    private int getLastSizeOfNotNull() {
        int index;
        for(index = this.rowBlocks.length - 1; index > -1; --index) {
            if (this.rowBlocks[index] != null) {
                if (!this.rowBlocks[index].isDefault()) {
                    return index;
                }

                this.rowBlocks[index] = null;
            }
        }

        return index;
    }

    /**
     * Rows 0..99 (100 rows) are stored row by row, creating rows as needed, while rows 0..100 go
     * into massiveRow.
     */
    private void insertActionDistribute(FormulaEmbedded embedded, IRange range, int refIndex, int col, int action, FormulaRefInfoObserver observer) {
        if (this.isMassive(range)) {
            this.insertActionDistribute(this.massiveRow, embedded, range, refIndex, col, action, observer);
        } else {
            for(int rowIndex = range.getRow1(); rowIndex <= range.getRow2(); ++rowIndex) {
                PrecedentRow row = this.get(rowIndex, true);
                this.insertActionDistribute(row, embedded, range, refIndex, col, action, observer);
            }
        }

    }

    /**
     * Action 0 uses the import add, 2 the sorted add and 3 the unsorted add that reports to
     * observer; any other action does nothing.
     */
    private void insertActionDistribute(PrecedentRow row, FormulaEmbedded embedded, IRange range, int refIndex, int col, int action, FormulaRefInfoObserver observer) {
        switch (action) {
            case 0:
                row.addFormulaEmbeddedForImport(col, embedded, refIndex);
                break;
            case 2:
                row.addFormulaEmbedded(col, embedded, refIndex);
                break;
            case 3:
                row.addFormulaEmbeddedNotSort(col, embedded, refIndex, observer);
        }

    }

    /**
     * True only when blockIndex lies inside the current window and its slot holds a block.
     */
    private boolean isValid(int blockIndex) {
        short lastIndex = this.getLastIndex();
        return this.getLastIndex() == -1 ? false : (blockIndex >= this.firstIndex && blockIndex <= lastIndex ? this.rowBlocks[blockIndex - this.firstIndex] != null : false);
    }

    /**
     * Drops default blocks at both ends and narrows the window to the remaining slice; when every
     * slot is empty, the array is released.
     */
    private final void pack() {
        if (this.getLastIndex() != -1) {
            int first = this.getFirstSizeOfNotNull();
            if (first == this.rowBlocks.length) {
                this.firstIndex = 0;
                this.rowBlocks = null;
            } else {
                int last = this.getLastSizeOfNotNull();
                if (first > 0 || last < this.rowBlocks.length - 1) {
                    this.firstIndex = (short)(this.firstIndex + first);
                    this.copyObjList(first, 0, last - first + 1, last, last - first + 1);
                }

            }
        }
    }

    public PrecedentRow get(int rowIndex) {
        return this.get(rowIndex, false);
    }

    /**
     * With create false, returns null whenever the block or row is absent and allocates nothing.
     * With create true, it widens the window and allocates the block and row as needed. Example:
     * row 300 is offset 44 in block 2.
     */
    public PrecedentRow get(int rowIndex, boolean create) {
        short blockIndex = this.getRowBlockIndex(rowIndex);
        if (!this.isValid(blockIndex)) {
            if (!create) {
                return null;
            }

            this.ensureCapacity(blockIndex);
        }

        if (this.rowBlocks[blockIndex - this.firstIndex] == null) {
            if (!create) {
                return null;
            }

            this.rowBlocks[blockIndex - this.firstIndex] = new PrecedentRowBlock();
        }

        int blockStart = this.getRowBlockStart(blockIndex);
        PrecedentRow row = this.rowBlocks[blockIndex - this.firstIndex].get(rowIndex - blockStart);
        if (row == null && create) {
            this.rowBlocks[blockIndex - this.firstIndex].newRow(rowIndex - blockStart);
            row = this.rowBlocks[blockIndex - this.firstIndex].get(rowIndex - blockStart);
        }

        return row;
    }

    /**
     * Returns -1 when no blocks are held.
     */
    public final short getLastIndex() {
        return (short)(this.rowBlocks == null ? -1 : this.firstIndex + this.rowBlocks.length - 1);
    }

    /**
     * Passes the last slot's first row number so that block can report an absolute row; returns -1
     * when no blocks are held.
     */
    public int getLastRow() {
        return this.rowBlocks != null ? this.rowBlocks[this.rowBlocks.length - 1].getLastRow(this.getRowBlockStart(this.firstIndex + this.rowBlocks.length - 1)) : -1;
    }

    public PrecedentRow getMassive() {
        return this.massiveRow;
    }

    protected final PrecedentRowBlock getRowBlock(int blockIndex) {
        return blockIndex >= this.firstIndex && blockIndex <= this.getLastIndex() ? this.rowBlocks[blockIndex - this.firstIndex] : null;
    }

    public short getRowBlockIndex(int rowIndex) {
        return (short)(rowIndex / 128);
    }

    public int getRowBlockStart(int blockIndex) {
        return blockIndex * 128;
    }

    /**
     * Compares the row difference, so only a range covering 101 or more rows counts as massive.
     */
    public boolean isMassive(IRange range) {
        return range.getRow2() - range.getRow1() >= 100;
    }

    /**
     * Blocks that become default after shrinking are discarded, and the window is then packed so
     * empty end slots disappear.
     */
    public void shrink(int firstRow, int lastRow) {
        short lastIndex = this.getLastIndex();
        if (lastIndex != -1) {
            short firstBlockIndex = this.getRowBlockIndex(firstRow);
            short lastBlockIndex = this.getRowBlockIndex(lastRow);
            int firstBlock = Math.max(firstBlockIndex, this.firstIndex);
            int lastBlock = Math.min(lastBlockIndex, lastIndex);

            for(int blockIndex = firstBlock; blockIndex <= lastBlock; ++blockIndex) {
                if (this.rowBlocks[blockIndex - this.firstIndex] != null) {
                    this.rowBlocks[blockIndex - this.firstIndex].shrink();
                    if (this.rowBlocks[blockIndex - this.firstIndex].isDefault()) {
                        this.rowBlocks[blockIndex - this.firstIndex] = null;
                    }
                }
            }

            this.pack();
        }

    }

    @Override
    public String toString() {
        return this.m_sheet.toString();
    }

    /**
     * Action 1 removes embedded's dependency on range at col; any other action goes to insertion,
     * where 0, 2 and 3 add it with refIndex.
     */
    public void updateFormulaRefInfo(FormulaEmbedded embedded, IRange range, int refIndex, int col, int action, FormulaRefInfoObserver observer) {
        if (action == 1) {
            this.deleteActionDistribute(embedded, range, col);
        } else {
            this.insertActionDistribute(embedded, range, refIndex, col, action, observer);
        }

    }
}
