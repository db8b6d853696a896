/*
 * Handles a go-to request. In viewer mode it defers to the base action; otherwise it moves the
 * active sheet's selection to the range and drags the range's first row and column into the
 * viewport.
 */
package com.tf.thinkdroid.calc.editor.action;

import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.thinkdroid.calc.view.BookView;
import com.tf.thinkdroid.common.app.TFActivity;

/**
 * Editor version of {@link com.tf.thinkdroid.calc.action.Goto} that moves the selection outside viewer mode.
 */
public class Goto extends com.tf.thinkdroid.calc.action.Goto {

	/**
	 * Constructor
	 */
	public Goto(TFActivity context, int actionId) {
		super(context, actionId);
	}

	@Override
	protected void gotoCell(CVRange range) {
		BookView bv = getActivity().getBookView();
		
		// Viewer mode keeps the inherited behaviour unchanged.
		if(bv.isViewerMode()){
			super.gotoCell(range);
		}else{
			CVSheet sheet = bv.getBook().getActiveSheet();
			MoveSelection.modifyActiveRange(sheet, sheet.getSelection(), range);
			bv.dragCellOntoViewport(range.getRow1(), range.getCol1());
		}
	}
}
