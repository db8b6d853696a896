/*
 * Reads RTF through the inherited parser callbacks and builds a W_wordDocument plus shape data
 * from them. Each group, control word, byte run and text chunk goes to the destination on top of a
 * stack. Destinations call back into the reader to record fonts, colors, styles, lists,
 * annotations and authors in tables kept here. Raw bytes gather in a buffer that is flushed to the
 * current destination before each group boundary, control word or text chunk, so the content keeps
 * its order. After readRtfContent the document is exported to XML on demand and cached, and close
 * releases the tables after passing shapes to the shape manager's container.
 */
package com.tf.write.filter.rtf;

import com.tf.base.Fragile;
import com.tf.drawing.IDrawingGroupContainer;
import com.tf.io.XFUtil;
import com.tf.io.XFile;
import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.Debug;
import com.tf.write.filter.IDocPassword;
import com.tf.write.filter.IWriteImporter;
import com.tf.write.filter.ImportException;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.JDebug;
import com.tf.write.filter.TFByteArrayOutputStream;
import com.tf.write.filter.UCS;
import com.tf.write.filter.rtf.destinations.Destination;
import com.tf.write.filter.rtf.destinations.Dst_IGNORE;
import com.tf.write.filter.rtf.destinations.Dst_RTF;
import com.tf.write.filter.rtf.destinations.colortbl.Dst_COLORTBL;
import com.tf.write.filter.rtf.destinations.drawingobject.ShapeManager;
import com.tf.write.filter.rtf.destinations.stylesheet.STD;
import com.tf.write.filter.rtf.destinations.upr.Dst_UPR;
import com.tf.write.filter.rtf.util.ByteBuffer;
import com.tf.write.filter.rtf.util.CPGUtility;
import com.tf.write.filter.rtf.util.DestinationStack;
import com.tf.write.filter.rtf.util.KeyMgr;
import com.tf.write.filter.xmlmodel.XColor;
import com.tf.write.filter.xmlmodel.aml.AML_annotation;
import com.tf.write.filter.xmlmodel.w.StyIDMgr;
import com.tf.write.filter.xmlmodel.w.W_font;
import com.tf.write.filter.xmlmodel.w.W_list;
import com.tf.write.filter.xmlmodel.w.W_listDef;
import com.tf.write.filter.xmlmodel.w.W_style;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;
import com.tf.write.model.Document;
import com.seltatec.io.DocumentSession;
import com.seltatec.io.RoBinary;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

/**
 * Each constructor runs init once, and nothing clears the tables or the cached XML between reads,
 * so reading twice with one instance adds to the same document.
 */
public class RTFReader extends RTFParser implements IWriteImporter, Fragile {

	private Dst_RTF dstRTF = null;
	private W_wordDocument wordDocument = null;
	private ByteBuffer _ByteBuffer = null;
	private DestinationStack _destinations = null;
	/**
	 * Same value getAuthor returns for an index with no recorded author.
	 */
	public static final String NULL_AUTHOR = "\t";
	private Hashtable _fonttbl = null;
	private Vector<XColor> _colortbl = null;
	/**
	 * Keys are Integer indexes taken from STD.get_index; values are the style ids.
	 */
	private Hashtable _styleIndex2Id = new Hashtable();// style Index to style Id
	private Hashtable _styleName2Index = new Hashtable();// style name to style index
	private Hashtable _styleIndex2Style = new Hashtable();
	/**
	 * Keyed by the STD object itself rather than its index.
	 */
	private Hashtable _styles = new Hashtable();
	private StyIDMgr styIDMgr = new StyIDMgr();
	private Hashtable listDefs = new Hashtable();
	private Hashtable lists = new Hashtable();
	private ShapeManager shapeManager;
	/**
	 * Starts at 0 and is shared by addListDef and getListDefID, which both post-increment it.
	 */
	private int listDefID = 0;
	/**
	 * First list added through addList(W_list) gets ilfo 1.
	 */
	private int listIlfo = 1;
	private Hashtable annotations = new Hashtable();
	private int annotation_id = 0;
	private int codePage = CPGUtility.DEFAULT_SYSTEM_CODEPAGE;
	/**
	 * Every id generateFitTextId has returned, checked so that no id is handed out twice.
	 */
	private Vector fitTextIds = new Vector();

	private UCS ucs = new UCS();
	private ListManager listManager = new ListManager();
	/**
	 * Filled by the first getXmlContent call and reused after that.
	 */
	private byte[] xmlContent;

	ArrayList<String> authorList = new ArrayList<String>();
	/**
	 * True for the InputStream constructor, or after setPasteMode(true).
	 */
	private boolean clipboardImport = false;
	private String charset;

	/**
	 * Replaced by readContent and importStream with their own stream.
	 */
	private InputStream in;

	/**
	 * Leaves the input unset, so content must arrive through readContent or importStream.
	 */
	public RTFReader() {
		init();
	}

	public RTFReader(String fn) throws FileNotFoundException, IOException {
		this(new XFile(fn));
	}

	public RTFReader(XFile file) throws FileNotFoundException, IOException {
		if (file == null) {
			throw new IllegalArgumentException("No RTF stream to read...");
		}
		in = XFUtil.getInputStream(file);
		init();
	}

	/**
	 * A reader built from a bare stream is treated as a clipboard import.
	 */
	public RTFReader(InputStream in) {
		this.in = in;
		this.clipboardImport = true;
		init();
	}

	private void init() {
		wordDocument = new W_wordDocument();
		shapeManager = new ShapeManager();
		_ByteBuffer = new ByteBuffer();
		_destinations = new DestinationStack();
		_fonttbl = new Hashtable();
		_colortbl = new Vector();
		dstRTF = new Dst_RTF(this);
		// dstRTF sits at the bottom of the stack, and currentDestination also falls back to it
		// when the stack is empty.
		pushDestination(dstRTF);
		dstRTF.pushUC(1);

		// Within this class the charset is used only to decode bytes for the debug dump.
		charset = CPGUtility.getSystemCharset();
	}

	/**
	 * After this returns, the nulled tables make the reader unusable; getDefaultFont returns null
	 * once dstRTF is gone.
	 */
	public void close() throws RtfFileException {
		super.close();
		shapeManager.addShapesToDgContainer();
		dstRTF = null;
		_ByteBuffer = null;
		_destinations = null;
		_fonttbl = null;
		_colortbl = null;
		_styleIndex2Id = null;
		_styleName2Index = null;
		_styleIndex2Style = null;
		_styles = null;
		styIDMgr = null;
		listDefs = null;
		lists = null;
		annotations = null;
		fitTextIds = null;
	}

	public void closeImporter() {
	}

	public final Destination currentDestination() {
		return (_destinations.empty()) ? dstRTF : _destinations.peek();
	}

	/**
	 * Pending bytes are flushed first so text before "{" reaches the outer destination. The same
	 * destination is then pushed again, so the new group inherits it until changeDestination
	 * stacks another on top.
	 */
	public void beginGroup() {
		_handleTextWithCurDest("");
		currentDestination().__begingroup();
		pushDestination(currentDestination());

		if (JDebug.DUMP)
			JDebug.dump_println(getLevel() - 1, "{");
	}

	/**
	 * An empty stack here means a "}" with no matching "{".
	 */
	public final Destination popDestination() throws RtfFileException {
		if (_destinations.empty())
			throw new RtfFileException();
		return _destinations.pop();
	}

	public final Destination pushDestination(Destination dst) {
		return _destinations.push(dst);
	}

	public final void changeDestination(Destination dst) {
		dst.pushUC(currentDestination().currentUC());
		_destinations.push(dst);
		dst.__begingroup();
	}

	/**
	 * Two cases balance. With a plain group the stack is D,D; popping leaves D on top, which
	 * equals the popped D, so nothing more happens. After changeDestination(U) the stack is D,D,U;
	 * U is popped, D is now on top and differs, so the extra D is popped and gets __endgroup,
	 * leaving D.
	 */
	public void endGroup() throws RtfFileException {
		_handleTextWithCurDest("");
		currentDestination().__endgroup();
		Destination dst = popDestination();

		if (currentDestination() != dst && currentDestination() != null) {
			Destination dst2 = popDestination();
			if (dst2 == currentDestination())
				dst2.__endgroup();
			else
				popDestination().__endgroup();
		}

		if (JDebug.DUMP)
			JDebug.dump_println(getLevel() - 1, "}");
	}

	/**
	 * Everything up to the end of the current group goes to the ignoring destination.
	 */
	public void handleIgnoredDestination() {
		changeDestination(new Dst_IGNORE(this));
	}

	/**
	 * Small buffers are cleared and reused; one that has grown to 128 or more is replaced, so a
	 * long byte run does not keep its memory.
	 */
	private void empryByteBuffer() {
		if (_ByteBuffer.capacity() < 128) {
			_ByteBuffer.delete(0, _ByteBuffer.length());
		} else {
			_ByteBuffer = new ByteBuffer();
		}
	}

	/**
	 * Buffered bytes are always delivered before the string s, so byte text and decoded text
	 * arrive in input order.
	 */
	private void _handleTextWithCurDest(String s) {
		if (_ByteBuffer.length() > 0) {
			currentDestination().handleBytes(_ByteBuffer.getBytes());

			if (JDebug.DUMP)
				JDebug.dump_println(getLevel(), CPGUtility.bytesToUnicode(_ByteBuffer.getBytes(), charset));

			empryByteBuffer();
		}
		if (s.length() > 0) {
			if (JDebug.DUMP)
				JDebug.dump_println(getLevel(), "\"" + s + "\"");

			if (currentDestination().isUnicodeOccurred()) {
				// skip the fallback characters (uc count) that follow a unicode control word
				int skip = Math.min(currentDestination().currentUC(), s.length());
				String t = s.substring(skip);
				if (t.length() == 1)
					currentDestination().handleUnicode(t.charAt(0));
				else if (t.length() > 1)
					currentDestination().handleText(t);
				currentDestination().setUnicodeOccurred(false);
			} else {
				if (s.length() > 0) {
					currentDestination().handleText(s);
				}
			}
		}
	}

	public final void unsupportedControlWord(String keyword) {
		if (Debug.DEBUG)
			Debug.UNSUPPORED(keyword);
	}

	public final void unsupportedControlWord(String keyword, int arg) {
		if (Debug.DEBUG)
			Debug.UNSUPPORED(keyword + "(" + arg + ")");
	}

	/**
	 * Flushes pending bytes, looks the word up, and passes it to the current destination. The
	 * result is true when the word was consumed; the dump marks false as "not yet". Unknown words
	 * (type -1) return false.
	 */
	public boolean handleControlWord(String keyword) {
		boolean isIgnored = false;

		_handleTextWithCurDest("");

		ControlWord cw = ControlWordsTable.getControlWord(keyword);
		if (JDebug.TEST)
			KeyMgr.put(cw.getKeyword());

		if (cw.getType() == -1) {
			if (Debug.DEBUG)
				Debug.UNDEFINED(keyword);

		} else {
			switch (cw.getKey()) {
				case 1351: // upr
					changeDestination(new Dst_UPR(this, currentDestination())); // 별도로 처리..
					isIgnored = true;
					break;
				default:
					// Type 3 words are given the argument 1, type 4 words their table default, and
					// the others no argument.
					if (cw.getType() == 3)
						isIgnored = currentDestination().handleControlWord(cw, 1);
					else if (cw.getType() == 4)
						isIgnored = currentDestination().handleControlWord(cw, cw.getDefault());
					else
						isIgnored = currentDestination().handleControlWord(cw);

					if (JDebug.DUMP)
						JDebug.dump_println(getLevel(), "\\" + keyword + (isIgnored ? "" : "-----------------------------------------<<not yet>>"));
			}
		}

		return isIgnored;
	}

	/**
	 * For words with a numeric argument, types 0 and 1 still ignore the argument.
	 */
	public boolean handleControlWord(String keyword, int arg) {
		boolean isIgnored = false;

		_handleTextWithCurDest("");

		ControlWord cw = ControlWordsTable.getControlWord(keyword);

		if (JDebug.TEST)
			KeyMgr.put(cw.getKeyword());

		if (cw.getType() == -1) {
			if (Debug.DEBUG)
				Debug.UNDEFINED(keyword + "(" + arg + ")");

		} else {
			switch (cw.getKey()) {
				case 1327: // uc
					currentDestination().changeUC(arg);
					isIgnored = true;
					break;
				case 1349: // u
					currentDestination().handleUnicode(arg);
					// Marks that the next text chunk begins with fallback characters, which
					// _handleTextWithCurDest then trims.
					currentDestination().setUnicodeOccurred(true);
					isIgnored = true;
					break;
				default:
					if (cw.getType() == 1)
						isIgnored = currentDestination().handleControlWord(cw);
					else if (cw.getType() == 0)
						isIgnored = currentDestination().handleControlWord(cw);
					else
						isIgnored = currentDestination().handleControlWord(cw, arg);
			}

			if (JDebug.DUMP)
				JDebug.dump_println(getLevel(), "\\" + keyword + "(" + arg + ")" + (isIgnored ? "" : "-----------------------------------------<<not yet>>"));
		}

		return isIgnored;
	}

	/**
	 * Held until the next flush by text, a control word or a group boundary.
	 */
	public void handleByte(byte b) {
		_ByteBuffer.append(b);
	}

	public void handleText(String s) {
		if (currentDestination() != null && currentDestination().needSkipData())
			empryByteBuffer();
		else
			_handleTextWithCurDest(s);
	}

	public boolean needToSkip() {
		return currentDestination() != null && currentDestination().needSkipData();
	}

	public void putFont(int fontid, W_font font) {
		_fonttbl.put(new Integer(fontid), font);
	}

	/**
	 * An unknown id falls back to the \deff font. A known one is added to the document's font list
	 * on every lookup.
	 */
	public W_font getFont(int fontid) {
		W_font font = null;

		font = (W_font) _fonttbl.get(new Integer(fontid));
		if (font == null)
			font = getDefaultFont();
		else {
			wordDocument.get_fonts().addFont(font);
			font = (W_font) _fonttbl.get(new Integer(fontid));
		}

		return font;

	}

	/**
	 * Null after close, or when the \deff number has no table entry.
	 */
	public W_font getDefaultFont() {
		return dstRTF == null ? null : (W_font) _fonttbl.get(new Integer(dstRTF.getDeff()));
	}

	public Hashtable getFontTbl() {
		return _fonttbl;
	}

	/**
	 * Returns the ilfo it assigned: the first call gives 1, the next 2.
	 */
	public int addList(W_list list) {
		list.set_ilfo(listIlfo);
		wordDocument.get_lists().add_list(list);

		return listIlfo++;
	}

	/**
	 * Stores the list under the caller's number and leaves its ilfo unchanged.
	 */
	public void addList(int lfo, W_list list) {
		lists.put(new Integer(lfo), list);
		wordDocument.get_lists().add_list(list);
	}

	/**
	 * Ids count up from 0; lsid and tmpl are random values kept unique within this reader.
	 */
	public int addListDef(W_listDef listDef) {
		listDef.set_listDefId(listDefID);
		listDef.set_lsid(listManager.generateListDefLsid());
		listDef.set_tmpl(listManager.generateListDefTmpl());
		wordDocument.get_lists().add_listDef(listDef);
		return listDefID++;
	}

	public void addListDef(int lfo, W_listDef listDef) {
		listDefs.put(new Integer(lfo), listDef);
		// Recording lfo among the lsids keeps later generated lsids from colliding with it.
		listManager.listDefLsids.add(new Integer(lfo));
		listManager.listDefTmpls.add(listDef.get_tmpl());
		wordDocument.get_lists().add_listDef(listDef);
	}

	public W_listDef getListDef(int key) {
		return (W_listDef) listDefs.get(new Integer(key));
	}

	public W_list getList(int listDefId) {
		return (W_list) lists.get(new Integer(listDefId));
	}

	/**
	 * Uses up an id from the same counter as addListDef.
	 */
	public int getListDefID() {
		return listDefID++;
	}

	public void addColor(XColor color) {
		_colortbl.add(color);
	}

	/**
	 * An out-of-range index, such as 5 with three colors, gives Dst_COLORTBL.DEFAULT_COLOR.
	 */
	public XColor getColor(int colorIndex) {
		XColor color = null;
		if (_colortbl.size() > colorIndex && colorIndex >= 0) {
			color = _colortbl.get(colorIndex);
		} else {
			if (Debug.DEBUG)
				Debug.ASSERT(false, "invalid color index...", true);
			color = Dst_COLORTBL.DEFAULT_COLOR;
		}

		return color;
	}

	public int getColorCount() {
		return _colortbl.size();
	}

	/**
	 * If a style with the same name was added earlier, its old index is repointed to the new
	 * style. Example: "Normal" added at index 0 and again at 15 means both 0 and 15 resolve to the
	 * second style.
	 */
	public void addStyle(STD std, W_style style) {
		if (_styleName2Index.containsKey(style.get_name())) {
			Integer index = (Integer) _styleName2Index.get(style.get_name());
			_styleIndex2Id.put(index, style.get_styleId());
			_styleIndex2Style.put(index, style);
		}

		_styleName2Index.put(style.get_name(), new Integer(std.get_index()));
		_styleIndex2Id.put(new Integer(std.get_index()), style.get_styleId());
		_styleIndex2Style.put(new Integer(std.get_index()), style);
		_styles.put(std, style);

	}

	/**
	 * Returns null when no style was added at that index.
	 */
	public W_style getStyle(int index) {
		W_style style = null;
		Integer k = new Integer(index);
		if (_styleIndex2Style.containsKey(k))
			style = (W_style) _styleIndex2Style.get(k);
		else if (Debug.DEBUG)
			Debug.NOTIFY(index + "에 대한 스타일이 없습니다. (RtfReader.getStyle(int))");
		return style;
	}

	public String getStyleID(int index) {
		return (String) _styleIndex2Id.get(new Integer(index));
	}

	public Hashtable getStyleTable() {
		return _styles;
	}

	public StyIDMgr getStyIDMgr() {
		return styIDMgr;
	}

	public ShapeManager getShapeManager() {
		return shapeManager;
	}

	public Dst_RTF getDstRTF() {
		return dstRTF;
	}

	public UCS getUCS() {
		return ucs;
	}

	public void setUCS(UCS ucs) {
		this.ucs = ucs;
	}

	public void addAuthor(String author) {
		authorList.add(author);
	}

	/**
	 * An index at or beyond the list size gives the NULL_AUTHOR value.
	 */
	public String getAuthor(int index) {
		return authorList.size() <= index ? "\t" : authorList.get(index);
	}

	public void addAnnotation(AML_annotation annotation) {
		annotations.put(annotation.get_name(), annotation);
	}

	public void addAnnotation(String key, AML_annotation aml_annotation) {
		annotations.put(key, aml_annotation);
	}

	public AML_annotation getAnnotation(String name) {
		return (AML_annotation) annotations.get(name);
	}

	/**
	 * Ids run "0", "1", "2", and so on.
	 */
	public String generateAnnotationId() {
		return Integer.toString(annotation_id++);
	}

	/**
	 * Draws random ints until one is unused, so ids are unique per reader but differ between runs.
	 */
	public int generateFitTextId() {
		int id = 0;
		Random rand = new Random();

		do {
			id = rand.nextInt();
		} while (fitTextIds.contains(new Integer(id)));

		fitTextIds.add(new Integer(id));

		return id;
	}

	public W_wordDocument getWordDocument() {
		return wordDocument;
	}

	/**
	 * Remembers every lsid and tmpl handed out or registered, so the generators can retry on a
	 * repeat.
	 */
	public class ListManager {
		private Vector listDefLsids = new Vector();
		private Vector listDefTmpls = new Vector();

		public int generateListDefLsid() {
			int id = 0;
			Random rand = new Random();

			do {
				id = rand.nextInt();
			} while (listDefLsids.contains(new Integer(id)));

			listDefLsids.add(new Integer(id));

			return id;
		}

		public int generateListDefTmpl() {
			int tmpl = 0;
			Random rand = new Random();

			do {
				tmpl = rand.nextInt();
			} while (listDefTmpls.contains(new Integer(tmpl)));

			listDefTmpls.add(new Integer(tmpl));

			return tmpl;
		}
	}

	public int getCodePage() {
		return codePage;
	}

	public void setCodePage(int codePage) {
		this.codePage = codePage;
	}

	public String getCharset() {
		return charset;
	}

	public void setCharset(String charset) {
		this.charset = charset;
	}

	public boolean isDirectConversion() {
		return false;
	}

	/**
	 * Reads the stream given at construction.
	 */
	public void readRtfForDump(String dumpFileName) throws IOException, FileNotFoundException, InvalidFormatException, RtfFileException {
		// reading
		readRtfContent(in);

		JDebug.saveForDebug(this, null, dumpFileName);

		if (JDebug.TEST) {
			KeyMgr.dump();
			KeyMgr.initAll();
		}

		if (Debug.MEMORY_DUMP) {
			System.out.println("<< 파일 reading 후..>>");
			System.out.println("Total memory \t: " + (Runtime.getRuntime().totalMemory() / 1024) + "KB");
			System.out.println("Free memory \t: " + (Runtime.getRuntime().freeMemory() / 1024) + "KB");
			System.out.println("사용중인 memory \t: " + ((Runtime.getRuntime().totalMemory() / 1024) - (Runtime.getRuntime().freeMemory() / 1024)) + "KB");
		}

	}

	/**
	 * IOException maps to code 1 and RtfFileException to code 2. srcFile stays null, so without
	 * oleXmlPath the exception names no file.
	 */
	public void readContent(InputStream input, DocumentSession session, String oleXmlPath, IDocPassword idp) throws ImportException {
		XFile srcFile = null;
		try {
			this.in = input;
			// reading
			readRtfContent(in);

			// Passes the clipboard flag into the document.
			wordDocument.setPasteMode(this.isPasteMode());

			JDebug.saveForDebug(this, oleXmlPath, null);
		} catch (IOException e) {
			throw new ImportException(1, oleXmlPath != null ? new XFile(oleXmlPath) : srcFile);
		} catch (RtfFileException e) {
			throw new ImportException(2, oleXmlPath != null ? new XFile(oleXmlPath) : srcFile);
		}
	}

	@Override
	public void readContent(InputStream is, DocumentSession session, Document document) throws ImportException {
		// This overload throws AssertionError.
		throw new AssertionError("not supported");
	}

	public void readContent(RoBinary rb, DocumentSession session, String oleXmlPath, IDocPassword idp) throws ImportException {
		InputStream in = rb.createInputStream();
		this.readContent(in, session, oleXmlPath, idp);
	}

	/**
	 * Parser and format exceptions are rethrown as IOException with the original kept as cause.
	 */
	public void importStream(InputStream in, SimpleXmlSerializer xmls) throws IOException, IOException {
		this.in = in;
		try {
			readRtfContent(in);
			wordDocument.exportXML(xmls);
		} catch (RtfFileException e) {
			IOException ioe = new IOException(e.getMessage());
			ioe.initCause(e);
			throw ioe;
		} catch (InvalidFormatException e) {
			IOException ioe = new IOException(e.getMessage());
			ioe.initCause(e);
			throw ioe;
		}
	}

	public boolean isClipboardImport() {
		return clipboardImport;
	}

	/**
	 * Same flag as isClipboardImport.
	 */
	public boolean isPasteMode() {
		return this.clipboardImport;
	}

	public void setPasteMode(boolean toggle) {
		this.clipboardImport = toggle;

	}

	public byte[] readRTF() throws IOException, FileNotFoundException, InvalidFormatException, RtfFileException {
		// reading
		readRtfContent(in);
		return getXmlContent();
	}

	public Hashtable getDataTable() {
		return shapeManager.getDrawingHashtable();
	}

	@Override
	public IDrawingGroupContainer getDrawingGroupContainer() {
		return shapeManager.getDGGContainer();
	}

	/**
	 * Exported once; changes to wordDocument after the first call do not show up in later results.
	 */
	public byte[] getXmlContent() throws IOException, InvalidFormatException {
		if (this.xmlContent == null) {
			TFByteArrayOutputStream baos = new TFByteArrayOutputStream();
			SimpleXmlSerializer xmls = new SimpleXmlSerializer(baos);
			wordDocument.exportXML(xmls);
			baos.flush();
			xmlContent = baos.toByteArray();
		}
		return xmlContent;
	}

	@Override
	public InputStream getXmlSource() throws IOException, InvalidFormatException {
		return new ByteArrayInputStream(getXmlContent());
	}
}
