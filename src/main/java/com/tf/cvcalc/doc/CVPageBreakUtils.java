/*
 * Tests whether a page break spans the whole sheet, from 0 to the last column or row.
 */
package com.tf.cvcalc.doc;

public class CVPageBreakUtils {
    public static boolean isFullHPageBreak(ISheetBounds bounds, CVPageBreak ph){
        return (ph.getStart() == 0 && ph.getEnd() == bounds.getMaxCol());
    }
    public static boolean isFullVPageBreak(ISheetBounds bounds, CVPageBreak pv){
        return (pv.getStart() == 0 && pv.getEnd() == bounds.getMaxRow());
    }
}
