/*
 * Keeps text and spans apart: characters are read from and written to the TFSpannableModel, while
 * spans live in two parallel lists. Edits run through replace(boolean, ...), which filters the
 * input, calls TextWatchers, deletes through innerDelete, inserts into the model, shifts the spans
 * with moveSpans and copies spans from Spanned input. setSpan and removeSpan report to
 * SpanWatchers, and for composing spans also to onComposingChanged$3b4dfe4b.
 */
package com.tf.thinkdroid.common.text;

import android.text.Editable;
import android.text.InputFilter;
import android.text.SpanWatcher;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;

import java.lang.reflect.Array;
import java.util.ArrayList;

/**
 * An Editable whose characters live in a TFSpannableModel while the builder keeps the spans.
 * Every change of the text goes through replace(boolean, ...) and every deletion through
 * innerDelete, so subclasses can follow them. Spans move with the text as in
 * SpannableStringBuilder; TextWatcher and SpanWatcher spans are told of changes when notifyChange
 * is set.
 */
public class TFSpannableStringBuilder implements Editable {
	/**
	 * Point/mark code of one end of a span, as in Spanned: an end of this kind moves to after text
	 * inserted at it.
	 */
	private static final int POINT = 2;
	private static final InputFilter[] NO_FILTERS = new InputFilter[0];

	private final TFSpannableModel model;
	/**
	 * Kept in step with spanData: index i of both lists describes one span, so every add and
	 * remove must touch both.
	 */
	private final ArrayList<Object> spans = new ArrayList<Object>();
	private final ArrayList<int[]> spanData = new ArrayList<int[]>(); // start, end, flags
	private InputFilter[] filters = NO_FILTERS;

	public TFSpannableStringBuilder(TFSpannableModel model) {
		this.model = model;
	}

	protected TFSpannableModel getModel() {
		return model;
	}

	// --- CharSequence ---

	public char charAt(int index) {
		return model.charAt(index);
	}

	public int length() {
		return model.length();
	}

	/** @return a copy of the text in the range with the spans over it */
	public CharSequence subSequence(int start, int end) {
		SpannableStringBuilder copy = new SpannableStringBuilder(model.subSequence(start, end));
		for (int i = 0; i < spans.size(); i++) {
			int[] d = spanData.get(i);
			// A span is taken if it overlaps or touches the range, then clipped and shifted so the
			// range starts at 0; e.g. a span 3..9 in subSequence(5, 8) becomes 0..3.
			if (d[0] <= end && d[1] >= start) {
				int s = Math.max(d[0], start) - start;
				int e = Math.min(d[1], end) - start;
				// Spans clipped to nothing are dropped unless they were empty to begin with;
				// TextWatcher and SpanWatcher spans are not carried into the copy.
				if ((s < e || d[0] == d[1]) && !(spans.get(i) instanceof TextWatcher) && !(spans.get(i) instanceof SpanWatcher)) {
					copy.setSpan(spans.get(i), s, e, d[2]);
				}
			}
		}
		return copy;
	}

	@Override
	public String toString() {
		return model.subSequence(0, model.length()).toString();
	}

	public void getChars(int start, int end, char[] dest, int destoff) {
		for (int i = start; i < end; i++) {
			dest[destoff++] = model.charAt(i);
		}
	}

	// --- Editable ---

	public Editable replace(int st, int en, CharSequence source, int start, int end) {
		return replace(true, st, en, source, start, end);
	}

	public Editable replace(int st, int en, CharSequence text) {
		return replace(true, st, en, text, 0, text.length());
	}

	/**
	 * Replaces the characters from start to end with tb from tbstart to tbend, after the input
	 * filters, and moves the spans with the text.
	 */
	public Editable replace(boolean notifyChange, int start, int end, CharSequence tb, int tbstart,
			int tbend) {
		// Each filter sees the output of the one before. A null result keeps the text, while any
		// other result replaces it and resets the source range to its whole length.
		for (int i = 0; i < filters.length; i++) {
			CharSequence repl = filters[i].filter(tb, tbstart, tbend, this, start, end);
			if (repl != null) {
				tb = repl;
				tbstart = 0;
				tbend = repl.length();
			}
		}
		int oldLen = end - start;
		int newLen = tbend - tbstart;
		// Watchers are picked before the edit, over the old range, so each gets all three calls
		// for the same change; with notifyChange false none are called.
		TextWatcher[] watchers = notifyChange ? getSpans(start, start + oldLen, TextWatcher.class)
				: new TextWatcher[0];
		for (TextWatcher w : watchers) {
			w.beforeTextChanged(this, start, oldLen, newLen);
		}

		// Deletion comes before insertion, both at start, so the new text ends up where the old
		// range was.
		if (end > start) {
			innerDelete(start, end);
		}
		if (newLen > 0) {
			model.insert(start, tb, tbstart, tbend);
		}
		// Existing spans are shifted first; spans from the source are added afterwards, on the
		// final text, so they are not moved again.
		moveSpans(start, end, newLen, notifyChange);

		if (tb instanceof Spanned) {
			Spanned sp = (Spanned) tb;
			Object[] copied = sp.getSpans(tbstart, tbend, Object.class);
			for (Object what : copied) {
				// Source span bounds are clipped to tbstart..tbend and moved to start; e.g.
				// inserting source 2..6 at 10 maps a span 4..8 to 12..14.
				int s = Math.max(sp.getSpanStart(what), tbstart) - tbstart + start;
				int e = Math.min(sp.getSpanEnd(what), tbend) - tbstart + start;
				// An object already attached here is skipped, so it keeps its current range.
				if (s <= e && indexOf(what) < 0) {
					setSpan(notifyChange, true, what, s, e, sp.getSpanFlags(what));
				}
			}
		}

		for (TextWatcher w : watchers) {
			w.onTextChanged(this, start, oldLen, newLen);
		}
		for (TextWatcher w : watchers) {
			w.afterTextChanged(this);
		}
		return this;
	}

	/** Removes the characters from delStart to delEnd from the model. */
	protected void innerDelete(int delStart, int delEnd) {
		model.delete(delStart, delEnd);
	}

	private void moveSpans(int start, int end, int newLen, boolean notifyChange) {
		// The change in length: replacing 2..5 with 4 characters gives 1.
		int delta = newLen - (end - start);
		// Walks backwards because removeSpan may drop entry i, which would shift later indices in
		// a forward walk.
		for (int i = spans.size() - 1; i >= 0; i--) {
			int[] d = spanData.get(i);
			int os = d[0];
			int oe = d[1];
			// The high nibble of the point/mark bits gives the start's kind and the low nibble the
			// end's.
			d[0] = movePoint(d[0], start, end, delta, newLen, (d[2] & Spanned.SPAN_POINT_MARK_MASK) >> 4);
			d[1] = movePoint(d[1], start, end, delta, newLen, d[2] & 0x0F);
			// Clamps a start pushed past the end so that the span never inverts.
			if (d[0] > d[1]) {
				d[0] = d[1];
			}
			Object what = spans.get(i);
			// A non-empty SPAN_EXCLUSIVE_EXCLUSIVE span collapsed by the edit is removed. Any
			// other span that moved is reported to SpanWatchers over the union of its old and new
			// range.
			if (d[0] == d[1] && os != oe
					&& (d[2] & Spanned.SPAN_POINT_MARK_MASK) == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) {
				removeSpan(notifyChange, what);
			} else if (notifyChange && (os != d[0] || oe != d[1])) {
				for (SpanWatcher w : getSpans(Math.min(os, d[0]), Math.max(oe, d[1]), SpanWatcher.class)) {
					if (w != what) {
						w.onSpanChanged(this, what, os, oe, d[0], d[1]);
					}
				}
			}
		}
	}

	/**
	 * Ends before start stay, and ends after end shift by delta. Replacing 2..5 with 4 characters
	 * maps 7 to 8, 5 to 6 and 2 to 2; an end at 3 goes to 6 if it is POINT and to 2 otherwise.
	 */
	private static int movePoint(int p, int start, int end, int delta, int newLen, int type) {
		if (p < start) {
			return p;
		}
		if (p > end) {
			return p + delta;
		}
		// Inserting 3 characters at 4: a POINT end at 4 goes to 7, a MARK end stays at 4.
		if (start == end) {
			// an insertion at the point: a POINT goes after the new text, a MARK stays before it
			return type == POINT ? start + newLen : start;
		}
		if (p == start) {
			return start;
		}
		if (p == end) {
			return start + newLen;
		}
		return type == POINT ? start + newLen : start;
	}

	public Editable append(CharSequence text) {
		int len = length();
		return replace(len, len, text, 0, text.length());
	}

	public Editable append(CharSequence text, int start, int end) {
		int len = length();
		return replace(len, len, text, start, end);
	}

	public Editable append(char text) {
		return append(String.valueOf(text));
	}

	public Editable insert(int where, CharSequence text, int start, int end) {
		return replace(where, where, text, start, end);
	}

	public Editable insert(int where, CharSequence text) {
		return replace(where, where, text, 0, text.length());
	}

	/**
	 * Deletes by replacing with an empty source, so filters and watchers see deletions like any
	 * other edit.
	 */
	public Editable delete(int st, int en) {
		return replace(st, en, "", 0, 0);
	}

	public void clear() {
		replace(0, length(), "", 0, 0);
	}

	public void clearSpans() {
		// Backwards, since each removeSpan shortens both lists.
		for (int i = spans.size() - 1; i >= 0; i--) {
			removeSpan(true, spans.get(i));
		}
	}

	public void setFilters(InputFilter[] filters) {
		// A null array is stored as the empty one so that replace can loop over it unchecked.
		this.filters = filters == null ? NO_FILTERS : filters;
	}

	public InputFilter[] getFilters() {
		return filters;
	}

	// --- Spannable ---

	private int indexOf(Object what) {
		// Compares by identity, not equals: two equal span objects are still separate spans.
		for (int i = 0; i < spans.size(); i++) {
			if (spans.get(i) == what) {
				return i;
			}
		}
		return -1;
	}

	public void setSpan(Object what, int start, int end, int flags) {
		setSpan(true, true, what, start, end, flags);
	}

	/**
	 * Attaches or moves a span. A composing span tells onComposingChanged$3b4dfe4b of its range.
	 */
	protected void setSpan(boolean notifyChange, boolean updateInputAttributes, Object what, int start,
			int end, int flags) {
		// Throws for reversed or out-of-range bounds; an end equal to length() is allowed.
		if (start > end || start < 0 || end > length()) {
			throw new IndexOutOfBoundsException("setSpan (" + start + " ... " + end
					+ ") has end before start or lies outside length " + length());
		}
		int i = indexOf(what);
		int os = -1;
		int oe = -1;
		// An object already attached is moved in place and keeps its index; a new one is appended.
		if (i >= 0) {
			int[] d = spanData.get(i);
			os = d[0];
			oe = d[1];
			d[0] = start;
			d[1] = end;
			d[2] = flags;
		} else {
			spans.add(what);
			spanData.add(new int[] { start, end, flags });
		}
		if ((flags & Spanned.SPAN_COMPOSING) != 0) {
			onComposingChanged$3b4dfe4b(start, end);
		}
		if (notifyChange) {
			// A moved span is reported over the union of its old and new range; the span itself is
			// never told of its own change.
			int from = i >= 0 ? Math.min(os, start) : start;
			int to = i >= 0 ? Math.max(oe, end) : end;
			for (SpanWatcher w : getSpans(from, to, SpanWatcher.class)) {
				if (w == what) {
					continue;
				}
				if (i >= 0) {
					w.onSpanChanged(this, what, os, oe, start, end);
				} else {
					w.onSpanAdded(this, what, start, end);
				}
			}
		}
	}

	public void removeSpan(Object what) {
		removeSpan(true, what);
	}

	protected void removeSpan(boolean notifyChange, Object what) {
		int i = indexOf(what);
		if (i < 0) {
			return;
		}
		int[] d = spanData.remove(i);
		spans.remove(i);
		if ((d[2] & Spanned.SPAN_COMPOSING) != 0) {
			onComposingChanged$3b4dfe4b(-1, -1);
		}
		if (notifyChange) {
			// The span has already been removed from the lists, so a watcher being removed is not
			// told of itself.
			for (SpanWatcher w : getSpans(d[0], d[1], SpanWatcher.class)) {
				w.onSpanRemoved(this, what, d[0], d[1]);
			}
		}
	}

	/**
	 * Told when the composing text moves to dstart..dend; both are negative when it ends.
	 */
	public void onComposingChanged$3b4dfe4b(int dstart, int dend) {
	}

	@SuppressWarnings("unchecked")
	public <T> T[] getSpans(int queryStart, int queryEnd, Class<T> kind) {
		ArrayList<Object> found = new ArrayList<Object>();
		for (int i = 0; i < spans.size(); i++) {
			Object what = spans.get(i);
			if (kind != null && !kind.isInstance(what)) {
				continue;
			}
			int[] d = spanData.get(i);
			// Spans wholly outside the query are skipped; spans that only touch it still pass this
			// test.
			if (d[0] > queryEnd || d[1] < queryStart) {
				continue;
			}
			// A span only touching an end of a non-empty query is out, unless it is empty itself.
			if (d[0] != d[1] && queryStart != queryEnd && (d[0] == queryEnd || d[1] == queryStart)) {
				// E.g. for query 5..8, spans 2..5 and 8..10 are left out, while an empty span at 5
				// and a span 2..6 stay.
				continue;
			}
			found.add(what);
		}
		// A null kind yields an Object array holding every span in the range.
		T[] result = (T[]) Array.newInstance(kind == null ? Object.class : kind, found.size());
		return found.toArray(result);
	}

	public int getSpanStart(Object what) {
		int i = indexOf(what);
		return i < 0 ? -1 : spanData.get(i)[0];
	}

	public int getSpanEnd(Object what) {
		int i = indexOf(what);
		return i < 0 ? -1 : spanData.get(i)[1];
	}

	public int getSpanFlags(Object what) {
		int i = indexOf(what);
		return i < 0 ? 0 : spanData.get(i)[2];
	}

	@SuppressWarnings("rawtypes")
	public int nextSpanTransition(int start, int limit, Class kind) {
		// Narrows limit to the nearest span start or end strictly after start, or returns limit
		// when there is none; e.g. start 3, limit 10 and a span 5..12 give 5.
		for (int i = 0; i < spans.size(); i++) {
			if (kind != null && !kind.isInstance(spans.get(i))) {
				continue;
			}
			int[] d = spanData.get(i);
			if (d[0] > start && d[0] < limit) {
				limit = d[0];
			}
			if (d[1] > start && d[1] < limit) {
				limit = d[1];
			}
		}
		return limit;
	}
}
