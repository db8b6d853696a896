/*
 * Builds a list of cloned column infos for a column range, then answers lookups by column index.
 * If the range is 0 to the sheet's maximum column, every info in the manager is cloned. Otherwise
 * the constructor walks the columns and skips those without info. A multi-column info is clipped
 * to start at the current column, or to end at colEnd when found there. The walk then jumps past
 * it. get relies on the list being in ascending column order.
 */
package com.tf.calc.ctrl.edit;

import com.tf.cvcalc.doc.CVColInfo;
import com.tf.cvcalc.doc.CVColInfoMgr;
import com.tf.cvcalc.doc.CVSheet;

import java.util.LinkedList;
import java.util.List;

/**
 *  This is to index the column infos of the sheet within a column range.
 *
 */
public class IndexedColInfos {

    private List<CVColInfo> colInfos;

    public IndexedColInfos(CVSheet sheet, int colStart, int colEnd) {

        CVColInfoMgr colInfoMgr = sheet.getColInfoMgr();

        colInfos = new LinkedList<CVColInfo>();

        if (colStart == 0 && colEnd == sheet.getMaxCol()) {
        	for (int i = 0; i < colInfoMgr.getColCount(); i++) {
                colInfos.add((CVColInfo) colInfoMgr.getColInfoAtOfInfoArray(i).clone());
            }
        } else {
            // colIndex moves forward inside the loop, by one or past a multi-column info.
            for (int colIndex = colStart; colIndex <= colEnd;) {
                CVColInfo info = colInfoMgr.getColInfo(colIndex);
                if (info == null) {
                    colIndex++;
                    continue;
                }
                if (info.size() > 1) {// handle the multiple column info
                    // For example, with the range 5..5 and an info over 0..9, the info becomes
                    // 0..5. With the range 2..5, colIndex 2 meets 0..9, which becomes 2..9, and
                    // colIndex jumps to 10.
                    if (colIndex == colEnd && info.getLastIndex() != colIndex) {
                        info = new CVColInfo(info.getFirstIndex(), colIndex, info.getSizeIgnoreHidden(),
                                info.getOption(), info.getCellFormatIndex());
                    } else {
                        if (info.getFirstIndex() != colIndex) {
                            info = new CVColInfo(colIndex, info.getLastIndex(),
                                info.getSizeIgnoreHidden(), info.getOption(), info
                                    .getCellFormatIndex());
                        } else {
                            info = (CVColInfo) info.clone();
                        }
                    }
                    colIndex = info.getLastIndex() + 1;
                } else {
                    info = (CVColInfo) info.clone();
                    colIndex++;
                }
                colInfos.add(info);
            }
        }
    }

    /**
     * Scans in order and returns the first info whose span contains the index. It stops with null
     * once it meets an info beginning after the index. For example, with infos 2..4 and 8..9,
     * get(6) passes 2..4 and then returns null at 8..9.
     */
    public CVColInfo get(int arrayIndex) {
        int startIndex = arrayIndex; // offset
        for (int i = 0; i < colInfos.size(); i++) {
            CVColInfo colInfo = colInfos.get(i);
            if (startIndex <= colInfo.getLastIndex()) {
                if (startIndex < colInfo.getFirstIndex()) {
                    return null;
                }
                if (colInfos.get(i).intersects(arrayIndex, arrayIndex)) {
                    return colInfos.get(i);
                }
            }
        }
        return null;
    }
}
