/*
 * Shows hidden rows in the selection, then updates the comment shapes in each selected range. It
 * returns true after unhiding and false when it changed nothing.
 */
package com.tf.thinkdroid.calc.editor.action;

import com.tf.cvcalc.doc.CVAutoFilterManager;
import com.tf.cvcalc.doc.CVSelection;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.thinkdroid.common.app.TFActivity;

/**
 * 행을 표시하는 액션입니다.
 */
public class UnhideRow extends ChangeVisibility {

    @SuppressWarnings("javadoc")
    public UnhideRow(TFActivity activity, int id) {
        super(activity, id);
    }

    @Override
    protected boolean changeVisibilityOn(CVSheet sheet, CVSelection sel) {
        boolean isEntireCol = (sel != null);
        CVAutoFilterManager afm = sheet.getAutoFilterManager();
        // Unhiding goes ahead when a selection is given or when no auto filter is active on the
        // sheet. Otherwise false is returned and the rows are left as they are.
        if (isEntireCol || afm == null || !afm.isActive()) {
            sheet.setRowHidden(sel, false, false);
            for (int i = 0; i < sel.getRefCount(); i++) {
                setVisiblityOfCommentShapeIn(sheet, sel.getRef(i), false);
            }
            return true;
        }
        
        return false;
    }
}
