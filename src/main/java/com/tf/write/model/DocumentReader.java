package com.tf.write.model;

import com.seltatec.io.DocumentSession;
import com.tf.drawing.AutoShape;
import com.tf.drawing.IDrawingContainer;
import com.tf.drawing.IDrawingGroupContainer;
import com.tf.drawing.IShape;
import com.tf.thinkdroid.common.util.ImageUtils;
import com.tf.thinkdroid.drawing.edit.InsertionUtils;
import com.seltatec.io.RoBinary;
import com.tf.write.constant.IDelimiterSymbols;
import com.tf.write.drawing.ExtraFormat;
import com.tf.write.drawing.WordClientBounds;
import com.tf.write.drawing.WordDrawingConstants;
import com.tf.write.filter.drawing.Page;
import com.tf.write.constant.IHdrFtrValue;
import com.tf.write.constant.IJc;
import com.tf.write.constant.IUnderLineValue;
import com.tf.write.model.properties.CharacterStyle;
import com.tf.write.model.properties.List;
import com.tf.write.model.properties.ListDef;
import com.tf.write.model.properties.ListProperties;
import com.tf.write.model.properties.Lists;
import com.tf.write.model.properties.Lvl;
import com.tf.write.model.properties.ListStyle;
import com.tf.write.model.properties.ParagraphProperties;
import com.tf.write.model.properties.ParagraphStyle;
import com.tf.write.model.properties.RunProperties;
import com.tf.write.model.properties.SectionProperties;
import com.tf.write.model.properties.Style;
import com.tf.write.model.properties.TableCellProperties;
import com.tf.write.model.properties.TableProperties;
import com.tf.write.model.properties.TableRowProperties;
import com.tf.write.model.properties.TableStyle;
import com.tf.write.model.struct.AutoableColor;
import com.tf.write.model.struct.RFonts;
import com.tf.write.model.struct.TableWidth;
import com.tf.write.model.struct.TblGrid;
import com.tf.write.model.struct.Underline;

import android.util.Base64;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Locale;

/**
 * Reads a WordML 2003 document (the XML that the doc and rtf importers write, or a .xml file)
 * into a Document: styles, sections with page size, margins and header/footer stories,
 * paragraphs with their runs and properties, tables, lists, footnotes, endnotes, text boxes and
 * pictures. Elements it does not know are skipped; runs inside them (hyperlinks, fields,
 * revisions) are still read.
 */
public class DocumentReader {

	static final String W = "http://schemas.microsoft.com/office/word/2003/wordml";
	static final String WX = "http://schemas.microsoft.com/office/word/2003/auxHint";
	static final String VML = "urn:schemas-microsoft-com:vml";

	/** run types, as the xml exporter reads them */
	private static final int RUN_SHAPE = 2, RUN_TAB = 3, RUN_LINE_BREAK = 4, RUN_PARA_MARK = 5,
			RUN_COLUMN_BREAK = 6, RUN_PAGE_BREAK = 8, RUN_FOOTNOTE_REF = 9, RUN_ENDNOTE_REF = 10,
			RUN_FOOTNOTE = 11, RUN_ENDNOTE = 12;

	private final Document doc;
	private final InputStream in;
	private final PropertiesPool pool;
	private XmlPullParser parser;

	/** w:styleId to pool id */
	private final HashMap<String, Integer> styleIds = new HashMap<String, Integer>();
	private final ArrayList<Story> stories = new ArrayList<Story>();
	/** w:binData by its w:name, the pictures that v:imagedata names */
	private final HashMap<String, String> binData = new HashMap<String, String>();
	/** the w:pStyle of each list level, resolved once all styles are read */
	private final IdentityHashMap<Lvl, String> lvlStyles = new IdentityHashMap<Lvl, String>();

	/** the section element that body content goes into */
	private Story.Element section;

	private DocumentReader(Document doc, InputStream in) {
		this.doc = doc;
		this.in = in;
		this.pool = doc.getPropertiesPool();
	}

	/**
	 * @param hasDrawingGroupContainer whether the importer set the drawing layer of the document
	 */
	public static DocumentReader newReader(Document doc, DocumentSession session, InputStream xml,
			boolean hasDrawingGroupContainer) {
		return new DocumentReader(doc, xml);
	}

	public void read() throws IOException {
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			parser = factory.newPullParser();
			parser.setInput(in, null);
			parser.nextTag();
			if (!W.equals(parser.getNamespace()) || !"wordDocument".equals(parser.getName())) {
				throw new IOException("not a WordML document: " + parser.getName());
			}
			while (nextChild()) {
				if (isW("styles")) {
					readStyles();
				} else if (isW("lists")) {
					readLists();
				} else if (isW("body")) {
					readBody();
				} else {
					skip();
				}
			}
		} catch (XmlPullParserException e) {
			IOException ioe = new IOException(e.getMessage());
			ioe.initCause(e);
			throw ioe;
		}
		for (Lvl lvl : lvlStyles.keySet()) {
			lvl.setPStyle(styleId(lvlStyles.get(lvl)));
		}
		addDefaultStyles();
		// the writer looks lists up even when a style or paragraph only says "no list" (ilfo 0)
		if (pool.getLists() == null) {
			pool.setLists(new Lists());
		}
		if (doc.getMainStory() == -1) {
			Story story = newStory(XML.Tag.w_body);
			section = story.getContentRootElement();
		}
		for (Story story : stories) {
			finish(story);
		}
	}

	// ---------------------------------------------------------------- parsing helpers

	/** moves to the next child start tag of the current element; false at its end tag */
	private boolean nextChild() throws XmlPullParserException, IOException {
		int type;
		while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
			if (type == XmlPullParser.START_TAG) {
				return true;
			}
			if (type == XmlPullParser.END_TAG) {
				return false;
			}
		}
		return false;
	}

	private void skip() throws XmlPullParserException, IOException {
		int depth = 1;
		while (depth > 0) {
			int type = parser.next();
			if (type == XmlPullParser.START_TAG) {
				depth++;
			} else if (type == XmlPullParser.END_TAG) {
				depth--;
			} else if (type == XmlPullParser.END_DOCUMENT) {
				return;
			}
		}
	}

	private boolean isW(String name) {
		return W.equals(parser.getNamespace()) && name.equals(parser.getName());
	}

	private String attr(String name) {
		String v = parser.getAttributeValue(W, name);
		return v != null ? v : parser.getAttributeValue(null, name);
	}

	private String val() {
		return attr("val");
	}

	private int intAttr(String name, int def) {
		String v = attr(name);
		if (v == null) {
			return def;
		}
		try {
			return (int) Math.round(Double.parseDouble(v.trim()));
		} catch (NumberFormatException e) {
			return def;
		}
	}

	/** a WordML on/off property: no value, "on", "true" or "1" is on */
	private boolean onOff() {
		String v = val();
		return v == null || "on".equals(v) || "true".equals(v) || "1".equals(v);
	}

	private static int indexOf(String[] names, String v) {
		for (int i = 0; i < names.length; i++) {
			if (names[i].equals(v)) {
				return i;
			}
		}
		return -1;
	}

	private String readText() throws XmlPullParserException, IOException {
		StringBuilder sb = new StringBuilder();
		int type;
		while ((type = parser.next()) != XmlPullParser.END_TAG) {
			if (type == XmlPullParser.TEXT) {
				sb.append(parser.getText());
			} else if (type == XmlPullParser.START_TAG) {
				skip();
			} else if (type == XmlPullParser.END_DOCUMENT) {
				break;
			}
		}
		return sb.toString();
	}

	// ---------------------------------------------------------------- styles

	private void readStyles() throws XmlPullParserException, IOException {
		HashMap<Style, String> basedOn = new HashMap<Style, String>();
		while (nextChild()) {
			if (!isW("style")) {
				skip();
				continue;
			}
			String type = attr("type");
			String id = attr("styleId");
			boolean isDefault = "on".equals(attr("default"));
			Style style;
			if ("character".equals(type)) {
				style = new CharacterStyle();
			} else if ("table".equals(type)) {
				style = new TableStyle();
			} else if ("list".equals(type)) {
				style = new ListStyle();
			} else {
				style = new ParagraphStyle();
			}
			style.setDefault(isDefault);
			if (id != null) {
				style.put(Style.STYLE_ID, id);
			}
			while (nextChild()) {
				if (isW("name")) {
					style.setName(val());
					skip();
				} else if (isW("basedOn")) {
					basedOn.put(style, val());
					skip();
				} else if (isW("next")) {
					style.put(Style.NEXT, val());
					skip();
				} else if (isW("semiHidden")) {
					style.put(Style.SEMI_HIDDEN, Boolean.valueOf(onOff()));
					skip();
				} else if (isW("rPr")) {
					int rPr = pool.addRunProperties(readRPr(new RunProperties()));
					if (style instanceof CharacterStyle) {
						((CharacterStyle) style).setRunProperties(rPr);
					} else if (style instanceof ParagraphStyle) {
						((ParagraphStyle) style).setRunProperties(rPr);
					} else if (style instanceof TableStyle) {
						((TableStyle) style).setRunProperties(rPr);
					}
				} else if (isW("pPr")) {
					int pPr = pool.addParagraphProperties(readPPr(new ParagraphProperties(), null));
					if (style instanceof ParagraphStyle) {
						((ParagraphStyle) style).setParagraphProperties(pPr);
					} else if (style instanceof TableStyle) {
						((TableStyle) style).setParagraphProperties(pPr);
					} else if (style instanceof ListStyle) {
						((ListStyle) style).setParagraphProperties(pPr);
					}
				} else {
					skip();
				}
			}
			if (style.getName(false) == null) {
				style.setName(id);
			}
			int poolId = pool.addStyle(style);
			if (id != null) {
				styleIds.put(id, Integer.valueOf(poolId));
			}
		}
		for (Style style : basedOn.keySet()) {
			Integer base = styleIds.get(basedOn.get(style));
			if (base != null) {
				style.setBasedOn(base.intValue());
			}
		}
	}

	/** the styles a document needs when its XML names none of a kind */
	private void addDefaultStyles() {
		if (pool.getDefaultParagraphStyle() == null) {
			ParagraphStyle paraStyle = new ParagraphStyle();
			paraStyle.setDefault(true);
			paraStyle.setName("Normal");
			paraStyle.put(Style.STYLE_ID, "Normal");
			paraStyle.setParagraphProperties(pool.addParagraphProperties(new ParagraphProperties()));
			paraStyle.setRunProperties(pool.addRunProperties(new RunProperties()));
			pool.addStyle(paraStyle);
		}
		if (pool.getDefaultCharacterStyle() == null) {
			CharacterStyle chStyle = new CharacterStyle();
			chStyle.setDefault(true);
			chStyle.setName("Default Paragraph Font");
			chStyle.put(Style.STYLE_ID, "DefaultParagraphFont");
			chStyle.setRunProperties(pool.addRunProperties(new RunProperties()));
			pool.addStyle(chStyle);
		}
		if (pool.getDefaultTableStyle() == null) {
			TableStyle tableStyle = new TableStyle();
			tableStyle.setDefault(true);
			tableStyle.setName("Normal Table");
			tableStyle.put(Style.STYLE_ID, "TableNormal");
			pool.addStyle(tableStyle);
		}
		if (pool.getDefaultListStyle() == null) {
			ListStyle listStyle = new ListStyle();
			listStyle.setDefault(true);
			listStyle.setName("No List");
			listStyle.put(Style.STYLE_ID, "NoList");
			pool.addStyle(listStyle);
		}
	}

	private int styleId(String id) {
		Integer poolId = id == null ? null : styleIds.get(id);
		return poolId == null ? -1 : poolId.intValue();
	}

	// ---------------------------------------------------------------- lists

	/** w:lists: the list definitions (w:listDef with its levels) and the lists (w:list) */
	private void readLists() throws XmlPullParserException, IOException {
		Lists lists = new Lists();
		while (nextChild()) {
			if (isW("listDef")) {
				ListDef def = new ListDef();
				def.setListDefId(intAttr("listDefId", 0));
				while (nextChild()) {
					if (isW("lsid")) {
						def.setLsid(val());
						skip();
					} else if (isW("plt")) {
						def.setPlt(val());
						skip();
					} else if (isW("tmpl")) {
						def.setTmpl(val());
						skip();
					} else if (isW("lvl")) {
						def.addLvl(readLvl());
					} else {
						skip();
					}
				}
				lists.addListDef(def);
			} else if (isW("list")) {
				List list = new List();
				list.setIlfo(intAttr("ilfo", 0));
				while (nextChild()) {
					if (isW("ilst"))
						list.setIlst(intAttr("val", 0));
					skip();
				}
				lists.addList(list);
			} else {
				skip();
			}
		}
		pool.setLists(lists);
	}

	private Lvl readLvl() throws XmlPullParserException, IOException {
		Lvl lvl = new Lvl();
		lvl.setIlvl(intAttr("ilvl", 0));
		while (nextChild()) {
			if (isW("start")) {
				lvl.setStart(intAttr("val", 1));
			} else if (isW("nfc")) {
				lvl.setNfc(intAttr("val", 0));
			} else if (isW("lvlText")) {
				lvl.setLvlText(val());
			} else if (isW("lvlJc")) {
				lvl.setLvlJc(val());
			} else if (isW("suff")) {
				lvl.setSuff(val());
			} else if (isW("lvlRestart")) {
				lvl.setLvlReStart(intAttr("val", 0));
			} else if (isW("pStyle")) {
				lvlStyles.put(lvl, val());
			} else if (isW("pPr")) {
				lvl.setParagraphProperties(pool.addParagraphProperties(readPPr(new ParagraphProperties(), null)));
				continue;
			} else if (isW("rPr")) {
				lvl.setRunProperties(pool.addRunProperties(readRPr(new RunProperties())));
				continue;
			}
			skip();
		}
		return lvl;
	}

	/** w:listPr of a paragraph: level, list and the number text WordML gives (wx:t, wx:font) */
	private ListProperties readListPr() throws XmlPullParserException, IOException {
		ListProperties lp = new ListProperties();
		while (nextChild()) {
			if (isW("ilvl")) {
				lp.setIlvl(intAttr("val", 0));
			} else if (isW("ilfo")) {
				lp.setIlfo(intAttr("val", 0));
			} else if (WX.equals(parser.getNamespace()) && "t".equals(parser.getName())) {
				String t = parser.getAttributeValue(WX, "val");
				if (t != null)
					lp.setText(t);
			} else if (WX.equals(parser.getNamespace()) && "font".equals(parser.getName())) {
				String f = parser.getAttributeValue(WX, "val");
				if (f != null)
					lp.setFont(f);
			}
			skip();
		}
		return lp;
	}

	// ---------------------------------------------------------------- properties

	private RunProperties readRPr(RunProperties rp) throws XmlPullParserException, IOException {
		while (nextChild()) {
			if (!W.equals(parser.getNamespace())) {
				skip();
				continue;
			}
			String n = parser.getName();
			if ("b".equals(n)) {
				rp.setBold(onOff());
			} else if ("b-cs".equals(n)) {
				rp.setBoldCS(onOff());
			} else if ("i".equals(n)) {
				rp.setItalic(onOff());
			} else if ("i-cs".equals(n)) {
				rp.setItalicCS(onOff());
			} else if ("caps".equals(n)) {
				rp.setCaps(onOff());
			} else if ("smallCaps".equals(n)) {
				rp.setSmallCaps(onOff());
			} else if ("strike".equals(n)) {
				rp.setStrike(onOff());
			} else if ("dstrike".equals(n)) {
				rp.setDStrike(onOff());
			} else if ("outline".equals(n)) {
				rp.setOutline(onOff());
			} else if ("shadow".equals(n)) {
				rp.setShadow(onOff());
			} else if ("emboss".equals(n)) {
				rp.setEmboss(onOff());
			} else if ("imprint".equals(n)) {
				rp.setImprint(onOff());
			} else if ("vanish".equals(n)) {
				rp.setVanish(onOff());
			} else if ("sz".equals(n)) {
				rp.setSize(intAttr("val", 20));
			} else if ("sz-cs".equals(n)) {
				rp.setSizeCS(intAttr("val", 20));
			} else if ("color".equals(n)) {
				rp.setColor(AutoableColor.parse(val()));
			} else if ("highlight".equals(n)) {
				rp.setHighlight(val());
			} else if ("vertAlign".equals(n)) {
				String v = val();
				rp.setVertAlign("superscript".equals(v) ? 1 : "subscript".equals(v) ? 2 : 0);
			} else if ("u".equals(n)) {
				Underline u = new Underline();
				int type = indexOf(IUnderLineValue.UNDERLINE_NAME, val());
				u.setType(type < 0 ? 0 : type);
				String color = attr("color");
				if (color != null) {
					u.setColor(color);
				}
				rp.setUnderline(u);
			} else if ("rStyle".equals(n)) {
				rp.setStyle(styleId(val()));
			} else if ("rFonts".equals(n)) {
				RFonts fonts = new RFonts();
				fonts.ascii = attr("ascii");
				fonts.fareast = attr("fareast");
				fonts.hansi = attr("h-ansi");
				fonts.cs = attr("cs");
				fonts.hint = attr("hint");
				rp.setFonts(pool.addRunFonts(fonts));
			} else if ("lang".equals(n)) {
				// language names as the importers and the writer spell them: "en-US" is "EN-US"
				if (val() != null) {
					rp.setLangVal(val().toUpperCase(Locale.US));
				}
				if (attr("fareast") != null) {
					rp.setLangFareast(attr("fareast").toUpperCase(Locale.US));
				}
				if (attr("bidi") != null) {
					rp.setLangBidi(attr("bidi").toUpperCase(Locale.US));
				}
			} else if ("spacing".equals(n)) {
				rp.setSpacing(intAttr("val", 0));
			} else if ("position".equals(n)) {
				rp.setPosition(intAttr("val", 0));
			}
			skip();
		}
		return rp;
	}

	/**
	 * Reads a w:pPr. A w:sectPr in it ends the current section; it is read when sectStory is
	 * the body.
	 */
	private ParagraphProperties readPPr(ParagraphProperties pp, Story sectStory) throws XmlPullParserException, IOException {
		while (nextChild()) {
			if (!W.equals(parser.getNamespace())) {
				skip();
				continue;
			}
			String n = parser.getName();
			if ("rPr".equals(n)) {
				pp.setRunProperties(pool.addRunProperties(readRPr(new RunProperties())));
				continue;
			} else if ("listPr".equals(n)) {
				pp.setListPr(readListPr());
				continue;
			} else if ("sectPr".equals(n)) {
				if (sectStory != null && section != null) {
					readSectPr(section);
				} else {
					skip();
				}
				continue;
			} else if ("pStyle".equals(n)) {
				pp.setStyle(styleId(val()));
			} else if ("jc".equals(n)) {
				int align = indexOf(IJc.JC_NAME, val());
				if (align >= 0) {
					pp.setAlign(align);
				}
			} else if ("ind".equals(n)) {
				if (attr("left") != null) {
					pp.setLeft(intAttr("left", 0));
				}
				if (attr("right") != null) {
					pp.setRight(intAttr("right", 0));
				}
				if (attr("first-line") != null) {
					pp.setFirstLine(intAttr("first-line", 0));
				}
				if (attr("hanging") != null) {
					pp.setFirstLine(-intAttr("hanging", 0));
				}
			} else if ("spacing".equals(n)) {
				if (attr("before") != null) {
					pp.setSpacingBefore(intAttr("before", 0));
				}
				if (attr("after") != null) {
					pp.setSpacingAfter(intAttr("after", 0));
				}
				if (attr("line") != null) {
					pp.setSpacingLine(intAttr("line", 240));
				}
			} else if ("keepNext".equals(n)) {
				pp.setKeepNext(onOff());
			} else if ("keepLines".equals(n)) {
				pp.setKeepLines(onOff());
			} else if ("pageBreakBefore".equals(n)) {
				pp.setPageBreakBefore(onOff());
			} else if ("outlineLvl".equals(n)) {
				pp.setOutlineLvl(intAttr("val", -1));
			}
			skip();
		}
		return pp;
	}

	/** reads a w:sectPr into the section element's properties */
	private void readSectPr(Story.Element sect) throws XmlPullParserException, IOException {
		SectionProperties sp = new SectionProperties();
		while (nextChild()) {
			if (isW("pgSz")) {
				putInt(sp, SectionProperties.WIDTH, "w");
				putInt(sp, SectionProperties.HEIGHT, "h");
				if ("landscape".equals(attr("orient"))) {
					sp.put(SectionProperties.ORIENT, Integer.valueOf(1));
				}
				putInt(sp, SectionProperties.CODE, "code");
				skip();
			} else if (isW("pgMar")) {
				putInt(sp, SectionProperties.PGMAR_TOP, "top");
				putInt(sp, SectionProperties.PGMAR_LEFT, "left");
				putInt(sp, SectionProperties.PGMAR_BOTTOM, "bottom");
				putInt(sp, SectionProperties.PGMAR_RIGHT, "right");
				putInt(sp, SectionProperties.PGMAR_HEADER, "header");
				putInt(sp, SectionProperties.PGMAR_FOOTER, "footer");
				putInt(sp, SectionProperties.PGMAR_GUTTER, "gutter");
				skip();
			} else if (isW("titlePg")) {
				sp.put(SectionProperties.TITLE_PAGE, Boolean.valueOf(onOff()));
				skip();
			} else if (isW("hdr") || isW("ftr")) {
				boolean header = isW("hdr");
				// odd, even, first as the flags 1, 2, 4
				int type = 1 << Math.max(0, indexOf(IHdrFtrValue.TYPE_NAME, attr("type")));
				HdrFtrStory story = (HdrFtrStory) newStory(header ? XML.Tag.w_hdr : XML.Tag.w_ftr);
				story.setType(type);
				readBlocks(story, story.getContentRootElement());
				SectionProperties.Key key;
				if (header) {
					key = type == 2 ? SectionProperties.HEADER_EVEN_STORY_ID
							: type == 4 ? SectionProperties.HEADER_FIRST_STORY_ID : SectionProperties.HEADER_ODD_STORY_ID;
				} else {
					key = type == 2 ? SectionProperties.FOOTER_EVEN_STORY_ID
							: type == 4 ? SectionProperties.FOOTER_FIRST_STORY_ID : SectionProperties.FOOTER_ODD_STORY_ID;
				}
				sp.put(key, Integer.valueOf(story.getID()));
			} else {
				skip();
			}
		}
		sect.setAttributes(pool.addSectionProperties(sp));
	}

	private void putInt(SectionProperties sp, SectionProperties.Key key, String name) {
		if (attr(name) != null) {
			sp.put(key, Integer.valueOf(intAttr(name, 0)));
		}
	}

	// ---------------------------------------------------------------- stories

	private Story newStory(XML.Tag tag) {
		Story story = doc.getStory(doc.newStory(tag));
		story.prepareContentRootElement();
		stories.add(story);
		return story;
	}

	private void readBody() throws XmlPullParserException, IOException {
		Story story = newStory(XML.Tag.w_body);
		Story.Element root = story.getRootElement();
		section = story.getContentRootElement();
		boolean first = true;
		while (nextChild()) {
			if (WX.equals(parser.getNamespace()) && "sect".equals(parser.getName())) {
				if (!first) {
					section = story.createBranchElement(XML.Tag.wx_sect, root);
					root.add(section);
				}
				first = false;
				readBlockContent(story, section);
			} else {
				first = false;
				readBlock(story, section);
			}
		}
	}

	/** reads the children of the current element as paragraphs and tables */
	private void readBlocks(Story story, Story.Element parent) throws XmlPullParserException, IOException {
		readBlockContent(story, parent);
	}

	private void readBlockContent(Story story, Story.Element parent) throws XmlPullParserException, IOException {
		while (nextChild()) {
			readBlock(story, parent);
		}
	}

	private void readBlock(Story story, Story.Element parent) throws XmlPullParserException, IOException {
		if (isW("p")) {
			readParagraph(story, parent);
		} else if (isW("tbl")) {
			readTable(story, parent);
		} else if (isW("sectPr")) {
			if (story.getTag() == XML.Tag.w_body) {
				readSectPr(section);
			} else {
				skip();
			}
		} else if (isW("styles") || isW("pPr") || isW("rPr")) {
			skip();
		} else {
			// wx:sub-section, aml:annotation, w:customXml ... hold blocks too
			readBlockContent(story, parent);
		}
	}

	// ---------------------------------------------------------------- paragraphs and runs

	private void readParagraph(Story story, Story.Element parent) throws XmlPullParserException, IOException {
		Story.Element para = story.createBranchElement(XML.Tag.w_p, parent);
		parent.add(para);
		ParagraphProperties pp = new ParagraphProperties();
		boolean propsRead = false;
		while (nextChild()) {
			if (isW("pPr")) {
				readPPr(pp, story.getTag() == XML.Tag.w_body ? story : null);
				propsRead = true;
				para.setAttributes(pool.addParagraphProperties(pp));
			} else {
				readInline(story, para);
			}
		}
		if (!propsRead) {
			para.setAttributes(pool.addParagraphProperties(pp));
		}
		RunProperties mark = pool.getRunProperties(pp.getRunProperties(true));
		mark = mark == null ? new RunProperties() : (RunProperties) mark.clone();
		mark.setRunType(RUN_PARA_MARK);
		addLeaf(story, para, IDelimiterSymbols.NEW_LINE_STRING, pool.addRunProperties(mark));
	}

	/** reads a run, or the runs inside a hyperlink, field or other container */
	private void readInline(Story story, Story.Element para) throws XmlPullParserException, IOException {
		if (isW("r")) {
			readRun(story, para);
		} else if (isW("pPr") || isW("rPr") || isW("bookmarkStart") || isW("bookmarkEnd")) {
			skip();
		} else {
			while (nextChild()) {
				readInline(story, para);
			}
		}
	}

	private void readRun(Story story, Story.Element para) throws XmlPullParserException, IOException {
		RunProperties rp = new RunProperties();
		int attr = -1;
		StringBuilder text = new StringBuilder();
		while (nextChild()) {
			if (isW("rPr")) {
				readRPr(rp);
				attr = -1;
				continue;
			}
			if (attr == -1) {
				attr = pool.addRunProperties(rp);
			}
			if (isW("t")) {
				text.append(readText());
				continue;
			} else if (isW("noBreakHyphen")) {
				text.append('\u2011');
				skip();
				continue;
			} else if (isW("softHyphen")) {
				text.append('\u00ad');
				skip();
				continue;
			}
			flushText(story, para, text, attr);
			if (isW("tab")) {
				addSpecial(story, para, rp, RUN_TAB, IDelimiterSymbols.TAB_STRING);
			} else if (isW("br") || isW("cr")) {
				String type = attr("type");
				if ("page".equals(type)) {
					addSpecial(story, para, rp, RUN_PAGE_BREAK, "\f");
				} else if ("column".equals(type)) {
					addSpecial(story, para, rp, RUN_COLUMN_BREAK, "\u000e");
				} else {
					addSpecial(story, para, rp, RUN_LINE_BREAK, IDelimiterSymbols.SOFTBREAK_STRING);
				}
			} else if (isW("footnote") || isW("endnote")) {
				boolean foot = isW("footnote");
				FtnEdnStory note = (FtnEdnStory) newStory(foot ? XML.Tag.w_footnote : XML.Tag.w_endnote);
				readBlocks(note, note.getContentRootElement());
				RunProperties ref = (RunProperties) rp.clone();
				ref.setRunType(foot ? RUN_FOOTNOTE : RUN_ENDNOTE);
				ArrayList<Integer> ids = new ArrayList<Integer>();
				ids.add(Integer.valueOf(note.getID()));
				ref.setStoryIDs(ids);
				addLeaf(story, para, "\u0002", pool.addRunProperties(ref));
				continue;
			} else if (isW("pict")) {
				readPict(story, para, rp);
				continue;
			} else if (isW("footnoteRef")) {
				addSpecial(story, para, rp, RUN_FOOTNOTE_REF, "\u0002");
			} else if (isW("endnoteRef")) {
				addSpecial(story, para, rp, RUN_ENDNOTE_REF, "\u0002");
			}
			skip();
		}
		if (attr == -1) {
			attr = pool.addRunProperties(rp);
		}
		flushText(story, para, text, attr);
	}

	/**
	 * w:pict: a VML shape. A shape with a text box (v:textbox/w:txbxContent) becomes a shape of
	 * the drawing layer whose text is a story of its own, anchored by a shape run; a picture
	 * (v:imagedata of a w:binData) becomes a picture shape, and a shape that the importer's
	 * drawing layer holds is found by its id, both anchored the same way.
	 */
	private void readPict(Story story, Story.Element para, RunProperties rp) throws XmlPullParserException, IOException {
		String style = null, id = null, src = null;
		Story textbox = null;
		int depth = 1;
		while (depth > 0) {
			int type = parser.next();
			if (type == XmlPullParser.END_DOCUMENT)
				break;
			if (type == XmlPullParser.END_TAG) {
				depth--;
			} else if (type == XmlPullParser.START_TAG) {
				if (VML.equals(parser.getNamespace())) {
					if (style == null)
						style = parser.getAttributeValue(null, "style");
					if (id == null)
						id = parser.getAttributeValue(null, "id");
					if (src == null && "imagedata".equals(parser.getName()))
						src = parser.getAttributeValue(null, "src");
				}
				if (isW("txbxContent") && textbox == null) {
					textbox = newStory(XML.Tag.w_txbxContent);
					readBlockContent(textbox, textbox.getContentRootElement());
				} else if (isW("binData")) {
					binData.put(attr("name"), readText());
				} else {
					depth++;
				}
			}
		}
		if (textbox == null) {
			IShape picture = picture(id, src, style);
			if (picture != null) {
				RunProperties anchor = (RunProperties) rp.clone();
				anchor.setRunType(RUN_SHAPE);
				anchor.setShape(picture.getShapeID());
				addLeaf(story, para, IDelimiterSymbols.SPECIAL_STRING, pool.addRunProperties(anchor));
			}
			return;
		}
		IDrawingContainer container = doc.getDrawingGroupContainer().getDrawingContainer(0);
		if (!(container instanceof Page))
			return;
		Page page = (Page) container;
		AutoShape shape = new AutoShape(202);
		shape.setContainer(page);
		WordClientBounds bounds = new WordClientBounds();
		bounds.setWidth(twips(style, "width", 2880));
		bounds.setHeight(twips(style, "height", 1440));
		bounds.setX(twips(style, "margin-left", 0));
		bounds.setY(twips(style, "margin-top", 0));
		shape.setBounds(bounds);
		ExtraFormat extra = new ExtraFormat();
		extra.setPositionAbsolute(style != null && style.contains("position:absolute"));
		shape.put(WordDrawingConstants.EXTRA_ATTRI, extra);
		shape.setClientTextbox(new DrawingClientTextBox(textbox.getID()));
		page.addShape(page.getShapeList().size(), shape);

		RunProperties anchor = (RunProperties) rp.clone();
		anchor.setRunType(RUN_SHAPE);
		anchor.setShape(shape.getShapeID());
		ArrayList<Integer> ids = new ArrayList<Integer>();
		ids.add(Integer.valueOf(textbox.getID()));
		anchor.setStoryIDs(ids);
		addLeaf(story, para, IDelimiterSymbols.SPECIAL_STRING, pool.addRunProperties(anchor));
	}

	/**
	 * The picture of a w:pict: the shape of the importer's drawing layer that the VML shape's id
	 * names (i or s and the shape id), or a picture shape made of the w:binData that its
	 * v:imagedata names, sized by the shape's style or else by the image's own size.
	 */
	private IShape picture(String id, String src, String style) {
		IDrawingGroupContainer dgc = doc.getDrawingGroupContainer();
		if (src == null) {
			if (id == null || id.length() < 2)
				return null;
			try {
				return dgc.findShape(Long.parseLong(id.substring(1)));
			} catch (NumberFormatException e) {
				return null;
			}
		}
		String data = binData.get(src);
		if (data == null)
			return null;
		RoBinary bin = RoBinary.createByteArrayBinary(Base64.decode(data, Base64.DEFAULT));
		WordClientBounds bounds = new WordClientBounds();
		bounds.setWidth(twips(style, "width", 0));
		bounds.setHeight(twips(style, "height", 0));
		if (bounds.getWidth() <= 0 || bounds.getHeight() <= 0) {
			// pixels of 1/96 inch, as in a VML style
			int[] size = ImageUtils.getBitmapSize(bin, null);
			bounds.setWidth(size[0] * 15);
			bounds.setHeight(size[1] * 15);
		}
		return InsertionUtils.insertPicture(dgc.getDrawingContainer(0), bin, bounds);
	}

	/** a length of a VML style (pt, in, cm, mm, px) in twips; the default when it is missing */
	private static int twips(String style, String name, int def) {
		if (style == null)
			return def;
		for (String part : style.split(";")) {
			int colon = part.indexOf(':');
			if (colon < 0 || !part.substring(0, colon).trim().equals(name))
				continue;
			String v = part.substring(colon + 1).trim();
			double factor = 1;
			if (v.endsWith("pt")) {
				factor = 20;
			} else if (v.endsWith("in")) {
				factor = 1440;
			} else if (v.endsWith("cm")) {
				factor = 566.93;
			} else if (v.endsWith("mm")) {
				factor = 56.693;
			} else if (v.endsWith("px")) {
				factor = 15;
			}
			if (factor != 1)
				v = v.substring(0, v.length() - 2);
			try {
				return (int) Math.round(Double.parseDouble(v) * factor);
			} catch (NumberFormatException e) {
				return def;
			}
		}
		return def;
	}

	private void flushText(Story story, Story.Element para, StringBuilder text, int attr) {
		if (text.length() > 0) {
			addLeaf(story, para, text.toString(), attr);
			text.setLength(0);
		}
	}

	private void addSpecial(Story story, Story.Element para, RunProperties rp, int runType, String ch) {
		RunProperties special = (RunProperties) rp.clone();
		special.setRunType(runType);
		addLeaf(story, para, ch, pool.addRunProperties(special));
	}

	private void addLeaf(Story story, Story.Element para, String text, int attr) {
		try {
			int start = story.getLength();
			story.addString(text);
			Story.LeafElement leaf = story.createLeafElement(XML.Tag.w_r, para);
			leaf.setStartOffset(start);
			leaf.setEndOffset(start + text.length());
			leaf.setAttributes(attr);
			para.add(leaf);
		} catch (BadLocationException e) {
			// appending at the end is always valid
		}
	}

	// ---------------------------------------------------------------- tables

	private void readTable(Story story, Story.Element parent) throws XmlPullParserException, IOException {
		Story.Element table = story.createBranchElement(XML.Tag.w_tbl, parent);
		parent.add(table);
		TableProperties tp = new TableProperties();
		while (nextChild()) {
			if (isW("tblPr")) {
				while (nextChild()) {
					if (isW("tblStyle")) {
						tp.put(TableProperties.STYLE, Integer.valueOf(styleId(val())));
					} else if (isW("tblW")) {
						tp.put(TableProperties.TBLW, width());
					} else if (isW("jc")) {
						String v = val();
						tp.put(TableProperties.ALIGN, Integer.valueOf("center".equals(v) ? 1 : "right".equals(v) ? 2 : 0));
					}
					skip();
				}
			} else if (isW("tblGrid")) {
				ArrayList<Integer> cols = new ArrayList<Integer>();
				while (nextChild()) {
					if (isW("gridCol"))
						cols.add(Integer.valueOf(intAttr("w", 0)));
					skip();
				}
				if (!cols.isEmpty())
					tp.put(TableProperties.GRID, new TblGrid(toArray(cols)));
			} else if (isW("tr")) {
				readRow(story, table);
			} else {
				skip();
			}
		}
		if (tp.get(TableProperties.GRID) == null && table.getElementCount() > 0)
			tp.put(TableProperties.GRID, gridOf(table.getElement(0)));
		table.setAttributes(pool.addTableProperties(tp));
	}

	private static int[] toArray(ArrayList<Integer> list) {
		int[] a = new int[list.size()];
		for (int i = 0; i < a.length; i++)
			a[i] = list.get(i).intValue();
		return a;
	}

	/** a grid from the cell widths of the row when the table gives none; 2000 twips a cell else */
	private TblGrid gridOf(Story.Element row) {
		ArrayList<Integer> cols = new ArrayList<Integer>();
		for (int i = 0; i < row.getElementCount(); i++) {
			TableCellProperties tcp = pool.getTableCellProperties(row.getElement(i).getAttributes());
			TableWidth w = tcp == null ? null : (TableWidth) tcp.get(TableCellProperties.TCW);
			Integer span = tcp == null ? null : (Integer) tcp.get(TableCellProperties.GRID_SPAN);
			int n = span == null ? 1 : Math.max(1, span.intValue());
			int width = (w != null && w.getType() == 2 && w.getValue() > 0) ? w.getValue() / n : 2000;
			for (int j = 0; j < n; j++)
				cols.add(Integer.valueOf(width));
		}
		if (cols.isEmpty())
			cols.add(Integer.valueOf(2000));
		return new TblGrid(toArray(cols));
	}

	private TableWidth width() {
		int type = Math.max(0, indexOf(TableWidth.TYPE_STR, attr("type")));
		return new TableWidth(intAttr("w", 0), type);
	}

	private void readRow(Story story, Story.Element table) throws XmlPullParserException, IOException {
		Story.Element row = story.createBranchElement(XML.Tag.w_tr, table);
		table.add(row);
		TableRowProperties trp = new TableRowProperties();
		while (nextChild()) {
			if (isW("trPr")) {
				while (nextChild()) {
					if (isW("tblHeader")) {
						trp.put(TableRowProperties.TABLE_HEADER, Boolean.valueOf(onOff()));
					} else if (isW("cantSplit")) {
						trp.put(TableRowProperties.CANT_SPLIT, Boolean.valueOf(onOff()));
					}
					skip();
				}
			} else if (isW("tc")) {
				readCell(story, row);
			} else {
				skip();
			}
		}
		row.setAttributes(pool.addTableRowProperties(trp));
	}

	private void readCell(Story story, Story.Element row) throws XmlPullParserException, IOException {
		Story.Element cell = story.createBranchElement(XML.Tag.w_tc, row);
		row.add(cell);
		TableCellProperties tcp = new TableCellProperties();
		while (nextChild()) {
			if (isW("tcPr")) {
				while (nextChild()) {
					if (isW("tcW")) {
						tcp.put(TableCellProperties.TCW, width());
					} else if (isW("gridSpan")) {
						tcp.put(TableCellProperties.GRID_SPAN, Integer.valueOf(intAttr("val", 1)));
					} else if (isW("vmerge")) {
						tcp.put(TableCellProperties.VMERGE, "restart".equals(val())
								? TableCellProperties.Vmerge.Restart : TableCellProperties.Vmerge.Continue);
					}
					skip();
				}
			} else {
				readBlock(story, cell);
			}
		}
		if (cell.getElementCount() == 0) {
			emptyParagraph(story, cell);
		}
		cell.setAttributes(pool.addTableCellProperties(tcp));
	}

	private void emptyParagraph(Story story, Story.Element parent) {
		Story.Element para = story.createBranchElement(XML.Tag.w_p, parent);
		parent.add(para);
		para.setAttributes(pool.addParagraphProperties(new ParagraphProperties()));
		RunProperties mark = new RunProperties();
		mark.setRunType(RUN_PARA_MARK);
		addLeaf(story, para, IDelimiterSymbols.NEW_LINE_STRING, pool.addRunProperties(mark));
	}

	// ---------------------------------------------------------------- end

	/** gives an empty story a paragraph, fixes the leaves' positions and starts edit tracking */
	private void finish(Story story) {
		Story.Element content = story.getContentRootElement();
		if (content.getElementCount() == 0) {
			emptyParagraph(story, content);
		}
		updatePositions(story.getRootElement());
		story.createElementBuffer(story.getRootElement());
	}

	private void updatePositions(Story.Element e) {
		if (e instanceof Story.LeafElement) {
			((Story.LeafElement) e).updatePosition();
			return;
		}
		for (int i = e.getElementCount() - 1; i >= 0; i--) {
			Story.Element child = e.getElement(i);
			if (child.getElementCount() == 0 && !child.isLeaf()) {
				// a section or container without content
				if (child != section || e.getElementCount() > 1) {
					((Story.BranchElement) e).children.remove(i);
				}
				continue;
			}
			updatePositions(child);
		}
	}
}
