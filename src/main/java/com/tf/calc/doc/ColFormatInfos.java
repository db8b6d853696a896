/*
 * Records the number-format index of each column in a range, trimmed so the stored array runs only
 * from the first to the last column with a non-zero index. When every column is 0, no array is
 * kept and startCol is -1, which isDefault reports. Lookups outside the stored span return 0.
 */
package com.tf.calc.doc;

import com.tf.cvcalc.base.util.IndexRange;
import com.tf.cvcalc.doc.CVColInfoMgr;

public class ColFormatInfos {

    private short startCol;
    private short[] formats;

    ColFormatInfos(CVColInfoMgr colmgr, int firstCol, int lastCol) {
        this.startCol = (short) firstCol;
        // Example: columns 2..6 with indexes 0,5,0,7,0 end up after shrink as startCol 3 and
        // formats 5,0,7.
        formats = new short[lastCol - firstCol + 1];
        for (int i = firstCol; i <= lastCol; i++) {
            formats[i - firstCol] = colmgr.getColFormatIndex(i);
        }
        shrink();
    }

    /**
     * Returns the index of the first non-zero entry, or formats.length when all entries are 0.
     */
    private int getFirstIndexOfDefault() {
        int i = 0;
        int length = formats.length;
        while (i < length && formats[i] == 0) {
            i++;
        }
        return i;
    }

    /**
     * Returns the index of the last non-zero entry, or -1 when all entries are 0.
     */
    private int getLastIndexOfDefault() {
        int i = formats.length - 1;
        while (i > -1 && formats[i] == 0) {
            i--;
        }
        return i;
    }

    /**
     * Horizontal Index Table move
     */
    protected void copyObjList(int from, int to, int count, int start, int end) {
        // Builds an array of length end and copies count entries from position from to position
        // to. Only if that block neither reaches the new array's end nor came from the old array's
        // end is the old tail from start also copied, placed so it ends at the end of the new
        // array; shrink always fills to the end, so this second copy is skipped there.
        short[] temp = new short[end];
        System.arraycopy(this.formats, from, temp, to, count);

        if (to + count != temp.length && from + count != this.formats.length) {
            System.arraycopy(this.formats, start, temp, end
                    - (this.formats.length - start), this.formats.length
                    - start);
        }
        this.formats = temp;
    }

    /**
     * Returns the first and last columns, within both the requested range and the stored span,
     * that have a non-zero index, or null if none do. Example: startCol 3, formats 5,0,7 and range
     * 4..10 give 5..5.
     */
    IndexRange getCellFomratBounds(int sCol, int eCol) {
        int startCols = -1;
        int endCols = -1;
        if (this.formats != null) {
            int first = Math.max(startCol, sCol);
            int last = Math.min(startCol + formats.length - 1, eCol);
            for (int i = first; i <= last; i++) {
                if (formats[i - startCol] != 0) {
                    if (startCols == -1) {
                        startCols = i;
                        endCols = i;
                    } else {
                        endCols = i;
                    }
                }
            }
        }
		return startCols != -1 ? new IndexRange(startCols, endCols) : null;
    }

    short getCellFormatIndex(int col) {
        return (this.formats != null && col >= this.startCol
                && col < this.startCol + this.formats.length) ? this.formats[col
                - this.startCol]
                : (short) 0;
    }

    short getFirstCol() {
        return this.startCol;
    }

    short getLastCol() {
        return this.startCol == -1 ? -1 : (short) (this.startCol
                + this.formats.length - 1);
    }

    public boolean isDefault() {
        return this.formats == null;
    }

    protected final void shrink() {
        int start, end;
        start = getFirstIndexOfDefault();
        if (start == this.formats.length) {
            this.startCol = -1;
            this.formats = null;
            return;
        }
        end = getLastIndexOfDefault();
        // Trims only when there are zeros at either end; entries start..end are kept and startCol
        // moves forward by start.
        if (start > 0 || end < this.formats.length - 1) {
            this.startCol += start;
            copyObjList(start, 0, end - start + 1, end, end - start + 1);
        }

    }

}
