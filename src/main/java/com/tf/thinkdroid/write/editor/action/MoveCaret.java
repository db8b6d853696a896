/*
 * Moves the caret, or extends the selection, in response to a D-pad key event found in the extras.
 * The key code is mapped to a direction. When a selection collapses on left or right, the new
 * range is built directly; otherwise the root view supplies the next visible position. The
 * document then selects from the previous to the new range and scrolls it into view, while a magic
 * range on the selection anchors vertical moves.
 */
package com.tf.thinkdroid.write.editor.action;

import android.view.KeyEvent;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.write.editor.WriteEditorActivity;
import com.tf.write.model.Position;
import com.tf.write.model.Range;
import com.tf.write.model.Selection;
import com.tf.write.model.Story;

public class MoveCaret extends WriteEditorAction {

    public MoveCaret(WriteEditorActivity mainActivity, int id) {
        super(mainActivity, id);
    }

    // directions: 0 left, 1 right, 2 up, 3 down
    private int keyCode2Direction(int keyCode) {
        switch (keyCode) {
        case KeyEvent.KEYCODE_DPAD_LEFT:
            return 0;
        case KeyEvent.KEYCODE_DPAD_RIGHT:
            return 1;
        case KeyEvent.KEYCODE_DPAD_UP:
            return 2;
        case KeyEvent.KEYCODE_DPAD_DOWN:
            return 3;
        }

        // Any key other than the four D-pad arrows reaches this throw; doIt catches and prints it,
        // so such events are dropped.
        throw new IllegalArgumentException(
                "this is not direction key(dpad left, right, up, down) code : "
                        + keyCode);
    }

    @Override
    protected void doIt(TFAction.Extras extra) {
        KeyEvent event = getExtraKeyEvent(extra);
        if (event == null)
            return;

        int direction = keyCode2Direction(event.getKeyCode());

        try {
            // Extend when shift is held or the activity is in selection mode, so arrow keys grow
            // the selection instead of moving the caret.
            boolean extend = false;
            if (event.isShiftPressed()) {
                extend = true;
            } else {
                if (getActivity().isSelectionMode()) {
                    // The move caret action should work like as shift key is pressed.
                    extend = true;
                }
            }

            Selection sel = getActivity().getDocument().getSelection();
            Range prevRng = sel.current();
            
            if (prevRng == null) {
                return;
            }
            
            // Falls back to the current range when no magic range is stored, so a first vertical
            // move starts from the caret itself.
            Range magicRange = sel.getMagicRange();
            if(magicRange == null){
                magicRange = prevRng;
            }

            Range newRng;
            // Left with a selection and no extend collapses to the selection start instead of
            // stepping one position.
            if (prevRng.isSelection() && !extend && direction == 0) {
                newRng = new Range(
                        prevRng.getStory(),
                        prevRng.getStartOffset(), Position.Bias.Forward,
                        prevRng.getStartOffset(), Position.Bias.Forward);
            } else if (prevRng.isSelection() && !extend && direction == 1) {
                Story story = getActivity().getDocument().getStory(prevRng.getStory());
                // Right collapses to the selection end. When that end equals the story length,
                // e.g. end 120 in a story of length 120, the caret goes to 119, one before the
                // end.
                if (prevRng.getEndOffset() == story.getLength()) {
                    newRng = new Range(
                            prevRng.getStory(),
                            prevRng.getEndOffset()-1, Position.Bias.Forward,
                            prevRng.getEndOffset()-1, Position.Bias.Forward);
                } else {
                    newRng = new Range(
                            prevRng.getStory(),
                            prevRng.getEndOffset(), Position.Bias.Forward,
                            prevRng.getEndOffset(), Position.Bias.Forward);
                }
            } else {
                // All other moves go through the view's layout, including every up or down move
                // and every extended move.
                newRng = getActivity().getRootView().getNextVisiblePosition(direction, prevRng, magicRange);
            }

            if (newRng != null) {
                getActivity().getDocument().select(prevRng, newRng, extend);
                getActivity().ensureVisibility(newRng);
            }

            // Vertical moves store the reference range used for this move, so consecutive up or
            // down presses keep using the same one; horizontal moves leave the stored value
            // unchanged here.
            if (direction == 2 || direction == 3) {
                sel.setMagicRange(magicRange);
            }
            
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
