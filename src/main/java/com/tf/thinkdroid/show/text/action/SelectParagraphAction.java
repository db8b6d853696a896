/*
 * Selects the whole paragraph that holds the start of the current selection.
 */
package com.tf.thinkdroid.show.text.action;

import com.tf.show.text.Element;
import com.tf.show.text.Position;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.show.ShowActivity;
import com.tf.thinkdroid.show.text.Range;
import com.tf.thinkdroid.show.text.RootView;

/**
 * 사용자가 선택한 부분의 문단을 선택하는 액션
 */
public class SelectParagraphAction extends ShowEditTextAction {

	public SelectParagraphAction(ShowActivity activity, int id) {
		super(activity, id);
	}

	@Override
	protected void doIt(TFAction.Extras extras) {
		RootView rootView = this.getDialog().getRootView();
		Range curRange = rootView.getSelection().current();
		// With no current range, the paragraph at offset 0 is used.
		int curOffset = (curRange != null) ? curRange.getStartOffset() : 0;
		Element par = rootView.getDocument().getParagraphElement(curOffset);
		// The paragraph's start gets forward bias and its end gets backward bias, so the range
		// stays inside this paragraph.
		Range selPar = new Range(par.getStartOffset(), Position.Bias.Forward, par.getEndOffset(), Position.Bias.Backward);
		rootView.getSelection().addRange(selPar, true);
	}
}
