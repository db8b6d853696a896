package com.tf.calc.ctrl.edit;

import com.tf.cvcalc.doc.CVRow;
import com.tf.cvcalc.doc.CVSheet;

public class IndexedRowInfos extends AbstractIndexedRowInfos {

    /**
     * @param sheet
     * @param rowStart
     * @param rowEnd
     */
    public IndexedRowInfos(CVSheet sheet, int rowStart, int rowEnd) {
        super(sheet, rowStart, rowEnd);
    }

    /**
     * @return if the row is formatted, outlined or not of default height
     */
    protected boolean isAppliable(CVSheet sheet, CVRow clone) {
        // Only rows that differ from the default are kept: those that are formatted, outlined, or
        // not of default height.
        return clone.isFormatted() || clone.getOutlineLevel() > 0
                || clone.getSize() != sheet.getDefaultRowHeight();
    }
}
