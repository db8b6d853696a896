package com.tf.thinkdroid.calc.editor.action;

import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVSelection;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.thinkdroid.common.app.TFActivity;

/**
 * The action hide the rows.
 */
public class HideRow extends ChangeVisibility {
	
	/**
	 * A constructor.
	 * 
	 * @param activity A {@link TFActivity} instance
	 * @param actionId Action id
	 */
	public HideRow(TFActivity activity, int actionId) {
		super(activity, actionId);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected boolean changeVisibilityOn(CVSheet sheet, CVSelection selection) {
		// Row hiding goes through the sheet itself, unlike columns, which use the column info
		// manager.
		sheet.setRowHidden(selection, true, false);
		
		CVRange ref;
		// Comment shapes are updated range by range after all rows are hidden.
		for (int i=0; i<selection.getRefCount(); i++) {
			ref = selection.getRef(i);
			setVisiblityOfCommentShapeIn(sheet, ref, true);
		}
		
		return true;
	}
}
