/*
 * Replaces the current selection with the word range the document reports around it.
 */
package com.tf.thinkdroid.show.text.action;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.show.ShowActivity;
import com.tf.thinkdroid.show.text.Range;
import com.tf.thinkdroid.show.text.Selection;

/**
  * <code>SelectWordAction</code> 은 사용자가 선택한 부분의 단어를 선택하는 액션이다.
  */
public class SelectWordAction extends ShowEditTextAction {

	public SelectWordAction(ShowActivity activity, int id) {
		super(activity, id);
	}

	@Override
	protected void doIt(TFAction.Extras extras) {
		Selection selection = this.getDialog().getRootView().getSelection();
		Range range = selection.current();
		if (range == null) {
			return;
		}

		// Range computes the word from the document; a null result, like a missing current range,
		// leaves the selection unchanged.
		Range wordRange = range.getWordRange(this.getDialog().getDocument());
		if (wordRange != null) {
			this.getDialog().getRootView().getSelection().addRange(wordRange, true);
		}
	}

}
