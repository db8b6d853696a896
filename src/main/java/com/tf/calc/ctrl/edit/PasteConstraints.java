package com.tf.calc.ctrl.edit;

import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVSheet;

public class PasteConstraints {

    
    /**
     * Check whether the paste range is equal to the copied range partially.
     *
     * @param destSheet destination sheet
     * @param destRange paste range
     */
    public static final CVRange checkPartiallyIntersectedWithSourceRanges(CVSheet destSheet,
                                                                          CVRange destRange, CVSheet srcSheet, CVRange copiedRange) {
        // Returns the overlap of the paste range and the copied range when both are on the same
        // sheet. For example, copying A1:B2 and pasting to B2:C3 gives B2. It returns null for
        // different sheets or when the ranges do not overlap.
        CVRange partiallyIntersectRange;
        
        if (destSheet != srcSheet) {
            partiallyIntersectRange = null;
        } else if (destRange.intersects(copiedRange)) {
            partiallyIntersectRange = new CVRange();
            partiallyIntersectRange.intersect(destRange, copiedRange);
        } else {
            partiallyIntersectRange = null;
        }
        
        return partiallyIntersectRange;
    }
}
