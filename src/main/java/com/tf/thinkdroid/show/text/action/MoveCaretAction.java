/*
 * Moves the caret, or extends the selection, in the current text box dialog when a directional pad
 * key arrives in the action extras. A selection collapses sideways here, and the root view
 * computes every other move; the result is applied to the selection and scrolled into view.
 */
package com.tf.thinkdroid.show.text.action;

import android.view.KeyEvent;

import com.tf.show.text.Position;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.show.ShowActivity;
import com.tf.thinkdroid.show.text.Range;
import com.tf.thinkdroid.show.text.Selection;

/** 키패드에 의해서 캐럿의 위치를 변화시킨다.
  */
public class MoveCaretAction extends ShowEditTextAction {

	public MoveCaretAction(ShowActivity activity, int id) {
		super(activity, id);
	}
	
	// 방향: 0 = 왼쪽, 1 = 오른쪽, 2 = 위, 3 = 아래
	private int keyCode2Direction(int keyCode) {
		switch(keyCode) {
		case KeyEvent.KEYCODE_DPAD_LEFT:
			return 0;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			return 1;
		case KeyEvent.KEYCODE_DPAD_UP:
			return 2;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			return 3;
		default:
			throw new IllegalArgumentException("this is not direction key(dpad left, right, up, down) code : " + keyCode);
		}
	}
	
	@Override
	protected void doIt(TFAction.Extras extras) {
		KeyEvent event = this.getExtraKeyEvent(extras);
		if (event != null) {
			
			// Called outside the try block, so a key other than the four pad directions throws out
			// of doIt instead of being printed below.
			int direction = keyCode2Direction(event.getKeyCode());
			try {
				// Holding shift, or having the dialog in selection mode, extends the selection
				// instead of replacing it.
				boolean isSelection = event.isShiftPressed() || this.getDialog().isSelectionMode();
				Selection selection = this.getDialog().getRootView().getSelection();
				Range curRange = selection.current();
				if (curRange == null)
					return;

				Range magicRange = selection.getMagicRange();
				if (magicRange == null) {
					magicRange = curRange;
				}
				
				Range nextRange = null;
				// Without extending, left collapses a selection to its start and right collapses
				// it to its end.
				if (curRange.isSelection() && !isSelection && (direction == 0)) {
					nextRange = new Range(curRange.getStartOffset(), Position.Bias.Forward, curRange.getStartOffset(), Position.Bias.Forward);
				} else if (curRange.isSelection() && !isSelection && (direction == 1)) {
					// An end one past the document length, as select-all produces, is pulled back
					// by one: with length 10 and end 11, the caret lands at 10.
					if (curRange.getEndOffset() == this.getDialog().getDocument().getLength() + 1) {
						nextRange = new Range(curRange.getEndOffset() - 1, Position.Bias.Forward, curRange.getEndOffset() - 1, Position.Bias.Forward);
					} else {
						nextRange = new Range(curRange.getEndOffset(), Position.Bias.Forward, curRange.getEndOffset(), Position.Bias.Forward);
					}
				} else {
					nextRange = this.getDialog().getRootView().getNextVisiblePosition(direction, curRange, magicRange);
				}
				
				if (nextRange != null) {
					selection.select(curRange, nextRange, isSelection);
					this.getDialog().ensureVisibility(nextRange);
				}
				
				// Only vertical moves store the magic range, falling back to the current range
				// when none was kept, so the next up or down move is passed the same one.
				if (direction == 2 || direction == 3) {
					selection.setMagicRange(magicRange);
				}
			} catch (IllegalArgumentException ex) {
				ex.printStackTrace();
			}
		}
	}
}
