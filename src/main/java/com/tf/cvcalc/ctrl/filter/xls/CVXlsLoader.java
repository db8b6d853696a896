package com.tf.cvcalc.ctrl.filter.xls;

import com.seltatec.io.PartialRoBinary;
import com.tf.drawing.filter.record.MsofbtBlip;
import com.tf.drawing.filter.record.MsofbtBSE;
import com.tf.drawing.filter.MRecord;
import com.tf.drawing.filter.MContainer;
import com.tf.drawing.IShapeList;
import com.tf.drawing.IShape;
import com.tf.cvcalc.doc.util.CVDrawingUtil;
import com.tf.cvcalc.doc.CVComment;
import com.tf.cvcalc.doc.CVCalcChartDoc;
import com.tf.cvcalc.doc.chart.ChartDoc;
import com.tf.cvcalc.ctrl.filter.xls.record.escher.MSODrawingContainer;
import com.tf.cvcalc.ctrl.filter.chart.EscherContainerHelper;
import com.tf.cvcalc.base.format.FormatStrMgr;
import com.tf.cvcalc.base.util.CcObjMgr;
import com.tf.cvcalc.base.util.CcObj;
import com.tf.base.Debug;
import com.tf.cvcalc.base.format.CellFont;
import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.base.format.Format;
import com.tf.cvcalc.ctrl.exception.IllegalPasswordException;
import com.tf.cvcalc.ctrl.filter.CVCalcChartParser;
import com.tf.cvcalc.ctrl.filter.CVPasswordCheckException;
import com.tf.cvcalc.ctrl.filter.ConversionException;
import com.tf.cvcalc.ctrl.filter.IProgressCheckable;
import com.tf.cvcalc.ctrl.filter.RecordReader;
import com.tf.cvcalc.ctrl.filter.chart.ChartParser;
import com.tf.cvcalc.ctrl.filter.xls.record.CVExternFormulaImporter;
import com.tf.cvcalc.ctrl.filter.xls.record.ExternNameRecord;
import com.tf.cvcalc.ctrl.filter.xls.record.ExternSheetRecord;
import com.tf.cvcalc.ctrl.filter.xls.record.FontRecord;
import com.tf.cvcalc.ctrl.filter.xls.record.FormatRecord;
import com.tf.cvcalc.ctrl.filter.xls.record.HlinkRecord;
import com.tf.cvcalc.ctrl.filter.xls.record.NameRecord;
import com.tf.cvcalc.ctrl.filter.xls.record.SupBookRecord;
import com.tf.cvcalc.ctrl.filter.xls.record.XFRecord;
import com.tf.cvcalc.ctrl.formula.CVFormulaImporter;
import com.tf.cvcalc.doc.CVAutoFilterManager;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVColInfo;
import com.tf.cvcalc.doc.CVHostControlShape;
import com.tf.cvcalc.doc.CVName;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVRow;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.CVSupBook;
import com.tf.cvcalc.doc.CVUnicodeString;
import com.tf.cvcalc.doc.filter.FileFilterContext;
import com.tf.cvcalc.doc.filter.FormatManager;
import com.tf.cvcalc.doc.filter.IFileFilter;
import com.seltatec.io.ByteStorageFactory;
import com.seltatec.io.DocumentSession;
import com.seltatec.io.RoBinary;
import com.seltatec.ole.Entry;
import com.seltatec.ole.OleFileSystem;
import com.seltatec.ole.OleFileSystemFactory;
import com.seltatec.ole.StorageEntry;
import com.seltatec.ole.StreamEntry;

import java.io.BufferedInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads an xls workbook (BIFF8, and BIFF5/7 as far as the record parsers allow) from the
 * "Workbook" (or "Book") stream of the OLE file: the globals (fonts, number formats, cell
 * formats, palette, shared strings, sheets, names and external references), then each
 * worksheet (cells, formulas with their stored results, merged cells, column widths, row
 * heights, hyperlinks, window settings). Embedded charts and drawings are skipped and reported
 * in the unsupported list. Encrypted files can't be read: without a password the loader asks
 * for one, with one it refuses it.
 */
public class CVXlsLoader extends RecordReader implements IFileFilter.IImportFilter, IProgressCheckable {

	/** Unsupported features reported: charts and drawings. */
	private static final Integer UNSUPPORTED_DRAWING = Integer.valueOf(1);

	protected CVBook m_book;

	protected CVSheet m_sheet;

	protected DocumentSession session;

	protected ByteStorageFactory m_storageFactory;

	protected FormatManager m_FormatMgr;

	protected CVFormulaImporter m_FormulaParser;

	protected CVExternFormulaImporter m_ExternFormulaParser;

	protected ChartParser m_ChartParser;

	protected List<CVName> m_nameList = new ArrayList<CVName>();

	protected Map<Integer, CVHostControlShape> m_HostCtrlMap = new HashMap<Integer, CVHostControlShape>();

	/** The cell of the last FORMULA record, its stored result and cell format. */
	protected int m_formulaRow;
	protected int m_formulaCol;
	protected long m_num;
	protected int m_formulaIndexXf;
	/** the tokens and options of the last formula, for its STRING record */
	private byte[] m_formulaPtgs;
	private int m_formulaGrbit;

	private boolean biff7;

	private RoBinary contents;

	private String password;

	private final HashMap<String, CellFont> fontMap = new HashMap<String, CellFont>();
	private final HashMap<String, Format> formatMap = new HashMap<String, Format>();
	private final HashMap<String, CellFormat> xfMap = new HashMap<String, CellFormat>();
	private int fontCount;
	private int xfCount;

	private final List<NameRecord> nameRecords = new ArrayList<NameRecord>();
	private CVSupBook lastSupBook;

	/** The sheets of the BOUNDSHEET records: stream position, name and state. */
	private final List<int[]> sheetInfo = new ArrayList<int[]>();
	private final List<String> sheetNames = new ArrayList<String>();

	private int activeSheet;

	private final List<Integer> unsupported = new ArrayList<Integer>();

	// drawings of the sheet being read: escher bytes, OBJ and TXO records gathered over the
	// sheet (chart substreams and other records may come in between), converted at its end
	private EscherContainerHelper drawingHelper;
	private MSODrawingContainer drawingContainer;
	private final Map<Integer, ChartDoc> sheetCharts = new HashMap<Integer, ChartDoc>();
	private final Map<Integer, Object[]> sheetNotes = new HashMap<Integer, Object[]>();

	public CVXlsLoader(CVBook book, DocumentSession session) {
		this(book, session, null);
	}

	public CVXlsLoader(CVBook book, DocumentSession session, ByteStorageFactory storageFactory) {
		this.m_book = book;
		this.session = session;
		this.m_storageFactory = storageFactory;
		book.initFormatStrMgr();
	}

	// ---- IImportFilter

	public void setFileFilterContext(FileFilterContext context) throws IOException {
		contents = context.getFileContents();
		if (contents == null && context.getXFile() != null) {
			contents = com.tf.io.XFUtil.getRoBinary(context.getXFile());
		}
		if (contents == null && context.getFilePath() != null) {
			contents = RoBinary.createFileRoBinary(new java.io.File(context.getFilePath()));
		}
	}

	/** The password of an encrypted workbook. */
	public void setPassword(String password) {
		this.password = password;
	}

	public boolean doFilter() throws IOException {
		if (contents == null) {
			throw new ConversionException(2);
		}
		OleFileSystem ole = OleFileSystemFactory.getShared().openFileSystem(contents, session);
		StorageEntry root = ole.getRoot();
		Entry entry = root.getEntry("Workbook");
		if (entry == null) {
			entry = root.getEntry("Book");
		}
		if (!(entry instanceof StreamEntry)) {
			throw new ConversionException(2);
		}
		m_istream = new BufferedInputStream(((StreamEntry) entry).createInputStream());
		try {
			load();
		} finally {
			m_istream.close();
		}
		return true;
	}

	public CVBook getBook() {
		return m_book;
	}

	public List getCriticalUnSupportedList() {
		return null;
	}

	public List getUnSupportedList() {
		return unsupported;
	}

	public int getPreferredExportFilterID() {
		return biff7 ? 5 : 0;
	}

	// ---- members the record parsers use

	public boolean isBiff7() {
		return biff7;
	}

	public FormatManager getFormatMgr() {
		return m_FormatMgr;
	}

	public CVFormulaImporter getFormulaParser() {
		return m_FormulaParser;
	}

	public CVExternFormulaImporter getExternFormulaParser() {
		return m_ExternFormulaParser;
	}

	public CVSheet getSheet() {
		return m_sheet;
	}

	public void addName(String name, byte[] parsedExpr, int sheetIndex, int option, boolean isGlobal) {
		m_nameList.add(new CVName(m_book, name, parsedExpr, sheetIndex, (short) option, isGlobal));
	}

	// ---- the globals

	private void load() throws IOException {
		readRecord();
		if (m_nRecordType != 0x0809 && m_nRecordType != 0x0409 && m_nRecordType != 0x0209) {
			throw new ConversionException(2);
		}
		int version = readShort() & 0xFFFF;
		biff7 = version != 0x0600;
		m_FormatMgr = new FormatManager(biff7);
		m_FormulaParser = new CVFormulaImporter(m_book, biff7);
		m_ExternFormulaParser = new CVExternFormulaImporter(m_book, biff7);
		readGlobals();
		createSheets();
		readSheets();
		m_book.setActiveSheetIndex(Math.min(activeSheet, Math.max(0, m_book.getSheetCount() - 1)));
	}

	private void readGlobals() throws IOException {
		java.io.ByteArrayOutputStream drawingGroup = null;
		boolean inDrawingGroup = false;
		while (true) {
			readRecord();
			if (inDrawingGroup && m_nRecordType == 0x003C) { // CONTINUE of the drawing group
				drawingGroup.write(m_bBuf, 4, m_nRecordLength);
				continue;
			}
			inDrawingGroup = false;
			switch (m_nRecordType) {
			case 0x000A: // EOF
				if (drawingGroup != null) {
					readPictures(drawingGroup.toByteArray());
				}
				return;
			case 0x002F: // FILEPASS
				if (password == null) {
					throw new CVPasswordCheckException();
				}
				throw new IllegalPasswordException("encrypted workbooks can't be read");
			case 0x0022: // DATEMODE
				m_book.getOptions().set1904Date(readShort() == 1);
				break;
			case 0x0031: // FONT
				// font 4 is not stored in the file
				if (fontCount == 4) {
					fontCount++;
				}
				new FontRecord(this, fontMap, fontCount++).parse();
				break;
			case 0x041E: // FORMAT
			case 0x001E:
				new FormatRecord(this, formatMap).parse();
				break;
			case 0x00E0: // XF
				new XFRecord(this, xfMap, xfCount++).parse();
				break;
			case 0x0092: // PALETTE
				readPalette();
				break;
			case 0x0085: // BOUNDSHEET
				readBoundSheet();
				break;
			case 0x00FC: // SST
				readSST();
				break;
			case 0x003D: // WINDOW1
				skip(10);
				activeSheet = readShort() & 0xFFFF;
				break;
			case 0x01AE: { // SUPBOOK
				SupBookRecord record = new SupBookRecord(this);
				record.parse();
				lastSupBook = record.getSupBook();
				break;
			}
			case 0x0023: // EXTERNNAME
				if (lastSupBook != null) {
					new ExternNameRecord(this, lastSupBook).parse();
				}
				break;
			case 0x0017: // EXTERNSHEET
				new ExternSheetRecord(this, 0).parse();
				break;
			case 0x0018: { // NAME
				NameRecord record = new NameRecord(this);
				record.parse();
				nameRecords.add(record);
				break;
			}
			case 0x00EB: // MSODRAWINGGROUP: the pictures of the book, read at the end of globals
				if (drawingGroup == null) {
					drawingGroup = new java.io.ByteArrayOutputStream();
				}
				drawingGroup.write(m_bBuf, 4, m_nRecordLength);
				inDrawingGroup = true;
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Puts the pictures of the drawing group's blip store into the book, by their one-based
	 * index, which the picture shapes refer to.
	 */
	private void readPictures(byte[] drawingGroup) {
		try {
			// the record reader seeks in its input, which a part of a binary allows
			RoBinary bin = new PartialRoBinary(RoBinary.createByteArrayBinary(drawingGroup), 0, drawingGroup.length);
			MContainer dgg = new com.tf.drawing.filter.RecordReader(bin.createInputStream(), bin, session).getContainer();
			MRecord store = dgg == null ? null : dgg.searchRecord(0xF001);
			if (!(store instanceof MContainer)) {
				return;
			}
			MRecord[] bses = ((MContainer) store).getChildren();
			for (int i = 0; i < ((MContainer) store).getChildCount(); i++) {
				if (!(bses[i] instanceof MsofbtBSE)) {
					continue;
				}
				MsofbtBSE bse = (MsofbtBSE) bses[i];
				MsofbtBlip blip = bse.getBlipData();
				if (blip != null) {
					m_book.getBlipStore().addImage(i + 1, blip.getTFImageType(), bse.getTFImageData());
				}
			}
		} catch (Exception e) {
			if (Debug.isDebug()) {
				e.printStackTrace();
			}
			noteUnsupported();
		}
	}

	private void noteUnsupported() {
		if (!unsupported.contains(UNSUPPORTED_DRAWING)) {
			unsupported.add(UNSUPPORTED_DRAWING);
		}
	}

	private void readPalette() {
		int count = readShort();
		for (int i = 0; i < count; i++) {
			int rgb = readRGB();
			m_book.getPalette().setRGB(FormatManager.getPaletteIndex(8 + i), rgb);
		}
	}

	private void readBoundSheet() {
		int position = readInt();
		int state = readByte();
		int type = readByte();
		int length = readByte();
		String name = biff7 ? readString(length) : readUnicode(length);
		sheetInfo.add(new int[] { position, state & 0x03, type });
		sheetNames.add(name);
	}

	/** The shared strings: a total, a count, then the strings (they run on in CONTINUE records). */
	private void readSST() throws IOException {
		readInt();
		int count = readInt();
		for (int i = 0; i < count; i++) {
			if (isNotEOF()) {
				readRecord();
				if (m_nRecordType != 0x003C) {
					return;
				}
			}
			int length = readShort() & 0xFFFF;
			int flags = readByte();
			CVUnicodeString text = read(length, flags);
			if (text == null) {
				text = new CVUnicodeString("");
			}
			m_book.getSharedStringTable().add(text);
		}
	}

	/** Stores obj at idx, growing the manager when idx is past its end. */
	private static void put(CcObjMgr mgr, int idx, CcObj obj) {
		if (idx >= mgr.getCount()) {
			CcObj[] objs = new CcObj[idx + 1];
			for (int i = 0; i < mgr.getCount(); i++) {
				objs[i] = mgr.get(i);
			}
			mgr.setValue(objs, objs.length);
		}
		mgr.set(idx, obj);
	}

	/** Slots no record filled (such as font 4, which BIFF never uses) get a copy of entry 0. */
	private static void fillHoles(CcObjMgr mgr) {
		if (mgr.getCount() == 0 || mgr.get(0) == null) {
			return;
		}
		for (int i = 1; i < mgr.getCount(); i++) {
			if (mgr.get(i) == null) {
				mgr.set(i, (CcObj) mgr.get(0).clone());
			}
		}
	}

	/** Makes the sheets, and gives the book the fonts, formats and names read. */
	private void createSheets() {
		int count = Math.max(1, sheetNames.size());
		m_book.createDefaultSheets(count);
		for (int i = 0; i < sheetNames.size(); i++) {
			CVSheet sheet = m_book.getSheet(i);
			sheet.setName(sheetNames.get(i));
			int state = sheetInfo.get(i)[1];
			if (state != 0) {
				// 0x10 is a shown sheet, 0x20 a hidden one and 0x30 a very hidden one
				sheet.setState((byte) ((state + 1) << 4));
			}
		}
		for (String key : fontMap.keySet()) {
			int index = m_FormatMgr.getFontIndex(Integer.parseInt(key));
			if (index >= 0) {
				put(m_book.getCellFontMgr(), index, fontMap.get(key));
			}
		}
		fillHoles(m_book.getCellFontMgr());
		for (String key : formatMap.keySet()) {
			int index = Integer.parseInt(key);
			FormatStrMgr formats = m_book.getFormatStrMgr();
			if (index >= formats.getCount()) {
				formats.setCount(index + 1);
			}
			formats.set(index, formatMap.get(key));
		}
		for (String key : xfMap.keySet()) {
			put(m_book.getCellFormatMgr(), Integer.parseInt(key), xfMap.get(key));
		}
		fillHoles(m_book.getCellFormatMgr());
		for (int i = 0; i < nameRecords.size(); i++) {
			try {
				nameRecords.get(i).addName();
			} catch (RuntimeException e) {
				if (Debug.isDebug()) {
					e.printStackTrace();
				}
			}
		}
		addNames();
	}

	/** Puts the names read into the book's name manager. */
	protected void addNames() {
		for (int i = 0; i < m_nameList.size(); i++) {
			CVName name = m_nameList.get(i);
			m_book.getNameMgr().add(name.getName(), name.getFormula(), name.getSheetIndex(), name.getOption(), name.isGlobalName());
		}
	}

	// ---- the sheets

	private void readSheets() throws IOException {
		while (true) {
			try {
				readRecord();
			} catch (EOFException e) {
				return;
			}
			if (m_nRecordType != 0x0809 && m_nRecordType != 0x0409 && m_nRecordType != 0x0209) {
				continue;
			}
			int sheetno = sheetAt(m_nRecordPos);
			skip(2);
			int type = readShort() & 0xFFFF;
			if (type == 0x0010 && sheetno >= 0) {
				try {
					openSheet(sheetno);
				} catch (IOException e) {
					throw e;
				} catch (Throwable t) {
					if (Debug.isDebug()) {
						t.printStackTrace();
					}
					throw new ConversionException(3);
				}
			} else if (type == 0x0020 && sheetno >= 0) {
				openChartSheet(sheetno);
			} else {
				// macro sheets: skipped
				noteUnsupported();
				skipSubstream();
			}
		}
	}

	private int sheetAt(int position) {
		for (int i = 0; i < sheetInfo.size(); i++) {
			if (sheetInfo.get(i)[0] == position) {
				return i;
			}
		}
		return -1;
	}

	/** Skips to the EOF record of the substream whose BOF was just read (nested ones too). */
	private void skipSubstream() throws IOException {
		int depth = 1;
		while (depth > 0) {
			readRecord();
			if (m_nRecordType == 0x0809) {
				depth++;
			} else if (m_nRecordType == 0x000A) {
				depth--;
			}
		}
	}

	protected void getSheet(int sheetno) {
		m_sheet = m_book.getSheet(sheetno);
	}

	protected void newChartParser() {
		m_ChartParser = new CVCalcChartParser(m_sheet, m_HostCtrlMap, biff7, session);
	}

	protected CVAutoFilterManager createAutoFilterManager(int sheetno) {
		return new CVAutoFilterManager(m_sheet, sheetno);
	}

	/** The records of one worksheet, up to its EOF. */
	protected void openSheet(int sheetno) throws Throwable {
		getSheet(sheetno);
		m_FormulaParser = new CVFormulaImporter(m_sheet, biff7);
		readRecord();
		while (m_nRecordType != 0x000A) {
			boolean advanced = false;
			switch (m_nRecordType) {
			case 0x0203: { // NUMBER
				int row = readRow();
				int col = readCol();
				int xf = readShort() & 0xFFFF;
				m_sheet.setCellData(row, col, readDouble(), m_FormatMgr.getXf((short) xf));
				break;
			}
			case 0x027E: { // RK
				int row = readRow();
				int col = readCol();
				int xf = readShort() & 0xFFFF;
				m_sheet.setCellData(row, col, rk(readInt()), m_FormatMgr.getXf((short) xf));
				break;
			}
			case 0x00BD: { // MULRK
				int row = readRow();
				int col = readCol();
				int last = (m_nRecordLength - 6) / 6;
				for (int i = 0; i < last; i++) {
					int xf = readShort() & 0xFFFF;
					m_sheet.setCellData(row, col + i, rk(readInt()), m_FormatMgr.getXf((short) xf));
				}
				break;
			}
			case 0x00FD: { // LABELSST
				int row = readRow();
				int col = readCol();
				int xf = readShort() & 0xFFFF;
				m_sheet.setCellData(row, col, readInt(), m_FormatMgr.getXf((short) xf));
				break;
			}
			case 0x0204: { // LABEL
				int row = readRow();
				int col = readCol();
				int xf = readShort() & 0xFFFF;
				int length = readShort() & 0xFFFF;
				String text = biff7 ? readString(length) : readUnicode(length);
				m_sheet.setCellData(row, col, m_book.getSSTIndex(text), m_FormatMgr.getXf((short) xf));
				break;
			}
			case 0x0201: { // BLANK
				int row = readRow();
				int col = readCol();
				int xf = readShort() & 0xFFFF;
				m_sheet.setCellData(row, col, m_FormatMgr.getXf((short) xf));
				break;
			}
			case 0x00BE: { // MULBLANK
				int row = readRow();
				int col = readCol();
				int count = (m_nRecordLength - 6) / 2;
				for (int i = 0; i < count; i++) {
					int xf = readShort() & 0xFFFF;
					m_sheet.setCellData(row, col + i, m_FormatMgr.getXf((short) xf));
				}
				break;
			}
			case 0x0205: { // BOOLERR
				int row = readRow();
				int col = readCol();
				int xf = readShort() & 0xFFFF;
				int value = readByte();
				boolean error = readByte() != 0;
				if (error) {
					m_sheet.setCellData(row, col, (byte) value, m_FormatMgr.getXf((short) xf));
				} else {
					m_sheet.setCellData(row, col, value != 0, m_FormatMgr.getXf((short) xf));
				}
				break;
			}
			case 0x0006: // FORMULA
				formula();
				advanced = true;
				break;
			case 0x0207: // STRING
				string();
				break;
			case 0x0221: // ARRAY
				array();
				advanced = true;
				break;
			case 0x04BC: // SHRFMLA
				shrfmla();
				advanced = true;
				break;
			case 0x0236: // TABLE
				table();
				break;
			case 0x00E5: // MERGEDCELLS
				mergedCells();
				break;
			case 0x007D: // COLINFO
				colInfo();
				break;
			case 0x0208: // ROW
				row();
				break;
			case 0x0225: // DEFAULTROWHEIGHT
				skip(2);
				m_sheet.setDefaultRowHeightInTwips((short) readShort());
				break;
			case 0x0055: // DEFCOLWIDTH
				m_sheet.getColInfoMgr().setDefaultColWidth((short) readShort());
				break;
			case 0x01B8: { // HLINK
				HlinkRecord record = new HlinkRecord(this);
				record.parse();
				break;
			}
			case 0x00A0: { // SCL
				int num = readShort();
				int den = readShort();
				if (den != 0) {
					m_sheet.setZoomRatio((float) num / den);
				}
				break;
			}
			case 0x0809: // an embedded chart: its OBJ came just before
				if (drawingContainer != null) {
					readChart();
				} else {
					noteUnsupported();
					skipSubstream();
				}
				break;
			case 0x00EC: // MSODRAWING, with the OBJ and TXO records following it
				readDrawing();
				advanced = true;
				break;
			case 0x001C: // NOTE
				if (!biff7) {
					note();
				}
				break;
			case 0x005D: // OBJ outside a drawing
				noteUnsupported();
				break;
			default:
				break;
			}
			if (!advanced) {
				readRecord();
			}
		}
		finishDrawing();
	}

	/** Gathers the escher bytes, OBJ and TXO records up to the next other record. */
	private void readDrawing() throws IOException {
		try {
			if (drawingHelper == null) {
				drawingHelper = new EscherContainerHelper(this);
			}
			if (drawingContainer == null) {
				drawingContainer = EscherContainerHelper.createDrawingContainer(new CVHostControlShape(), m_book, m_bBuf);
			}
			drawingHelper.readDrawingContainerRecord(drawingContainer);
		} catch (RuntimeException e) {
			// a drawing that cannot be read is left out; reading goes on at the next record
			if (Debug.isDebug()) {
				e.printStackTrace();
			}
			noteUnsupported();
			drawingContainer = null;
			while (m_nRecordType == 0x00EC || m_nRecordType == 0x005D || m_nRecordType == 0x01B6
					|| m_nRecordType == 0x003C) {
				readRecord();
			}
		}
	}

	/** The chart substream whose BOF was just read; it belongs to the most recent OBJ. */
	private void readChart() throws IOException {
		int objId = drawingContainer.getRecentOBJID();
		// the parser kind is the loader's (the calc loader makes CalcChartDoc charts)
		newChartParser();
		ChartParser parser = m_ChartParser;
		parser.setChartShapeOBJID(objId);
		ChartDoc chart = parser.parse(m_istream, null);
		m_nStreamPos += parser.getStreamPosition();
		if (chart != null) {
			sheetCharts.put(Integer.valueOf(objId), chart);
		}
	}

	/** A chart sheet: the chart records up to its EOF. */
	private void openChartSheet(int sheetno) throws IOException {
		getSheet(sheetno);
		m_sheet.setSheetType((byte) 2);
		newChartParser();
		ChartDoc chart = m_ChartParser.parse(m_istream, null);
		m_nStreamPos += m_ChartParser.getStreamPosition();
		if (chart != null) {
			m_sheet.setChartDoc4ChartSheet(chart);
		}
	}

	/** A cell note: its text and box are the drawing object it names. */
	private void note() {
		int row = readShort() & 0xFFFF;
		int col = readShort() & 0xFFFF;
		int flags = readShort() & 0xFFFF;
		int objId = readShort() & 0xFFFF;
		String author = "";
		if (m_nOffset + 3 <= m_nRecordLength + 4) {
			int length = readShort() & 0xFFFF;
			try {
				author = readUnicode(length);
			} catch (RuntimeException e) {
				author = "";
			}
		}
		sheetNotes.put(Integer.valueOf(objId), new Object[] { Integer.valueOf(row), Integer.valueOf(col),
				Integer.valueOf(flags), author });
	}

	/** Turns the gathered drawing into shapes of the sheet, with their charts and notes. */
	private void finishDrawing() {
		MSODrawingContainer container = drawingContainer;
		drawingContainer = null;
		drawingHelper = null;
		try {
			if (container == null) {
				return;
			}
			EscherContainerHelper.convertDrawingContainer(m_sheet, container, session);
			IShapeList shapes = container.getShapeList();
			int lastId = m_sheet.getLastShapeID();
			for (int i = 0; i < shapes.size(); i++) {
				IShape shape = shapes.get(i);
				lastId = (int) Math.max(lastId, shape.getShapeID());
				shape.setContainer(m_sheet);
				Object id = shape.get(CVDrawingUtil.KEY_OBJ_ID);
				Object[] note = id == null ? null : sheetNotes.get(id);
				ChartDoc chart = id == null ? null : sheetCharts.get(id);
				if (note != null) {
					CVComment comment = new CVComment(shape.getShapeID(), ((Integer) note[0]).intValue(),
							((Integer) note[1]).intValue(), (String) note[3], shape);
					comment.setDoNotHide((((Integer) note[2]).intValue() & 0x02) != 0);
					m_sheet.getCommentMgr().addComment(comment);
					continue;
				}
				if (chart instanceof CVCalcChartDoc && shape instanceof CVHostControlShape) {
					((CVHostControlShape) shape).setHostObj((CVCalcChartDoc) chart);
					((CVCalcChartDoc) chart).setShapeId(shape.getShapeID());
					m_sheet.addChartFormula(chart);
				}
				m_sheet.getShapeList().add(shape);
			}
			m_sheet.setLastShapeID(lastId);
		} catch (Exception e) {
			if (Debug.isDebug()) {
				e.printStackTrace();
			}
			noteUnsupported();
		} finally {
			sheetCharts.clear();
			sheetNotes.clear();
		}
	}

	/** The value of an RK number: bit 0 divides by 100, bit 1 marks a 30-bit integer. */
	static double rk(int rk) {
		double value;
		if ((rk & 0x02) != 0) {
			value = rk >> 2;
		} else {
			value = Double.longBitsToDouble(((long) (rk & 0xFFFFFFFC)) << 32);
		}
		if ((rk & 0x01) != 0) {
			value /= 100;
		}
		return value;
	}

	private void mergedCells() {
		int count = readShort() & 0xFFFF;
		for (int i = 0; i < count; i++) {
			int row1 = readShort() & 0xFFFF;
			int row2 = readShort() & 0xFFFF;
			int col1 = readShort() & 0xFFFF;
			int col2 = readShort() & 0xFFFF;
			m_sheet.getMergedCells().addMerge(new CVRange(row1, col1, row2, col2));
		}
	}

	private void colInfo() {
		int first = readShort() & 0xFFFF;
		int last = readShort() & 0xFFFF;
		int width = readShort() & 0xFFFF;
		int xf = readShort() & 0xFFFF;
		int option = readShort() & 0xFFFF;
		last = Math.min(last, m_book.getMaxCol());
		if (first > last) {
			return;
		}
		short pixels = (short) (width / 256.0 * m_sheet.getColInfoMgr().getAverageCharWidth() + 0.5);
		CVColInfo info = new CVColInfo(first, last, pixels, m_FormatMgr.getXf((short) xf));
		info.setHidden((option & 0x0001) != 0);
		info.setResized(true, false);
		info.setOutlineLevel((byte) ((option >> 8) & 0x07));
		info.setCollapsed((option & 0x1000) != 0);
		m_sheet.getColInfoMgr().add(info);
	}

	private void row() {
		int index = readShort() & 0xFFFF;
		skip(4);
		int height = readShort() & 0xFFFF;
		skip(4);
		int option = readInt();
		CVRow row = m_sheet.newRow(index);
		if ((height & 0x8000) == 0 && (option & 0x40) != 0) {
			row.setSize((short) (height & 0x7FFF));
		}
		if ((option & 0x20) != 0) {
			row.setHidden(true);
		}
		row.setOutlineLevel((byte) (option & 0x07));
		if ((option & 0x80) != 0) {
			row.setCellFormatIndex(m_FormatMgr.getXf((short) ((option >> 16) & 0x0FFF)));
		}
	}

	// ---- formulas (the editing layer overrides these)

	/** A FORMULA record: the cell, its stored result and its formula. */
	protected void formula() throws Exception {
		m_formulaRow = readRow();
		m_formulaCol = readCol();
		int ixfe = readShort() & 0xFFFF;
		m_num = readLong();
		int grbit = readShort();
		skip(4);
		byte[] ptgs = null;
		try {
			ptgs = m_FormulaParser.getParsedExpr(m_bBuf, m_nOffset, m_nRecordLength);
		} catch (RuntimeException e) {
			if (Debug.isDebug()) {
				e.printStackTrace();
			}
		}
		m_formulaIndexXf = m_FormatMgr.getXf((short) ixfe);
		m_formulaPtgs = ptgs;
		m_formulaGrbit = grbit;
		readRecord();
		// a text result comes in the STRING record, which may follow a SHRFMLA or ARRAY first
		if (com.tf.cvcalc.doc.CVFormulaCell.getType(m_num) != 2) {
			m_sheet.setCellData(m_formulaRow, m_formulaCol, ptgs, m_num, (byte) grbit, (short) m_formulaIndexXf);
		}
	}

	/** The STRING record after a formula with a text result: the text is the cell's result. */
	protected void string() {
		String value = biff7 ? readString(readShort() & 0xFFFF) : readUnicode(readShort() & 0xFFFF);
		m_sheet.setCellData(m_formulaRow, m_formulaCol, m_formulaPtgs, value, (byte) m_formulaGrbit, (short) m_formulaIndexXf);
	}

	/** An ARRAY record: the viewer keeps the stored results of the cells. */
	protected void array() throws Exception {
		readRecord();
	}

	/** A SHRFMLA record: the viewer keeps the stored results of the cells. */
	protected void shrfmla() throws Exception {
		readRecord();
	}

	protected void table() throws Exception {
	}

	protected void sheetChain() {
	}
}
