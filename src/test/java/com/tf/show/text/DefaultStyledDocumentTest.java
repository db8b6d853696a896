/*
 * Exercises DefaultStyledDocument as the text model of a shape: each test builds a fresh document,
 * inserts text, then checks the text, paragraph elements, character runs, positions, listener
 * events or style resolution. Offsets count characters, and the last paragraph ends one past
 * getLength(), where the document's closing newline sits.
 */
package com.tf.show.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.tf.show.text.event.DocumentEvent;
import com.tf.show.text.event.DocumentListener;

/**
 * The text model of a shape: inserting and removing text with character and paragraph
 * attributes.
 */
public class DefaultStyledDocumentTest {

	/**
	 * Returns a new set marked bold on each call, so no two uses share one set.
	 */
	private static SimpleAttributeSet bold() {
		SimpleAttributeSet a = new SimpleAttributeSet();
		ShowStyleConstants.setBold(a, true);
		return a;
	}

	@Test
	public void insertSplitsParagraphsAndKeepsAttributes() throws Exception {
		DefaultStyledDocument doc = new DefaultStyledDocument();
		// Null attributes insert plain text, and the newline splits it into two paragraphs.
		doc.insertString(0, "Title\nBody", null);
		doc.insertString(5, " text", bold());

		assertEquals("Title text\nBody", doc.getText(0, doc.getLength()));
		Element root = doc.getDefaultRootElement();
		assertEquals(2, root.getElementCount());
		assertEquals(0, root.getElement(0).getStartOffset());
		// Paragraph 0 is "Title text\n", offsets 0 to 10, and its end offset 11 is exclusive.
		assertEquals(11, root.getElement(0).getEndOffset());
		// The text is 15 characters long, yet the last paragraph ends at 16, one past getLength(),
		// for the closing newline.
		assertEquals(16, root.getElement(1).getEndOffset());

		// Offset 6 lies inside the inserted " text" (offsets 5 to 9), while offsets 2 and 12 fall
		// in "Title" and "Body", which stayed plain.
		assertTrue(ShowStyleConstants.isBold(doc.getCharacterElement(6).getAttributes()));
		assertFalse(ShowStyleConstants.isBold(doc.getCharacterElement(2).getAttributes()));
		assertFalse(ShowStyleConstants.isBold(doc.getCharacterElement(12).getAttributes()));
	}

	@Test
	public void removeJoinsParagraphsWithTheFirstParagraphsAttributes() throws Exception {
		DefaultStyledDocument doc = new DefaultStyledDocument();
		doc.insertString(0, "one\ntwo\nthree", null);
		SimpleAttributeSet centered = new SimpleAttributeSet();
		ShowStyleConstants.setAlignment(centered, 1);
		// A zero length still reaches the paragraph holding offset 0, so the paragraph "one" is
		// centred.
		doc.setParagraphAttributes(0, 0, centered, false);
		// Created at the end so the last check can see it follow the text as it shrinks from 13 to
		// 10 characters.
		Position end = doc.createPosition(doc.getLength());

		doc.remove(2, 3); // "e\nt"

		assertEquals("onwo\nthree", doc.getText(0, doc.getLength()));
		assertEquals(2, doc.getDefaultRootElement().getElementCount());
		// The joined paragraph "onwo\n" keeps the alignment of "one"; offset 6 is the "h" of
		// "three", which keeps the default 0.
		assertEquals(1, ShowStyleConstants.getAlignment(doc.getParagraphElement(0).getAttributes()));
		assertEquals(0, ShowStyleConstants.getAlignment(doc.getParagraphElement(6).getAttributes()));
		assertEquals(doc.getLength(), end.getOffset());
	}

	@Test
	public void characterAttributesApplyToTheRangeOnlyAndRunsMerge() throws Exception {
		DefaultStyledDocument doc = new DefaultStyledDocument();
		doc.insertString(0, "abcdef", null);
		// Bold on offsets 2 and 3 splits the paragraph's single run into [0,2), [2,4) and [4,end).
		doc.setCharacterAttributes(2, 2, bold(), false);

		Element para = doc.getParagraphElement(0);
		assertEquals(3, para.getElementCount());
		assertEquals(2, para.getElement(1).getStartOffset());
		assertEquals(4, para.getElement(1).getEndOffset());

		SimpleAttributeSet plain = new SimpleAttributeSet();
		ShowStyleConstants.setBold(plain, false);
		// The length reaches past the closing newline, and replace=true gives every run the same
		// set, so the three runs merge into one.
		doc.setCharacterAttributes(0, doc.getLength() + 1, plain, true);
		assertEquals(1, doc.getParagraphElement(0).getElementCount());
	}

	@Test
	public void listenersHearInsertRemoveAndChange() throws Exception {
		DefaultStyledDocument doc = new DefaultStyledDocument();
		final List<String> heard = new ArrayList<String>();
		doc.addDocumentListener(new DocumentListener() {
			@Override
			public void insertUpdate(DocumentEvent e) {
				// Each event is logged as type@offset+length.
				heard.add(e.getType() + "@" + e.getOffset() + "+" + e.getLength());
			}

			@Override
			public void removeUpdate(DocumentEvent e) {
				heard.add(e.getType() + "@" + e.getOffset() + "+" + e.getLength());
			}

			@Override
			public void changedUpdate(DocumentEvent e) {
				heard.add(e.getType() + "@" + e.getOffset() + "+" + e.getLength());
			}
		});
		doc.insertString(0, "hello", null);
		doc.setCharacterAttributes(1, 2, bold(), false);
		doc.setCharacterAttributes1(1, 2, bold(), false);
		doc.remove(0, 1);

		// The expected log holds a single CHANGE entry for the two attribute calls made before the
		// remove.
		assertEquals("[INSERT@0+5, CHANGE@1+2, REMOVE@0+1]", heard.toString());
	}

	@Test(expected = BadLocationException.class)
	public void removingTheClosingNewlineIsRefused() throws Exception {
		DefaultStyledDocument doc = new DefaultStyledDocument();
		doc.insertString(0, "ab", null);
		// Offset 1 plus length 2 reaches 3, past the length 2 of "ab", so the range would take in
		// the closing newline.
		doc.remove(1, 2);
	}

	@Test
	public void paragraphStylesResolveThroughTheLogicalStyle() throws Exception {
		DefaultStyledDocument doc = new DefaultStyledDocument();
		Style level0 = doc.addStyle("level0", null);
		ShowStyleConstants.setFontSize(level0, 32);
		doc.insertString(0, "x", null);
		// No attributes are set on the paragraph itself, so the 32 read back comes through level0.
		doc.setLogicalStyle(0, level0);

		assertEquals(32, ShowStyleConstants.getFontSize(doc.getParagraphElement(0).getAttributes()));
		DefaultStyledDocument copy = doc.cloneDocument();
		assertEquals(32, ShowStyleConstants.getFontSize(copy.getParagraphElement(0).getAttributes()));
		// The logical style must be the very object the copy returns for "level0".
		assertTrue(copy.getLogicalStyle(0) == copy.getStyle("level0"));
	}
}
