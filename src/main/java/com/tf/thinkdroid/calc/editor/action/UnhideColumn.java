/*
 * Shows hidden columns. All selected columns are unhidden in one call, then each selected range
 * has its comment shapes updated and its collapsed flag cleared. The method returns true in every
 * case.
 */
package com.tf.thinkdroid.calc.editor.action;

import com.tf.cvcalc.doc.CVColInfoMgr;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVSelection;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.thinkdroid.common.app.TFActivity;

/**
 * 열을 표시하는 액션 입니다.
 */
public class UnhideColumn extends ChangeVisibility {

    @SuppressWarnings("javadoc")
    public UnhideColumn(TFActivity activity, int id) {
        super(activity, id);
    }

    @Override
    protected boolean changeVisibilityOn(CVSheet sheet, CVSelection sel) {
        CVColInfoMgr colMgr = sheet.getColInfoMgr();
        // Works on the whole selection at once, while the loop below handles one range at a time.
        colMgr.setColHidden(sel, false);
        
        for (int i = 0; i < sel.getRefCount(); i++) {
            CVRange range = sel.getRef(i);
            
            setVisiblityOfCommentShapeIn(sheet, range, false);
            colMgr.setColCollapsedUnhide(range, false);
        }
        
        return true;
    }
}
