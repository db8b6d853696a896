/*
 * Converts a Document's properties and main story into a W_wordDocument XML model. buildXmlModel
 * copies document, custom and compatibility properties, default fonts and default styles. It then
 * hands the main story's root element to the converter registered for its tag. Converters call
 * back into this builder (addSection, addParagraph, addRun, addTable and the rest), and it tracks
 * the current section, paragraph, run, table, row and cell. Nested contexts are kept on stacks:
 * pushStoryCapture/popStoryCapture for a separate paragraph container, addTable/endTable for
 * nested tables, and push/popInsDelAmlAnnotation for insert/delete annotations. List definitions
 * are converted last.
 */
package com.tf.write.export.xml;

import com.tf.write.export.xml.convert.ModelConversionException;
import com.tf.write.export.xml.convert.XmlCellConverter;
import com.tf.write.export.xml.convert.XmlDefaultConverter;
import com.tf.write.export.xml.convert.XmlDocPropertyConverter;
import com.tf.write.export.xml.convert.XmlElementConverter;
import com.tf.write.export.xml.convert.XmlEndnoteConverter;
import com.tf.write.export.xml.convert.XmlFootnoteConverter;
import com.tf.write.export.xml.convert.XmlHdrFtrConverter;
import com.tf.write.export.xml.convert.XmlParagraphConverter;
import com.tf.write.export.xml.convert.XmlRowConverter;
import com.tf.write.export.xml.convert.XmlRunConverter;
import com.tf.write.export.xml.convert.XmlSectionConverter;
import com.tf.write.export.xml.convert.XmlStyleSheetConverter;
import com.tf.write.export.xml.convert.XmlTableConverter;
import com.tf.write.export.xml.convert.XmlTextboxConverter;
import com.tf.write.filter.Debug;
import com.tf.write.filter.drawing.IVmlModel;
import com.tf.write.filter.drawing.V_group2;
import com.tf.write.filter.drawing.W_pict;
import com.tf.write.filter.xmlmodel.aml.AML_annotation;
import com.tf.write.filter.xmlmodel.aml.HRunContent;
import com.tf.write.filter.xmlmodel.aml.HRunContentComment;
import com.tf.write.filter.xmlmodel.vml.IPictContent;
import com.tf.write.filter.xmlmodel.w.IParaLevelElement;
import com.tf.write.filter.xmlmodel.w.IParaLevelElementContainer;
import com.tf.write.filter.xmlmodel.w.IRunLevelElement;
import com.tf.write.filter.xmlmodel.w.W_defaultFonts;
import com.tf.write.filter.xmlmodel.w.W_list;
import com.tf.write.filter.xmlmodel.w.W_listDef;
import com.tf.write.filter.xmlmodel.w.W_lists;
import com.tf.write.filter.xmlmodel.w.W_p;
import com.tf.write.filter.xmlmodel.w.W_pPr;
import com.tf.write.filter.xmlmodel.w.W_r;
import com.tf.write.filter.xmlmodel.w.W_rPr;
import com.tf.write.filter.xmlmodel.w.W_tbl;
import com.tf.write.filter.xmlmodel.w.W_tc;
import com.tf.write.filter.xmlmodel.w.W_tr;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;
import com.tf.write.filter.xmlmodel.wx.WX_sect;
import com.tf.write.model.Document;
import com.tf.write.model.PropertiesPool;
import com.tf.write.model.Story;
import com.tf.write.model.XML;
import com.tf.write.model.properties.CharacterStyle;
import com.tf.write.model.properties.Compat;
import com.tf.write.model.properties.CustomProperties;
import com.tf.write.model.properties.DocPr;
import com.tf.write.model.properties.DocumentProperties;
import com.tf.write.model.properties.List;
import com.tf.write.model.properties.ListDef;
import com.tf.write.model.properties.ListStyle;
import com.tf.write.model.properties.Lists;
import com.tf.write.model.properties.ParagraphStyle;
import com.tf.write.model.properties.Style;
import com.tf.write.model.properties.TableStyle;
import com.tf.write.model.struct.RFonts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;
import java.util.Vector;

public class XmlModelBuilder {
	private XmlModelExporter exporter;

	private Document doc;
	/**
	 * Maps an element tag name to its converter; filled once in init and read only by
	 * getConverter.
	 */
	private HashMap<String, XmlElementConverter> eConverterMap;
	private XmlDefaultConverter defaultElementConverter;

	private W_wordDocument wordDocument;
	/**
	 * Styles already converted by handleStyle, so each distinct style is added to the word
	 * document once.
	 */
	private Vector<Style> styles;

	/**
	 * Container that receives paragraph-level elements when no table cell is open; set by
	 * addSection and swapped by pushStoryCapture/popStoryCapture.
	 */
	private IParaLevelElementContainer storyRoot;
	private Stack<StoryCapture> storyCaptureStack;
	/**
	 * Outer table, row and cell saved when a table starts inside another table; endTable restores
	 * them in reverse order.
	 */
	private Stack<TableInfo> tableStack;
	/**
	 * Open insert/delete annotations; addRunToAnnotation writes into the top one.
	 */
	private Stack<AML_annotation> insDelAnnotStack;
	private W_tbl currentTable;
	private W_tr currentRow;
	private W_tc currentCell;
	private W_r currentRun;
	private W_p currentPara;
	/**
	 * Paragraph properties collected while the current paragraph is converted; they are attached
	 * to the paragraph only in endParagraph.
	 */
	private W_pPr current_pPr;
	private WX_sect currentSect;

	private HRunContentComment comment;

	public XmlModelBuilder(XmlModelExporter exporter, Document doc) {
		this.exporter = exporter;
		this.doc = doc;
		init();
	}

	/**
	 * An open table cell takes precedence over the story root, so paragraphs and nested tables
	 * inside a cell go into that cell and not into the section.
	 */
	private void addParaElt(IParaLevelElement ple) {
		if (currentCell != null) {
			currentCell.addParaLevelElement(ple);
		} else {
			storyRoot.addParaLevelElement(ple);
		}
	}

	/**
	 * @param re
	 */
	private void addRunElt(IRunLevelElement re) {
		// After the Debug.ASSERT checks, the element is appended to the paragraph opened by
		// addParagraph.
		Debug.ASSERT(currentPara != null, "Paragraph to add run element does not exist!!");
		Debug.ASSERT(re != null, "Run element is null!!");
		currentPara.addRunLevelElement(re);
	}

	/**
	 * Always installs a W_defaultFonts on the word document, copying only the ascii, hAnsi,
	 * fareast and cs names that are non-null; with no model fonts it installs an empty one.
	 */
	private static void convertDefaultFontsStyles(Document doc, W_wordDocument wordDoc) {
		RFonts modelRFonts = doc.getPropertiesPool().getDefaultFonts();
		W_defaultFonts xml_defaultFonts = new W_defaultFonts();

		if (modelRFonts != null) {
			if (modelRFonts.ascii != null) {
				xml_defaultFonts.set_ascii(modelRFonts.ascii);
			}
			if (modelRFonts.hansi != null) {
				xml_defaultFonts.set_h_ansi(modelRFonts.hansi);
			}
			if (modelRFonts.fareast != null) {
				xml_defaultFonts.set_fareast(modelRFonts.fareast);
			}
			if (modelRFonts.cs != null) {
				xml_defaultFonts.set_cs(modelRFonts.cs);
			}
		}
		wordDoc.get_fonts().set_defaultFonts(xml_defaultFonts);

	}

	/**
	 * @param doc
	 * @param wordDoc
	 */
	private void convertDefaultStyles(Document doc, W_wordDocument wordDoc) {
		// Adds each of the four pool defaults (character, paragraph, table, list) only when it
		// exists and has a STYLE_ID; these pass a null builder and are not recorded in styles.
		PropertiesPool pool = doc.getPropertiesPool();
		String styleId;

		CharacterStyle charDefault = pool.getDefaultCharacterStyle();
		if (charDefault != null) {
			styleId = (String) charDefault.get(Style.STYLE_ID);
			if (styleId != null) {
				wordDoc.addStyle(XmlStyleSheetConverter.convertStyle(pool, charDefault, styleId, null));
			}
		}

		ParagraphStyle paraDefault = pool.getDefaultParagraphStyle();
		if (paraDefault != null) {
			styleId = (String) paraDefault.get(Style.STYLE_ID);
			if (styleId != null) {
				wordDoc.addStyle(XmlStyleSheetConverter.convertStyle(pool, paraDefault, styleId, null));
			}
		}

		TableStyle tableDefault = pool.getDefaultTableStyle();
		if (tableDefault != null) {
			styleId = (String) tableDefault.get(Style.STYLE_ID);
			if (styleId != null) {
				wordDoc.addStyle(XmlStyleSheetConverter.convertStyle(pool, tableDefault, styleId, null));
			}
		}

		ListStyle listDefault = pool.getDefaultListStyle();
		if (listDefault != null) {
			styleId = (String) listDefault.get(Style.STYLE_ID);
			if (styleId != null) {
				wordDoc.addStyle(XmlStyleSheetConverter.convertStyle(pool, listDefault, styleId, null));
			}
		}

	}

	/**
	 * Pairs each List with the ListDef whose LISTDEF_ID equals the list's ILST; for example, a
	 * list with ILST 3 is matched with the first ListDef whose id is 3. Lists whose conversion
	 * returns null or that lack ILST are skipped.
	 */
	private static void convertListStyles(XmlModelBuilder builder, Document doc, W_wordDocument wordDoc) {
		W_lists xml_lists = wordDoc.get_lists();
		Lists lists = doc.getPropertiesPool().getLists();

		W_list xmlList;
		ListDef lDef;
		W_listDef xmlListDef;
		ArrayList<List> listList;
		ArrayList<ListDef> listDefList;
		Object obj;

		if (lists == null)
			return;

		if ((listList = (ArrayList<List>) lists.get(Lists.LISTs)) == null)
			return;

		listDefList = (ArrayList<ListDef>) lists.get(Lists.LIST_DEFs);

		for (List list : listList) {
			xmlList = XmlStyleSheetConverter.convertList(list);
			if (xmlList == null)
				continue;

			int ilst = 0;
			if ((obj = list.get(List.ILST)) != null)
				ilst = ((Integer) obj).intValue();
			else
				continue;

			// Reset for each list so a def matched in the previous iteration is not reused; when
			// nothing matches, convertListDef receives null.
			lDef = null;
			for (ListDef listDef : listDefList) {
				if ((obj = listDef.get(ListDef.LISTDEF_ID)) != null) {
					int id = ((Integer) obj).intValue();
					if (ilst == id) {
						lDef = listDef;
						break;
					}
				}
			}

			xmlListDef = XmlStyleSheetConverter.convertListDef(builder, lDef, ilst, doc);

			// Lists and defs are appended in step, one of each per kept list.
			xml_lists.add_list(xmlList);
			xml_lists.add_listDef(xmlListDef);

		}

	}

	/**
	 * Looks only at the last child of the group: returns it when its shape id matches, recurses
	 * when that child is itself a group, and otherwise returns null.
	 */
	private IPictContent getShape(V_group2 group, long shapeNum) {
		IVmlModel modelShape;
		if (group.getChildCount() == 0)
			return null;
		modelShape = group.getChild(group.getChildCount() - 1);
		if (modelShape.getShape().getShapeID() == shapeNum) {
			return (IPictContent) modelShape;
		} else if (modelShape instanceof V_group2) {
			return getShape((V_group2) modelShape, shapeNum);
		} else
			return null;
	}

	private void init() {

		// Keys are tag names, matching the lookup in getConverter; the header and footer tags get
		// separate XmlHdrFtrConverter instances.
		eConverterMap = new HashMap<String, XmlElementConverter>();

		// Section Level Element
		eConverterMap.put(XML.Tag.wx_sect.getName(), new XmlSectionConverter(this));

		// Paragraph Level Element
		eConverterMap.put(XML.Tag.w_p.getName(), new XmlParagraphConverter(this));

		// Run Level Element
		eConverterMap.put(XML.Tag.w_r.getName(), new XmlRunConverter(this));

		// Table Level
		eConverterMap.put(XML.Tag.w_tbl.getName(), new XmlTableConverter(this));
		eConverterMap.put(XML.Tag.w_tr.getName(), new XmlRowConverter(this));
		eConverterMap.put(XML.Tag.w_tc.getName(), new XmlCellConverter(this));
		

		// Notes
		eConverterMap.put(XML.Tag.w_footnote.getName(), new XmlFootnoteConverter(this));
		eConverterMap.put(XML.Tag.w_endnote.getName(), new XmlEndnoteConverter(this));

		// Header Footer
		eConverterMap.put(XML.Tag.w_hdr.getName(), new XmlHdrFtrConverter(this));
		eConverterMap.put(XML.Tag.w_ftr.getName(), new XmlHdrFtrConverter(this));
		
		eConverterMap.put(XML.Tag.w_txbxContent.getName(), new XmlTextboxConverter(this));

		// Default Element Converter
		defaultElementConverter = new XmlDefaultConverter(this);

		wordDocument = new W_wordDocument();
		styles = new Vector<Style>();

		storyCaptureStack = new Stack<StoryCapture>();
		tableStack = new Stack<TableInfo>();
		insDelAnnotStack = new Stack<AML_annotation>();
	}

	/**
	 * Proccess current run : if current run is not exists, get last run of char or annotation
	 */
	private W_r proccessCurrentRun(W_r run) {
		// Only a null run is handled; a non-null argument falls through to null. getShape calls
		// this only with null.
		if (run == null) {
			// Walks the current paragraph's run elements backwards; the first W_r found is
			// returned, while the first annotation with non-null content stops the walk.
			int localIndex = currentPara.countOfRun() - 1;

			AML_annotation a = null;
			while (localIndex >= 0) {
				if (currentPara.getRunElt(localIndex) instanceof AML_annotation) {
					HRunContent rc = (HRunContent) ((AML_annotation) currentPara.getRunElt(localIndex))
							.getContent();
					if (rc != null) {
						a = (AML_annotation) currentPara.getRunElt(localIndex);
						break;
					}
				} else if (currentPara.getRunElt(localIndex) instanceof W_r) {
					return (W_r) currentPara.getRunElt(localIndex);
				}
				localIndex--;
			}
			// Example: with runs [W_r A, annotation B whose content ends with W_r C], the walk
			// starts at index 1, stops at B and returns C; an annotation ending in another
			// annotation is followed only one level deeper.
			if (a == null) {
				return null;
			}
			HRunContent rc1 = (HRunContent) a.getContent();
			if (rc1 == null) {
				return null;
			}
			Object lastRun = rc1.getLastRun();
			if (lastRun instanceof W_r) {
				return (W_r) rc1.getLastRun();
			} else if (rc1.getLastRun() instanceof AML_annotation) {
				a = (AML_annotation) rc1.getLastRun();
				rc1 = (HRunContent) a.getContent();
				if (rc1.getLastRun() instanceof W_r)
					return (W_r) rc1.getLastRun();
			} else if (Debug.DEBUG) {
				System.out.println("XmlFootnote Conversion error");
			}
		}
		return null;
	}

	public void addAnnotationToParagraph(IRunLevelElement annotation) {
		addRunElt(annotation);
		// Clearing currentRun makes a later getShape look back through the paragraph, including
		// into this annotation, instead of reusing the previous run.
		currentRun = null;
	}

	public void addCell(W_tc cell) {
		// A cell is ignored when no row is open; otherwise it becomes the target of addParaElt.
		if (currentRow != null) {
			currentRow.add_cell(cell);
			currentCell = cell;
		}
	}

	public void addParagraph(W_p p) {
		addParaElt(p);
		currentPara = p;
	}

	public void addRow(W_tr row) {
		// Requires a table opened by addTable.
		currentTable.add_row(row);
		currentRow = row;
	}

	public void addRun(W_r run) {
		addRunElt(run);
		currentRun = run;
	}

	public void addRunToAnnotation(IRunLevelElement re) {
		// peek needs a prior pushInsDelAmlAnnotation; on an empty stack java.util.Stack throws
		// EmptyStackException. The annotation's HRunContent is created on the first run added.
		if (insDelAnnotStack.peek().getContent() == null) {
			insDelAnnotStack.peek().setContent(new HRunContent());
		}
		((HRunContent) insDelAnnotStack.peek().getContent()).addRunLevelElement(re);
	}

	public void addSection(WX_sect s) {
		// A new section becomes the story root, so later paragraphs outside cells go into it.
		wordDocument.add_section(s);
		currentSect = s;
		storyRoot = s;
	}

	public void addTable(W_tbl table) {
		// The table is added to the enclosing cell or story root before the outer context is
		// saved, so a nested table lands in the outer table's current cell; e.g. T2 started in
		// cell C1 of T1 goes into C1 and (T1, row, C1) is pushed.
		addParaElt(table);
		if (currentTable != null)
			tableStack.push(new TableInfo(currentTable, currentRow, currentCell));
		currentTable = table;
	}

	/**
	 * Conversion order: document and custom properties, docPr and its compat settings, default
	 * fonts, default styles, then the main story tree, and lists last. Styles met in the story are
	 * added on demand through handleStyle.
	 */
	public W_wordDocument buildXmlModel() throws ModelConversionException {

		// convert Document Property
		DocumentProperties odocProp = doc.getPropertiesPool().getDocumentProperties();
		if (odocProp != null) {
			XmlDocPropertyConverter.convertODocProps(odocProp, wordDocument.get_oDocumentProperties());
		}

		// convert Custom Property
		CustomProperties ocusProp = doc.getPropertiesPool().getCustomProperties();
		if (ocusProp != null) {
			XmlDocPropertyConverter.convertOCustomProps(ocusProp, wordDocument.get_oCustomDocumentProperties());
		}

		DocPr docPr = doc.getPropertiesPool().getDocPr();
		if (docPr != null) {
			XmlDocPropertyConverter.convertWDocPr(docPr, wordDocument.get_docPr());
			Compat compat = doc.getPropertiesPool().getDocPr().getCompat();
			if (compat != null) {
				XmlDocPropertyConverter.convertWCompat(compat, wordDocument.get_docPr().get_compat());
			}
		}

		// Font 설정
		convertDefaultFontsStyles(doc, wordDocument);

		// 기본 Style convert
		convertDefaultStyles(doc, wordDocument);

		// main story의 root element를 변환한다.
		int mainStory = doc.getMainStory();
		Story.Element root = doc.getStory(mainStory).getRootElement();
		// Falls back to the default converter when the root's tag has no entry; conversion of the
		// whole main story starts from this one convert call.
		XmlElementConverter converter = getConverter(root);

		converter.convert(root);

		// list 변환.
		convertListStyles(this, doc, wordDocument);
		return wordDocument;
	}

	public void endParagraph() {
		// The properties gathered by setParagraphProperties and setInputRunAttribute are attached
		// here. Both paragraph fields are then cleared, so further runs need a new addParagraph.
		currentPara.set_pPr(current_pPr); // :FIXME current_pPr와 currentPara 의 consistency검사를 해야하지
											// 않을까...
		currentPara = null;
		current_pPr = null;
	}

	public void endTable() {
		// An empty stack means the outermost table ended, so table, row and cell are all cleared;
		// otherwise the enclosing table context resumes, e.g. after a nested table in cell C1 of
		// T1, later paragraphs again go into C1.
		if (tableStack.empty()) {
			currentTable = null;
			currentRow = null;
			currentCell = null;
		} else {
			TableInfo table = tableStack.pop();
			currentTable = table.table;
			currentRow = table.row;
			currentCell = table.cell;
		}
	}

	public XmlElementConverter getConverter(Story.Element e) {
		// Lookup by tag name, defaulting to defaultElementConverter; for leaf elements the
		// exporter is told the element's start offset, which the base XmlModelExporter ignores.
		XmlElementConverter converter = eConverterMap.get(e.getTag().getName());
		if (converter == null) {
			converter = defaultElementConverter;
		}
		if (e.isLeaf()) {
			exporter.setConvertingPosition(e.getStartOffset());
		}
		return converter;
	}

	public W_p getCurrentParagraph() {
		return currentPara;
	}

	public W_r getCurrentRun() {
		return currentRun;
	}

	public WX_sect getCurrentSect() {
		return currentSect;
	}

	public Document getDocument() {
		return doc;
	}

	public Stack<AML_annotation> getInsDelAnnotationStack() {
		return insDelAnnotStack;
	}

	public AML_annotation getInsDelCurrentAnnotation() {
		// Returns null when no annotation is open, else the innermost one without removing it.
		if (insDelAnnotStack.size() == 0 || insDelAnnotStack == null) {
			return null;
		} else {
			return insDelAnnotStack.peek();
		}
	}

	public IPictContent getShape(long shapeNum) {
		// With no current run, the last run is recovered from the paragraph and kept as
		// currentRun.
		if (currentRun == null) {
			currentRun = proccessCurrentRun(currentRun);
			if (currentRun == null) {
				return null;
			}
		}

		// Only a run holding a W_pict is searched: its content is returned on a shape id match;
		// otherwise, if it is a group, the search continues through its last child.
		if (currentRun.getContent() instanceof W_pict) {
			IPictContent pCont = ((W_pict) currentRun.getContent()).getContent();
			if (((IVmlModel) pCont).getShape().getShapeID() == shapeNum) {
				return pCont;
			} else if (pCont instanceof V_group2) {
				return getShape(((V_group2) pCont), shapeNum);
			}
		}
		return null;
	}

	public String getText(Story.Element e) {
		return exporter.getSegment(e).toString();
	}

	public String handleStyle(PropertiesPool pool, Style modelStyle) {
		String id = null;
		// Converts each distinct style once: the first call records it and adds the converted
		// style to the word document, and later calls just return its STYLE_ID; contains compares
		// with equals.
		if (modelStyle == null) {
			return null;
		} else if (!styles.contains(modelStyle)) {
			id = (String) modelStyle.get(Style.STYLE_ID);
			styles.add(modelStyle);
			wordDocument.addStyle(XmlStyleSheetConverter.convertStyle(pool, modelStyle, id, this));
		} else {
			id = (String) modelStyle.get(Style.STYLE_ID);
		}
		return id;
	}

	/**
	 * Passes a null pool to the two-argument form.
	 */
	public String handleStyle(Style modelStyle) {
		return handleStyle(null, modelStyle);
	}

	public boolean inRange(Story.Element e) {
		return exporter.inRange(e);
	}

	/**
	 * 이 Element가 현재 out put range의 root element인지 아닌지를 확인한다.
	 * 
	 * @param e
	 */
	public boolean isCurrentRangeRootElement(Story.Element e) {
		return exporter.isPartialExportRoot(e);
	}

	public void popInsDelAmlAnnotation() {
		if (!insDelAnnotStack.isEmpty()) {
			insDelAnnotStack.pop();
		}
	}

	public void popStoryCapture() throws ModelConversionException {
		// Unbalanced pops are reported as a ModelConversionException.
		if (storyCaptureStack.empty()) {
			throw new ModelConversionException("Story stack is empty!!!");
		}
		StoryCapture capture = storyCaptureStack.pop();
		storyRoot = capture.storyRoot;
		currentPara = capture.p;
		current_pPr = capture.pPr;
		currentCell = capture.cell;
		currentRun = capture.run;
	}

	public void pushInsDelAmlAnnotation(AML_annotation amlAnnotation) {
		insDelAnnotStack.push(amlAnnotation);
	}

	public void pushStoryCapture(IParaLevelElementContainer content) {
		// Saves story root, paragraph, paragraph properties, cell and run, then starts the new
		// container with no open paragraph or cell; currentRun is left as it is, and
		// popStoryCapture restores all five.
		storyCaptureStack.push(new StoryCapture(storyRoot, currentPara, current_pPr, currentCell, currentRun));
		storyRoot = content;
		currentPara = null;
		current_pPr = null;
		currentCell = null;
	}

	/**
	 * ILFO 값이 listId인 List가 있는지 확인한다.
	 * 
	 * @param listId
	 */
	public void registerListId(int listId) {
		List l;
		Integer i;
		Object obj, ilfo;
		Lists lists;
		ArrayList<List> listList;
		boolean isFound = false;

		// Scans the pool's lists for one whose ILFO equals listId; it changes no state and only
		// writes a message to standard error when none matches.
		lists = doc.getPropertiesPool().getLists();
		if ((obj = lists.get(Lists.LISTs)) == null)
			return;

		listList = (ArrayList<List>) obj;

		for (Object element : listList) {
			l = (List) element;
			if ((ilfo = l.get(List.ILFO)) != null) {
				i = (Integer) ilfo;
				if (i.intValue() == listId) {
					isFound = true;
					break;
				}
			}
		} // for
		if (!isFound) {
			System.err.println("들어오면 안될곳!");
		}
	}

	public void setComment(HRunContentComment comment) {
		this.comment = comment;
	}

	public void setInputRunAttribute(W_rPr rPr) {
		Debug.ASSERT(currentPara != null, "Input attributes를 설정할 paragraph가 존재하지 않습니다.");
		// The paragraph properties are created on demand so run properties can be stored before
		// any setParagraphProperties call.
		if (current_pPr == null) {
			current_pPr = new W_pPr();
		}
		current_pPr.set_rPr(rPr);
	}

	/**
	 * 문단 별로 따로 설정되는 속성을 설정할 때 사용한다.
	 * 
	 * @param pPr
	 */
	public void setParagraphProperties(W_pPr pPr) {
		// Replaces current_pPr outright, so run properties stored earlier by setInputRunAttribute
		// on another W_pPr are dropped unless pPr already carries them.
		current_pPr = pPr;
	}

	// -------------------------------------------------
	class StoryCapture {
		/**
		 * Snapshot of the story context taken by pushStoryCapture and restored by popStoryCapture.
		 */
		IParaLevelElementContainer storyRoot;
		W_p p;
		W_pPr pPr;
		W_tc cell;
		W_r run;

		StoryCapture(IParaLevelElementContainer storyRoot, W_p p, W_pPr pPr, W_tc cell, W_r run) {
			this.storyRoot = storyRoot;
			this.p = p;
			this.pPr = pPr;
			this.cell = cell;
			this.run = run;
		}
	}

	/**
	 * Outer table context saved by addTable when a table is nested and restored by endTable.
	 */
	class TableInfo {
		W_tbl table;
		W_tr row;
		W_tc cell;

		TableInfo(W_tbl table, W_tr row, W_tc cell) {
			this.table = table;
			this.row = row;
			this.cell = cell;
		}
	}

}
