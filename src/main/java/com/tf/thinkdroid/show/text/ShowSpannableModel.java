/*
 * Adapts a DefaultStyledDocument to the TFSpannableModel interface, so an editable Android text
 * buffer reads and changes the slide text directly. Character access, deletion, insertion and
 * substring calls map offsets onto the document, and every BadLocationException is rethrown as an
 * IndexOutOfBoundsException. Insertion takes its attributes from the root view's current input
 * attributes.
 */
package com.tf.thinkdroid.show.text;

import com.tf.show.text.BadLocationException;
import com.tf.show.text.DefaultStyledDocument;
import com.tf.show.text.SimpleAttributeSet;
import com.tf.thinkdroid.common.text.TFSpannableModel;

public final class ShowSpannableModel implements TFSpannableModel {
	/**
	 * Package-private so ShowSpannableStringBuilder can reach the document and root view directly.
	 */
	DefaultStyledDocument mDocument;
	RootView mRootView;

	public ShowSpannableModel(RootView rootView, DefaultStyledDocument document) {
		mRootView = rootView;
		mDocument = document;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.tf.thinkdroid.common.text.TFSpannableModel#charAt(int)
	 */
	public char charAt(int index) {
		try {
			String text = mDocument.getText(index, 1);

			return text.charAt(0);
		} catch (BadLocationException e) {
			throw new IndexOutOfBoundsException(e.getMessage() + " : index("
					+ index + ")");
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.tf.thinkdroid.common.text.TFSpannableModel#delete(int, int)
	 */
	public void delete(int first, int second) {
		try {
			// Turns the end offset into a length; e.g. first 3 and second 7 remove 4 characters.
			mDocument.remove(first, second - first);
		} catch (BadLocationException e) {
			throw new IndexOutOfBoundsException(e.getMessage());
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.tf.thinkdroid.common.text.TFSpannableModel#insert(int, java.lang.
	 * CharSequence, int, int)
	 */
	public void insert(int start, CharSequence cs, int spanStart, int spanEnd) {
		try {
			// The cast requires the root view to be an EditorRootView, or a ClassCastException is
			// thrown.
			SimpleAttributeSet attrs = new SimpleAttributeSet(((EditorRootView) mRootView)
					.getInputAttributes());

			// Only the spanStart to spanEnd part of cs is inserted, not all of cs.
			mDocument.insertString(start, cs.subSequence(spanStart, spanEnd)
					.toString(), attrs);
		} catch (BadLocationException e) {
			throw new IndexOutOfBoundsException(e.getMessage());
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.tf.thinkdroid.common.text.TFSpannableModel#length()
	 */
	public int length() {
		// Reports one more than the document length, e.g. 10 for a 9-character document, while
		// toString uses the plain length.
		return mDocument.getLength() + 1;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.tf.thinkdroid.common.text.TFSpannableModel#subSequence(int, int)
	 */
	public CharSequence subSequence(int start, int end) {
		try {
			return mDocument.getText(start, end - start);
		} catch (BadLocationException e) {
			throw new IndexOutOfBoundsException(e.getMessage());
		}
	}

	public String toString() {
		try {
			return mDocument.getText(0, mDocument.getLength());
		} catch (BadLocationException e) {
			throw new IndexOutOfBoundsException(e.getMessage());
		}
	}
}
