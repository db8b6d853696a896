/*
 * Transcodes a .docx package into WordML 2003 bytes held in memory. readContent reads the package
 * relationships to find the main part, then loads the main part's relationships, footnotes and
 * endnotes into maps before any body content is transcoded. It then writes lists, styles and body
 * in that order through one shared serializer, with element, content and attributes recursing over
 * the DOM. Every method appends to the same serializer, so the order of calls is the order of the
 * output. The parts map ties each parsed DOM document to its zip entry name, which is how picture
 * finds the relationships of the part that holds an image.
 */
package com.tf.write.filter.docx;

import com.seltatec.io.DocumentSession;
import com.seltatec.io.RoBinary;
import com.tf.drawing.IDrawingGroupContainer;
import com.tf.io.CachedZipFile;
import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.constant.IHdrFtrValue;
import com.tf.write.constant.IJc;
import com.tf.write.constant.IUnderLineValue;
import com.tf.write.filter.IDocPassword;
import com.tf.write.filter.ImportException;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.SupportedDocx;
import com.tf.write.filter.TFByteArrayOutputStream;
import com.tf.write.filter.UCS;
import com.tf.write.filter.docx.types.ST_Jc;
import com.tf.write.filter.docx.types.ST_NumberFormat;
import com.tf.write.filter.docx.types.ST_Underline;
import com.tf.write.filter.xmlmodel.Base64;
import com.tf.write.model.Document;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Hashtable;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Imports a .docx: the main document part, its numbering, styles, headers, footers, footnotes
 * and endnotes are rewritten as one WordML 2003 document, which DocumentReader then reads. The
 * WordprocessingML elements map one to one to WordML ones; what differs is renamed (attribute
 * names, values through the ST_ types). Pictures become WordML pictures with their data;
 * other drawings, revisions and field codes are left out.
 */
public class DocxReader implements SupportedDocx {

	/**
	 * Source namespace: element drops any element outside it along with its whole subtree, and
	 * attributes drops any attribute outside it.
	 */
	static final String W = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
	static final String R = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";
	static final String PR = "http://schemas.openxmlformats.org/package/2006/relationships";
	/**
	 * Namespace of the output, bound to the prefix w on the root that readContent writes.
	 */
	static final String WORDML = "http://schemas.microsoft.com/office/word/2003/wordml";
	static final String AUXHINT = "http://schemas.microsoft.com/office/word/2003/auxHint";
	static final String VML = "urn:schemas-microsoft-com:vml";
	static final String WP = "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing";
	static final String A = "http://schemas.openxmlformats.org/drawingml/2006/main";

	/**
	 * Relationship types that target compares against a Relationship's Type attribute.
	 */
	static final String REL_DOCUMENT = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument";
	static final String REL_STYLES = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/styles";
	static final String REL_FOOTNOTES = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/footnotes";
	static final String REL_ENDNOTES = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/endnotes";
	static final String REL_NUMBERING = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/numbering";

	/** elements left out with all they hold */
	private static final String[] SKIPPED = { "object", "del", "moveFrom", "instrText",
			"delInstrText", "fldChar", "proofErr", "lastRenderedPageBreak", "bookmarkStart", "bookmarkEnd",
			"commentRangeStart", "commentRangeEnd", "commentReference", "rPrChange", "pPrChange", "sectPrChange",
			"tblPrChange", "tcPrChange", "trPrChange", "tblLook", "sdtPr", "sdtEndPr",
			"permStart", "permEnd", "cnfStyle", "tblStylePr", "rsids", "latentStyles", "docDefaults", "noProof",
			"webHidden", "tblCellMar", "tcMar", "tblBorders", "tcBorders", "pBdr", "shd", "tabs", "lang",
			"footnotePr", "endnotePr", "cols", "docGrid", "pgNumType", "formProt", "textDirection", "tblInd",
			"trHeight", "kern", "framePr" };

	/** elements whose children stand in their place */
	private static final String[] TRANSPARENT = { "hyperlink", "smartTag", "ins", "moveTo", "sdt",
			"sdtContent", "customXml", "fldSimple", "dir", "bdo" };

	/**
	 * Set only at the end of a readContent call that succeeds, so it stays null before that or
	 * after a failed import.
	 */
	private byte[] xmlContent;
	/**
	 * Only stored and returned by the paste mode accessors in the code shown here.
	 */
	private boolean pasteMode;

	private CachedZipFile zip;
	/**
	 * Folder of the main part with its trailing slash, such as "word/" for "word/document.xml", or
	 * "" when the part sits at the package root.
	 */
	private String mainDir;
	/**
	 * Relationship Id to zip entry name, taken from the main part's rels only; hdrFtr resolves
	 * header and footer references through it.
	 */
	private final HashMap<String, String> rels = new HashMap<String, String>();
	/**
	 * Note id to note element; footnoteReference and endnoteReference are looked up here while the
	 * body is transcoded.
	 */
	private final HashMap<String, Element> footnotes = new HashMap<String, Element>();
	private final HashMap<String, Element> endnotes = new HashMap<String, Element>();
	/** the part name of each parsed part */
	private final HashMap<org.w3c.dom.Document, String> parts = new HashMap<org.w3c.dom.Document, String>();
	/**
	 * Namespace-aware, because children, element and attributes match on getNamespaceURI and
	 * getLocalName, which a non-aware parser leaves null.
	 */
	private DocumentBuilder builder;
	/**
	 * Shared by every transcoding method.
	 */
	private SimpleXmlSerializer out;

	public void readContent(CachedZipFile czf, DocumentSession session, String fileName, IDocPassword pass)
			throws ImportException {
		try {
			zip = czf;
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			builder = factory.newDocumentBuilder();

			// Package relationships live at "_rels/.rels" with targets relative to the root, hence
			// the empty folder; without an officeDocument relationship the import fails with
			// ImportException(1).
			String main = target(parse("_rels/.rels"), "", REL_DOCUMENT);
			if (main == null)
				throw new ImportException(1);
			mainDir = main.lastIndexOf('/') >= 0 ? main.substring(0, main.lastIndexOf('/') + 1) : "";
			// Rels of the main part, such as "word/_rels/document.xml.rels" for
			// "word/document.xml".
			String relsName = mainDir + "_rels/" + main.substring(mainDir.length()) + ".rels";
			// Optional; without it there are no styles, notes, numbering or header and footer
			// parts.
			Element mainRels = zip.hasEntry(relsName) ? parse(relsName) : null;
			String styles = null, footnotesPart = null, endnotesPart = null, numbering = null;
			if (mainRels != null) {
				// Every relationship is recorded, External ones too, unlike target; a repeated Id
				// keeps the last target.
				for (Element rel : children(mainRels, PR, "Relationship")) {
					rels.put(rel.getAttribute("Id"), resolve(mainDir, rel.getAttribute("Target")));
				}
				styles = target(mainRels, mainDir, REL_STYLES);
				footnotesPart = target(mainRels, mainDir, REL_FOOTNOTES);
				endnotesPart = target(mainRels, mainDir, REL_ENDNOTES);
				numbering = target(mainRels, mainDir, REL_NUMBERING);
			}
			// Notes must be loaded before the body, since element writes each note's content at
			// its reference.
			notes(footnotesPart, "footnote", footnotes);
			notes(endnotesPart, "endnote", endnotes);

			// The namespace declarations cover the w, wx and v prefixes used in the output.
			TFByteArrayOutputStream bytes = new TFByteArrayOutputStream();
			out = new SimpleXmlSerializer(bytes);
			out.writeStartDocument();
			out.writeStartElement("w:wordDocument");
			out.writeAttribute("xmlns:w", WORDML);
			out.writeAttribute("xmlns:wx", AUXHINT);
			out.writeAttribute("xmlns:v", VML);
			if (numbering != null && zip.hasEntry(numbering))
				lists(parse(numbering));
			if (styles != null && zip.hasEntry(styles)) {
				out.writeStartElement("w:styles");
				for (Element style : children(parse(styles), W, "style"))
					element(style);
				out.writeEndElement();
			}
			// Only the first w:body of the main part is transcoded.
			Element body = first(parse(main), W, "body");
			if (body != null)
				element(body);
			out.writeEndElement();
			out.writeEndDocument();
			out.flush();
			xmlContent = bytes.toByteArray();
		} catch (ImportException e) {
			throw e;
		} catch (Exception e) {
			throw new ImportException(1);
		}
	}

	// ------------------------------------------------------------------------- parts

	private Element parse(String name) throws Exception {
		// Recording the name lets picture find the rels of the part an element came from; the
		// stream is closed even when parsing fails.
		InputStream in = zip.getInputStream(name);
		try {
			Element root = builder.parse(in).getDocumentElement();
			parts.put(root.getOwnerDocument(), name);
			return root;
		} finally {
			in.close();
		}
	}

	/** the part that the first relationship of the type targets, or null */
	private static String target(Element relationships, String dir, String type) {
		// First match wins; External targets are skipped because they are not entries in the zip.
		for (Element rel : children(relationships, PR, "Relationship")) {
			if (type.equals(rel.getAttribute("Type")) && !"External".equals(rel.getAttribute("TargetMode")))
				return resolve(dir, rel.getAttribute("Target"));
		}
		return null;
	}

	/** a relationship target relative to the source part's folder, as a zip entry name */
	private static String resolve(String dir, String target) {
		// A target starting with "/" is package-absolute, for example "/word/media/a.png" gives
		// "word/media/a.png".
		if (target.startsWith("/"))
			return target.substring(1);
		String path = dir + target;
		// Each "/../" drops the segment before it, for example "word/../customXml/item.xml" gives
		// i = 4, j = -1 and so "customXml/item.xml".
		while (path.contains("/../")) {
			int i = path.indexOf("/../");
			int j = path.lastIndexOf('/', i - 1);
			path = path.substring(0, j + 1) + path.substring(i + 4);
		}
		return path;
	}

	private void notes(String part, String name, HashMap<String, Element> map) throws Exception {
		if (part == null || !zip.hasEntry(part))
			return;
		// A repeated id keeps the last note.
		for (Element note : children(parse(part), W, name))
			map.put(note.getAttributeNS(W, "id"), note);
	}

	private static java.util.ArrayList<Element> children(Element parent, String ns, String name) {
		java.util.ArrayList<Element> list = new java.util.ArrayList<Element>();
		// Direct children only; text, comment and other-namespace nodes are passed over.
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && ns.equals(n.getNamespaceURI()) && name.equals(n.getLocalName()))
				list.add((Element) n);
		}
		return list;
	}

	private static Element first(Element parent, String ns, String name) {
		java.util.ArrayList<Element> list = children(parent, ns, name);
		return list.isEmpty() ? null : list.get(0);
	}

	private static boolean in(String[] names, String name) {
		for (String n : names)
			if (n.equals(name))
				return true;
		return false;
	}

	/**
	 * numbering.xml as w:lists: each abstract numbering is a list definition with its levels
	 * (numFmt becomes the nfc code), each numbering instance a list of that definition.
	 */
	private void lists(Element numbering) throws IOException {
		// abstractNum becomes listDef with the same id, and num becomes list with ilfo set to
		// numId, matching how listPr maps numId to ilfo.
		out.writeStartElement("w:lists");
		for (Element abs : children(numbering, W, "abstractNum")) {
			out.writeStartElement("w:listDef");
			out.writeAttribute("w:listDefId", abs.getAttributeNS(W, "abstractNumId"));
			for (Element lvl : children(abs, W, "lvl")) {
				out.writeStartElement("w:lvl");
				out.writeAttribute("w:ilvl", lvl.getAttributeNS(W, "ilvl"));
				// Every child other than numFmt goes through element, so skipped or foreign
				// children drop out.
				for (Node n = lvl.getFirstChild(); n != null; n = n.getNextSibling()) {
					if (!(n instanceof Element))
						continue;
					Element c = (Element) n;
					if ("numFmt".equals(c.getLocalName())) {
						// Stays 0 when ST_NumberFormat rejects the value, including when val is
						// missing.
						int nfc = 0;
						try {
							nfc = ST_NumberFormat.constant(c.getAttributeNS(W, "val")).toWriteValue();
						} catch (Exception e) {
							// an unknown format counts as decimal
						}
						out.writeStartElement("w:nfc");
						out.writeAttribute("w:val", Integer.toString(nfc));
						out.writeEndElement();
					} else {
						element(c);
					}
				}
				out.writeEndElement();
			}
			out.writeEndElement();
		}
		for (Element num : children(numbering, W, "num")) {
			Element abs = first(num, W, "abstractNumId");
			// A num without an abstractNumId writes no list.
			if (abs == null)
				continue;
			out.writeStartElement("w:list");
			out.writeAttribute("w:ilfo", num.getAttributeNS(W, "numId"));
			out.writeStartElement("w:ilst");
			out.writeAttribute("w:val", abs.getAttributeNS(W, "val"));
			out.writeEndElement();
			out.writeEndElement();
		}
		out.writeEndElement();
	}

	/** w:numPr as w:listPr: numId is the list (ilfo) */
	private void listPr(Element numPr) throws IOException {
		out.writeStartElement("w:listPr");
		// ilvl is written before ilfo whatever the source order; other children of numPr are
		// dropped.
		for (Element c : children(numPr, W, "ilvl")) {
			out.writeStartElement("w:ilvl");
			out.writeAttribute("w:val", c.getAttributeNS(W, "val"));
			out.writeEndElement();
		}
		for (Element c : children(numPr, W, "numId")) {
			out.writeStartElement("w:ilfo");
			out.writeAttribute("w:val", c.getAttributeNS(W, "val"));
			out.writeEndElement();
		}
		out.writeEndElement();
	}

	// ------------------------------------------------------------------------- transcoding

	private void content(Element e) throws IOException {
		// Only element children recurse; bare text outside w:t is dropped.
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element)
				element((Element) n);
		}
	}

	private void element(Element e) throws IOException {
		if (!W.equals(e.getNamespaceURI()))
			return;
		String name = e.getLocalName();
		// Order matters: skipped names drop their subtree, transparent names write only their
		// children, and the special cases come before the generic copy.
		if (in(SKIPPED, name))
			return;
		if (in(TRANSPARENT, name)) {
			content(e);
			return;
		}
		if ("headerReference".equals(name) || "footerReference".equals(name)) {
			hdrFtr(e, "headerReference".equals(name));
			return;
		}
		if ("footnoteReference".equals(name) || "endnoteReference".equals(name)) {
			boolean foot = "footnoteReference".equals(name);
			// A reference with no matching note writes nothing; otherwise the note's content is
			// written inline at the reference.
			Element note = (foot ? footnotes : endnotes).get(e.getAttributeNS(W, "id"));
			if (note != null) {
				out.writeStartElement(foot ? "w:footnote" : "w:endnote");
				content(note);
				out.writeEndElement();
			}
			return;
		}
		if ("drawing".equals(name) || "pict".equals(name)) {
			picture(e);
			return;
		}
		if ("numPr".equals(name)) {
			listPr(e);
			return;
		}
		// Only the text is kept, so attributes of w:t such as xml:space are not written.
		if ("t".equals(name)) {
			out.writeStartElement("w:t");
			out.writeCharacters(e.getTextContent());
			out.writeEndElement();
			return;
		}
		// Generic copy: the name is renamed, the attributes are converted, and then the children
		// are handled recursively.
		out.writeStartElement("w:" + elementName(name));
		attributes(e, name);
		content(e);
		out.writeEndElement();
	}

	private static String elementName(String name) {
		// Only the merge elements change case; every other name is kept as is.
		if ("vMerge".equals(name))
			return "vmerge";
		if ("hMerge".equals(name))
			return "hmerge";
		return name;
	}

	private void attributes(Element e, String element) throws IOException {
		NamedNodeMap atts = e.getAttributes();
		for (int i = 0; i < atts.getLength(); i++) {
			Node a = atts.item(i);
			if (!W.equals(a.getNamespaceURI()))
				continue;
			String name = a.getLocalName();
			String value = a.getNodeValue();
			// Renames depend on the element, for example w:ind w:start="720" becomes w:left="720".
			if ("ind".equals(element)) {
				if ("firstLine".equals(name))
					name = "first-line";
				else if ("start".equals(name))
					name = "left";
				else if ("end".equals(name))
					name = "right";
			} else if ("rFonts".equals(element)) {
				if ("hAnsi".equals(name))
					name = "h-ansi";
				else if ("eastAsia".equals(name))
					name = "fareast";
			} else if ("style".equals(element) && "default".equals(name)) {
				value = onOff(value);
			} else if ("br".equals(element) && "type".equals(name) && "textWrapping".equals(value)) {
				value = "text-wrapping";
			} else if ("jc".equals(element) && "val".equals(name)) {
				value = jc(value);
			} else if ("u".equals(element) && "val".equals(name)) {
				value = underline(value);
			} else if ("val".equals(name) && value != null && ("1".equals(value) || "true".equals(value)
					|| "0".equals(value) || "false".equals(value)) && isOnOff(element)) {
				value = onOff(value);
			}
			out.writeAttribute("w:" + name, value);
		}
	}

	private static boolean isOnOff(String element) {
		return in(new String[] { "b", "b-cs", "bCs", "i", "iCs", "caps", "smallCaps", "strike", "dstrike",
				"outline", "shadow", "emboss", "imprint", "vanish", "keepNext", "keepLines", "pageBreakBefore",
				"titlePg", "tblHeader", "cantSplit" }, element);
	}

	private static String onOff(String value) {
		// Anything other than 0, false or off gives "on", for example "1" gives "on".
		return ("0".equals(value) || "false".equals(value) || "off".equals(value)) ? "off" : "on";
	}

	/** a paragraph or table alignment as its WordML name */
	private static String jc(String value) {
		// start and end map straight to left and right; a value ST_Jc rejects, or a code outside
		// JC_NAME, is returned unchanged.
		if ("start".equals(value))
			return "left";
		if ("end".equals(value))
			return "right";
		try {
			int code = ST_Jc.constant(value).toWriteValue();
			if (code >= 0 && code < IJc.JC_NAME.length)
				return IJc.JC_NAME[code];
		} catch (Exception e) {
			// a value of another schema version
		}
		return value;
	}

	/** an underline as its WordML name */
	private static String underline(String value) {
		try {
			// As in jc, an unknown value or an out-of-range code is returned unchanged.
			int code = ST_Underline.constant(value).toWriteValue();
			if (code >= 0 && code < IUnderLineValue.UNDERLINE_NAME.length)
				return IUnderLineValue.UNDERLINE_NAME[code];
		} catch (Exception e) {
			// a value of another schema version
		}
		return value;
	}

	/**
	 * A picture, w:drawing's a:blip or w:pict's v:imagedata, as a WordML w:pict: the image part
	 * as w:binData and a v:shape of the drawing's extent or the VML shape's style showing it.
	 * Other drawings are left out.
	 */
	private void picture(Element e) throws IOException {
		// Only the first blip or imagedata in the subtree is used, and blip is preferred; with
		// neither, id is "" and normally no relationship matches, so nothing is written.
		Element blip = (Element) e.getElementsByTagNameNS(A, "blip").item(0);
		Element imagedata = (Element) e.getElementsByTagNameNS(VML, "imagedata").item(0);
		String id = blip != null ? blip.getAttributeNS(R, "embed") : imagedata != null ? imagedata.getAttributeNS(R, "id") : "";
		// the image is a relationship of the part that holds the picture
		String owner = parts.get(e.getOwnerDocument());
		String dir = owner.substring(0, owner.lastIndexOf('/') + 1);
		String relsName = dir + "_rels/" + owner.substring(dir.length()) + ".rels";
		String part = null;
		try {
			// The rels are parsed again for each picture and the loop does not stop, so the last
			// matching Id wins; any failure here drops the picture silently.
			if (zip.hasEntry(relsName)) {
				for (Element rel : children(parse(relsName), PR, "Relationship")) {
					if (id.equals(rel.getAttribute("Id")) && !"External".equals(rel.getAttribute("TargetMode")))
						part = resolve(dir, rel.getAttribute("Target"));
				}
			}
		} catch (Exception ex) {
			return;
		}
		if (part == null || !zip.hasEntry(part))
			return;
		String style;
		Element extent = (Element) e.getElementsByTagNameNS(WP, "extent").item(0);
		if (extent != null) {
			// EMU, 12700 to the point
			style = "width:" + Long.parseLong(extent.getAttribute("cx")) / 12700f + "pt;height:"
					+ Long.parseLong(extent.getAttribute("cy")) / 12700f + "pt";
		} else {
			// A VML picture keeps the style of the imagedata's parent shape, and "" otherwise.
			style = imagedata != null && imagedata.getParentNode() instanceof Element
					? ((Element) imagedata.getParentNode()).getAttribute("style") : "";
		}
		java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
		InputStream in = zip.getInputStream(part);
		try {
			byte[] buf = new byte[8192];
			// Copies the whole image part in 8 KB chunks.
			for (int n; (n = in.read(buf)) > 0;)
				bytes.write(buf, 0, n);
		} finally {
			in.close();
		}
		String name = "wordml://" + part;
		out.writeStartElement("w:pict");
		out.writeStartElement("w:binData");
		out.writeAttribute("w:name", name);
		out.writeCharacters(Base64.byteArrayToBase64(bytes.toByteArray()));
		out.writeEndElement();
		out.writeStartElement("v:shape");
		out.writeAttribute("style", style);
		out.writeStartElement("v:imagedata");
		out.writeAttribute("src", name);
		out.writeEndElement();
		out.writeEndElement();
		out.writeEndElement();
	}

	/** writes the header or footer part a section refers to, in place, with its WordML type */
	private void hdrFtr(Element ref, boolean header) throws IOException {
		// Resolved through the main part's relationships only; an unknown id or a missing part
		// writes nothing.
		String part = rels.get(ref.getAttributeNS(R, "id"));
		if (part == null || !zip.hasEntry(part))
			return;
		// default, even, first are WordML's odd, even, first
		String docxType = ref.getAttributeNS(W, "type");
		// Index 0 covers default and any other or absent type, 1 is even, and 2 is first.
		String type = IHdrFtrValue.TYPE_NAME["even".equals(docxType) ? 1 : "first".equals(docxType) ? 2 : 0];
		Element root;
		try {
			root = parse(part);
		} catch (Exception e) {
			return;
		}
		out.writeStartElement(header ? "w:hdr" : "w:ftr");
		out.writeAttribute("w:type", type);
		// The part's children are written inside the section properties where the reference stood.
		content(root);
		out.writeEndElement();
	}

	// ------------------------------------------------------------------------- IWriteImporter

	public InputStream getXmlSource() throws IOException, InvalidFormatException {
		// Before a successful readContent this wraps null.
		return new ByteArrayInputStream(xmlContent);
	}

	public byte[] getXmlContent() throws IOException, InvalidFormatException {
		// Returns the field itself, not a copy.
		return xmlContent;
	}

	public boolean isDirectConversion() {
		return false;
	}

	public void readContent(RoBinary binary, DocumentSession session, String fileName, IDocPassword pwd)
			throws ImportException {
		try {
			// IOException from opening the binary as a zip becomes ImportException(1); other
			// failures come from the zip overload.
			readContent(CachedZipFile.create(binary, session), session, fileName, pwd);
		} catch (IOException e) {
			throw new ImportException(1);
		}
	}

	public void readContent(InputStream is, DocumentSession session, String fileName, IDocPassword pwd)
			throws ImportException {
		// Stream input is rejected; callers must use the CachedZipFile or RoBinary overload.
		throw new AssertionError("not supported");
	}

	public void readContent(InputStream is, DocumentSession session, Document document) throws ImportException {
		throw new AssertionError("not supported");
	}

	/**
	 * There is no data table, drawing group or UCS here, so each getter returns null and setUCS
	 * keeps nothing.
	 */
	public Hashtable getDataTable() {
		return null;
	}

	public IDrawingGroupContainer getDrawingGroupContainer() {
		return null;
	}

	public boolean isPasteMode() {
		return pasteMode;
	}

	public void setPasteMode(boolean p) {
		pasteMode = p;
	}

	public void closeImporter() {
	}

	public UCS getUCS() {
		return null;
	}

	public void setUCS(UCS ucs) {
	}
}
