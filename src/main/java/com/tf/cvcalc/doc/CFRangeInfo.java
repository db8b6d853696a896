/*
 * Holds a conditional-formatting block's first and last row and column, a recalculation flag and
 * its array of ranges, all set only by the constructor and read back through getters.
 */
package com.tf.cvcalc.doc;

/**
 * Range information for <i>Conditional Formatting</i>.
 * 
 */
public class CFRangeInfo {
    private int rwFirst;

    private int rwLast;

    private int colFirst;

    private int colLast;

    private boolean toughRecalc;

    private CVRange[] sqref;

    /**
     * The sqref array is stored as passed, not copied, so getSqref returns that same array and
     * later changes by the caller show through.
     */
    public CFRangeInfo(int rwFirst, int rwLast, int colFirst, int colLast, boolean toughRecalc, CVRange[] sqref) {
        this.rwFirst = rwFirst;
        this.rwLast = rwLast;
        this.colFirst = colFirst;
        this.colLast = colLast;
        this.toughRecalc = toughRecalc;
        this.sqref = sqref;
    }

    public int getColFirst() {
        return colFirst;
    }

    public int getColLast() {
        return colLast;
    }

    public int getRwFirst() {
        return rwFirst;
    }

    public int getRwLast() {
        return rwLast;
    }

    public CVRange[] getSqref() {
        return sqref;
    }

    public boolean isToughRecalc() {
        return toughRecalc;
    }
}
