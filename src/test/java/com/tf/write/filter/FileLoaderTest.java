package com.tf.write.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.seltatec.io.ByteArrayRoBinary;
import com.seltatec.io.DocumentSession;
import com.seltatec.io.RoBinary;
import com.tf.write.model.Document;
import com.tf.write.model.DocumentReader;
import com.tf.write.model.Story;
import com.tf.write.model.XML;
import com.tf.write.model.properties.ParagraphProperties;
import com.tf.write.model.properties.ParagraphPropertiesResolver;
import com.tf.write.model.properties.RunPropertiesResolver;
import com.tf.write.model.properties.SectionProperties;
import com.tf.write.model.struct.RFonts;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Opens documents the way the viewer's Open action does: CheckFileType picks the type,
 * FileLoader the importer, and the importer's text or WordML goes into a Document.
 */
public class FileLoaderTest {

	/** a 1 x 1 PNG */
	public static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";

	static final String WORDML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
			+ "<w:wordDocument xmlns:w=\"http://schemas.microsoft.com/office/word/2003/wordml\""
			+ " xmlns:wx=\"http://schemas.microsoft.com/office/word/2003/auxHint\" xmlns:v=\"urn:schemas-microsoft-com:vml\">"
			+ "<w:styles><w:style w:type=\"paragraph\" w:default=\"on\" w:styleId=\"Normal\">"
			+ "<w:name w:val=\"Normal\"/><w:rPr><w:sz w:val=\"22\"/><w:lang w:val=\"en-US\"/></w:rPr></w:style>"
			// a style in no list, in a document without lists
			+ "<w:style w:type=\"paragraph\" w:styleId=\"Title\"><w:name w:val=\"Title\"/>"
			+ "<w:pPr><w:listPr><w:ilfo w:val=\"0\"/></w:listPr></w:pPr></w:style></w:styles>"
			+ "<w:body><wx:sect>"
			+ "<w:p><w:r><w:t>First </w:t></w:r><w:r><w:rPr><w:b/></w:rPr><w:t>bold</w:t></w:r></w:p>"
			+ "<w:tbl><w:tr><w:tc><w:p><w:r><w:t>A1</w:t></w:r></w:p></w:tc>"
			+ "<w:tc><w:p><w:r><w:t>B1</w:t></w:r></w:p></w:tc></w:tr></w:tbl>"
			+ "<w:p><w:pPr><w:pStyle w:val=\"Title\"/><w:jc w:val=\"center\"/></w:pPr><w:r><w:t>Second</w:t></w:r></w:p>"
			+ "<w:p><w:r><w:pict><v:shape style=\"width:100pt;height:50pt\"><v:textbox><w:txbxContent>"
			+ "<w:p><w:r><w:t>In box</w:t></w:r></w:p></w:txbxContent></v:textbox></v:shape></w:pict></w:r>"
			+ "<w:r><w:pict><w:binData w:name=\"wordml://1.png\">" + PNG + "</w:binData>"
			+ "<v:shape style=\"width:30pt;height:15pt\"><v:imagedata src=\"wordml://1.png\"/></v:shape></w:pict></w:r></w:p>"
			// a width in twips with a fraction, as some programs write it
			+ "<w:sectPr><w:pgSz w:w=\"11905.95\" w:h=\"16838\"/>"
			+ "<w:hdr w:type=\"odd\"><w:p><w:r><w:t>Head</w:t></w:r></w:p></w:hdr></w:sectPr>"
			+ "</wx:sect></w:body></w:wordDocument>";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private DocumentSession session() {
		final File dir = tmp.getRoot();
		return new DocumentSession("test") {
			@Override
			public String getSessionBaseDir() {
				return dir.getAbsolutePath();
			}

			@Override
			protected RoBinary createBinary(String uri) {
				return null;
			}
		};
	}

	private static String text(Story story) throws Exception {
		return story.getText(0, story.getLength());
	}

	@Test
	public void opensWordMLWithParagraphsBoldTextTableAndSection() throws Exception {
		DocumentSession session = session();
		RoBinary bin = new ByteArrayRoBinary(WORDML.getBytes("UTF-8"));
		int type = CheckFileType.getType(bin, session);
		assertEquals(2, type);

		IWriteImporter imp = FileLoader.open(bin, session, "two.xml", null, "UTF-8", type);
		assertFalse(imp.isDirectConversion());
		Document doc = new Document();
		DocumentReader.newReader(doc, session, imp.getXmlSource(), imp.getDrawingGroupContainer() != null).read();

		Story story = doc.getStory(doc.getMainStory());
		assertEquals("First bold\nA1\nB1\nSecond\n\u0001\u0001\n", text(story));
		assertTrue(RunPropertiesResolver.isBold(story.getLeafElement(7)));
		assertFalse(RunPropertiesResolver.isBold(story.getLeafElement(1)));
		// the text box run names a shape whose text is a story of its own
		long shapeId = RunPropertiesResolver.getShape(story.getLeafElement(story.getLength() - 3));
		com.tf.drawing.IShape shape = doc.getDrawingGroupContainer().findShape(shapeId);
		Story box = doc.getStory(((com.tf.write.model.DrawingClientTextBox) shape.getClientTextbox()).getTextBoxStory());
		assertEquals("In box\n", text(box));
		assertEquals(2000, ((com.tf.write.drawing.WordClientBounds) shape.getBounds()).getWidth());
		// the picture run names a picture shape of its w:binData, in the size of its style
		assertPicture(doc, story.getLeafElement(story.getLength() - 2), 600);
		// the style's size reaches runs that set none
		assertEquals(22, RunPropertiesResolver.getSize(story.getLeafElement(1)));

		Story.Element cell = story.getLeafElement(14).getParentElementByTag(XML.Tag.w_tc);
		Story.Element table = cell.getParentElementByTag(XML.Tag.w_tbl);
		assertEquals(1, table.getElementCount());
		assertEquals(2, table.getElement(0).getElementCount());
		assertEquals("B1\n", story.getText(cell.getStartOffset(), cell.getEndOffset() - cell.getStartOffset()));

		assertEquals(1, ParagraphPropertiesResolver.getAlign(story.getParagraphElement(story.getLength() - 4)));

		Story.Element sect = story.getRootElement().getElement(0);
		assertEquals(XML.Tag.wx_sect, sect.getTag());
		SectionProperties sp = doc.getPropertiesPool().getSectionProperties(sect.getAttributes());
		assertEquals(11906, sp.getWidth(true));
		Story header = doc.getStory((Integer) sp.get(SectionProperties.HEADER_ODD_STORY_ID));
		assertEquals("Head\n", text(header));
	}

	/** the run is anchored to a picture frame showing the 1 x 1 PNG, as wide as given */
	private static void assertPicture(Document doc, Story.Element run, int width) throws Exception {
		com.tf.drawing.IShape shape = doc.getDrawingGroupContainer().findShape(RunPropertiesResolver.getShape(run));
		assertNotNull("a picture", shape);
		assertEquals(75, shape.getShapeType());
		byte[] image = doc.getDrawingGroupContainer().getBlipStore().getImage(shape.getBlipFormat().getImageIndex())
				.getBinary().getBytes();
		assertEquals(PNG, java.util.Base64.getEncoder().encodeToString(java.util.Arrays.copyOf(image, 70)));
		assertEquals(width, ((com.tf.write.drawing.WordClientBounds) shape.getBounds()).getWidth());
	}

	@Test
	public void opensRtfWithParagraphsBoldTextTableAndSection() throws Exception {
		String rtf = "{\\rtf1\\ansi\\ansicpg1252\\deff0{\\fonttbl{\\f0\\froman\\fcharset0 Times New Roman;}}"
				+ "{\\colortbl;\\red255\\green0\\blue0;}"
				+ "\\paperw11906\\paperh16838\\margl1440\\margr1440"
				+ "\\pard\\plain\\f0\\fs24 First {\\b bold}\\par"
				+ "\\trowd\\cellx2000\\cellx4000\\pard\\intbl A1\\cell B1\\cell\\row"
				+ "\\pard\\qc {\\cf1 Second}\\par}";
		DocumentSession session = session();
		RoBinary bin = new ByteArrayRoBinary(rtf.getBytes("US-ASCII"));
		int type = CheckFileType.getType(bin, session);
		assertEquals(3, type);

		IWriteImporter imp = FileLoader.open(bin, session, "two.rtf", null, "UTF-8", type);
		Document doc = new Document();
		DocumentReader.newReader(doc, session, imp.getXmlSource(), imp.getDrawingGroupContainer() != null).read();

		Story story = doc.getStory(doc.getMainStory());
		assertEquals("First bold\nA1\nB1\nSecond\n", text(story));
		assertTrue(RunPropertiesResolver.isBold(story.getLeafElement(7)));
		assertFalse(RunPropertiesResolver.isBold(story.getLeafElement(1)));
		assertEquals(24, RunPropertiesResolver.getSize(story.getLeafElement(1)));
		assertEquals(0xffff0000, RunPropertiesResolver.getColor(story.getLeafElement(story.getLength() - 2)));
		Story.Element cell = story.getLeafElement(14).getParentElementByTag(XML.Tag.w_tc);
		assertEquals(2, cell.getParentElement().getElementCount());
		assertEquals(1, ParagraphPropertiesResolver.getAlign(story.getParagraphElement(story.getLength() - 1)));
		SectionProperties sp = doc.getPropertiesPool().getSectionProperties(story.getRootElement().getElement(0).getAttributes());
		assertEquals(11906, sp.getWidth(true));
		assertEquals(1440, sp.getLeft(true));
	}

	private Document openRtf(String rtf) throws Exception {
		DocumentSession session = session();
		RoBinary bin = new ByteArrayRoBinary(rtf.getBytes("ISO-8859-1"));
		IWriteImporter imp = FileLoader.open(bin, session, "two.rtf", null, "UTF-8", CheckFileType.getType(bin, session));
		Document doc = new Document();
		DocumentReader.newReader(doc, session, imp.getXmlSource(), imp.getDrawingGroupContainer() != null).read();
		return doc;
	}

	@Test
	public void keepsRtfTextAfterUnicodeEscapesOfEachFallbackCount() throws Exception {
		// uc 0 has no fallback, uc 2 two characters, the default uc 1 one; a fallback may be a byte
		Document doc = openRtf("{\\rtf1\\ansi\\ansicpg1252\\deff0{\\fonttbl{\\f0\\froman\\fcharset0 Times New Roman;}}"
				+ "\\pard{\\uc0 A\\u8220 bc\\u8221 \\'e9}{\\uc2\\u8212??f}\\u8212?d{\\b e}\\u8212\\'97g\\par}");
		assertEquals("A\u201cbc\u201d\u00e9\u2014f\u2014de\u2014g\n", text(doc.getStory(doc.getMainStory())));
	}

	@Test
	public void opensRtfWithUndatedRevisionsEarlyRowWidthAndCutOffPicture() throws Exception {
		Document doc = openRtf("{\\rtf1\\ansi\\ansicpg1252\\deff0{\\fonttbl{\\f0\\froman\\fcharset0 Times New Roman;}}"
				+ "{\\*\\revtbl {Unknown;}{Ann;}}"
				// two inserted runs by one author, without a date
				+ "\\pard {\\revised\\revauth1 new}{\\revised\\revauth1\\b  text}\\par"
				// the width before its unit
				+ "\\trowd\\trwWidthB500\\trftsWidthB3\\cellx2000\\pard\\intbl A1\\cell\\row"
				// the file ends inside the picture's binary data
				+ "\\pard end{\\pict\\pngblip\\picw1\\pich1\\bin500 abc");
		Story story = doc.getStory(doc.getMainStory());
		assertEquals("new text\nA1\nend\n", text(story));
		assertTrue(RunPropertiesResolver.isBold(story.getLeafElement(5)));
	}

	@Test
	public void readsRtfCellShadedInFull() throws Exception {
		String rtf = "{\\rtf1\\ansi\\deff0{\\fonttbl{\\f0 Times New Roman;}}"
				+ "\\trowd\\clshdng10000\\cellx2000\\pard\\intbl A1\\cell\\row\\pard\\par}";
		DocumentSession session = session();
		RoBinary bin = new ByteArrayRoBinary(rtf.getBytes("ISO-8859-1"));
		IWriteImporter imp = FileLoader.open(bin, session, "two.rtf", null, "UTF-8", CheckFileType.getType(bin, session));
		String xml = new String(imp.getXmlSource().readAllBytes(), "UTF-8");
		// the cell's shading, not a default one
		assertTrue(xml, xml.matches("(?s).*<w:tcPr>((?!</w:tcPr>).)*<w:shd w:val=\"solid\".*"));
	}

	@Test
	public void keepsRtfFormattingWithinItsScope() throws Exception {
		Document doc = openRtf("{\\rtf1\\ansi\\ansicpg1252\\deff0{\\fonttbl{\\f0\\froman Times New Roman;}{\\f1\\fswiss Arial;}}"
				// a character style based on one defined after it
				+ "{\\stylesheet{\\s0 Normal;}{\\*\\cs15\\sbasedon16\\i Emph;}{\\*\\cs16\\b Strong;}}"
				// list 2 overrides the start of a level before its ls
				+ "{\\*\\listtable{\\list\\listtemplateid1{\\listlevel\\levelnfc0\\levelstartat1{\\leveltext\\'02\\'00.;}"
				+ "{\\levelnumbers\\'01;}\\fi-360\\li720}\\listid100}}{\\*\\listoverridetable"
				+ "{\\listoverride\\listid100\\listoverridecount0\\ls1}"
				+ "{\\listoverride\\listid100\\listoverridecount1{\\lfolevel\\listoverridestartat\\levelstartat5}\\ls2}}"
				+ "\\pard\\plain {\\cs15 emph}\\f1 arial\\plain plain\\par"
				+ "\\pard\\rtlpar\\ltrpar\\ql left\\par"
				+ "\\pard\\ls2\\ilvl0 item\\par"
				// line spacing set inside a group ends with it
				+ "\\pard\\sl480\\slmult1 double {\\sl360\\slmult1 spaced}\\par}");
		Story story = doc.getStory(doc.getMainStory());
		assertEquals("empharialplain\nleft\nitem\ndouble spaced\n", text(story));
		assertEquals("Emph", RunPropertiesResolver.getStyle(story.getLeafElement(0)).getName(false));
		assertEquals("Arial", RunPropertiesResolver.getFonts(story.getLeafElement(4)).ascii);
		// plain drops the font too
		RFonts fonts = RunPropertiesResolver.getFonts(story.getLeafElement(9));
		assertTrue(fonts == null || !"Arial".equals(fonts.ascii));
		// left to right again: ql is left
		assertEquals(0, ParagraphPropertiesResolver.getAlign(story.getParagraphElement(16)));
		boolean listTwo = false;
		for (com.tf.write.model.properties.List list : doc.getPropertiesPool().getLists().getList(false))
			listTwo |= Integer.valueOf(2).equals(list.get(com.tf.write.model.properties.List.ILFO));
		assertTrue(listTwo);
		ParagraphProperties pp = ParagraphPropertiesResolver.getParagraphProperties(story.getParagraphElement(story.getLength() - 2));
		assertEquals(480, pp.get(ParagraphProperties.SPACING_LINE));
	}

	private static byte[] zipEntry(byte[] zip, String name) throws Exception {
		java.util.zip.ZipInputStream in = new java.util.zip.ZipInputStream(new java.io.ByteArrayInputStream(zip));
		for (ZipEntry e; (e = in.getNextEntry()) != null;) {
			if (e.getName().equals(name))
				return in.readAllBytes();
		}
		throw new AssertionError("no " + name);
	}

	private static void entry(ZipOutputStream zos, String name, String text) throws Exception {
		zos.putNextEntry(new ZipEntry(name));
		zos.write(text.getBytes("UTF-8"));
	}

	@Test
	public void opensDocxWithParagraphsBoldTextTableHeaderAndFootnote() throws Exception {
		String w = "xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\""
				+ " xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\"";
		String rel = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/";
		ByteArrayOutputStream zip = new ByteArrayOutputStream();
		ZipOutputStream zos = new ZipOutputStream(zip);
		entry(zos, "[Content_Types].xml", "<Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\"/>");
		entry(zos, "_rels/.rels", "<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">"
				+ "<Relationship Id=\"rId1\" Type=\"" + rel + "officeDocument\" Target=\"word/document.xml\"/></Relationships>");
		entry(zos, "word/_rels/document.xml.rels", "<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">"
				+ "<Relationship Id=\"rId1\" Type=\"" + rel + "styles\" Target=\"styles.xml\"/>"
				+ "<Relationship Id=\"rId2\" Type=\"" + rel + "header\" Target=\"header1.xml\"/>"
				+ "<Relationship Id=\"rId3\" Type=\"" + rel + "footnotes\" Target=\"footnotes.xml\"/>"
				+ "<Relationship Id=\"rId4\" Type=\"" + rel + "numbering\" Target=\"numbering.xml\"/>"
				+ "<Relationship Id=\"rId5\" Type=\"" + rel + "image\" Target=\"media/image1.png\"/></Relationships>");
		zos.putNextEntry(new ZipEntry("word/media/image1.png"));
		zos.write(java.util.Base64.getDecoder().decode(PNG));
		entry(zos, "word/numbering.xml", "<w:numbering " + w + "><w:abstractNum w:abstractNumId=\"0\"><w:lvl w:ilvl=\"0\">"
				+ "<w:start w:val=\"1\"/><w:numFmt w:val=\"upperRoman\"/><w:lvlText w:val=\"%1.\"/></w:lvl></w:abstractNum>"
				+ "<w:num w:numId=\"1\"><w:abstractNumId w:val=\"0\"/></w:num></w:numbering>");
		entry(zos, "word/styles.xml", "<w:styles " + w + "><w:style w:type=\"paragraph\" w:default=\"1\" w:styleId=\"Normal\">"
				+ "<w:name w:val=\"Normal\"/><w:rPr><w:sz w:val=\"22\"/><w:lang w:val=\"en-US\"/></w:rPr></w:style>"
			// a style in no list, in a document without lists
			+ "<w:style w:type=\"paragraph\" w:styleId=\"Title\"><w:name w:val=\"Title\"/>"
			+ "<w:pPr><w:listPr><w:ilfo w:val=\"0\"/></w:listPr></w:pPr></w:style></w:styles>");
		entry(zos, "word/header1.xml", "<w:hdr " + w + "><w:p><w:r><w:t>Head</w:t></w:r></w:p></w:hdr>");
		entry(zos, "word/footnotes.xml", "<w:footnotes " + w + "><w:footnote w:id=\"1\"><w:p><w:r><w:footnoteRef/></w:r>"
				+ "<w:r><w:t>Note</w:t></w:r></w:p></w:footnote></w:footnotes>");
		entry(zos, "word/document.xml", "<w:document " + w
				+ " xmlns:wp=\"http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing\""
				+ " xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\""
				+ " xmlns:pic=\"http://schemas.openxmlformats.org/drawingml/2006/picture\"><w:body>"
				+ "<w:p><w:r><w:t xml:space=\"preserve\">First </w:t></w:r><w:r><w:rPr><w:b/></w:rPr><w:t>bold</w:t></w:r>"
				+ "<w:r><w:footnoteReference w:id=\"1\"/></w:r></w:p>"
				+ "<w:tbl><w:tblGrid><w:gridCol w:w=\"3000\"/><w:gridCol w:w=\"3000\"/></w:tblGrid>"
				+ "<w:tr><w:tc><w:p><w:r><w:t>A1</w:t></w:r></w:p></w:tc><w:tc><w:p><w:r><w:t>B1</w:t></w:r></w:p></w:tc></w:tr></w:tbl>"
				+ "<w:p><w:pPr><w:numPr><w:ilvl w:val=\"0\"/><w:numId w:val=\"1\"/></w:numPr><w:jc w:val=\"center\"/></w:pPr>"
				+ "<w:r><w:t>Second</w:t></w:r><w:r><w:drawing><wp:inline><wp:extent cx=\"381000\" cy=\"190500\"/>"
				+ "<a:graphic><a:graphicData><pic:pic><pic:blipFill><a:blip r:embed=\"rId5\"/></pic:blipFill></pic:pic>"
				+ "</a:graphicData></a:graphic></wp:inline></w:drawing></w:r></w:p>"
				+ "<w:sectPr><w:headerReference w:type=\"default\" r:id=\"rId2\"/><w:pgSz w:w=\"11906\" w:h=\"16838\"/></w:sectPr>"
				+ "</w:body></w:document>");
		zos.close();

		DocumentSession session = session();
		RoBinary bin = new ByteArrayRoBinary(zip.toByteArray());
		int type = CheckFileType.getType(bin, session);
		assertEquals(4, type);
		IWriteImporter imp = FileLoader.open(bin, session, "two.docx", null, "UTF-8", type);
		Document doc = new Document();
		DocumentReader.newReader(doc, session, imp.getXmlSource(), imp.getDrawingGroupContainer() != null).read();

		Story story = doc.getStory(doc.getMainStory());
		assertEquals("First bold\u0002\nA1\nB1\nSecond\u0001\n", text(story));
		// the drawing's picture, in the size of its extent
		assertPicture(doc, story.getLeafElement(story.getLength() - 2), 600);
		assertTrue(RunPropertiesResolver.isBold(story.getLeafElement(7)));
		assertFalse(RunPropertiesResolver.isBold(story.getLeafElement(1)));
		assertEquals(22, RunPropertiesResolver.getSize(story.getLeafElement(1)));
		Story.Element table = story.getLeafElement(13).getParentElementByTag(XML.Tag.w_tbl);
		assertEquals(2, table.getElement(0).getElementCount());
		Story.Element second = story.getParagraphElement(story.getLength() - 1);
		assertEquals(1, ParagraphPropertiesResolver.getAlign(second));
		// the numbering instance and its definition's level
		com.tf.write.model.properties.ListProperties listPr = (com.tf.write.model.properties.ListProperties) doc
				.getPropertiesPool().getParagraphProperties(second.getAttributes()).get(ParagraphProperties.LIST_PR);
		assertEquals(1, listPr.get(com.tf.write.model.properties.ListProperties.ILFO));
		com.tf.write.model.properties.Lvl lvl = doc.getPropertiesPool().getLists().getListDef(false).get(0).getLvl(false).get(0);
		assertEquals(1, lvl.get(com.tf.write.model.properties.Lvl.NFC));

		SectionProperties sp = doc.getPropertiesPool().getSectionProperties(story.getRootElement().getElement(0).getAttributes());
		assertEquals(11906, sp.getWidth(true));
		assertEquals("Head\n", text(doc.getStory((Integer) sp.get(SectionProperties.HEADER_ODD_STORY_ID))));
		assertEquals(1, doc.getFntEntStories().size());
		Story note = doc.getFntEntStories().values().iterator().next();
		assertEquals("\u0002Note\n", text(note));
	}

	@Test
	public void savesDocxAndReopensIt() throws Exception {
		DocumentSession session = session();
		Document doc = new Document();
		DocumentReader.newReader(doc, session, new java.io.ByteArrayInputStream(WORDML.getBytes("UTF-8")), false).read();

		// the editor's Save action finds the exporter the same way
		ByteArrayOutputStream docx = new ByteArrayOutputStream();
		com.tf.write.export.WriteExporter exporter = (com.tf.write.export.WriteExporter) Class
				.forName("com.tf.write.filter.docx.ex.DocxExporter")
				.getConstructor(java.io.OutputStream.class, Document.class).newInstance(docx, doc);
		exporter.write();

		RoBinary bin = new ByteArrayRoBinary(docx.toByteArray());
		int type = CheckFileType.getType(bin, session);
		assertEquals(4, type);
		IWriteImporter imp = FileLoader.open(bin, session, "saved.docx", null, "UTF-8", type);
		Document reopened = new Document();
		DocumentReader.newReader(reopened, session, imp.getXmlSource(), false).read();

		Story story = reopened.getStory(reopened.getMainStory());
		assertTrue(text(story).startsWith("First bold\nA1\nB1\nSecond\n"));
		// the picture is written as a picture frame, whose shape type other programs read, and read back
		String xml = new String(zipEntry(docx.toByteArray(), "word/document.xml"), "UTF-8");
		assertTrue(xml, xml.contains("<v:shapetype id=\"_x0000_t75\""));
		assertTrue(xml, xml.matches("(?s).*<v:shape [^>]*type=\"#_x0000_t75\"[^>]*>\\s*<v:imagedata r:id=.*"));
		assertFalse(xml, xml.matches("(?s).*<v:shape [^>]*type=\"#_x0000_t75\"[^>]* path=.*"));
		assertPicture(reopened, story.getLeafElement(story.getLength() - 2), 600);
		assertTrue(RunPropertiesResolver.isBold(story.getLeafElement(7)));
		assertFalse(RunPropertiesResolver.isBold(story.getLeafElement(1)));
		assertEquals(2, story.getLeafElement(14).getParentElementByTag(XML.Tag.w_tr).getElementCount());
		assertEquals(1, ParagraphPropertiesResolver.getAlign(story.getParagraphElement(20)));
		SectionProperties sp = reopened.getPropertiesPool().getSectionProperties(story.getRootElement().getElement(0).getAttributes());
		assertEquals(11906, sp.getWidth(true));
	}

	/** a list level numbered with a space after its number, and no document setting on invalid XML */
	@Test
	public void savesListSuffixAndSettingsToDocx() throws Exception {
		String wordml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
				+ "<w:wordDocument xmlns:w=\"http://schemas.microsoft.com/office/word/2003/wordml\">"
				+ "<w:lists><w:listDef w:listDefId=\"0\"><w:lvl w:ilvl=\"0\"><w:start w:val=\"1\"/>"
				+ "<w:lvlText w:val=\"%1.\"/><w:suff w:val=\"Space\"/></w:lvl></w:listDef>"
				+ "<w:list w:ilfo=\"1\"><w:ilst w:val=\"0\"/></w:list></w:lists>"
				+ "<w:body><w:p><w:pPr><w:listPr><w:ilvl w:val=\"0\"/><w:ilfo w:val=\"1\"/></w:listPr></w:pPr>"
				+ "<w:r><w:t>Item</w:t></w:r></w:p></w:body></w:wordDocument>";
		Document doc = new Document();
		DocumentReader.newReader(doc, session(), new java.io.ByteArrayInputStream(wordml.getBytes("UTF-8")), false).read();
		ByteArrayOutputStream docx = new ByteArrayOutputStream();
		new com.tf.write.filter.docx.ex.DocxExporter(docx, doc).write();

		String numbering = new String(zipEntry(docx.toByteArray(), "word/numbering.xml"), "UTF-8");
		assertTrue(numbering, numbering.contains("<w:suff w:val=\"space\"/>"));
		String settings = new String(zipEntry(docx.toByteArray(), "word/settings.xml"), "UTF-8");
		assertFalse(settings, settings.contains("doNotDemarcateInvalidXml"));
	}

	/** a write error in the numbering part fails the save, as in the other parts */
	@Test
	public void failsTheDocxSaveWhenTheNumberingPartCannotBeWritten() throws Exception {
		String wordml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
				+ "<w:wordDocument xmlns:w=\"http://schemas.microsoft.com/office/word/2003/wordml\">"
				+ "<w:lists><w:listDef w:listDefId=\"0\"><w:lvl w:ilvl=\"0\"><w:lvlText w:val=\"%1.\"/></w:lvl></w:listDef>"
				+ "<w:list w:ilfo=\"1\"><w:ilst w:val=\"0\"/></w:list></w:lists>"
				+ "<w:body><w:p><w:pPr><w:listPr><w:ilvl w:val=\"0\"/><w:ilfo w:val=\"1\"/></w:listPr></w:pPr>"
				+ "<w:r><w:t>Item</w:t></w:r></w:p></w:body></w:wordDocument>";
		Document doc = new Document();
		DocumentReader.newReader(doc, session(), new java.io.ByteArrayInputStream(wordml.getBytes("UTF-8")), false).read();
		// the disk fails once, as the numbering part's entry is written
		java.io.OutputStream docx = new java.io.OutputStream() {
			boolean failed;

			@Override
			public void write(int b) {
			}

			@Override
			public void write(byte[] b, int off, int len) throws java.io.IOException {
				if (!failed && new String(b, off, len, "ISO-8859-1").contains("word/numbering.xml")) {
					failed = true;
					throw new java.io.IOException("disk full");
				}
			}
		};
		try {
			new com.tf.write.filter.docx.ex.DocxExporter(docx, doc).write();
			org.junit.Assert.fail("saved without its numbering");
		} catch (java.io.IOException e) {
			assertTrue(String.valueOf(e.getCause()), e.getCause() instanceof com.tf.write.filter.docx.ex.DocxExportException);
		}
	}

	@Test
	public void opensPlainTextAsParagraphs() throws Exception {
		DocumentSession session = session();
		RoBinary bin = new ByteArrayRoBinary("Line one\r\nLine two".getBytes("UTF-8"));
		int type = CheckFileType.getType(bin, session);
		assertEquals(0, type);

		IWriteImporter imp = FileLoader.open(bin, session, "two.txt", null, "UTF-8", type);
		assertTrue(imp.isDirectConversion());
		Document doc = new Document();
		imp.readContent(bin.createInputStream(), session, doc);

		Story story = doc.getStory(doc.getMainStory());
		assertEquals("Line one\nLine two\n", text(story));
		assertEquals(9, story.getParagraphElement(3).getEndOffset());
		assertEquals(9, story.getParagraphElement(12).getStartOffset());
	}

	@Test
	public void detectsEachFormatBySignature() throws Exception {
		DocumentSession session = session();
		byte[] ole = new byte[512];
		byte[] sig = { (byte) 0xd0, (byte) 0xcf, 0x11, (byte) 0xe0, (byte) 0xa1, (byte) 0xb1, 0x1a, (byte) 0xe1 };
		System.arraycopy(sig, 0, ole, 0, sig.length);
		assertEquals(1, CheckFileType.getType(new ByteArrayRoBinary(ole), session));
		assertEquals(3, CheckFileType.getType(new ByteArrayRoBinary("{\\rtf1\\ansi hello}".getBytes("US-ASCII")), session));
		assertEquals(0, CheckFileType.getType(new ByteArrayRoBinary("just some words".getBytes("US-ASCII")), session));

		ByteArrayOutputStream zip = new ByteArrayOutputStream();
		ZipOutputStream zos = new ZipOutputStream(zip);
		zos.putNextEntry(new ZipEntry("[Content_Types].xml"));
		zos.write("<Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\"/>".getBytes("UTF-8"));
		zos.putNextEntry(new ZipEntry("_rels/.rels"));
		zos.write(("<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">"
				+ "<Relationship Id=\"rId1\" Target=\"word/document.xml\" Type=\"http://schemas.openxmlformats.org/"
				+ "officeDocument/2006/relationships/officeDocument\"/></Relationships>").getBytes("UTF-8"));
		zos.close();
		RoBinary docx = new ByteArrayRoBinary(zip.toByteArray());
		assertNotNull(CheckFileType.isDocx(docx, session));
		assertEquals(4, CheckFileType.getType(docx, session));
	}
}
