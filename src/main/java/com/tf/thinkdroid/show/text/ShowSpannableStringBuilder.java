/*
 * Keeps an Android Editable in step with a slide text document and its Selection. Edits go through
 * the ShowSpannableModel held by the base builder; selection spans set on the Editable are pushed
 * into the Selection, and Selection changes come back as SELECTION_START and SELECTION_END spans,
 * with mEatSelectionChangeEvent stopping each direction from echoing the other. Backspace on an
 * empty bulleted paragraph turns the bullet off instead of deleting, a newline typed in a title
 * placeholder becomes a vertical tab, and a deletion reaching the document end is shortened by
 * one.
 */
package com.tf.thinkdroid.show.text;

import android.text.Editable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyEvent;

import com.tf.show.util.PlaceholderUtil;
import com.tf.show.text.DefaultStyledDocument;
import com.tf.show.text.Element;
import com.tf.show.text.Position;
import com.tf.show.text.ShowStyleConstants;
import com.tf.show.text.SimpleAttributeSet;
import com.tf.thinkdroid.common.text.TFSpannableStringBuilder;
import com.tf.thinkdroid.samsung.R;

public final class ShowSpannableStringBuilder extends TFSpannableStringBuilder
		implements Selection.OnSelectionChangeListener {

	/**
	 * Both factories ignore the source text and build a builder over the preset model field; model
	 * must be set first, since the constructor reads model.mRootView.
	 */
	public static final class EditableFactory extends Editable.Factory {
		ShowSpannableModel model;

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * android.text.Editable.Factory#newEditable(java.lang.CharSequence)
		 */
		public Editable newEditable(CharSequence source) {
			return new ShowSpannableStringBuilder(model);
		}
	}

	public static final class SpannableFactory extends Spannable.Factory {
		ShowSpannableModel model;

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * android.text.Spannable.Factory#newSpannable(java.lang.CharSequence)
		 */
		public Spannable newSpannable(CharSequence source) {
			return new ShowSpannableStringBuilder(model);
		}
	}

	private static final String NEW_LINE = String.valueOf('\n');
	/**
	 * Used in place of NEW_LINE inside a title placeholder; see replace.
	 */
	private static final String VERTICAL_TAB = String.valueOf((char) 0x0B);

	/**
	 * Set while one direction of the selection sync runs, so the echo from the other side is
	 * ignored.
	 */
	private boolean mEatSelectionChangeEvent = false;

	public ShowSpannableStringBuilder(ShowSpannableModel model) {
		super(model);

		Selection sel = model.mRootView.getSelection();

		// Registers this builder so Selection changes are mirrored into the Android selection
		// spans.
		sel.addOnSelectionChangeListener(this);
	}

	public Editable delete(int start, int end) {
		EditorRootView view = (EditorRootView) ((ShowSpannableModel) getModel()).mRootView;
		Selection sel = view.getSelection();
		Range cur = sel.current();
		boolean isDeleteEmptyBulletLine = false;

		// Only a one-character delete with a collapsed caret is checked: e.g. a caret at 5 and
		// delete(4, 5) qualify, since idx equals end.
		if (!cur.isSelection() && end - start == 1) {
			int idx = Math.min(cur.getMark(), cur.getDot());

			if (idx == end) {
				Element paragraph = view.getDocument()
						.getParagraphElement(Math.min(cur.getMark(),
								cur.getDot()));

				// A paragraph spanning one offset holds only its line end and so is empty; only
				// then is the bullet attribute checked.
				if (paragraph.getEndOffset() - paragraph.getStartOffset() == 1) {
					isDeleteEmptyBulletLine = ShowStyleConstants
							.isBulletOn(paragraph.getAttributes());
				}
			}
		}

		if (!isDeleteEmptyBulletLine) {
			return super.delete(start, end);
		} else {
			// removes the bullet of the empty line instead of deleting
			view.getDialog().getActivity().getAction(
					R.id.show_action_edit_text_bullet).action(null);
			// Fires a selection change so listeners, this builder included, refresh although no
			// text was removed.
			sel.fireSelectionChange();
			return this;
		}
	}

	protected void innerDelete(int first, int second) {
		RootView view = ((ShowSpannableModel) getModel()).mRootView;
		Selection sel = view.getSelection();

		Element run = ((ShowSpannableModel) getModel()).mDocument
				.getCharacterElement(first);

		// The attributes of the run at first are available to the Selection only while the base
		// delete runs, then cleared.
		sel.setDeletingRunProperties(new SimpleAttributeSet(run.getAttributes()));
		super.innerDelete(first, second);
		sel.setDeletingRunProperties(null);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.tf.thinkdroid.common.text.TFSpannableStringBuilder#onComposingChanged
	 * (int, int)
	 */
	public void onComposingChanged(int start, int end) {
		RootView editor = ((ShowSpannableModel) getModel()).mRootView;
		Selection sel = editor.getSelection();

		// A negative bound means no composing text, so the composing range is cleared.
		if (start >= 0 && end >= 0) {
			sel.setComposingRange(new Range(start, Position.Bias.Forward, end,
					Position.Bias.Forward));
		} else {
			sel.setComposingRange(null);
		}
	}

	public void onSelectionChange(Selection source) {
		// When the event is the echo of a push made in setSpan, the flag is already set and the
		// spans are left alone.
		if (!mEatSelectionChangeEvent) {
			mEatSelectionChangeEvent = true;

			Range cur = source.current();

			// SPAN_INTERMEDIATE marks the start update as the first half of a pair completed by
			// the end span.
			setSpan(android.text.Selection.SELECTION_START, cur.getMark(), cur.getMark(),
					Spanned.SPAN_INTERMEDIATE | Spanned.SPAN_POINT_POINT);
			setSpan(android.text.Selection.SELECTION_END, cur.getDot(), cur.getDot(),
					Spanned.SPAN_POINT_POINT);
		}

		// This is the only place the flag is reset, so a push from setSpan relies on a following
		// selection change to clear it.
		mEatSelectionChangeEvent = false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.tf.thinkdroid.common.text.TFSpannableStringBuilder#removeSpan(java
	 * .lang.Object)
	 */
	public void removeSpan(Object what) {
		super.removeSpan(what);

		Selection sel = ((ShowSpannableModel) getModel()).mRootView
				.getSelection();

		// Meta key state is held as spans on this text, so the Selection's shift and alt state are
		// refreshed after any span removal.
		sel.setShiftState(MetaKeyKeyListener.getMetaState(this,
				KeyEvent.META_SHIFT_ON));
		sel.setAltState(MetaKeyKeyListener.getMetaState(this,
				KeyEvent.META_ALT_ON));
	}

	public Editable replace(boolean notify, int start, int end,
			CharSequence replacement, int lengthCount, int replacementCount) {

		CharSequence newText = replacement;

		// In a title placeholder a typed newline is replaced, so the title gets a vertical tab
		// instead of a new paragraph.
		if (replacement != null && replacement.equals(NEW_LINE)
				&& PlaceholderUtil.isTitlePlaceholder(((ShowSpannableModel) getModel()).mDocument.getShapeObject())) {
			newText = VERTICAL_TAB;
		}

		if (start != end) {
			DefaultStyledDocument doc = ((ShowSpannableModel) getModel()).mDocument;
			Range cur = new Range(start, Position.Bias.Forward, end, Position.Bias.Forward);
			Range updated = cur;

			// A non-empty range ending at the document's end position is pulled back by one so
			// that last offset survives; e.g. start 3 and end 10 with end position 10 become 3 to
			// 9.
			if (updated.isSelection()
					&& doc.getEndPosition().getOffset() == Math.max(start, end)) {
				updated = new Range(Math.min(start, end), Position.Bias.Forward,
						Math.max(start, end) - 1, Position.Bias.Forward);
			}

			if (!cur.equals(updated)) {
				start = Math.min(updated.getMark(), updated.getDot());
				end = Math.max(updated.getMark(), updated.getDot());

				int spanStart = start;

				// With text still to remove the caret is placed one past the new start, otherwise
				// at start.
				if (start != end) {
					spanStart = start + 1;
				}

				// updateText true makes setSpan push the caret into the Selection, with optimize
				// false passed to setUpdateInputAttributes for that push.
				setSpan(true, false, android.text.Selection.SELECTION_START, spanStart,
						spanStart, Spanned.SPAN_INTERMEDIATE
								| Spanned.SPAN_POINT_POINT);
				setSpan(true, false, android.text.Selection.SELECTION_END, spanStart, spanStart,
						Spanned.SPAN_POINT_POINT);
			}
		}

		return super.replace(notify, start, end, newText, lengthCount,
				replacementCount);
	}

	protected void setSpan(boolean updateText, boolean optimize, Object what,
			int start, int end, int flags) {
		super.setSpan(updateText, optimize, what, start, end, flags);

		Selection sel = ((ShowSpannableModel) getModel()).mRootView
				.getSelection();

		// Only changes that update the text and are not echoes of onSelectionChange are pushed
		// into the Selection.
		if (updateText && !mEatSelectionChangeEvent) {
			if (what == android.text.Selection.SELECTION_START) {
				mEatSelectionChangeEvent = true;

				Range cur = sel.current();
				// Moving SELECTION_START replaces only the mark and keeps the current dot and its
				// bias; the SELECTION_END branch keeps the mark instead.
				Range range = new Range(start, Position.Bias.Forward, cur.getDot(),
						cur.getDotBias());

				// Input attribute updating follows optimize only for this addRange, then is
				// switched back on.
				sel.setUpdateInputAttributes(optimize);
				sel.addRange(range, true, true);
				sel.setUpdateInputAttributes(true);
			} else if (what == android.text.Selection.SELECTION_END) {
				mEatSelectionChangeEvent = true;

				Range cur = sel.current();
				Range range = new Range(cur.getMark(), cur.getMarkBias(), start,
						Position.Bias.Forward);

				sel.setUpdateInputAttributes(optimize);
				sel.addRange(range, true, true);
				sel.setUpdateInputAttributes(true);
			}
		}

		// Meta state is refreshed after every span change, as in removeSpan.
		sel.setShiftState(MetaKeyKeyListener.getMetaState(this,
				KeyEvent.META_SHIFT_ON));
		sel.setAltState(MetaKeyKeyListener.getMetaState(this,
				KeyEvent.META_ALT_ON));
	}
}
