/*
 * Selects the visual line that holds the current selection's mark.
 */
package com.tf.thinkdroid.show.text.action;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.show.ShowActivity;
import com.tf.thinkdroid.show.text.Range;
import com.tf.thinkdroid.show.text.RootView;

/**
  * <code>SelectLineAction</code> 은 선택한 라인의 범위를 선택하는 역할을 한다.
  */
public class SelectLineAction extends ShowEditTextAction {

	public SelectLineAction(ShowActivity activity, int id) {
		super(activity, id);
	}

	@Override
	protected void doIt(TFAction.Extras extras) {
		RootView rootView = this.getDialog().getRootView();
		Range curRange = rootView.getSelection().current();
		if (curRange != null) {
			// The line is found from the mark and its bias, not from the start offset; with no
			// current range, or no line found, the selection stays unchanged.
			Range line = rootView.getLine(curRange.getMark(), curRange.getMarkBias());
			if (line != null) {
				rootView.getSelection().addRange(line, true);
			}
		}
	}
}
