/*
 * Collects the sheet list, defined names, date system and active tab while workbook.xml is parsed,
 * and builds the book from them only when the workbook element ends. Sheets are created and named
 * first, then default theme colours are set. After that the theme, styles and shared strings parts
 * are imported, names are added, and each worksheet part is read into its sheet with its index,
 * name and visibility. Missing parts and names that fail are skipped, with a trace printed only in
 * debug mode.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.base.Debug;
import com.tf.cvcalc.ctrl.filter.xlsx.exception.PartNotFoundException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.formula.CVFormulaGenerator;
import com.tf.cvcalc.doc.formula.XTIParser;
import com.tf.io.CachedZipFile;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Reads workbook.xml: the sheets (name, state, part), the 1904 date system, the active sheet
 * and the defined names. At its end it makes the sheets and imports the theme, the styles, the
 * shared strings and each worksheet, in that order.
 */
public class CVWorkbookImporter extends XMLPartImporter {

	private static final String REL_NS = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";
	private static final String REL_TYPE = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/";

	/**
	 * Child importers, such as the theme importer, reach this book by walking their parent chain.
	 */
	protected CVBook book;

	protected CVFormulaGenerator fGenerator;

	/**
	 * One entry per sheet element: its name, its state (null when the attribute is absent) and its
	 * relationship id.
	 */
	private final List<String[]> sheets = new ArrayList<String[]>();

	/**
	 * Each entry holds the name, its localSheetId (null for a workbook-wide name) and the formula
	 * text gathered from the element's characters.
	 */
	private final List<String[]> names = new ArrayList<String[]>();

	private int activeTab;

	public CVWorkbookImporter(CVBook book, XMLPartImporter parent, CachedZipFile zipFile, String path) throws PartNotFoundException {
		super(parent, zipFile, path);
		this.book = book;
		initFormulaGenerator();
	}

	protected XTIParser getXTIParser(CVBook book) {
		return new XlsxXTIParser(book);
	}

	protected void initFormulaGenerator() {
		fGenerator = new CVFormulaGenerator(book, getXTIParser(book), false, Locale.US);
	}

	public CVFormulaGenerator getFormulaGenerator() {
		return fGenerator;
	}

	protected CVSheetImporter createWorksheetImporter(CVBook book, String wsPath, CVSheet sheet) throws PartNotFoundException {
		return (CVSheetImporter) getPartImporter(book, wsPath, sheet);
	}

	protected void initTagActions() {
		actions.put("sheet", new SheetAction());
		actions.put("workbookPr", new WorkbookPrAction());
		actions.put("workbookView", new WorkbookViewAction());
		actions.put("definedName", new DefinedNameAction());
		actions.put("workbook", new WorkbookAction());
	}

	protected TagAction createTagAction(String tag) {
		return null;
	}

	private class SheetAction extends TagAction {
		public void start(String name, Attributes attrs) throws SAXException {
			// The id is read in the relationships namespace, that is, the r:id attribute.
			sheets.add(new String[] { attrs.getValue("name"), attrs.getValue("state"), attrs.getValue(REL_NS, "id") });
		}
	}

	private class WorkbookPrAction extends TagAction {
		public void start(String name, Attributes attrs) throws SAXException {
			String date1904 = attrs.getValue("date1904");
			book.getOptions().set1904Date(date1904 != null && XlsxReadUtil.isTrue(date1904));
		}
	}

	private class WorkbookViewAction extends TagAction {
		public void start(String name, Attributes attrs) throws SAXException {
			String tab = attrs.getValue("activeTab");
			if (tab != null) {
				activeTab = Integer.parseInt(tab);
			}
		}
	}

	private class DefinedNameAction extends TagAction {
		private String[] current;

		public void start(String name, Attributes attrs) throws SAXException {
			current = new String[] { attrs.getValue("name"), attrs.getValue("localSheetId"), "" };
			names.add(current);
		}

		public void characters(String ch) throws SAXException {
			// Text may arrive in several pieces, so each piece is appended to the entry, which
			// starts as an empty string.
			current[2] += ch;
		}
	}

	private class WorkbookAction extends TagAction {
		public void end(String name) throws SAXException {
			// Runs at the end of the workbook element, after every sheet, view and name element
			// has been read.
			importParts();
		}
	}

	/** Imports a part of the workbook by relationship type, if there is one. */
	private void importPart(String type) {
		try {
			PartImporter importer = getPartImporter(book, REL_TYPE + type, null);
			if (importer instanceof XMLPartImporter) {
				((XMLPartImporter) importer).doImport();
			}
		} catch (PartNotFoundException e) {
			if (Debug.isDebug()) {
				e.printStackTrace();
			}
		}
	}

	private void importParts() {
		// With no sheet elements, one default sheet is still made and no worksheet part is
		// imported.
		int count = Math.max(1, sheets.size());
		book.createDefaultSheets(count);
		for (int i = 0; i < sheets.size(); i++) {
			CVSheet sheet = book.getSheet(i);
			sheet.setName(sheets.get(i)[0]);
		}
		// Default theme colours are set first, so a book without a theme part still has them; a
		// theme part, when found, builds its own Theme afterwards.
		new Theme(book.getPalette());
		importPart("theme");
		importPart("styles");
		importPart("sharedStrings");
		// Names are added before any worksheet part is imported.
		addNames();
		for (int i = 0; i < sheets.size(); i++) {
			String[] info = sheets.get(i);
			CVSheet sheet = book.getSheet(i);
			try {
				CVSheetImporter importer = createWorksheetImporter(book, info[2], sheet);
				// A sheet whose part yields no importer keeps the state it was created with.
				if (importer == null) {
					continue;
				}
				importer.setSheet(sheet);
				importer.setSheetIndex(i);
				importer.setSheetName(info[0]);
				importer.setHidden("hidden".equals(info[1]));
				importer.setVeryHidden("veryHidden".equals(info[1]));
				importer.doImport();
				// Visible sheets, whose state is absent or any other value, keep the state they
				// were created with.
				if ("hidden".equals(info[1])) {
					sheet.setState((byte) 0x20);
				} else if ("veryHidden".equals(info[1])) {
					sheet.setState((byte) 0x30);
				}
			} catch (PartNotFoundException e) {
				if (Debug.isDebug()) {
					e.printStackTrace();
				}
			}
		}
		// An activeTab outside the sheets, such as 5 in a three-sheet book, is ignored.
		if (activeTab >= 0 && activeTab < book.getSheetCount()) {
			book.setActiveSheetIndex(activeTab);
		}
	}

	private void addNames() {
		for (int i = 0; i < names.size(); i++) {
			String[] n = names.get(i);
			// A name without localSheetId gets -1 and is workbook-wide.
			int sheetIndex = n[1] == null ? -1 : Integer.parseInt(n[1]);
			try {
				// The stored text has no leading equals sign, so one is added, and workbook-wide
				// names are parsed against sheet 0. A failure skips only this name.
				byte[] formula = fGenerator.generateReferenceLists("=" + n[2], Math.max(0, sheetIndex), false);
				// A name with localSheetId 2 is stored with scope 2 and the last flag false; a
				// workbook-wide name gets 65534 and true.
				book.getNameMgr().add(n[0], formula, sheetIndex < 0 ? 65534 : sheetIndex, (short) 0, sheetIndex < 0);
			} catch (Exception e) {
				if (Debug.isDebug()) {
					e.printStackTrace();
				}
			}
		}
	}
}
