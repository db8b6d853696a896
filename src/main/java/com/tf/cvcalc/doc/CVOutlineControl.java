package com.tf.cvcalc.doc;

import com.tf.cvcalc.doc.util.CVCalcDocUtility;

/**
 * {@link CVOutlineControl} class provides high level functions for
 * managing outline groups.
 */
public class CVOutlineControl {
    protected CVSheet sheet;
    
    public CVOutlineControl(CVSheet sheet) {
        this.sheet = sheet;
    }
    
    /**
     * Retrieves the {@link CVGroup}s specified by <code>range</code>. 
     * 
     * @param range
     * @param rowGroup the return value depends upon this boolean value. if true, {@link 
     * CVGroupArray} contains the row groups specified by range; if false,
     * returned array contains all the column groups specified by the given range.
     * @return a CVGroupArray containing all the groups contained by range.
     */
    public CVGroupArray getGroupsWithRange(CVRange range, boolean rowGroup) {
        int first, last;
        CVSheet.CVOutlineManager outlineMgr; 
        
        if (rowGroup) {
            outlineMgr = sheet.getRowOutlineManager();
            // Group bounds are one greater than the range's row or column indexes.
            first = range.getRow1()+1;
            last = range.getRow2()+1;
        } else {
            outlineMgr = sheet.getColOutlineManager();
            first = range.getCol1()+1;
            last = range.getCol2()+1;
        }
                
        // A sheet without an outline manager gives an empty array.
        if (outlineMgr==null)
           return new CVGroupArray();
        
        return CVCalcDocUtility.toGroupArray(
                outlineMgr.getIntersectedOutline(new CVGroup(first, last, (byte) 0), true));
    }
}
