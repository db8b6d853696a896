/*
 * Selects every character in the text box document.
 */
package com.tf.thinkdroid.show.text.action;

import com.tf.show.text.Position;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.show.ShowActivity;
import com.tf.thinkdroid.show.text.Range;

/**
  * 전체선택은 글상자 내에서 전체문자를 선택한다.
  */
public class SelectAllAction extends ShowEditTextAction {

	public SelectAllAction(ShowActivity activity, int id) {
		super(activity, id);
	}

	@Override
	protected void doIt(TFAction.Extras extras) {
		// The end is one past the document length with backward bias; MoveCaretAction pulls
		// exactly this end back by one.
		Range range = new Range(0, Position.Bias.Forward, this.getDialog().getDocument().getLength() + 1, Position.Bias.Backward);
		this.getDialog().getRootView().getSelection().addRange(range, true);
	}

}
