package com.tf.thinkdroid.calc.editor.action;

import com.tf.cvcalc.doc.CVColInfoMgr;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVSelection;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.thinkdroid.common.app.TFActivity;

/**
 * The action to hide the selected columns.<br>
 */
public class HideColumn extends ChangeVisibility {
	
	/**
	 * A constructor.
	 * 
	 * @param activity An Activity instance
	 * @param actionId Action id
	 */
	public HideColumn(TFActivity activity, int actionId) {
		super(activity, actionId);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected boolean changeVisibilityOn(CVSheet sheet, CVSelection selection) {
		// Hide the columns first, then fix comment shapes and the outline collapse flag for each
		// range.
		CVColInfoMgr colInfoMgr = sheet.getColInfoMgr();
		colInfoMgr.setColHidden(selection, true);

		// Every range of a multi-range selection is handled, not only the current one.
		for (int i=0; i<selection.getRefCount(); i++) {
			CVRange ref = selection.getRef(i);
			setVisiblityOfCommentShapeIn(sheet, ref, true);

			//Set the collapse value of the column that control the outline.
			int col = sheet.isColRight() ? ref.getCol2() : ref.getCol1();
			// The collapse flag goes on the last column of the range when isColRight is true,
			// otherwise on the first.
			colInfoMgr.setColCollapsed(col, true);
		}
		
		return true;
	}
}
