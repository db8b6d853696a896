package com.tf.write.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tf.write.model.event.DocumentEvent;
import com.tf.write.model.event.DocumentListener;
import com.tf.write.model.properties.ParagraphProperties;
import com.tf.write.model.properties.RunProperties;
import com.tf.write.model.properties.RunPropertiesResolver;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;

/**
 * Edits a read document through Document.insertString/remove and checks the text, the element
 * tree and the positions that follow the edits.
 */
public class DocumentEditTest {

	private static final String XML = "<?xml version=\"1.0\"?>"
			+ "<w:wordDocument xmlns:w=\"http://schemas.microsoft.com/office/word/2003/wordml\">"
			+ "<w:body><w:p><w:r><w:t>Hello </w:t></w:r><w:r><w:rPr><w:b/></w:rPr><w:t>bold</w:t></w:r></w:p>"
			+ "<w:p><w:r><w:t>Second</w:t></w:r></w:p></w:body></w:wordDocument>";

	private Document doc;
	private Story story;
	private final ArrayList<DocumentEvent> events = new ArrayList<DocumentEvent>();

	@Before
	public void read() throws Exception {
		doc = new Document();
		DocumentReader.newReader(doc, null, new ByteArrayInputStream(XML.getBytes("UTF-8")), false).read();
		story = doc.getStory(doc.getMainStory());
		doc.addDocumentListener(new DocumentListener() {
			public void changedUpdate(DocumentEvent e) {
				events.add(e);
			}

			public void insertUpdate(DocumentEvent e) {
				events.add(e);
			}

			public void removeUpdate(DocumentEvent e) {
				events.add(e);
			}
		});
	}

	private Range at(int offset) {
		return new Range(story.getID(), offset, Position.Bias.Forward, offset, Position.Bias.Forward);
	}

	private String text() throws BadLocationException {
		return story.getText(0, story.getLength());
	}

	@Test
	public void insertMovesLaterPositionsAndGivesTheTextItsOwnRun() throws Exception {
		Position bold = story.getContent().createPosition(6);
		Position start = story.getContent().createPosition(0);
		int boldAttr = story.getLeafElement(6).getAttributes();

		doc.insertString(at(2), "XY", boldAttr);

		assertEquals("HeXYllo bold\nSecond\n", text());
		assertEquals(8, bold.getOffset());
		assertEquals(0, start.getOffset());
		Story.LeafElement inserted = story.getLeafElement(2);
		assertEquals(2, inserted.getStartOffset());
		assertEquals(4, inserted.getEndOffset());
		assertTrue(RunPropertiesResolver.isBold(inserted));
		assertFalse(RunPropertiesResolver.isBold(story.getLeafElement(1)));
		assertFalse(RunPropertiesResolver.isBold(story.getLeafElement(4)));
		assertTrue(doc.isModified());
		assertSame(DocumentEvent.EventType.INSERT, events.get(0).getType());
	}

	@Test
	public void insertAtParagraphStartBelongsToThatParagraph() throws Exception {
		int second = story.getParagraphElement(12).getStartOffset();
		int attr = story.getLeafElement(second).getAttributes();

		doc.insertString(at(second), "New ", attr);

		Story.Element para = story.getParagraphElement(second);
		assertEquals(second, para.getStartOffset());
		assertEquals("New Second\n", story.getText(para.getStartOffset(), para.getEndOffset() - para.getStartOffset()));
		assertEquals(second, story.getParagraphElement(second - 1).getEndOffset());
	}

	/** a listener's own edits are refused, each of them, while the insert it hears of holds the lock */
	@Test
	public void editsFromAListenerAreRefusedWithoutFreeingTheEditsLock() throws Exception {
		final ArrayList<RuntimeException> refused = new ArrayList<RuntimeException>();
		doc.addDocumentListener(new DocumentListener() {
			public void changedUpdate(DocumentEvent e) {
			}

			public void insertUpdate(DocumentEvent e) {
				for (int i = 0; i < 3; i++) {
					try {
						if (i == 1)
							doc.setParagraphAttributes(at(0), new ParagraphProperties(), false);
						else
							doc.setCharacterAttributes(at(0), new RunProperties(), false);
					} catch (IllegalStateException refusal) {
						refused.add(refusal);
					}
				}
			}

			public void removeUpdate(DocumentEvent e) {
			}
		});

		doc.insertString(at(0), "A", story.getLeafElement(0).getAttributes());

		assertEquals(3, refused.size());
		assertEquals("AHello bold\nSecond\n", text());
	}

	@Test
	public void removeCollapsesPositionsAndJoinsParagraphsAcrossAMark() throws Exception {
		Position inside = story.getContent().createPosition(8);
		Position after = story.getContent().createPosition(14);

		// "bold\n" of the first paragraph and "S" of the second
		doc.remove(new Range(story.getID(), 6, Position.Bias.Forward, 12, Position.Bias.Forward));

		assertEquals("Hello econd\n", text());
		assertEquals(6, inside.getOffset());
		assertEquals(8, after.getOffset());
		Story.Element para = story.getParagraphElement(0);
		assertEquals(0, para.getStartOffset());
		assertEquals(story.getLength(), para.getEndOffset());
		assertEquals(1, story.getContentRootElement().getElementCount());
		assertSame(DocumentEvent.EventType.REMOVE, events.get(0).getType());
	}
}
