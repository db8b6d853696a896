/*
 * Holds a sparse window of PrecedentRow objects in an array whose slot 0 stands for row index
 * firstIndex. get maps an index into the window and returns null outside it. set and newRow grow
 * the window in either direction through ensureCapacity. shrink and clearDefaultRows null out rows
 * whose isDefault is true, and shrink also trims empty slots from both ends. Because firstIndex
 * and getLastIndex are bytes, indexes must fit in -128..127.
 */
package com.tf.calc.doc.formula.calculation;

public class PrecedentRowBlock {
    private byte firstIndex;

    private PrecedentRow[] rows;
    
    /**
     *  
     *
     * @param src int
     * @param dest int
     * @param destLength int
     * @param src2 int
     * @param dest2 int
     */
    private void copyObjList(int src, int dest, int destLength, int src2, int dest2) {
        // With the arguments shrink passes, dest + destLength equals dest2, so the second copy is
        // skipped and the result is rows[src] through rows[src + destLength - 1].
        PrecedentRow[] destRows = new PrecedentRow[dest2];
        System.arraycopy(rows, src, destRows, dest, destLength);
        if ((dest + destLength != destRows.length) && (src + destLength != rows.length)) {
            int olength = rows.length - src2;
            System.arraycopy(rows, src2, destRows, dest2 - olength, olength);
        }
        rows = destRows;
    }
    
    /**
     *  
     *
     * @param index int
     */
    private void ensureCapacity(int index) {
        // Example: with firstIndex 5 and three slots (last 7), index 2 gives six slots, the old
        // rows at offset 3 and firstIndex 2; index 10 gives six slots with the old rows kept at
        // offset 0.
        if (rows == null) {
            rows = new PrecedentRow[1];
            this.firstIndex = (byte) index;
        } else if (index < firstIndex) {
            PrecedentRow[] newRows = new PrecedentRow[((int) getLastIndex() - index) + 1];
            System.arraycopy(rows, 0, newRows, firstIndex - index, rows.length);
            rows = newRows;
            this.firstIndex = (byte) index;
        } else if (index > getLastIndex()) {
            PrecedentRow[] newRows = new PrecedentRow[index - firstIndex + 1];
            System.arraycopy(rows, 0, newRows, 0, rows.length);
            rows = newRows;
        }
    }
    
    /**
     *  
     *
     * @return int
     */
    private int getFirstSizeOfNotNull() {
        int i = 0;
        int l = rows.length;
        // Default rows met before the first live row are nulled on the way; returns rows.length
        // when no row is live.
        for (i = 0; i < l; i++) {
            if (rows[i] != null) {
                if (rows[i].isDefault()) {
                    rows[i] = null;
                } else {
                    break;
                }
            }
        }
        return i;
    }
    
    /**
     *  
     *
     * @return int
     */
    private int getLastSizeOfNotNull() {
        int i = rows.length - 1;
        // Mirror of the forward scan; returns -1 when every slot is null or default.
        for (i = rows.length - 1; i > -1; i--) {
            if (rows[i] != null) {
                if (rows[i].isDefault()) {
                    rows[i] = null;
                } else {
                    break;
                }
            }
        }
        return i;
    }
    
    private void init() {
        firstIndex = 0;
        rows = null;
    }
    
    void clearDefaultRows(int fromRow, int toRow, int identifier) {

        short lastIndex = (short) getLastIndex();
        if (lastIndex == -1) {
            return;
        }

        // Both bounds are shifted down by identifier and clamped to the window; e.g. identifier
        // 64, rows 70..200 and window 3..10 clear slots for 6 through 10.
        int r1 = Math.max(firstIndex, fromRow - identifier);
        int r2 = Math.min(lastIndex, toRow - identifier);

        for (int i = r1; i <= r2; i++) {
            if (rows[i - firstIndex] != null && rows[i - firstIndex].isDefault()) {
                rows[i - firstIndex] = null;
            }
        }
    }
    
    /**
     *  
     *
     * @param index int
     *
     * @return PrecedentRow
     */
    public PrecedentRow get(int index) {
        if (rows == null || index < firstIndex || index > getLastIndex()) {
            return null;
        }
        return rows[index - firstIndex];
    }
    
    /**
     *  
     *
     * @return byte
     */
    public final byte getLastIndex()
    {
        return (rows == null ? (byte)-1 : (byte)(firstIndex + rows.length - 1));
    }
    
    
     /**
     *  
     *
     * @return int
     */
    protected int getLastRow(int idx) {
        return (rows == null ? -1 : (firstIndex + idx + rows.length - 1));
    }
    
    
    
    /**
     *  
     *
     * @return boolean
     */
    public boolean isDefault() {
        return getLastIndex() == -1 ? true : false;
    }

    protected PrecedentRow newRow(int index) {
        PrecedentRow cvrow = get(index);
        if (cvrow == null) {
            set(index, new PrecedentRow());
            cvrow = get(index);
        }
        return cvrow;
    }
    
    /**
     *  
     *
     * @param index int
     * @param row PrecedentRow
     */
    void set(int index, PrecedentRow row) {
        if (row == null) {
            // With no array, or an index past the end, storing null does nothing; below firstIndex
            // the array is still grown downward before the null is stored.
            if (rows == null || index - firstIndex >= rows.length) {
                return;
            }
            if (index - firstIndex < 0) {
                ensureCapacity(index);
                rows[index - firstIndex] = row;
            } else {
                rows[index - firstIndex] = row;
            }
        } else {
            if (rows == null || index < firstIndex || index - firstIndex >= rows.length) {
                ensureCapacity(index);

            }

            rows[index - firstIndex] = row;
        }
    }

    void shrink() {
        if (getLastIndex() == -1)
            return;
        int fi = getFirstSizeOfNotNull();
        // No live row is left, so the block returns to its empty state with a null array.
        if (fi == rows.length)
            init();
        else {
            int li = getLastSizeOfNotNull();
            // li is at least fi here because a live row exists. Example: firstIndex 4, six slots,
            // live rows only in slots 1..3 gives firstIndex 5 and a three-slot array.
            if (fi > 0 || li < rows.length - 1) {
                firstIndex += fi;
                copyObjList(fi, 0, li - fi + 1, li, li - fi + 1);
            }
        }
    }
}
