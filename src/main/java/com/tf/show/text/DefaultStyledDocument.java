package com.tf.show.text;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.tf.drawing.IShape;
import com.tf.show.doc.ShowDoc;
import com.tf.show.doc.Slide;
import com.tf.show.filter.binary.record.FontCollection;
import com.tf.show.text.event.ChangeEvent;
import com.tf.show.text.event.ChangeListener;
import com.tf.show.text.event.DocumentEvent;
import com.tf.show.text.event.DocumentListener;
import com.tf.show.text.event.UndoableEditEvent;
import com.tf.show.text.event.UndoableEditListener;
import com.tf.show.util.ShowUtil;

/**
 * The styled text of a shape: the characters, a root element with one element per paragraph and,
 * under each paragraph, one leaf per run of equal character attributes. Like the Swing model, the
 * content always ends with a newline that {@link #getLength()} leaves out.
 *
 * Besides the Swing-like API the document knows the shape it belongs to, the placeholder text
 * type that selects its master styles, the per-level indents and the tab settings.
 */
public class DefaultStyledDocument implements Document {

	/** name of the root element */
	public static final String SectionElementName = "section";
	/** name of a paragraph element */
	public static final String ParagraphElementName = "paragraph";
	/** name of a run element */
	public static final String ContentElementName = "content";
	/** the name of the style paragraphs resolve to by default */
	public static final String DEFAULT_STYLE = "default";

	/** the number of outline levels with their own indents */
	private static final int LEVEL_COUNT = 10;

	private final StringBuilder content = new StringBuilder("\n");
	private final SectionElement root = new SectionElement();
	private final LinkedHashMap<String, Style> styles = new LinkedHashMap<String, Style>();
	private final List<DocumentListener> documentListeners = new CopyOnWriteArrayList<DocumentListener>();
	private final List<UndoableEditListener> undoListeners = new CopyOnWriteArrayList<UndoableEditListener>();
	private final List<WeakReference<Mark>> marks = new ArrayList<WeakReference<Mark>>();
	private final Mark endMark;
	private final Mark startMark;

	private DocumentFilter documentFilter;
	private IShape shapeObject;
	private int textType = -1;
	private final int[] leftIndents = new int[LEVEL_COUNT];
	private final int[] firstLineIndents = new int[LEVEL_COUNT];
	private TabSet tabSet;
	private int defaultTabStop = -1;
	private boolean modified;
	private final Hashtable<String, AttributeSet> exBulletStyles = new Hashtable<String, AttributeSet>();
	private List<Integer> exportStyles;

	public DefaultStyledDocument() {
		Arrays.fill(leftIndents, -1);
		Arrays.fill(firstLineIndents, -1);
		Style def = addStyle(DEFAULT_STYLE, null);
		ParagraphElement p = new ParagraphElement(new SimpleAttributeSet());
		p.attrs.setResolveParent(def);
		p.runs.add(new RunElement(p, 1, new SimpleAttributeSet()));
		root.paragraphs.add(p);
		reindex();
		startMark = new Mark(0);
		endMark = new Mark(1);
	}

	// ---------------------------------------------------------------- Document

	@Override
	public int getLength() {
		return content.length() - 1;
	}

	/**
	 * Returns the text of the range; the range may take in the closing newline.
	 */
	@Override
	public String getText(int offs, int len) throws BadLocationException {
		if (offs < 0 || len < 0 || offs + len > content.length())
			throw new BadLocationException("Invalid range", offs);
		return content.substring(offs, offs + len);
	}

	@Override
	public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
		if (str == null || str.length() == 0)
			return;
		if (documentFilter != null) {
			documentFilter.insertString(new Bypass(), offs, str, a);
			return;
		}
		handleInsertString(offs, str, a);
	}

	@Override
	public void remove(int offs, int len) throws BadLocationException {
		if (len == 0)
			return;
		if (documentFilter != null) {
			documentFilter.remove(new Bypass(), offs, len);
			return;
		}
		handleRemove(offs, len);
	}

	/**
	 * Removes the range and inserts the text in its place.
	 */
	public void replace(int offs, int len, String text, AttributeSet attrs) throws BadLocationException {
		if (documentFilter != null) {
			documentFilter.replace(new Bypass(), offs, len, text, attrs);
			return;
		}
		if (len > 0)
			handleRemove(offs, len);
		if (text != null && text.length() > 0)
			handleInsertString(offs, text, attrs);
	}

	private void handleInsertString(int offs, String str, AttributeSet a) throws BadLocationException {
		if (offs < 0 || offs > getLength())
			throw new BadLocationException("Invalid insert", offs);
		content.insert(offs, str);
		insertElements(offs, str, a);
		for (Iterator<WeakReference<Mark>> it = marks.iterator(); it.hasNext();) {
			Mark m = it.next().get();
			if (m == null)
				it.remove();
			else if (m.offset >= offs && m.offset != 0)
				m.offset += str.length();
		}
		modified = true;
		fireInsertUpdate(new DefaultDocumentEvent(offs, str.length(), DocumentEvent.EventType.INSERT));
	}

	private void handleRemove(int offs, int len) throws BadLocationException {
		if (offs < 0 || len < 0 || offs + len > getLength())
			throw new BadLocationException("Invalid remove", offs);
		content.delete(offs, offs + len);
		removeElements(offs, len);
		for (Iterator<WeakReference<Mark>> it = marks.iterator(); it.hasNext();) {
			Mark m = it.next().get();
			if (m == null)
				it.remove();
			else if (m.offset > offs + len)
				m.offset -= len;
			else if (m.offset > offs)
				m.offset = offs;
		}
		modified = true;
		fireRemoveUpdate(new DefaultDocumentEvent(offs, len, DocumentEvent.EventType.REMOVE));
	}

	// ---------------------------------------------------------------- structure changes

	/**
	 * Makes a run boundary at the offset and returns the paragraph index and the index of the
	 * first run at or after the offset.
	 */
	private int[] split(int offs) {
		int pi = root.getElementIndex(offs);
		ParagraphElement p = root.paragraphs.get(pi);
		for (int ri = 0; ri < p.runs.size(); ri++) {
			RunElement r = p.runs.get(ri);
			if (offs <= r.start)
				return new int[] { pi, ri };
			if (offs < r.end) {
				RunElement right = new RunElement(p, r.end - offs, new SimpleAttributeSet(r.attrs));
				right.start = offs;
				right.end = r.end;
				r.end = offs;
				r.length = offs - r.start;
				p.runs.add(ri + 1, right);
				return new int[] { pi, ri + 1 };
			}
		}
		return new int[] { pi, p.runs.size() };
	}

	private void insertElements(int offs, String str, AttributeSet a) {
		int[] at = split(offs);
		int pi = at[0];
		int ri = at[1];
		ParagraphElement p = root.paragraphs.get(pi);
		int from = 0;
		while (from < str.length()) {
			int nl = str.indexOf('\n', from);
			int end = nl < 0 ? str.length() : nl + 1;
			p.runs.add(ri++, new RunElement(p, end - from, copy(a)));
			if (nl >= 0) {
				// the runs after the newline move to a new paragraph with the same attributes
				ParagraphElement next = new ParagraphElement(new SimpleAttributeSet(p.attrs));
				while (ri < p.runs.size()) {
					RunElement moved = p.runs.remove(ri);
					moved.parent = next;
					next.runs.add(moved);
				}
				root.paragraphs.add(++pi, next);
				p = next;
				ri = 0;
			}
			from = end;
		}
		normalize();
	}

	private void removeElements(int offs, int len) {
		int[] first = split(offs);
		int[] last = split(offs + len);
		ParagraphElement p = root.paragraphs.get(first[0]);
		ParagraphElement q = root.paragraphs.get(last[0]);
		if (p == q) {
			for (int i = last[1] - 1; i >= first[1]; i--)
				p.runs.remove(i);
		} else {
			while (p.runs.size() > first[1])
				p.runs.remove(p.runs.size() - 1);
			for (int i = last[1]; i < q.runs.size(); i++) {
				RunElement moved = q.runs.get(i);
				moved.parent = p;
				p.runs.add(moved);
			}
			for (int i = last[0]; i > first[0]; i--)
				root.paragraphs.remove(i);
		}
		normalize();
	}

	/**
	 * Drops empty runs, joins neighbouring runs with equal attributes and recounts the offsets.
	 */
	private void normalize() {
		for (ParagraphElement p : root.paragraphs) {
			for (int i = p.runs.size() - 1; i >= 0; i--) {
				RunElement r = p.runs.get(i);
				if (r.length == 0 && p.runs.size() > 1) {
					p.runs.remove(i);
				} else if (i > 0) {
					RunElement prev = p.runs.get(i - 1);
					if (prev.attrs.isEqual(r.attrs) && r.attrs.isEqual(prev.attrs)) {
						prev.length += r.length;
						p.runs.remove(i);
					}
				}
			}
		}
		reindex();
	}

	private void reindex() {
		int pos = 0;
		for (ParagraphElement p : root.paragraphs) {
			for (RunElement r : p.runs) {
				r.start = pos;
				pos += r.length;
				r.end = pos;
			}
		}
	}

	private static SimpleAttributeSet copy(AttributeSet a) {
		return a == null ? new SimpleAttributeSet() : new SimpleAttributeSet(a);
	}

	// ---------------------------------------------------------------- attributes

	/**
	 * Changes the character attributes of the range and tells the listeners.
	 */
	public void setCharacterAttributes(int offset, int length, AttributeSet s, boolean replace) {
		if (setCharacterAttributes1(offset, length, s, replace))
			fireChangedUpdate(new DefaultDocumentEvent(offset, length, DocumentEvent.EventType.CHANGE));
	}

	/**
	 * Changes the character attributes of the range without telling the listeners, as the
	 * readers do while they build a document. Returns whether anything was in the range.
	 */
	public boolean setCharacterAttributes1(int offset, int length, AttributeSet s, boolean replace) {
		if (length <= 0 || s == null || offset < 0 || offset >= content.length())
			return false;
		int end = Math.min(offset + length, content.length());
		int[] first = split(offset);
		split(end);
		for (int pi = first[0]; pi < root.paragraphs.size(); pi++) {
			ParagraphElement p = root.paragraphs.get(pi);
			if (p.getStartOffset() >= end)
				break;
			for (RunElement r : p.runs) {
				if (r.start >= offset && r.end <= end) {
					if (replace)
						r.attrs = new SimpleAttributeSet(s);
					else
						r.attrs.addAttributes(s);
				}
			}
		}
		normalize();
		modified = true;
		return true;
	}

	/**
	 * Changes the attributes of the paragraphs that the range touches and tells the listeners.
	 */
	public void setParagraphAttributes(int offset, int length, AttributeSet s, boolean replace) {
		if (setParagraphAttributes1(offset, length, s, replace))
			fireChangedUpdate(new DefaultDocumentEvent(offset, length, DocumentEvent.EventType.CHANGE));
	}

	/**
	 * Changes the paragraph attributes without telling the listeners. Returns whether a
	 * paragraph was changed.
	 */
	public boolean setParagraphAttributes1(int offset, int length, AttributeSet s, boolean replace) {
		if (s == null || offset < 0 || offset >= content.length())
			return false;
		int first = root.getElementIndex(offset);
		int last = root.getElementIndex(Math.min(offset + Math.max(length, 0), content.length() - 1));
		for (int i = first; i <= last; i++) {
			ParagraphElement p = root.paragraphs.get(i);
			if (replace) {
				AttributeSet parent = p.attrs.getResolveParent();
				p.attrs = new SimpleAttributeSet(s);
				if (p.attrs.getResolveParent() == null && parent != null)
					p.attrs.setResolveParent(parent);
			} else {
				p.attrs.addAttributes(s);
			}
		}
		modified = true;
		return true;
	}

	/**
	 * Sets the style that the paragraph at the offset resolves its missing attributes to.
	 */
	public void setLogicalStyle(int pos, Style s) {
		Element para = getParagraphElement(pos);
		((ParagraphElement) para).attrs.setResolveParent(s);
		fireChangedUpdate(new DefaultDocumentEvent(para.getStartOffset(),
				para.getEndOffset() - para.getStartOffset(), DocumentEvent.EventType.CHANGE));
	}

	public Style getLogicalStyle(int pos) {
		AttributeSet parent = getParagraphElement(pos).getAttributes().getResolveParent();
		return parent instanceof Style ? (Style) parent : null;
	}

	public Element getDefaultRootElement() {
		return root;
	}

	public Element[] getRootElements() {
		return new Element[] { root };
	}

	public Element getParagraphElement(int pos) {
		return root.getElement(root.getElementIndex(pos));
	}

	public Element getCharacterElement(int pos) {
		Element para = getParagraphElement(pos);
		return para.getElement(para.getElementIndex(pos));
	}

	public int getParagraphCount() {
		return root.getElementCount();
	}

	// ---------------------------------------------------------------- styles

	/**
	 * Adds a named style that resolves to the parent. A style of the same name is replaced.
	 */
	public Style addStyle(String name, Style parent) {
		NamedStyle style = new NamedStyle(name, parent);
		if (name != null)
			styles.put(name, style);
		return style;
	}

	public Style getStyle(String name) {
		return styles.get(name);
	}

	public void removeStyle(String name) {
		styles.remove(name);
	}

	public Enumeration<String> getStyleNames() {
		return Collections.enumeration(new ArrayList<String>(styles.keySet()));
	}

	/**
	 * Returns the master style for the text type and level: the one of the master the slide of
	 * this document's shape uses.
	 */
	public Style getMasterStyle(int textType, int level) {
		if (shapeObject == null)
			return null;
		Slide slide = ShowUtil.getSlide(shapeObject);
		if (slide == null)
			return null;
		ShowDoc doc = slide.getDocument();
		// a slide without a master, or a master without styles of the type, gives none
		if (doc == null || (!slide.isMaster() && doc.getMaster(slide) == null)
				|| doc.getMasterText(slide, textType) == null)
			return null;
		return doc.getMasterStyle(slide, textType, level);
	}

	/**
	 * Returns a copy of this document: its text, paragraphs, runs and styles, and its indents,
	 * tabs and text type. Attributes that refer to this document or its styles refer to the
	 * copy's. The copy has no shape and no listeners.
	 */
	public DefaultStyledDocument cloneDocument() {
		DefaultStyledDocument copy = new DefaultStyledDocument();
		java.util.IdentityHashMap<Object, Object> map = new java.util.IdentityHashMap<Object, Object>();
		map.put(this, copy);
		copy.styles.clear();
		for (Style style : styles.values()) {
			Style s = copy.addStyle(style.getName(), null);
			map.put(style, s);
		}
		for (Style style : styles.values())
			copyInto((SimpleAttributeSet) style, (SimpleAttributeSet) map.get(style), map);
		copy.content.setLength(0);
		copy.content.append(content);
		copy.root.paragraphs.clear();
		for (ParagraphElement p : root.paragraphs) {
			ParagraphElement np = copy.new ParagraphElement(new SimpleAttributeSet());
			copyInto(p.attrs, np.attrs, map);
			for (RunElement r : p.runs) {
				RunElement nr = copy.new RunElement(np, r.length, new SimpleAttributeSet());
				copyInto(r.attrs, nr.attrs, map);
				np.runs.add(nr);
			}
			copy.root.paragraphs.add(np);
		}
		copy.reindex();
		copy.endMark.offset = copy.content.length();
		copy.textType = textType;
		System.arraycopy(leftIndents, 0, copy.leftIndents, 0, LEVEL_COUNT);
		System.arraycopy(firstLineIndents, 0, copy.firstLineIndents, 0, LEVEL_COUNT);
		copy.tabSet = tabSet;
		for (java.util.Map.Entry<String, AttributeSet> e : exBulletStyles.entrySet())
			copy.exBulletStyles.put(e.getKey(), copy(e.getValue()));
		copy.defaultTabStop = defaultTabStop;
		return copy;
	}

	private static void copyInto(SimpleAttributeSet from, SimpleAttributeSet to,
			java.util.IdentityHashMap<Object, Object> map) {
		Enumeration<Object> names = from.getAttributeNames();
		while (names.hasMoreElements()) {
			Object name = names.nextElement();
			if (name == AttributeSet.NameAttribute && to instanceof Style)
				continue;
			Object value = from.getAttributeLocal(name);
			Object mapped = value == null ? null : map.get(value);
			to.addAttribute(name, mapped != null ? mapped : value);
		}
	}

	/**
	 * Sets the character attributes of an empty document: those of its closing newline.
	 */
	public void setEmptyCharacterAttributes(AttributeSet s) {
		setCharacterAttributes1(getLength(), 1, s, true);
	}

	/**
	 * Sets the paragraph attributes of an empty document.
	 */
	public void setEmptyParagraphAttributes(AttributeSet s) {
		setParagraphAttributes1(getLength(), 0, s, true);
	}

	// ---------------------------------------------------------------- bullets of single runs

	/**
	 * Returns the bullet styles that runs refer to through ShowStyleConstants.ExBulletIndex,
	 * keyed by the index written as a decimal string.
	 */
	public Hashtable<String, AttributeSet> getExBulletStyleList() {
		return exBulletStyles;
	}

	public void addExBulletStyle(int index, AttributeSet style) {
		exBulletStyles.put(String.valueOf(index), style);
		exportStyles = null;
	}

	/**
	 * Returns the bullet style of the index, made empty when there is none yet.
	 */
	public SimpleAttributeSet makeExBulletStyle(int index) {
		AttributeSet style = exBulletStyles.get(String.valueOf(index));
		if (!(style instanceof SimpleAttributeSet)) {
			SimpleAttributeSet made = style == null ? new SimpleAttributeSet() : new SimpleAttributeSet(style);
			addExBulletStyle(index, made);
			return made;
		}
		return (SimpleAttributeSet) style;
	}

	/**
	 * Returns the largest index of the bullet styles, -1 when there are none.
	 */
	public int getMaxExStyleIndex() {
		int max = -1;
		for (String key : exBulletStyles.keySet())
			max = Math.max(max, Integer.parseInt(key));
		return max;
	}

	/**
	 * Lists the bullet styles that the runs use, in the order of their first use, and returns
	 * their count. A saved file numbers them by this list.
	 */
	public int makeExStyleListForExport() {
		exportStyles = new ArrayList<Integer>();
		for (ParagraphElement p : root.paragraphs) {
			for (RunElement r : p.runs) {
				Object index = r.attrs.getAttributeLocal(ShowStyleConstants.ExBulletIndex);
				if (index instanceof Integer && !exportStyles.contains(index)
						&& exBulletStyles.containsKey(index.toString()))
					exportStyles.add((Integer) index);
			}
		}
		return exportStyles.size();
	}

	/**
	 * Returns the bullet style at a place of the export list.
	 */
	public AttributeSet getExStyleForExport(int i) {
		if (exportStyles == null)
			makeExStyleListForExport();
		return i >= 0 && i < exportStyles.size() ? exBulletStyles.get(exportStyles.get(i).toString()) : null;
	}

	/**
	 * Returns the place of a bullet style index in the export list, -1 if it is not used.
	 */
	public int getExIndexForExport(int index) {
		if (exportStyles == null)
			makeExStyleListForExport();
		return exportStyles.indexOf(Integer.valueOf(index));
	}

	// ---------------------------------------------------------------- positions

	public Position createPosition(int offs) throws BadLocationException {
		if (offs < 0 || offs > content.length())
			throw new BadLocationException("Invalid position", offs);
		return new Mark(offs);
	}

	public Position getStartPosition() {
		return startMark;
	}

	public Position getEndPosition() {
		return endMark;
	}

	// ---------------------------------------------------------------- show extras

	public IShape getShapeObject() {
		return shapeObject;
	}

	public void setShapeObject(IShape shape) {
		shapeObject = shape;
	}

	/**
	 * Returns the slide, layout or master the shape of this document is on, or null.
	 */
	public Slide getContainer() {
		return shapeObject != null ? ShowUtil.getSlide(shapeObject) : null;
	}

	/**
	 * Returns the font list of the presentation the shape of this document is in, or null.
	 */
	public FontCollection getShowFontList() {
		Slide slide = getContainer();
		return slide != null && slide.getDocument() != null ? slide.getDocument().getFontList() : null;
	}

	/**
	 * The placeholder text type (see ShowConstant) the master styles are chosen by, -1 if none.
	 */
	public int getTextType() {
		return textType;
	}

	public void setTextType(int type) {
		textType = type;
	}

	/**
	 * The left indent of the level, -1 when the level has none of its own.
	 */
	public int getLeftIndent(int level) {
		return level >= 0 && level < LEVEL_COUNT ? leftIndents[level] : -1;
	}

	public void setLeftIndent(int level, int indent) {
		if (level >= 0 && level < LEVEL_COUNT)
			leftIndents[level] = indent;
	}

	public int getFirstLineIndent(int level) {
		return level >= 0 && level < LEVEL_COUNT ? firstLineIndents[level] : -1;
	}

	public void setFirstLineIndent(int level, int indent) {
		if (level >= 0 && level < LEVEL_COUNT)
			firstLineIndents[level] = indent;
	}

	public TabSet getTabSet() {
		return tabSet;
	}

	public void setTabSet(TabSet tabs) {
		tabSet = tabs;
	}

	/**
	 * The distance of the default tab stops, -1 if not set.
	 */
	public int getDefaultTabStop() {
		return defaultTabStop;
	}

	public void setDefaultTabStop(int tabStop) {
		defaultTabStop = tabStop;
	}

	public boolean isModified() {
		return modified;
	}

	public void setModified(boolean modified) {
		this.modified = modified;
	}

	public DocumentFilter getDocumentFilter() {
		return documentFilter;
	}

	public void setDocumentFilter(DocumentFilter filter) {
		documentFilter = filter;
	}

	// ---------------------------------------------------------------- listeners

	public void addDocumentListener(DocumentListener l) {
		documentListeners.add(l);
	}

	public void removeDocumentListener(DocumentListener l) {
		documentListeners.remove(l);
	}

	public void addUndoableEditListener(UndoableEditListener l) {
		undoListeners.add(l);
	}

	public void removeUndoableEditListener(UndoableEditListener l) {
		undoListeners.remove(l);
	}

	protected void fireInsertUpdate(DocumentEvent e) {
		for (DocumentListener l : documentListeners)
			l.insertUpdate(e);
	}

	protected void fireRemoveUpdate(DocumentEvent e) {
		for (DocumentListener l : documentListeners)
			l.removeUpdate(e);
	}

	protected void fireChangedUpdate(DocumentEvent e) {
		for (DocumentListener l : documentListeners)
			l.changedUpdate(e);
	}

	protected void fireUndoableEditUpdate(UndoableEditEvent e) {
		for (UndoableEditListener l : undoListeners)
			l.undoableEditHappened(e);
	}

	@Override
	public String toString() {
		return content.substring(0, getLength());
	}

	// ---------------------------------------------------------------- inner classes

	/** an offset that follows the edits */
	private final class Mark implements Position {
		int offset;

		Mark(int offset) {
			this.offset = offset;
			marks.add(new WeakReference<Mark>(this));
		}

		@Override
		public int getOffset() {
			return offset;
		}

		@Override
		public String toString() {
			return Integer.toString(offset);
		}
	}

	/** the event handed to the document listeners */
	private final class DefaultDocumentEvent implements DocumentEvent {
		private final int offset;
		private final int length;
		private final EventType type;

		DefaultDocumentEvent(int offset, int length, EventType type) {
			this.offset = offset;
			this.length = length;
			this.type = type;
		}

		@Override
		public int getOffset() {
			return offset;
		}

		@Override
		public int getLength() {
			return length;
		}

		@Override
		public Document getDocument() {
			return DefaultStyledDocument.this;
		}

		@Override
		public EventType getType() {
			return type;
		}
	}

	/** lets a filter change the document without going through the filter again */
	private final class Bypass extends DocumentFilter.FilterBypass {
		@Override
		public Document getDocument() {
			return DefaultStyledDocument.this;
		}

		@Override
		public void remove(int offset, int length) throws BadLocationException {
			handleRemove(offset, length);
		}

		@Override
		public void insertString(int offset, String string, AttributeSet attr) throws BadLocationException {
			handleInsertString(offset, string, attr);
		}

		@Override
		public void replace(int offset, int length, String string, AttributeSet attrs) throws BadLocationException {
			if (length > 0)
				handleRemove(offset, length);
			if (string != null && string.length() > 0)
				handleInsertString(offset, string, attrs);
		}
	}

	/** a style held by name */
	private final class NamedStyle extends SimpleAttributeSet implements Style {
		private final List<ChangeListener> listeners = new CopyOnWriteArrayList<ChangeListener>();

		NamedStyle(String name, Style parent) {
			if (name != null)
				super.addAttribute(NameAttribute, name);
			if (parent != null)
				setResolveParent(parent);
		}

		@Override
		public String getName() {
			Object name = getAttribute(NameAttribute);
			return name == null ? null : name.toString();
		}

		@Override
		public void addAttribute(Object name, Object value) {
			super.addAttribute(name, value);
			fireStateChanged();
		}

		@Override
		public void removeAttribute(Object name) {
			super.removeAttribute(name);
			fireStateChanged();
		}

		@Override
		public void addChangeListener(ChangeListener l) {
			listeners.add(l);
		}

		@Override
		public void removeChangeListener(ChangeListener l) {
			listeners.remove(l);
		}

		private void fireStateChanged() {
			if (listeners.isEmpty())
				return;
			ChangeEvent e = new ChangeEvent(this);
			for (ChangeListener l : listeners)
				l.stateChanged(e);
		}

		@Override
		public boolean equals(Object o) {
			return o == this;
		}

		@Override
		public int hashCode() {
			return System.identityHashCode(this);
		}

		@Override
		public String toString() {
			return "NamedStyle:" + getName() + " " + super.toString();
		}
	}

	/** the shared part of the three element kinds */
	private abstract class AbstractElement implements Element {
		SimpleAttributeSet attrs;

		AbstractElement(SimpleAttributeSet attrs) {
			this.attrs = attrs;
		}

		@Override
		public Document getDocument() {
			return DefaultStyledDocument.this;
		}

		@Override
		public AttributeSet getAttributes() {
			return attrs;
		}

		@Override
		public String toString() {
			return getName() + "[" + getStartOffset() + "," + getEndOffset() + "]";
		}
	}

	/** the root: one child per paragraph */
	private final class SectionElement extends AbstractElement {
		final List<ParagraphElement> paragraphs = new ArrayList<ParagraphElement>();

		SectionElement() {
			super(new SimpleAttributeSet());
		}

		@Override
		public Element getParentElement() {
			return null;
		}

		@Override
		public String getName() {
			return SectionElementName;
		}

		@Override
		public int getStartOffset() {
			return 0;
		}

		@Override
		public int getEndOffset() {
			return content.length();
		}

		@Override
		public int getElementIndex(int offset) {
			int n = paragraphs.size();
			for (int i = 0; i < n; i++) {
				if (offset < paragraphs.get(i).getEndOffset())
					return i;
			}
			return n - 1;
		}

		@Override
		public int getElementCount() {
			return paragraphs.size();
		}

		@Override
		public Element getElement(int index) {
			return index >= 0 && index < paragraphs.size() ? paragraphs.get(index) : null;
		}

		@Override
		public boolean isLeaf() {
			return false;
		}
	}

	/** a paragraph: its runs end with the paragraph's newline */
	private final class ParagraphElement extends AbstractElement {
		final List<RunElement> runs = new ArrayList<RunElement>();

		ParagraphElement(SimpleAttributeSet attrs) {
			super(attrs);
		}

		@Override
		public Element getParentElement() {
			return root;
		}

		@Override
		public String getName() {
			return ParagraphElementName;
		}

		@Override
		public int getStartOffset() {
			return runs.get(0).start;
		}

		@Override
		public int getEndOffset() {
			return runs.get(runs.size() - 1).end;
		}

		@Override
		public int getElementIndex(int offset) {
			int n = runs.size();
			for (int i = 0; i < n; i++) {
				if (offset < runs.get(i).end)
					return i;
			}
			return n - 1;
		}

		@Override
		public int getElementCount() {
			return runs.size();
		}

		@Override
		public Element getElement(int index) {
			return index >= 0 && index < runs.size() ? runs.get(index) : null;
		}

		@Override
		public boolean isLeaf() {
			return false;
		}
	}

	/** a run of characters with the same attributes */
	private final class RunElement extends AbstractElement {
		ParagraphElement parent;
		int length;
		int start;
		int end;
		private final RunAttributes resolving = new RunAttributes();

		RunElement(ParagraphElement parent, int length, SimpleAttributeSet attrs) {
			super(attrs);
			this.parent = parent;
			this.length = length;
		}

		/** the run's attributes; what the run does not set resolves to its paragraph's */
		@Override
		public AttributeSet getAttributes() {
			return resolving;
		}

		private final class RunAttributes implements MutableAttributeSet {
			public int getAttributeCount() {
				return attrs.getAttributeCount();
			}

			public boolean isDefined(Object name) {
				return attrs.isDefined(name);
			}

			public boolean isEqual(AttributeSet set) {
				return attrs.isEqual(set);
			}

			public AttributeSet copyAttributes() {
				return attrs.copyAttributes();
			}

			public Enumeration<Object> getAttributeNames() {
				return attrs.getAttributeNames();
			}

			public Object getAttribute(Object name) {
				Object value = attrs.getAttribute(name);
				return value != null || name == ResolveAttribute ? value : parent.attrs.getAttribute(name);
			}

			public AttributeSet getResolveParent() {
				return attrs.getResolveParent() != null ? attrs.getResolveParent() : parent.attrs;
			}

			public void addAttribute(Object name, Object value) {
				attrs.addAttribute(name, value);
			}

			public void addAttributes(AttributeSet set) {
				attrs.addAttributes(set);
			}

			public void removeAttribute(Object name) {
				attrs.removeAttribute(name);
			}

			public void removeAttributes(AttributeSet set) {
				attrs.removeAttributes(set);
			}

			public void setResolveParent(AttributeSet set) {
				attrs.setResolveParent(set);
			}
		}

		@Override
		public Element getParentElement() {
			return parent;
		}

		@Override
		public String getName() {
			return ContentElementName;
		}

		@Override
		public int getStartOffset() {
			return start;
		}

		@Override
		public int getEndOffset() {
			return end;
		}

		@Override
		public int getElementIndex(int offset) {
			return -1;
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
		public boolean isLeaf() {
			return true;
		}
	}
}
