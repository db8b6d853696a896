package com.tf.write.model;

import com.tf.write.model.event.DefaultDocumentEvent;

import java.util.ArrayList;

/**
 * One flow of text of a document (the body, a header, a footnote, a text box, a comment): its
 * characters in a Content and a tree of elements over them. Branch elements (sections,
 * paragraphs, tables, rows, cells) hold children; leaf elements (runs) cover a range of the
 * content. An element's attributes are an index into the document's PropertiesPool.
 *
 * Readers build the tree with createBranchElement/createLeafElement and add, append the text with
 * addString, set each leaf's offsets, then call LeafElement.updatePosition and
 * createElementBuffer, after which the leaves follow later edits.
 */
public class Story {

	public Document document;

	public Content content;

	public ElementBuffer buffer;

	private final XML.Tag tag;

	private final int id;

	private BranchElement root;

	private Element contentRoot;

	Story(XML.Tag tag, Document doc, int id) {
		this.tag = tag;
		this.document = doc;
		this.id = id;
		this.content = new StoryContent();
		this.root = new BranchElement(this, tag, null);
	}

	/** the tag of the story's root element */
	public XML.Tag getTag() {
		return tag;
	}

	public int getID() {
		return id;
	}

	public Document getDocument() {
		return document;
	}

	public Content getContent() {
		return content;
	}

	public ElementBuffer getElementBuffer() {
		return buffer;
	}

	public Element getRootElement() {
		return root;
	}

	/**
	 * Makes the element that paragraphs and tables are added to. The body gets a section
	 * element under its root; other stories take them straight under the root.
	 */
	public void prepareContentRootElement() {
		if (tag == XML.Tag.w_body) {
			Element sect = createBranchElement(XML.Tag.wx_sect, root);
			root.add(sect);
			contentRoot = sect;
		} else {
			contentRoot = root;
		}
	}

	public Element getContentRootElement() {
		if (contentRoot == null) {
			prepareContentRootElement();
		}
		return contentRoot;
	}

	public BranchElement createBranchElement(XML.Tag tag, Element parent) {
		return new BranchElement(this, tag, parent);
	}

	public LeafElement createLeafElement(XML.Tag tag, Element parent) {
		return new LeafElement(this, tag, parent);
	}

	/**
	 * Appends text at the end of the content; the reader then gives a leaf its offsets.
	 */
	public void addString(String str) throws BadLocationException {
		content.insertString(content.length(), str);
	}

	/**
	 * Starts tracking edits for the tree under the given root.
	 */
	public void createElementBuffer(Element root) {
		buffer = new ElementBuffer(root);
	}

	public int getLength() {
		return content.length();
	}

	public String getText(int offset, int length) throws BadLocationException {
		return content.getString(offset, length);
	}

	public void getText(int offset, int length, Segment txt) throws BadLocationException {
		content.getChars(offset, length, txt);
	}

	/**
	 * Returns the leaf that holds the character at the offset; an offset at or past the end gives
	 * the last leaf.
	 */
	public LeafElement getLeafElement(int offset) {
		Element e = root;
		while (e != null && !e.isLeaf()) {
			if (e.getElementCount() == 0) {
				return null;
			}
			e = e.getElement(e.getElementIndex(offset));
		}
		return (LeafElement) e;
	}

	/**
	 * Returns the paragraph that holds the offset.
	 */
	public Element getParagraphElement(int offset) {
		LeafElement leaf = getLeafElement(offset);
		return leaf == null ? null : leaf.getParentElementByTag(XML.Tag.w_p);
	}

	/**
	 * Inserts the text into the content and gives it a run of its own with the event's
	 * attributes, unless the run it falls into has them already. Text at a paragraph's start
	 * belongs to that paragraph, elsewhere to the run before it.
	 */
	void insertUpdate(DefaultDocumentEvent chng, String str) throws BadLocationException {
		int where = chng.getRange().getStartOffset();
		int len = str.length();
		LeafElement next = getLeafElement(where);
		LeafElement prev = where > 0 ? getLeafElement(where - 1) : null;
		if (prev == next) {
			prev = null;
		}
		content.insertString(where, str);
		if (next == null) {
			return;
		}
		LeafElement owner;
		if (prev != null && prev.getParentElement() == next.getParentElement()) {
			owner = prev;
		} else {
			owner = next;
			if (prev != null) {
				// both ends moved past the new text; the text goes to the next paragraph
				prev.end = content.createPosition(where);
				next.start = content.createPosition(where);
			}
		}
		int attr = chng.getAttributes();
		if (attr != owner.getAttributes()) {
			buffer.split(owner, where, where + len, attr);
		}
	}

	/**
	 * Removes the range's elements, then its characters.
	 */
	void removeUpdate(DefaultDocumentEvent chng) throws BadLocationException {
		int offset = chng.getRange().getStartOffset();
		int length = chng.getRange().getLength();
		buffer.remove(offset, length, chng);
		content.remove(offset, length);
	}

	/**
	 * An element of the story tree.
	 */
	public abstract static class Element {

		/** index of the element's properties in the PropertiesPool, -1 for none */
		public int attr = -1;

		Element parent;

		final Story story;

		final XML.Tag tag;

		Element(Story story, XML.Tag tag, Element parent) {
			this.story = story;
			this.tag = tag;
			this.parent = parent;
		}

		public Story getStory() {
			return story;
		}

		public Document getDocument() {
			return story.getDocument();
		}

		public PropertiesPool getPropertiesPool() {
			return story.getDocument().getPropertiesPool();
		}

		public XML.Tag getTag() {
			return tag;
		}

		public String getName() {
			return tag.getName();
		}

		public int getAttributes() {
			return attr;
		}

		public void setAttributes(int attr) {
			this.attr = attr;
		}

		public Element getParentElement() {
			return parent;
		}

		/**
		 * Returns the nearest ancestor with the tag, or null.
		 */
		public Element getParentElementByTag(XML.Tag tag) {
			Element e = parent;
			while (e != null && e.tag != tag) {
				e = e.parent;
			}
			return e;
		}

		/**
		 * Returns the descendant with the tag on the way down to the offset, or null.
		 */
		public Element getChildElementByTag(int offset, XML.Tag tag) {
			Element e = this;
			while (!e.isLeaf() && e.getElementCount() > 0) {
				e = e.getElement(e.getElementIndex(offset));
				if (e.tag == tag) {
					return e;
				}
			}
			return null;
		}

		public abstract int getStartOffset();

		public abstract int getEndOffset();

		public abstract boolean isLeaf();

		public abstract int getElementCount();

		public abstract Element getElement(int index);

		public abstract int getElementIndex(int offset);

		public abstract void add(Element child);

		@Override
		public String toString() {
			return tag + "[" + getStartOffset() + "," + getEndOffset() + ")";
		}
	}

	/**
	 * An element with children; its range is from its first child's start to its last child's
	 * end.
	 */
	public static class BranchElement extends Element {

		ArrayList<Element> children = new ArrayList<Element>();

		BranchElement(Story story, XML.Tag tag, Element parent) {
			super(story, tag, parent);
		}

		@Override
		public int getStartOffset() {
			return children.isEmpty() ? 0 : children.get(0).getStartOffset();
		}

		@Override
		public int getEndOffset() {
			return children.isEmpty() ? 0 : children.get(children.size() - 1).getEndOffset();
		}

		@Override
		public boolean isLeaf() {
			return false;
		}

		@Override
		public int getElementCount() {
			return children.size();
		}

		@Override
		public Element getElement(int index) {
			return (index >= 0 && index < children.size()) ? children.get(index) : null;
		}

		/**
		 * Returns the index of the child that holds the offset: 0 before the first child, the
		 * last index past the end.
		 */
		@Override
		public int getElementIndex(int offset) {
			int n = children.size();
			if (n == 0) {
				return -1;
			}
			int lo = 0, hi = n - 1;
			if (offset >= children.get(hi).getStartOffset()) {
				return hi;
			}
			while (lo < hi) {
				int mid = (lo + hi + 1) >>> 1;
				if (children.get(mid).getStartOffset() <= offset) {
					lo = mid;
				} else {
					hi = mid - 1;
				}
			}
			return lo;
		}

		@Override
		public void add(Element child) {
			child.parent = this;
			children.add(child);
		}

		void replace(int index, int length, Element[] elems) {
			for (int i = 0; i < length; i++) {
				children.remove(index);
			}
			for (int i = 0; i < elems.length; i++) {
				elems[i].parent = this;
				children.add(index + i, elems[i]);
			}
		}
	}

	/**
	 * A run of characters. Before updatePosition its offsets are plain numbers set by the
	 * reader; after it they are Positions that follow the edits.
	 */
	public static class LeafElement extends Element {

		Position start;

		Position end;

		private int tempStart;

		private int tempEnd;

		LeafElement(Story story, XML.Tag tag, Element parent) {
			super(story, tag, parent);
		}

		public void setStartOffset(int offset) {
			tempStart = offset;
		}

		public void setEndOffset(int offset) {
			tempEnd = offset;
		}

		/**
		 * Turns the offsets set so far into positions in the content.
		 */
		public void updatePosition() {
			try {
				start = story.content.createPosition(tempStart);
				end = story.content.createPosition(tempEnd);
			} catch (BadLocationException e) {
				start = null;
				end = null;
			}
		}

		@Override
		public int getStartOffset() {
			return start == null ? tempStart : start.getOffset();
		}

		@Override
		public int getEndOffset() {
			return end == null ? tempEnd : end.getOffset();
		}

		@Override
		public boolean isLeaf() {
			return true;
		}

		@Override
		public int getElementCount() {
			return 0;
		}

		@Override
		public Element getElement(int index) {
			return null;
		}

		@Override
		public int getElementIndex(int offset) {
			return -1;
		}

		@Override
		public void add(Element child) {
			throw new IllegalStateException("a leaf has no children");
		}
	}

	/**
	 * Keeps the element tree in step with edits: splits runs where attributes change and drops
	 * the elements of removed text.
	 */
	public class ElementBuffer {

		private final Element root;

		ElementBuffer(Element root) {
			this.root = root;
		}

		public Element getRootElement() {
			return root;
		}

		/**
		 * Splits the runs at offset and offset + length, so that the range's runs can take new
		 * attributes of their own.
		 */
		public void change(int offset, int length, DefaultDocumentEvent e) {
			if (length <= 0) {
				return;
			}
			splitAt(offset);
			splitAt(offset + length);
		}

		private void splitAt(int offset) {
			if (offset <= 0 || offset >= getLength()) {
				return;
			}
			LeafElement leaf = getLeafElement(offset);
			if (leaf != null && leaf.getStartOffset() < offset && offset < leaf.getEndOffset()) {
				split(leaf, offset, leaf.getEndOffset(), leaf.attr);
			}
		}

		/**
		 * Gives [p0, p1) of the leaf a run of its own with the attributes.
		 */
		void split(LeafElement leaf, int p0, int p1, int attr) {
			BranchElement parent = (BranchElement) leaf.parent;
			int index = parent.children.indexOf(leaf);
			ArrayList<Element> parts = new ArrayList<Element>(3);
			try {
				int s = leaf.getStartOffset();
				int e = leaf.getEndOffset();
				if (s < p0) {
					parts.add(newLeaf(leaf, s, p0, leaf.attr));
				}
				parts.add(newLeaf(leaf, p0, p1, attr));
				if (p1 < e) {
					parts.add(newLeaf(leaf, p1, e, leaf.attr));
				}
			} catch (BadLocationException ex) {
				return;
			}
			parent.replace(index, 1, parts.toArray(new Element[parts.size()]));
		}

		private LeafElement newLeaf(LeafElement from, int s, int e, int attr) throws BadLocationException {
			LeafElement l = new LeafElement(from.story, from.tag, from.parent);
			l.attr = attr;
			l.start = content.createPosition(s);
			l.end = content.createPosition(e);
			return l;
		}

		/**
		 * Drops the elements that lie wholly in the range about to be removed. A paragraph that
		 * loses its mark is joined to the paragraph after it.
		 */
		public void remove(int offset, int length, DefaultDocumentEvent e) {
			if (length <= 0) {
				return;
			}
			removeFrom(root, offset, offset + length);
		}

		private void removeFrom(Element elem, int p0, int p1) {
			if (elem.isLeaf()) {
				return;
			}
			BranchElement branch = (BranchElement) elem;
			for (int i = 0; i < branch.children.size(); ) {
				Element child = branch.children.get(i);
				int s = child.getStartOffset();
				int e = child.getEndOffset();
				if (s >= p0 && e <= p1 && e > s) {
					branch.children.remove(i);
					continue;
				}
				if (s < p1 && e > p0 && !child.isLeaf()) {
					removeFrom(child, p0, p1);
					if (child.getElementCount() == 0) {
						branch.children.remove(i);
						continue;
					}
					// a paragraph whose mark goes is joined to the next paragraph
					if (child.tag == XML.Tag.w_p && e <= p1 && i + 1 < branch.children.size()) {
						Element next = branch.children.get(i + 1);
						if (next.tag == XML.Tag.w_p) {
							BranchElement nextPara = (BranchElement) next;
							BranchElement para = (BranchElement) child;
							Element[] moved = para.children.toArray(new Element[para.children.size()]);
							nextPara.replace(0, 0, moved);
							branch.children.remove(i);
							continue;
						}
					}
				}
				i++;
			}
		}
	}

	/**
	 * The content of a story: the characters in a StringBuilder and the positions handed out,
	 * which are moved by each insert and remove. A position after the insertion point, or at it
	 * unless it is 0, moves forward; positions in a removed range collapse to its start.
	 */
	private static final class StoryContent implements Content {

		private final StringBuilder text = new StringBuilder();

		private final ArrayList<java.lang.ref.WeakReference<Mark>> marks = new ArrayList<java.lang.ref.WeakReference<Mark>>();

		private static final class Mark implements Position {
			int offset;

			Mark(int offset) {
				this.offset = offset;
			}

			public int getOffset() {
				return offset;
			}

			@Override
			public String toString() {
				return Integer.toString(offset);
			}
		}

		public synchronized Position createPosition(int offset) throws BadLocationException {
			if (offset < 0 || offset > text.length()) {
				throw new BadLocationException("Invalid position", offset);
			}
			Mark m = new Mark(offset);
			marks.add(new java.lang.ref.WeakReference<Mark>(m));
			if (marks.size() > 64 && (marks.size() & 63) == 0) {
				purge();
			}
			return m;
		}

		private void purge() {
			for (int i = marks.size() - 1; i >= 0; i--) {
				if (marks.get(i).get() == null) {
					marks.remove(i);
				}
			}
		}

		public synchronized void getChars(int where, int len, Segment txt) throws BadLocationException {
			check(where, len);
			char[] chars = new char[len];
			text.getChars(where, where + len, chars, 0);
			txt.array = chars;
			txt.offset = 0;
			txt.count = len;
		}

		public synchronized String getString(int where, int len) throws BadLocationException {
			check(where, len);
			return text.substring(where, where + len);
		}

		public synchronized void insertString(int where, String str) throws BadLocationException {
			if (where < 0 || where > text.length()) {
				throw new BadLocationException("Invalid insert", where);
			}
			text.insert(where, str);
			int len = str.length();
			for (int i = 0, n = marks.size(); i < n; i++) {
				Mark m = marks.get(i).get();
				if (m != null && (m.offset > where || (m.offset == where && where != 0))) {
					m.offset += len;
				}
			}
		}

		public synchronized int length() {
			return text.length();
		}

		public synchronized void remove(int where, int nitems) throws BadLocationException {
			check(where, nitems);
			text.delete(where, where + nitems);
			int end = where + nitems;
			for (int i = 0, n = marks.size(); i < n; i++) {
				Mark m = marks.get(i).get();
				if (m == null || m.offset <= where) {
					continue;
				}
				m.offset = (m.offset >= end) ? m.offset - nitems : where;
			}
		}

		private void check(int where, int len) throws BadLocationException {
			if (where < 0 || len < 0 || where + len > text.length()) {
				throw new BadLocationException("Invalid location", where < 0 ? where : where + len);
			}
		}
	}
}
