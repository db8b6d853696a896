package com.tf.calc.ctrl.filter.xls;

import com.tf.base.Debug;
import com.tf.calc.ctrl.filter.CalcShapeConverter;
import com.tf.calc.ctrl.filter.CalcTFConverter;
import com.tf.calc.ctrl.filter.DrawingRecordWriter;
import com.tf.calc.ctrl.filter.chart.ChartSaver;
import com.tf.calc.ctrl.filter.chart.ChartSaverForEarlier;
import com.tf.calc.ctrl.filter.chart.EscherConainterStreamSerializer;
import com.tf.calc.ctrl.formula.FormulaExporter;
import com.tf.calc.ctrl.formula.FormulaExporterForExtern;
import com.tf.calc.doc.AutoFilter;
import com.tf.calc.doc.CalcChartDoc;
import com.tf.calc.doc.FormulaCell;
import com.tf.calc.doc.Sheet;
import com.tf.common.i18n.CodePage;
import com.tf.common.i18n.MSFontCharset;
import com.tf.common.i18n.TFCharset;
import com.tf.cvcalc.base.filter.FormatConv;
import com.tf.cvcalc.base.format.CellFont;
import com.tf.cvcalc.base.format.Format;
import com.tf.cvcalc.base.format.InternalFormat;
import com.tf.cvcalc.base.format.LineBorderValues;
import com.tf.cvcalc.base.format.Palette;
import com.tf.cvcalc.base.formula.IErr;
import com.tf.cvcalc.base.text.Strun;
import com.tf.cvcalc.base.util.CVUnitConverter;
import com.tf.cvcalc.base.util.CcObj;
import com.tf.cvcalc.base.util.CcObjMgr;
import com.tf.cvcalc.ctrl.filter.CVEncodedString;
import com.tf.cvcalc.ctrl.filter.CVHFFilterParser;
import com.tf.cvcalc.ctrl.filter.ConversionException;
import com.tf.cvcalc.ctrl.filter.IProgressCheckable;
import com.tf.cvcalc.ctrl.filter.xls.record.escher.MSODrawingContainer;
import com.tf.cvcalc.doc.AbstractFormula;
import com.tf.cvcalc.doc.CFCondition;
import com.tf.cvcalc.doc.CFRangeInfo;
import com.tf.cvcalc.doc.CVArrayFormula;
import com.tf.cvcalc.doc.CVAutoFilter;
import com.tf.cvcalc.doc.CVAutoFilterManager;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVColInfo;
import com.tf.cvcalc.doc.CVColInfoMgr;
import com.tf.cvcalc.doc.CVComment;
import com.tf.cvcalc.doc.CVCondFormat;
import com.tf.cvcalc.doc.CVCondFormatMgr;
import com.tf.cvcalc.doc.CVDocUtility;
import com.tf.cvcalc.doc.CVEncodedUnicodeString;
import com.tf.cvcalc.doc.CVExternName;
import com.tf.cvcalc.doc.CVExternNameMgr;
import com.tf.cvcalc.doc.CVFilterCondition;
import com.tf.cvcalc.doc.CVGuts;
import com.tf.cvcalc.doc.CVHostControlShape;
import com.tf.cvcalc.doc.CVHyperlink;
import com.tf.cvcalc.doc.CVHyperlinkMgr;
import com.tf.cvcalc.doc.CVName;
import com.tf.cvcalc.doc.CVNameMgr;
import com.tf.cvcalc.doc.CVObjectType;
import com.tf.cvcalc.doc.CVPageBreak;
import com.tf.cvcalc.doc.CVPageBreaks;
import com.tf.cvcalc.doc.CVPrintInfo;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVRow;
import com.tf.cvcalc.doc.CVSelection;
import com.tf.cvcalc.doc.CVSharedStringTable;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.CVSheetProtection;
import com.tf.cvcalc.doc.CVSupBook;
import com.tf.cvcalc.doc.CVSupBookMgr;
import com.tf.cvcalc.doc.CVTextObject;
import com.tf.cvcalc.doc.CVTop10Options;
import com.tf.cvcalc.doc.CVUnicodeString;
import com.tf.cvcalc.doc.CVWsBool;
import com.tf.cvcalc.doc.CVXTI;
import com.tf.cvcalc.doc.CVXTIMgr;
import com.tf.cvcalc.doc.Crn;
import com.tf.cvcalc.doc.Oper;
import com.tf.cvcalc.doc.SharedFormula;
import com.tf.cvcalc.doc.chart.ChartDoc;
import com.tf.cvcalc.doc.filter.FileFilterContext;
import com.tf.cvcalc.doc.filter.IFileFilter;
import com.tf.cvcalc.doc.filter.ObjData;
import com.tf.cvcalc.doc.util.CVDrawingUtil;
import com.tf.cvcalc.doc.util.ICell;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IShape;
import com.tf.drawing.IShapeList;
import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MContainer;
import com.tf.drawing.filter.MRecord;
import com.tf.drawing.filter.record.MsofbtDg;
import com.tf.io.XFUtil;
import com.tf.io.XFile;
import com.tf.ole2.PoiOleFileSystem;
import com.seltatec.io.ByteStorageFactory;
import com.seltatec.io.DocumentSession;
import com.seltatec.io.IByteStorage;
import com.seltatec.io.RoBinary;
import com.seltatec.ole.ClassID;
import com.seltatec.ole.Entry;
import com.seltatec.ole.StorageEntry;
import com.seltatec.ole.StreamEntry;
import com.seltatec.ole.WritableOleFileSystem;
import com.seltatec.ole.WritableStorageEntry;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

public class XlsWriter extends	RecordWriter implements	LineBorderValues, CVObjectType,
																	IFileFilter.IExportFilter, IProgressCheckable {

	private boolean					m_Biff7 = true;
	private int[]					m_nBOFRecordPos;

	private CVBook					m_book;

	private CVSheet					m_sheet;

	private FormatManager			m_formatMgr;

	private int[]					m_nBOUNDSHEETRecordPos;

	private String					m_strFileEncoding = getEncoding();

	private Vector					m_vecLimitation;

	private FormulaExporterForExtern	m_unparserForExtern;

	private ExternFormulaExporter	m_extNameExporter;

	private boolean					m_bFirstSp;
	private int currSheetIndex = 0;
	private OutputStream oStream = null;
	private boolean m_bOwnStream = false;
	private ByteStorageFactory sf;

	public XlsWriter(boolean biff7, ByteStorageFactory sf, DocumentSession session) throws IOException {
		super(sf.create(), session);
		this.m_Biff7 = biff7;
		this.sf = sf;
	}

	private void writeBytesWithContinue(short id, IByteStorage byteStorage) throws IOException {
		int length = (int)byteStorage.size();

		writeHeader(id);
		InputStream inputStream = byteStorage.getBinary().createInputStream();
		if (length > 8224) {
			byte[] tmpBuf = new byte[8224];

			int n = 0;
			inputStream.read(tmpBuf);

			write(tmpBuf);
			writeAll();
			n = 8224;

			// remaining data goes into CONTINUE records
			while (length - n > 8224) {
				writeHeader((short) 0x003C);
				inputStream.read(tmpBuf);

				write(tmpBuf);
				writeAll();
				n += 8224;
			}
			System.out.println("XlsWriter.writeBytesWithContinue() " + n);

			writeHeader((short) 0x003C);
			inputStream.read(tmpBuf, 0, length - n);

			write(tmpBuf, length - n);
		} else {
			byte[] tmpBuf = new byte[length];

			inputStream.read(tmpBuf);

			write(tmpBuf);
		}
		writeAll();

		inputStream.close();
	}

	private static void addSubStroage(WritableStorageEntry dstParentStroage, StorageEntry srcStroage)  {
		WritableStorageEntry dstStroage = dstParentStroage.addStorageEntry(srcStroage.getName(), srcStroage.getCLSID());

		for (String entryName : srcStroage.getEntryNames()) {
			Entry srcEntry = srcStroage.getEntry(entryName);
			if (srcEntry.isStream()) {
				StreamEntry srcStream = (StreamEntry)srcEntry;
				InputStream inputStream = srcStream.createInputStream();
				RoBinary roBinary = RoBinary.copyFrom(inputStream, (DocumentSession) null, null);
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				dstStroage.addStreamEntry(entryName, roBinary);
			} else {
				StorageEntry subSrcStroage = (StorageEntry)srcEntry;
				addSubStroage(dstStroage, subSrcStroage);
			}
		}
	}

	private final byte[] getBytes(String str) {

		byte[] buf;

		try {
			buf = str.getBytes(m_strFileEncoding);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			buf = str.getBytes();
		}

		return buf;
	}

	private Object getCellValue(CVSheet sheet, int row, int col) {

		return sheet.isCellText(row, col)	? sheet.getCellTextData(row, col)
											: new Double(sheet.getCellNumericData(row, col));
	}

	private int[] getColFirstLast(CVSheet sheet, int row) {

		int iStart = (row / 16) * 16;
		int iEnd = iStart + 16 - 1;
		int firstCol = 255;
		int lastCol = -1;

		for (; iStart <= iEnd; iStart++) {

			if (sheet.get(iStart) == null) {
				continue;
			}

			CVRow rowInfo = sheet.get(iStart);
			short temp = rowInfo.getFirstCol();

			if (temp < firstCol) {
				firstCol = (int) temp;
			}

			temp = rowInfo.getLastCol();

			if (temp > lastCol) {
				lastCol = (int) temp;
			}
		}

		return new int[] { firstCol, lastCol > 255 ? 255 : lastCol };
	}

	private final String getEncoding() {

		int nCodePage = CodePage.getApplicationCodePage();

		String charsetName = CodePage.toJavaCharsetName(nCodePage);

		if (charsetName == null) {
			charsetName = TFCharset.getApplicationJavaCharsetName();
		}

		return charsetName;
	}

	private int getOffsetPerRecord() throws IOException {
		return (int) getRecordStorage().size();
	}

	private final void init() {
		m_vecLimitation = new Vector();
		m_formatMgr = new FormatManager(m_Biff7);
		m_bBuf = new byte[(isBiff7()) ? 2088 : 8228];
	}

	private boolean isBiff7() {
		return m_Biff7;
	}

	private boolean isFrozen(CVSheet sheet) {

		return !(sheet.getX() == 0 && sheet.getY() == 0);
	}

	private boolean isMultipleCell(ICell cell1, ICell cell2) {

		if ((cell1 == null) || (cell2 == null)) {
			return false;
		}

		if (cell2.isFormulaCell() || (cell1.getType() != cell2.getType())) {
			return false;

		} else {
			return true;
		}
	}

	private boolean isRK(Object value, int[] rk) {

		double tempDouble = (value instanceof Integer) ? ((Integer) value)
				.doubleValue() : ((Double) value).doubleValue();

		long tempLongBits = Double.doubleToLongBits(tempDouble);
		int temp = (int) (tempLongBits >>> 32);

		if ((((int) tempLongBits) == 0) && ((temp & 0x03) == 0)) {
			rk[0] = temp;

		} else {
			int iTemp = (int) tempDouble;

			if ((iTemp << 2 >> 2) == tempDouble) {
				rk[0] = (iTemp << 2 & 0x80000000) | iTemp << 2 | 0x02;
			}else {
				return false;
			}
		}

		return true;
	}

	private void write() throws ConversionException {
		try {
			init();
			writeExcel();

			WritableOleFileSystem system = new PoiOleFileSystem();
			WritableStorageEntry root = (WritableStorageEntry)system.getRoot();
			root.setCLSID(ClassID.CLSID_EXCEL);

			IByteStorage byteStorage = getRecordStorage();
			writeBoundSheetPos(byteStorage);
			root.addStreamEntry("Workbook", byteStorage.getBinary());
			Set<String> keys = m_book.getOleEntryKeys();
			if (keys != null)
			for (String name : keys) {
				Entry srcEntry = m_book.getOleEntry(name);
				if (srcEntry.isStream()) {
					StreamEntry srcStream = (StreamEntry)srcEntry;
					InputStream inputStream = srcStream.createInputStream();
					RoBinary roBinary = RoBinary.copyFrom(inputStream, (DocumentSession) null, null);
					try {
						inputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					root.addStreamEntry(name, roBinary);
				} else {
					addSubStroage(root, (StorageEntry)srcEntry);
				}
			}

			system.writeTo(oStream);
		} catch (ConversionException e) {
			throw new ConversionException(3, "write error", e);

		} catch (IOException e) {
			throw new ConversionException(7, "disk full", e);

		} catch (Throwable th) {
			throw new ConversionException(3, "write error", th);

		} finally {
			try {
				getRecordStorage().destory();
			} catch (Exception e) {
				throw new ConversionException(3, "write error", e);
			}
		}
	}

	private void write1904() throws IOException {

		writeHeader((short) 0x22);
		write((short) (m_book.getOptions().is1904Date() ? 1 : 0));
		writeAll();
	}

	private void writeArray(CVArrayFormula arrayFormula) throws IOException {

		CVRange range = arrayFormula.getRange();
		int row1 = range.getRow1();
		int row2 = range.getRow2();
		int col1 = range.getCol1();
		int col2 = range.getCol2();
		byte options = arrayFormula.getOption();
		byte[] formula = new FormulaExporter(isBiff7(), getBook()).getExcelParsedFormat(arrayFormula.getFormula());

		writeHeader((short) 0x0221);
		write((short) row1);
		write((short) row2);
		write((byte) col1);
		write((byte) col2);
		write((short) options);
		write(0);
		write(formula);
		writeAll();
	}

	private void writeAutoFilter(int currentColIndex, CVAutoFilter autofilter) throws IOException {
		writeHeader((short) 0x009E);
		write((short) currentColIndex);
		short grbit = 0;

		if (autofilter.isAndJoin()) {
			grbit |= 0x03;
		}

		CVFilterCondition condition1 = autofilter.getFirstCondition();
		CVFilterCondition condition2 = autofilter.getSecondCondition();

		if ((condition1 != null) && condition1.isSimpleEquality()) {
			grbit |= 0x04;
		}

		if ((condition2 != null) && condition2.isSimpleEquality()) {
			grbit |= 0x08;
		}

		CVTop10Options top10Option = autofilter.getTop10Options();

		if (top10Option != null) {
			grbit |= 0x10;
			if (top10Option.isTopOrder()) {
				grbit |= 0x20;
			}

			if (top10Option.isPercentage()) {
				grbit |= 0x40;
			}

			grbit |= top10Option.getItemCount() << 7;
		}

		write(grbit);
		writeCondition(condition1);
		writeCondition(condition2);

		if ((condition1 != null) && (condition1.getOperand() != null)) {
			Object value = ((CVAutoFilter.FilterItem)condition1.getOperand()).getContent();
			if (value instanceof String) {
				writeUnicode((String) value, m_strFileEncoding, 0);
			}
		}

		if ((condition2 != null) && (condition2.getOperand() != null)) {
			Object value = ((CVAutoFilter.FilterItem)condition2.getOperand()).getContent();
			if (value instanceof String) {
				writeUnicode((String) value, m_strFileEncoding, 0);
			}
		}

		writeAll();
	}

	private void writeAutoFilter(CVSheet sheet) throws IOException {
		CVAutoFilterManager afManager = m_sheet.getAutoFilterManager();

		if (afManager != null) {
			CVRange filterRange = afManager.getRange();

			if (filterRange != null) {
				int count = afManager.size();

				if (afManager.isActive()) {
					writeFilterMode();
				}

				writeAutoFilterInfo(count);

				for (int i = 0; i < count; i++) {
					CVAutoFilter filter = afManager.get(i);
					CVRange mergedRange = m_sheet.getMergedCells().getMergeRange(filterRange.getRow1(), filterRange.getCol1() + i);

					if (mergedRange != null) {
						if (filter.isActiveIgnoreVisiblity()) {
							writeAutoFilter(i, filter);
						}

						i += mergedRange.getColCount() - 1;
					} else {
						if (filter.isActive()) {

							writeAutoFilter(i, filter);
						}
					}
				}
			}
		}
	}

	private void writeAutoFilterInfo(int filterCount) throws IOException {
		writeHeader((short) 0x009D);
		write((short) filterCount);
		writeAll();
	}

	private void writeBackup() throws IOException {

		writeHeader((short) 0x40);
		write((short) 2);
		writeAll();
	}

	private void writeBookBof() throws IOException {

		writeHeader((short) 0x0809);
		write((isBiff7()) ? DefaultData.BOOK_BOF_V5 : DefaultData.BOOK_BOF);
		writeAll();
	}

	private void writeBookBool() throws IOException {

		writeHeader((short) 0xDA);
		write((short) 0);
		writeAll();
	}

	private void writeBookPassword() throws IOException {

		writeHeader((short) 0x13);
		write((short) m_book.getPassword());
		writeAll();
	}

	private void writeBookProtect() throws IOException {

		writeWindowProtect();
		writeStrucProtect();
		writeBookPassword();

		if (isBiff7() == false) {
			writeProt4Rev();
			writeProt4RevPass();
		}
	}

	private void writeBoolErrorCell(CVSheet sheet, int row, int col) throws IOException {

		writeHeader((short) 0x0205);
		write((short) row);
		write((short) col);
		write(m_formatMgr.getXf(sheet.getCellFormatIndex(row, col)));

		if (sheet.isCellError(row, col)) {
			write(sheet.getCellErrorData(row, col));
			write((byte) 1);

		} else {
			write(sheet.getCellLogicalData(row, col));
			write((byte) 0);
		}

		writeAll();
	}

	private void writeBorderCondition(CFCondition condition) throws IOException {

		int borderLineStyles = condition.getBorderLineStyles();
		int borderColorIndex = condition.getBorderLineColorIndex();
		write((short) borderLineStyles);
		write(borderColorIndex);
		skip(2, (byte) 0x0);
	}

	private void writeBottomMargin() throws IOException {

		CVPrintInfo printInfo = m_sheet.getPrintInfo();

		writeHeader((short) 0x29);
		write(CVUnitConverter.PointtoIn(printInfo.getZeroBaseBottomMargin()));
		writeAll();
	}

	private void writeBoundSheet() throws IOException {

		int sheetCount = m_book.getSheetCount();
		m_nBOFRecordPos = new int[sheetCount];
		m_nBOUNDSHEETRecordPos = new int[sheetCount];

		for (int i = 0; i < sheetCount; i++) {
			m_nBOUNDSHEETRecordPos[i] = getOffsetPerRecord();

			CVSheet sheet = m_book.getSheet(i);
			byte[] buf = getBytes(sheet.getName());
			byte wType = (sheet.getSheetType() == 2) ? (byte) 0x02 : (byte) 0x00;
			byte grbit = (sheet.getState() == 32) ? (byte) 0x01
					: (sheet.getState() == 48) ? (byte) 0x02 : (byte) 0x00;
			writeHeader((short) 0x85);
			write(0);
			write(grbit);
			write(wType);
			if (isBiff7()) {
				write((byte) buf.length);
				write(buf);
			} else {
				writeUnicode(sheet.getName(), m_strFileEncoding);
			}
			writeAll();

			if (sheet.getSheetDescription() != null) {
				writeUddesc(sheet.getSheetDescription());
			}
		}
	}

	// patches the BOF offsets of each sheet into the BOUNDSHEET records
	private void writeBoundSheetPos(IByteStorage byteStorage) throws IOException {
		for (int i = 0; i < m_book.getSheetCount(); i++) {
			m_nOffset = 0;
			write(m_nBOFRecordPos[i]);
			byteStorage.write(m_bBuf, 0, m_nBOUNDSHEETRecordPos[i] + 4, 4);
		}
	}

	private void writeCalcCount() throws IOException {

		writeHeader((short) 0x0C);
		write(m_book.getOptions().getMaxIterations());
		writeAll();
	}

	private void writeCalcMode() throws IOException {

		writeHeader((short) 0x0D);
		write(m_book.getOptions().getAutomaticRecalc());
		writeAll();
	}

	private int[] writeCellsBlock(CVSheet sheet, int block1, int block2) throws IOException {

		int[] tempRowOffset = new int[32];
		int iNext = 0;

		for (int iRow = block1; iRow < block2 + 1; iRow++) {

			if (sheet.get(iRow) == null) {
				continue;
			}

			int iCol = 0;
			tempRowOffset[iNext++] = getOffsetPerRecord();

			CVRow row = sheet.get(iRow);
			int start = Math.min(row.getFirstCol(), 255);
			int last = Math.min(row.getLastCol(), 255);

			for (iCol = start; iCol < last + 1; iCol++) {

				if (row.get(iCol) == null) {
					continue;
				}

				boolean isWrite = true;

				if (sheet.isCellFormula(iRow, iCol) && !sheet.isCellBlank(iRow, iCol)) {
					isWrite = writeFormulaCell((Sheet)sheet, iRow, iCol);
				}

				if (isWrite) {
					if (sheet.isCellText(iRow, iCol)) {
						if (isBiff7()) {
							writeTextCell(sheet, iRow, iCol);
						} else {
							writeLabelSst(sheet, iRow, iCol);
						}

					} else if (sheet.isCellNumeric(iRow, iCol)) {
						iCol = writeNumericCell(sheet, iRow, iCol);

					} else if (sheet.isCellError(iRow, iCol) || sheet.isCellLogical(iRow, iCol)) {
						writeBoolErrorCell(sheet, iRow, iCol);

					} else if (!sheet.isCellEmpty(iRow, iCol) && sheet.isCellBlank(iRow, iCol)) {
						iCol = writeCleanCell(sheet, iRow, iCol);
					}
				}
			}
		}

		int[] rowOffset = new int[iNext];

		System.arraycopy(tempRowOffset, 0, rowOffset, 0, iNext);

		return rowOffset;
	}

	private void writeCf(CFCondition condition) throws IOException {

		new FormulaExporter(isBiff7(), getBook());

		byte[] frmla1 = condition.getFirstFormula();
		byte[] frla2 = condition.getSecondFormula();

		writeHeader((short) 0x1B1);
		write((byte) condition.getType());
		write((byte) condition.getOperator());
		write((short) frmla1.length);

		if (frla2 != null) {
			write((short) frla2.length);

		} else {
			write((short) 0);
		}

		write(condition.getCfOption());
		write((short) 0x8002);

		if (condition.isContainFont()) {
			writeFontCondition(condition);
		}

		if (condition.isContainBorder()) {
			writeBorderCondition(condition);
		}

		if (condition.isContainPattern()) {
			writePatternCondition(condition);
		}

		write(frmla1);

		if (frla2 != null) {
			write(frla2);
		}

		writeAll();
	}

	private void writeChart(CVHostControlShape shape, ChartDoc chartDoc) throws IOException {
		writeHeader((short) 0x0809);
		write(DefaultData.bChartBOF);
		writeAll();

		if (shape != null) {
			MSODrawingContainer mContainer = shape.getHostDrawingContainer();
			if (mContainer != null) {
				EscherConainterStreamSerializer serializer = new EscherConainterStreamSerializer(m_sheet, getRecordStorage(), session);
				serializer.serailize(mContainer);
			}
		}

		(isBiff7() ? new ChartSaverForEarlier(m_book, sf, session) : new ChartSaver(m_book, sf, session))
				.saveChart(getRecordStorage(), chartDoc);

		writeHeader((short) 0x0A);
		writeAll();
	}

	private int writeCleanCell(CVSheet sheet, int iRow, int iCol) throws IOException {

		ICell cell1 = sheet.get(iRow).get(iCol);
		ICell cell2 = (iCol < 255) ? sheet.get(iRow).get(iCol + 1) : null;

		if (isMultipleCell(cell1, cell2) && (sheet.isCellEmpty(iRow, iCol + 1) == false)
				&& sheet.isCellBlank(iRow, iCol)) {

			writeHeader((short) 0x00BE);
			write((short) iRow);
			write((short) iCol);
			write(m_formatMgr.getXf(cell1.getCellFormatIndex()));
			write(m_formatMgr.getXf(cell2.getCellFormatIndex()));

			iCol++;

			ICell cell3 = (iCol < 255) ? sheet.get(iRow).get(iCol + 1) : null;

			while (isMultipleCell(cell2, cell3) && (sheet.isCellEmpty(iRow, iCol + 1) == false)
					&& sheet.isCellBlank(iRow, iCol)) {

				write(m_formatMgr.getXf(cell3.getCellFormatIndex()));
				iCol++;

				cell2 = cell3;
				cell3 = (iCol < 255) ? sheet.get(iRow).get(iCol + 1) : null;

				if (iCol == 255) {
					break;
				}
			}

			write((short) iCol);

		} else {

			writeHeader((short) 0x201);
			write((short) iRow);
			write((short) iCol);
			write(m_formatMgr.getXf(cell1.getCellFormatIndex()));
		}

		writeAll();
		return iCol;
	}

	private void writeClientTextbox(MContainer container,
												IShape shape,
												DrawingRecordWriter drawingRecordWriter,
												RecordWriter.InternalByteStorage escherBuffer) throws IOException {

		MAtom clientTextboxAtom = (MAtom)container.searchRecord(0xF00D);

		if (clientTextboxAtom != null) {
			writeHeader((short) 0xEC);
			drawingRecordWriter.writeAtom(escherBuffer, clientTextboxAtom);
			writeAll();
			writeTxo((CVTextObject)shape.getClientTextbox());
		}
	}

	private void writeCodePage() throws IOException {
		int charSetID;
		if (isBiff7()) {
			charSetID = CodePage.getApplicationCodePage();
		} else {
			charSetID = 1200;
		}

		if (Debug.isDebug()) {
			System.out.println("code page >> " + charSetID);
		}
		writeHeader((short) 66);
		write((short)charSetID);
		writeAll();
	}

	private void writeColInfo(CVSheet sheet) throws IOException {
		CVColInfoMgr colInfoMgr = sheet.getColInfoMgr();
		int firstCol = Math.min(colInfoMgr.getFirstCol(), 255);
		int lastCol = Math.min(colInfoMgr.getLastCol(), 255);

		for (int i = firstCol; i < (lastCol + 1); i++) {
			if (colInfoMgr.getColInfo(i) == null) {
				continue;
			}
			CVColInfo colInfo = colInfoMgr.getColInfo(i);
			int colIndexLast = Math.min(colInfo.getLastIndex(), 255);

			int grbit = 0x0000;

			grbit |= (colInfo.getOutlineLevel() << 8);
			if (colInfo.isHidden()) {
				grbit |= 0x0001;
			}

			if (colInfo.isResized()) {
				grbit |= 0x0002;
			}

			if (colInfo.isFitToData()) {
				grbit |= 0x0004;
			}

			if (colInfo.isCollapsed()) {
				grbit |= 0x1000;
			}

			writeHeader((short) 0x7D);
			write((short) i);
			write((short) colIndexLast);

			int size = (int)((colInfo.getSizeIgnoreHidden() * 256 / colInfoMgr.getAverageCharWidth()) + 0.5);
			write((short) size);
			write(m_formatMgr.getXf(colInfo.getCellFormatIndex()));
			write((short) grbit);
			write((byte) 0);
			writeAll();

			i = colIndexLast;
		}
	}

	private void writeCondFmt(CVSheet sheet) throws IOException {
		List cfList;
		CVCondFormatMgr cfManager = sheet.getCondFormatMgr();
		int countFormat = cfManager.getCount();
		CVCondFormat cfObj;

		for (int i = 0; i < countFormat; i++) {
			cfObj = (CVCondFormat)cfManager.get(i);
			CFRangeInfo cfRangeInfo = cfObj.getRangeInfo();
			cfList = cfObj.getConditions();

			int sizeCf = cfList.size();
			int bToughRecalc = (cfRangeInfo.isToughRecalc()) ? 0x1 : 0x0;

			writeHeader((short) 0x01B0);
			write((short) sizeCf);
			write((short) bToughRecalc);
			write((short) cfRangeInfo.getRwFirst());
			write((short) cfRangeInfo.getRwLast());
			write((short) cfRangeInfo.getColFirst());
			write((short) cfRangeInfo.getColLast());

			CVRange[] ranges = cfRangeInfo.getSqref();
			int RangSize = ranges.length;

			write((short) RangSize);

			for (int y = 0; y < RangSize; y++) {
				write((short) ranges[y].getRow1());
				write((short) ranges[y].getRow2());
				write((short) ranges[y].getCol1());
				write((short) ranges[y].getCol2());
			}

			writeAll();

			for (int z = 0; z < sizeCf; z++) {
				CFCondition cfCondition = (CFCondition)cfList.get(z);
				writeCf(cfCondition);
			}
		}
	}

	private void writeCondition(CVFilterCondition condition) {
		if (condition == null) {
			skip(10, (byte) 0x0);

		} else {
			Object tempObject = condition.getOperand();

			if (tempObject instanceof CVAutoFilter.FilterItem) {
				tempObject = ((CVAutoFilter.FilterItem)tempObject).getContent();
			}

			byte oper = condition.getOperator();

			if (tempObject instanceof Number) {

				write((byte) 0x04);
				write(oper);
				write(((Number) tempObject).doubleValue());

			} else if (tempObject instanceof String) {

				write((byte) 0x06);
				write(oper);

				skip(4, (byte) 0x0);
				write((byte) ((String) tempObject).length());
				skip(3, (byte) 0x0);
			} else if (tempObject instanceof Boolean) {

				write((byte) 0x08);
				write(oper);

				write((byte) 0x00);
				write((byte) (((Boolean) tempObject).booleanValue() ? 0x01 : 0x00));

				skip(6, (byte) 0x0);
			} else if (tempObject instanceof IErr) {

				write((byte) 0x08);
				write(oper);
				write((byte) 0x01);
				write(((IErr) tempObject).getValue());
				skip(6, (byte) 0x0);
			} else if (tempObject == CVFilterCondition.DOPER_ALL_BLANKS) {

				write((byte) 0x0C);
				write(oper);
				skip(8, (byte) 0x0);
			} else if (tempObject == CVFilterCondition.DOPER_ALL_NON_BLANKS) {

				write((byte) 0x0E);
				write(oper);
				skip(8, (byte) 0x0);
			}
		}
	}

	private void writeCountry() throws IOException {

		writeHeader((short) 0x8C);
		write(m_book.getBehaviorLocaleCode());
		write(m_book.getRegionLocaleCode());
		writeAll();
	}

	private void writeCrn(Crn crn) throws IOException {
		writeHeader((short) 0x5A);
		write((byte) crn.getColLast());
		write((byte) crn.getColFirst());
		write((short) crn.getRow());

		List opList = crn.getOpers();

		for (int i = 0; i < opList.size(); i++) {
			Oper opObj = (Oper)opList.get(i);
			int type = opObj.getGrbit();
			Object val = opObj.getValue();

			write((byte) type);

			switch (type) {
				case 1: {
					double num = ((Double) val).doubleValue();
					write(Double.doubleToLongBits(num));
					break;
				}

				case 2: {
					String str = (String) val;
					writeUnicode(str, m_strFileEncoding, 2);
					break;
				}

				case 4: {
					boolean isTrue = ((Boolean) val).booleanValue();
					write((isTrue) ? (short) 1 : (short) 0);
					skip(6, (byte) 0);
					break;
				}

				case 16: {
					write(((Integer) val).shortValue());
					skip(6, (byte) 0);
					break;
				}
			}
		}

		writeAll();
	}

	private void writeDbcell(CVSheet sheet, int blockStart, int block1, int[] block2) throws IOException {

		int offset = getOffsetPerRecord();

		writeHeader((short) 0xD7);
		write(offset - blockStart);

		for (int j = 0; j < block2.length; j++) {
			if (j == 0) {
				write((short) (block2[0] - block1));
			} else {
				write((short) (block2[j] - block2[j - 1]));
			}
		}

		writeAll();
	}

	private int writeDefColWidth() throws IOException {
		int colDefWidth = 8;
		int offset = getOffsetPerRecord();

		writeHeader((short) 0x55);
		write((short) colDefWidth);
		writeAll();

		return offset;
	}

	private void writeDefaultRowHeight() throws IOException {
		short value = 0x0000;

		if (m_sheet.isDefaultUnSynced()) {
			value |= (1 << 0);
		}

		if (m_sheet.isDefaultZeroHeight()) {
			value |= (1 << 1);
		}

		short rowHeight = m_sheet.getDefaultRowHeight();

		writeHeader((short) 0x225);
		write(value);
		write(rowHeight);
		writeAll();
	}

	private void writeDelta() throws IOException {

		writeHeader((short) 0x10);
		write(m_book.getOptions().getMaxChange());
		writeAll();
	}

	private void writeDimensions(CVSheet sheet) throws IOException {

		int firstRow = sheet.getFirstRow();
		int lastRow = sheet.getLastRowBy(65535);

		writeHeader((short) 0x0200);

		if (isBiff7()) {
			write((short) firstRow);
			write((short) (lastRow + 1));
		} else {
			write(firstRow);
			write(lastRow + 1);
		}

		int firstCol = 255;
		int lastCol = -1;

		if ((lastRow - firstRow) <= 0) {
			firstCol = 0;
		}

		for (int i = firstRow; i < lastRow + 1; i++) {
			if (sheet.get(i) == null) {
				continue;
			}

			CVRow row = sheet.get(i);
			short temp1 = row.getFirstCol();
			short temp2 = row.getLastCol();

			if (temp1 < firstCol) {
				firstCol = temp1;
			}

			if (temp2 > lastCol) {
				lastCol = temp2;
			}
		}

		if (lastCol > 255) {
			lastCol = 255;
		}

		write((short) firstCol);

		write((short) (lastCol + 1));
		write((short) 0);
		writeAll();
	}

	private void writeDsf() throws IOException {
		if (isBiff7() == false) {
			writeHeader((short) 0x161);
			write((short) 0x0000);
			writeAll();
		}
	}

	private void writeEof() throws IOException {
		writeHeader((short) 0x0A);
		writeAll();
	}

	private void writeExcel() throws IOException {

		writeGlobal();

		writeSheets();
	}

	private void writeExtSst(int buckRecCoff, int streamOffset, int[] BCOFF) throws IOException {

		int value1 = 0;
		int value2 = 0;

		writeHeader((short) 0xFF);
		write((short) buckRecCoff);

		for (int j = 0; j < BCOFF.length; j++) {

			if (m_nOffset > 8220) {
				writeAll();
				writeHeader((short) 0x3C);
			}

			value1 = streamOffset + BCOFF[j];
			write(value1);

			value2 = BCOFF[j];
			write(value2);
		}

		writeAll();
	}

	private void writeExternCount(int numSupBook) throws IOException {

		writeHeader((short) 0x16);
		write((short) numSupBook);
		writeAll();
	}

	private void writeExternName(CcObjMgr cvExternTabMgr) throws IOException {

		int size = cvExternTabMgr.getCount();

		if (size > 0) {
			CcObj[] objs = cvExternTabMgr.getObjs();

			for (int i = 0; i < size; i++) {
				writeExternName((CVExternName) objs[i]);
			}
		}
	}

	private void writeExternName(CVExternName cvExternName) throws IOException {

		byte[] buf = m_extNameExporter.getExcelParsedFormat(cvExternName.getFormula());

		writeHeader((short) 0x23);
		write(cvExternName.getOption());

		if (cvExternName.isOle()) {
			write(cvExternName.getOle2StorageName());
			writeUnicode(cvExternName.getLinkName(), m_strFileEncoding);

		} else {
			write(0);
			writeUnicode(cvExternName.getName(), m_strFileEncoding);

			if (buf != null) {
				write(buf);

			} else {
				write((short) 0);
			}
		}

		writeAll();
	}

	private void writeExternSheetForBiff8() throws IOException {

		CVXTIMgr XTIMgr = m_book.getXTIMgr();
		int numXTI = XTIMgr.size();

		if (numXTI > 0) {
			writeHeader((short) 0x17);
			write((short) numXTI);

			CcObj[] xtis = XTIMgr.getObjs();

			for (int i = 0; i < numXTI; i++) {
				CVXTI iXTI = (CVXTI) xtis[i];

				int iSupBook = iXTI.getIndexSupBook();
				write((short) iSupBook);

				int itabFirst = iXTI.getIndexTabFirst();
				write((short) itabFirst);

				int itabLast = iXTI.getIndexTabLast();
				write((short) itabLast);
			}

			writeAll();
		}
	}

	private void writeExternSheetNameForBiff7(CVSheet sheet) throws IOException {

		ArrayList externCountList = null;
		m_unparserForExtern = new FormulaExporterForExtern(getBook());
		int iCol;
		int firstRow = sheet.getFirstRow();
		int lastRow = sheet.getLastRow();

		// collect the external references used by the formulas of the sheet
		for (int i = firstRow; i < lastRow + 1; i++) {
			if (sheet.get(i) == null) {
				continue;
			}

			CVRow row = sheet.get(i);
			short start = row.getFirstCol();
			short last = row.getLastCol();

			for (int j = start; j < last + 1; j++) {
				if (row.get(j) == null) {
					continue;
				}

				ICell cell = row.get(j);
				iCol = j;
				boolean isBlank = sheet.isCellBlank(i, iCol);

				if (sheet.isCellFormula(i, iCol) && !isBlank) {
					FormulaCell fCell = (FormulaCell) cell;
					byte[] bFormula = fCell.getFormula();
					m_unparserForExtern.getExcelParsedFormat(bFormula);
				}
			}
		}

		ArrayList addinList = m_unparserForExtern.getAddinList();
		ArrayList vbaList = m_unparserForExtern.getVbaList();
		ArrayList tabNameList = m_unparserForExtern.getTabNameList();
		ArrayList xtiList = m_unparserForExtern.getXtiList();
		int numExSheet = 0;
		int size = 0;
		externCountList = xtiList;

		if (externCountList.size() != 0) {
			size = externCountList.size();
		}

		numExSheet = size;
		writeExternCount(numExSheet);

		for (int i = 0; i < numExSheet; i++) {

			CVXTI xti = (CVXTI) xtiList.get(i);
			int iSupBook = xti.getIndexSupBook();
			CVSupBook supbook = (CVSupBook) getBook().getSupBookMgr().get(iSupBook);
			boolean isAddinFun = supbook.isAddInFunction();

			if (isAddinFun) {
				writeHeader((short) 0x17);
				write((short) 0x3A01);
				writeAll();

				size = addinList.size();

				for (int j = 0; j < size; j++) {
					String tabName = (String) addinList.get(j);
					writeHeader((short) 0x23);
					skip(6, (byte) 0x0);
					write((byte) tabName.length());
					write(tabName);
					skip(2, (byte) 0x0);
					writeAll();
				}

				continue;
			}

			int itabFirst = xti.getIndexTabFirst();

			if (itabFirst == 0xFFFE) {
				if (supbook.isVbaFunction() == false) {
					String externTabName = "Sheet1";
					writeExternalReference(externTabName, supbook);
				}

				writeHeader((short) 0x17);
				CVEncodedUnicodeString filename = supbook.getEncodedFileName();
				String unicodeStr = filename.getText();
				int highByte = filename.getEncoding();
				int runs = filename.getEncodingControl();
				int size2 = unicodeStr.length();

				if (highByte != -1) {
					size2++;
				}

				if (runs != -1) {
					size2++;
				}

				write((byte) size2);

				if (highByte != -1) {
					write((byte) highByte);
				}

				if (runs != -1) {
					write((byte) runs);
				}

				write(unicodeStr);
				writeAll();

				ArrayList externName = new ArrayList();
				if (supbook.isVbaFunction()) {
					externName = vbaList;
				} else {
					externName = tabNameList;
				}

				size = externName.size();

				for (int j = 0; j < size; j++) {
					String tabName = (String) externName.get(j);
					writeHeader((short) 0x23);
					skip(6, (byte) 0x0);
					write((byte) tabName.length());
					write(tabName);
					skip(2, (byte) 0x0);
					writeAll();
				}

				continue;
			}

			if (supbook.isInternalReference())
			{
				writeHeader((short) 0x17);

				String tabName = getBook().getSheet(itabFirst).getName();
				write((byte) tabName.length());
				write((byte) 3);
				write(tabName);
				writeAll();
				continue;
			}

			String externTabName = supbook.getTabNames()[xti
					.getIndexTabFirst()];
			writeExternalReference(externTabName, supbook);
		}
	}

	private void writeExternalReference(String externTabName, CVSupBook supbook) throws ConversionException {

		writeHeader((short) 0x17);

		CVEncodedUnicodeString filename = supbook.getEncodedFileName();
		String unicodeStr = filename.getText();
		int highByte = filename.getEncoding();
		int runs = filename.getEncodingControl();

		int size2 = unicodeStr.length() + 2;

		if (highByte != -1) {
			size2++;
		}

		if (runs != -1) {
			size2++;
		}

		size2 += externTabName.length();
		write((byte) size2);

		if (highByte != -1) {
			write((byte) highByte);
		}

		if (runs != -1) {
			write((byte) runs);
		}

		int b1 = 0;
		int b2 = 0;

		// '[' goes after the last \u0003 marker, ']' three characters after the last '.'
		for (int i = 0, len = unicodeStr.length(); i < len; i++) {
			char c = unicodeStr.charAt(i);

			if (c == '\u0003') {
				b1 = i;
			}

			if (c == '.') {
				b2 = i + 3;
			}
		}

		for (int i = 0, len = unicodeStr.length(); i < len; i++) {
			char c = unicodeStr.charAt(i);

			m_bBuf[m_nOffset++] = (byte) c;

			if (i == b1) {
				m_bBuf[m_nOffset++] = '[';
			}

			if (i == b2) {
				m_bBuf[m_nOffset++] = ']';
			}
		}

		write(externTabName);
		writeAll();
	}

	private void writeFileSharing() throws IOException {

		if (m_book.getOptions().getReadOnlyRec()) {

			writeHeader((short) 0x5B);
			write((short) 1);
			write((short) 0);
			write((short) 0);
			writeAll();
		}
	}

	private void writeFilterMode() throws IOException {

		writeHeader((short) 0x9B);
		writeAll();
	}

	private void writeFnGroupCount() throws IOException {

		writeHeader((short) 0x9C);
		write((short) 0x0E);
		writeAll();
	}

	private void writeFont() throws IOException {
		byte[] buf;

		for (int i = 0; i < m_book.getCellFontMgr().getCount(); i++) {
			CellFont font = (CellFont) m_book.getCellFontMgr().get((short) i);
			buf = getBytes(font.getName());

			int destivalue = 0;
			int escapement = 0;

			if (font.isSuper()) {
				escapement |= 0x0001;

			} else if (font.isSub()) {
				escapement |= 0x0002;
			}

			if (font.isItalic()) {
				destivalue |= 0x0002;
			}

			if (font.isStrike()) {
				destivalue |= 0x0008;
			}

			writeHeader((short) 0x31);
			write((short) (font.getSizeInt() * 20));
			write((short) destivalue);
			write((font.getFontColor() == 0) ? (short) 0x7FFF
					: m_formatMgr.getPaletteIndex(font.getFontColor()));
			write((font.isBold()) ? (short) 700 : (short) 400);
			write((short) escapement);
			write(font.getUnderline());
			write((byte) 0x00);
			write((byte) MSFontCharset.getFontCharsetID(font.getName()));
			write((byte) 0x00);

			if (isBiff7()) {
				write((byte) buf.length);
				write(buf);
			} else {
				writeUnicode(font.getName(), m_strFileEncoding);
			}

			writeAll();
		}
	}

	private void writeFontCondition(CFCondition condition) throws IOException {

		skip(64, (byte) 0x0);

		write(condition.getFontHeight());
		write(condition.getFontOption());

		int destivalue = (condition.isModifyFontStyle()) ? condition.getFontWeight() : 0;
		write((short) destivalue);
		destivalue = (condition.isModifyEscape()) ? condition.getEscapeType() : 0;
		write((short) destivalue);
		destivalue = (condition.isModifyUnderline()) ? condition.getUnderlineType() : 0;
		write((byte) destivalue);

		skip(3, (byte) 0x0);

		write(condition.getFontColorIndex());
		skip(4, (byte) 0x0);

		write(condition.getFontAttributeOption());

		write(condition.getModifyEscape());

		write(condition.getModifyUnderline());

		skip(16, (byte) 0x0);
		write((short)1);
	}

	private void writeFooters() throws IOException {

		String footerText = new CVHFFilterParser(m_sheet, 1, false).unParseHF();

		writeHeader((short) 0x15);

		if (footerText != null) {
			writeUnicode(footerText, m_strFileEncoding, 2);
		}

		writeAll();
	}

	private void writeFormat() throws IOException {

		for (int i = 0; i < DefaultData.FORMAT_INDEX.length; i++) {

			short formatNo = (short) DefaultData.FORMAT_INDEX[i];

			String formatValue = ((Format) m_book.getFormatStrMgr().get(formatNo)).getStrFormat();

			if (formatValue.equals(InternalFormat.INTERNAL_FORMAT_STR[0])) {
				continue;
			}

			byte[] buf = getBytes(formatValue);

			writeHeader((short) 0x41E);
			write(formatNo);

			if (isBiff7()) {
				write((byte) buf.length);
				write(buf);
			} else {
				writeUnicode(formatValue, m_strFileEncoding, 2);
			}

			writeAll();
		}

		for (int i = 61; i < m_book.getFormatStrMgr().getCount(); i++) {

			Format formatObj = (Format) m_book.getFormatStrMgr().get((short) i);
			String formatValue = null;

			if (formatObj != null) {

				formatValue = formatObj.getStrFormat();

				if (formatValue == null || (isBiff7() && i > 254)) {
					formatValue = InternalFormat.INTERNAL_FORMAT_STR[0];
				}

				if (formatValue == null) {
					continue;
				}

				byte[] buf = getBytes(formatValue);

				writeHeader((short) 0x41E);
				write((short) i);

				if (isBiff7()) {
					write((byte) buf.length);
					write(buf);
				} else {
					writeUnicode(formatValue, m_strFileEncoding, 2);
				}

				writeAll();
			}
		}

	}

	private boolean writeFormulaCell(Sheet sheet, int b, int i) throws IOException {

		FormulaCell formulaCell = (FormulaCell) sheet.get(b).get(i);
		FormulaExporter parser = new FormulaExporter(isBiff7(), getBook());

		boolean exec = true;
		long result;

		result = formulaCell.getResult();

		writeHeader((short) 0x06);
		write((short) b);
		write((short) i);
		write(m_formatMgr.getXf(formulaCell.getCellFormatIndex()));
		write(result);
		write((short) formulaCell.getOption());
		write(0);

		byte[] buf = (isBiff7()) ? m_unparserForExtern.getExcelParsedFormat(formulaCell.getFormula())
				: parser.getExcelParsedFormat(formulaCell.getFormula());

		if (buf != null) {
			write(buf);
			writeAll();

			writeFormulaGroup(sheet, formulaCell);

			if ((formulaCell.getType() == 2) && (formulaCell.getResultString() != null)) {

				writeFormulaString(formulaCell.getResultString());
			}

			exec = false;
		}

		return (exec);
	}

	private void writeFormulaGroup(Sheet sheet, FormulaCell formulaCell) throws IOException {

		if (formulaCell.isSharedFormula()) {

			AbstractFormula sharedFormulaObj = sheet.getSharedFormulaManager().isTopLeftFormulaCell(formulaCell);

			if (sharedFormulaObj != null) {
				writeShrfmla((SharedFormula) sharedFormulaObj);
			}

		} else {

			AbstractFormula arrayFormulaObj = sheet.getArrayFormulaManager().isTopLeftFormulaCell(formulaCell);

			if (arrayFormulaObj != null) {
				writeArray((CVArrayFormula) arrayFormulaObj);
			}
		}
	}

	private void writeFormulaString(String s) throws IOException {

		writeHeader((short) 0x207);

		if (isBiff7()) {
			byte[] buf = getBytes(s);
			write((short) buf.length);
			write(buf);
		} else {
			writeUnicode(s, m_strFileEncoding, 2);
		}

		writeAll();
	}

	private void writeGcw(CVSheet sheet) throws IOException {

		int temp1 = 0;

		writeHeader((short) 0xAB);
		write((short) 0x20);

		// one bit per column that uses the standard width
		for (int i = 0; i < 256;) {
			temp1 = 0;

			for (int j = 0; j < 16; j++) {

				CVColInfoMgr colInfoMgr = sheet.getColInfoMgr();

				CVColInfo colInfo = colInfoMgr.getColInfo(i++);

				if ((colInfo == null)
						|| colInfo.getSize() == sheet.getColInfoMgr().getStandardColWidth()) {
					switch (j) {
						case 0: {
							temp1 |= 0x0001;
							break;
						}
						case 1: {
							temp1 |= 0x0002;
							break;
						}
						case 2: {
							temp1 |= 0x0004;
							break;
						}
						case 3: {
							temp1 |= 0x0008;
							break;
						}
						case 4: {
							temp1 |= 0x0010;
							break;
						}
						case 5: {
							temp1 |= 0x0020;
							break;
						}
						case 6: {
							temp1 |= 0x0040;
							break;
						}
						case 7: {
							temp1 |= 0x0080;
							break;
						}
						case 8: {
							temp1 |= 0x0100;
							break;
						}
						case 9: {
							temp1 |= 0x0200;
							break;
						}
						case 10: {
							temp1 |= 0x0400;
							break;
						}
						case 11: {
							temp1 |= 0x0800;
							break;
						}
						case 12: {
							temp1 |= 0x1000;
							break;
						}
						case 13: {
							temp1 |= 0x2000;
							break;
						}
						case 14: {
							temp1 |= 0x4000;
							break;
						}
						case 15: {
							temp1 |= 0x8000;
							break;
						}
					}
				}
			}

			write((short) temp1);
		}

		writeAll();
	}

	private void writeGlobal() throws IOException {

		writeBookBof();
		writeInterFaceHdr();
		writeMms();
		writeToolBarHdr();
		writeToolBarEnd();
		writeInterFaceEnd();

		writeWriteAccess();
		writeFileSharing();
		writeCodePage();
		writeDsf();
		writeTabId();
		writeFnGroupCount();

		if (isBiff7()) {
			writeName();
		}

		writeBookProtect();
		writeWindow1();
		writeBackup();
		writeHideObj();
		write1904();
		writePrecision();
		writeRefreshAll();
		writeBookBool();

		writeFont();
		writeFormat();
		writeXf();
		writeStyle();
		writePalette();
		writeUseSelfs();
		writeBoundSheet();
		writeCountry();

		if (isBiff7() == false) {
			writeSupBook();
			writeExternSheetForBiff8();
			writeName();
		}

		if (isBiff7() == false) {
			writeMsoDrawingGroup();
		}

		writeSst();
		writeEof();
	}

	private void writeGridset() throws IOException {
		writeHeader((short) 0x82);
		write((short) 1);
		writeAll();
	}

	private void writeGuts() throws IOException {

		writeHeader((short)0x80);

		CVGuts cvGuts = m_sheet.getGuts();

		write(cvGuts.getSizeRowGuts());
		write(cvGuts.getSizeColGuts());
		write(cvGuts.getMaxRowOutlineLevel());
		write(cvGuts.getMaxColOutlineLevel());
		writeAll();
	}

	private void writeHcenter() throws IOException {

		writeHeader((short) 0x83);

		if (m_sheet.getPrintInfo().isHCenter()) {
			write((short) 1);

		} else {
			write((short) 0);
		}

		writeAll();
	}

	private void writeHeaders() throws IOException {
		String headerText = new CVHFFilterParser(m_sheet, 0, false).unParseHF();

		writeHeader((short) 0x14);

		if (headerText != null) {
			writeUnicode(headerText, m_strFileEncoding, 2);
		}

		writeAll();
	}

	private void writeHideObj() throws IOException {

		writeHeader((short)0x8D);
		write((short)(m_book.getOptions().getObjectStatus() >> 4));
		writeAll();
	}

	private void writeHorizontalPageBreaks() throws IOException {

		CVPageBreaks horizontalPageBreaks = m_sheet.getHPageBreaks();
		int nbrBreak = horizontalPageBreaks.getBreakCount();

		if (nbrBreak != 0) {
			writeHeader((short) 0x1B);
			write((short) nbrBreak);

			List list = horizontalPageBreaks.getPageBreaks();

			for (int i = 0; i < nbrBreak; i++) {
				CVPageBreak objBreak = (CVPageBreak) list.get(i);
				write((short) objBreak.getIndex());
				write((short) objBreak.getStart());
				write((short) objBreak.getEnd());
			}
			writeAll();
		}
	}

	private void writeHyperlink(CVHyperlink hyperlink) throws IOException {
		writeHeader((short) 0x1B8);
		
		CVRange range = hyperlink.getRange();
		write((short) range.getRow1());
		write((short) range.getRow2());
		write((short) range.getCol1());
		write((short) range.getCol2());

		write(CVHyperlink.STDLINK_ID);
		write(CVHyperlink.UNKNOWN_VALUE_1);

		write(hyperlink.getOption());

		String desc = hyperlink.getDescription();

		if (hyperlink.isExistDescription()) {
			write(desc.length() + 1);
			writeText(desc);
			write((short)0);
		}

		String targetFrame = hyperlink.getTargetFrame();

		if (hyperlink.isExistTargetFrame()) {
			write(targetFrame.length() + 1);
			writeText(targetFrame);
			write((short)0);
		}

		if (hyperlink.isExistUNCPath()) {
			String uncPath = hyperlink.getUNCString();

			write(uncPath.length() + 1);
			writeText(uncPath);
			write((short)0);

		} else if (hyperlink.isURLNotLocal()) {
			write(CVHyperlink.URL_ID);
			String url = hyperlink.getURLString();

			write((url.length() + 1) * 2);
			writeText(url);
			write((short)0);

		} else if (hyperlink.isExistTextMark()) {
			String textMark = hyperlink.getTextMark();

			write(textMark.length() + 1);
			writeText(textMark);
			write((short)0);

		} else {
			String filePath = hyperlink.getShortFilePath();

			if ((filePath != null) && (filePath.length() > 0)) {
				write(CVHyperlink.FILE_ID);
				write((short) hyperlink.getCountOfDirLevel());

				byte[] tempFilePathByte;
				try {
					tempFilePathByte = filePath.getBytes(TFCharset.getApplicationJavaCharsetName());
				} catch (UnsupportedEncodingException e) {
					tempFilePathByte = filePath.getBytes();
				}

				write(tempFilePathByte.length + 1);
				write(tempFilePathByte);
				write((byte)0);

				write(CVHyperlink.UNKNOWN_VALUE_2);
			}

			if (hyperlink.getExtendFilePath() != null) {
				String extendFilePath = hyperlink.getExtendFilePath();
				int x = extendFilePath.length() * 2 + 2 + 4;

				write(x);

				if (x != 0) {
					write(extendFilePath.length() * 2);
					write((short)0x0003);
					writeText(extendFilePath);
				}
			}
		}


		writeAll();
	}

	private void writeHyperlink(CVSheet sheet) throws IOException {

		CVHyperlinkMgr hyperlinkMgr = sheet.getHyperlinkMgr();

		for (int i = 0, Size = hyperlinkMgr.size(); i < Size; i++) {
			CVHyperlink hyperlink = hyperlinkMgr.get(i);

			writeHyperlink(hyperlink);

			if ((hyperlink.getScreenTip() != null) && (hyperlink.getScreenTip().equals("") == false)) {
				writeScreenTip(hyperlink);
			}
		}
	}

	private int writeIndex() throws IOException {

		int rowFirst = m_sheet.getFirstRow();
		int rowLast = Math.min(m_sheet.getLastRow(), 65535);
		int row = rowLast - rowFirst;
		int rowBlock = (row / 32) + 1;
		int blocks = (row < 0) ? 0 : rowBlock;

		int recordBoffset = getOffsetPerRecord();

		writeHeader((short) 0x20B);
		write(0x00000000);

		if (isBiff7()) {
			write((short) rowFirst);
			write((short) (rowLast + 1));
		} else {
			write(rowFirst);
			write(rowLast + 1);
		}

		// the DEFCOLWIDTH and DBCELL offsets are patched in later by writeRows
		int highRowoffset = m_nOffset + recordBoffset;
		write(0x00000000);

		for (int i = 0; i < blocks; i++) {
			write(0x00000000);
		}

		writeAll();

		return highRowoffset;
	}

	private void writeInterFaceEnd() throws IOException {

		writeHeader((short) 0xE2);
		writeAll();
	}

	private void writeInterFaceHdr() throws IOException {

		writeHeader((short) 0xE1);

		if (isBiff7() == false) {
			write((short) CodePage.getApplicationCodePage());
		}
		writeAll();
	}

	private void writeIteration() throws IOException {

		writeHeader((short) 0x11);
		write((short) (m_book.getOptions().isIteration() ? 1 : 0));
		writeAll();
	}

	private void writeLabelSst(CVSheet sheet, int row, int col) throws IOException {

		writeHeader((short) 0xFD);
		write((short) row);
		write((short) col);
		write(m_formatMgr.getXf(sheet.getCellFormatIndex(row, col)));
		write(sheet.getCellTextIndexData(row, col));
		writeAll();
	}

	private void writeLeftMargin() throws IOException {

		CVPrintInfo printInfo = m_sheet.getPrintInfo();

		writeHeader((short) 0x26);
		write(CVUnitConverter.PointtoIn(printInfo.getZeroBaseLeftMargin()));
		writeAll();
	}

	private void writeMergeCell(CVSheet sheet) throws IOException {

		int totalMerge = sheet.getMergedCells().getMergeCount();
		int maxSizeOfContent = ((isBiff7()) ? 2088 : 8228) - 6;
		int sizeMergeRecord = 4 * 2;
		int maxMergePerRecord = maxSizeOfContent / sizeMergeRecord;
		int nbrOfRecord = (int) Math.ceil((double) totalMerge / maxMergePerRecord);

		for (int recordIndex = 0, mergeIndex = 0; recordIndex < nbrOfRecord; recordIndex++) {
			writeHeader((short) 0xE5);

			int currentSheetMergeNo;

			if (recordIndex == nbrOfRecord - 1) {
				currentSheetMergeNo = totalMerge;
			} else {
				currentSheetMergeNo = maxMergePerRecord;
			}
			write((short) currentSheetMergeNo);

			for (int i = 0; i < currentSheetMergeNo; i++, mergeIndex++) {
				CVRange range = sheet.getMergedCells().getMerge(mergeIndex);

				write((short) range.getRow1());
				write((short) range.getRow2());
				write((short) range.getCol1());
				write((short) range.getCol2());
			}

			writeAll();
			totalMerge = totalMerge - currentSheetMergeNo;
		}
	}

	private void writeMms() throws IOException {

		writeHeader((short) 0xC1);
		write((byte) 0x00);
		write((byte) 0x00);
		writeAll();
	}

	private void writeMsoDrawing(CVSheet sheet, int sheetNo) throws IOException {

		IShapeList shapes = sheet.getShapeList();

		if (shapes.size() >= 1) {

			CalcTFConverter oleConverter = new CalcTFConverter(new CalcShapeConverter(session));
			MContainer dgContainer = oleConverter.createDgContainer(sheet, sheetNo);

			RecordWriter.InternalByteStorage escherBuffer = new RecordWriter.InternalByteStorage();
			DrawingRecordWriter dwgRecordWriter = new DrawingRecordWriter(session);

			writeHeader((short) 0xEC);
			dwgRecordWriter.writeRecordHeader(escherBuffer, dgContainer.getHeader());
			dwgRecordWriter.writeDg(escherBuffer, (MsofbtDg) dgContainer.searchRecord(0xF008));

			MContainer spgrContainer = (MContainer)dgContainer.searchRecord(0xF003);
			dwgRecordWriter.writeRecordHeader(escherBuffer, spgrContainer.getHeader());

			int countOfSpgrContainerChild = spgrContainer.getChildCount();
			MRecord[] spgrChildren = spgrContainer.getChildren();

			for (int spgrChildCount = 0; spgrChildCount < countOfSpgrContainerChild; spgrChildCount++) {
				if (spgrChildCount == 0) {
					dwgRecordWriter.writeContainer(escherBuffer, (MContainer)spgrChildren[spgrChildCount]);
					m_bFirstSp = true;
				} else {
					IShape currTFShape = shapes.get(spgrChildCount - 1);
					if (((MContainer)spgrChildren[spgrChildCount]).getRecordType() == 0xF004) {
						writeSp((MContainer)spgrChildren[spgrChildCount], currTFShape, sheet, dwgRecordWriter, escherBuffer);
					} else {
						writeSpgr((MContainer)spgrChildren[spgrChildCount], (GroupShape) currTFShape, sheet, dwgRecordWriter, escherBuffer);
					}
				}
			}

			writeSolver(dgContainer, dwgRecordWriter);
		}
	}

	private void writeMsoDrawingGroup() throws IOException {
		if (m_book.getTotalShapeCount() > 0) {
			CalcTFConverter oleConverter = new CalcTFConverter(new CalcShapeConverter(session));
			MContainer mDggContainer = oleConverter.createDrawingGroup(m_book);
			DrawingRecordWriter dwgRecordWriter = new DrawingRecordWriter(session);
			IByteStorage byteStorage = sf.create();
			try {
				dwgRecordWriter.writeContainer(byteStorage, mDggContainer);
				writeBytesWithContinue((short) 0x00EB, byteStorage);
			} finally {
				byteStorage.destory();
			}
		}
	}

	private void writeName() throws IOException {

		int size;

		CVNameMgr nameMgr = m_book.getNameMgr();

		if (isBiff7()) {
			int nExternSheet = 0;
			FormulaExporterForExtern unparserForExtern = new FormulaExporterForExtern(getBook());
			size = nameMgr.size();
			ArrayList xtiList;
			int indexTabFirst = 0;

			for (int i = 0; i < size; i++) {
				CVName cvName = nameMgr.get(i);
				unparserForExtern.getExcelParsedFormat(cvName.getFormula());
			}

			xtiList = unparserForExtern.getXtiList();
			nExternSheet = xtiList.size();

			if (nExternSheet != 0) {
				writeExternCount(nExternSheet);
			}

			for (int i = 0; i < nExternSheet; i++) {
				CVXTI cvxti = (CVXTI) xtiList.get(i);
				indexTabFirst = cvxti.getIndexTabFirst();

				writeHeader((short) 0x17);
				if (indexTabFirst != 0xFFFF) {
					String eSheetName = getBook().getSheet(indexTabFirst).getName();
					write((byte) eSheetName.length());
					write((byte) 3);
					write(eSheetName);

				} else {
					write((short) 0x0401);
				}
				writeAll();
			}
		}

		int nTotal = nameMgr.size();

		for (int i = 0; i < nTotal; i++) {
			CVName tempName = nameMgr.get(i);
			writeName(tempName, i);
		}
	}

	private void writeName(CVName cvName, int nameIndex) throws IOException {

		byte[] buf = new byte[0];
		byte[] formulaWithLenSize = null;
		int token = 0;
		byte[] tabName_buf = getBytes(cvName.getNameForExport());

		FormulaExporter parser = new FormulaExporter(isBiff7(), getBook());

		byte[] formula = cvName.getFormula();

		if (formula != null) {
			FormulaExporterForExtern unparserForExtern = new FormulaExporterForExtern(getBook());
			formulaWithLenSize = (isBiff7()) ? unparserForExtern.getExcelParsedFormat(formula) : parser
					.getExcelParsedFormat(formula);
		}

		// the first two bytes hold the formula length
		if (formulaWithLenSize != null) {
			buf = new byte[formulaWithLenSize.length - 2];
			System.arraycopy(formulaWithLenSize, 2, buf, 0, buf.length);

			int temp1 = formulaWithLenSize[0] & 0xff;
			int temp2 = (formulaWithLenSize[1] & 0xff) << 8;

			token = temp1 + temp2;

		}

		int isheet = cvName.getSheetIndex() + 1;

		if (cvName.isGlobalName()) {
			isheet = 0;
		}

		writeHeader((short) 0x18);
		write(cvName.getOption());
		write((byte) 0);
		write((byte) tabName_buf.length);
		write((short) token);

		if (cvName.isBuiltin()) {
			write((short) 0);
		} else {
			write((short) isheet);
		}

		write((short) isheet);
		write((byte) 0);
		write((byte) 0);
		write((byte) 0);
		write((byte) 0);

		if (isBiff7()) {
			write(tabName_buf);
		} else {
			int eastEncodeCode = 1;
			CVEncodedUnicodeString string = new CVEncodedUnicodeString(cvName.getNameForExport(), null, -1, -1);
			int size = writeUnicode(string, m_strFileEncoding, eastEncodeCode, false);
			write((byte) size, 7);
		}

		write(buf);
		writeAll();
	}

	private void writeNote(CVSheet sheet) throws IOException {
		Iterator<CVComment> comments = sheet.getCommentMgr().getAllComments();

		while (comments.hasNext()) {
			CVComment commentObj = comments.next();

			writeHeader((short) 0x1C);

			writeShort(commentObj.getRow());
			writeShort(commentObj.getCol());

			if (isBiff7()) {
				byte[] buf = getBytes(commentObj.getAuthor());
				writeShort(buf.length);
				write(buf);

			} else {
				if (commentObj.isDoNotHide()) {
					writeShort(0x2);
				} else {
					writeShort(0x0);
				}

				writeShort(commentObj.getShape() != null ? CVDrawingUtil.getObjectID(sheet, commentObj.getShape()) : commentObj.getObjID());
				writeUnicode(commentObj.getAuthor(), m_strFileEncoding, 2);
				writeByte(0x00);
			}

			writeAll();
		}
	}

	private int writeNumericCell(CVSheet sheet, int iRow, int iCol) throws IOException {

		ICell cell1 = sheet.get(iRow).get(iCol);
		ICell cell2 = (iCol < 255) ? sheet.get(iRow).get(iCol+1) : null;
		int[] rk = new int[1];
		int value = 0;

		if (isRK(getCellValue(sheet, iRow, iCol), rk)) {

			value = rk[0];
			if (isMultipleCell(cell1, cell2)
					&& sheet.isCellNumeric(iRow, iCol + 1)
					&& isRK(getCellValue(sheet, iRow, iCol + 1), rk)) {

				writeHeader((short) 0xBD);
				write((short) iRow);
				write((short) iCol);
				write(m_formatMgr.getXf(cell1.getCellFormatIndex()));
				write(value);
				write(m_formatMgr.getXf(cell2.getCellFormatIndex()));
				write(rk[0]);

				iCol++;

				ICell cell3 = (iCol < 255) ? sheet.get(iRow).get(iCol + 1) : null;
				while (isMultipleCell(cell2, cell3)
						&& sheet.isCellNumeric(iRow, iCol + 1)
						&& isRK(getCellValue(sheet, iRow, iCol + 1), rk))
				{
					write(m_formatMgr.getXf(cell3.getCellFormatIndex()));
					write(rk[0]);

					iCol++;

					cell2 = cell3;
					cell3 = sheet.get(iRow).get(iCol + 1);

					if (iCol == 255) {
						break;
					}
				}

				write((short) iCol);

			} else {

				writeHeader((short) 0x027E);
				write((short) iRow);
				write((short) iCol);
				write(m_formatMgr.getXf(cell1.getCellFormatIndex()));
				write(value);
			}

		} else {

			double doubleValue = ((Double) getCellValue(sheet, iRow, iCol)).doubleValue();

			writeHeader((short) 0x0203);
			write((short) iRow);
			write((short) iCol);
			write(m_formatMgr.getXf(cell1.getCellFormatIndex()));
			write(((int) doubleValue == doubleValue) ? ((int) doubleValue)	: doubleValue);
		}

		writeAll();
		return iCol;
	}

	private boolean writeObj(IShape shape, int objType, int objectId) throws IOException {
		ObjData objData = (ObjData)shape.get(CVDrawingUtil.KEY_OBJ_DATA);

		if ((shape instanceof CVHostControlShape) && (((CVHostControlShape) shape).getHostObj() instanceof AutoFilter)) {
			CVAutoFilterManager afManager = m_sheet.getAutoFilterManager();

			if ((afManager == null) || (afManager.getRange() == null)) {
				return false;
			}

			AutoFilter autoFilter = (AutoFilter) ((CVHostControlShape) shape).getHostObj();
			objData = autoFilter.getAutoFilterObjData();
			objType = objData.getType();
		}

		if ((objData == null) || (objType != 30) || (objType == objData.getType())) {

		} else {
			objType = objData.getType();
		}

		writeHeader((short) 0x5D);
		write((short) 0x15);
		write((short) 0x12);
		write((short) objType);
		write((short) objectId);
		if (objData != null) {
			write(objData.getGrbit());
		}else {
			write((short) 0x6001);
		}

		write(0);
		write(0);
		write(0);

		if (objData != null) {
			byte[] subRecord = objData.getSubRecord();
			if (subRecord != null) {
				write(subRecord);
			}
		}else {
			write(0);
		}

		writeAll();
		return true;
	}

	private void writeObjProtect(CVSheet sheet) throws IOException {

		CVSheetProtection protect = sheet.getProtection();

		if (protect.isPermission(1) == false) {
			writeHeader((short) 0x63);
			write((short) 0x1);
			writeAll();
		}
	}

	private void writeObjectList(CVSheet sheet) throws IOException {

		IShapeList list = sheet.getShapeList();
		int size = list.size();

		for (int i = 0; i < size; i++) {
		}
	}

	private void writeObjects(CVSheet sheet, int sheetNo) throws IOException {

		if (isBiff7()) {
			writeObjectList(sheet);
		}else{
			writeMsoDrawing(sheet, sheetNo);
		}
	}


	private void writePalette() throws IOException {
		Palette palette = m_book.getPalette();

		if (isBiff7() || palette.isModify()) {
			writeHeader((short) 0x92);
			write((short) 56);

			for (int i = 0; i < 56; i++) {
				writeRGB(palette.getRGB((byte) FormatConv.TO_CALC_COLOR_INDEX_MAP[i]));
			}

			writeAll();
		}
	}

	private void writePane(CVSheet sheet) throws IOException {

		int xSplit = sheet.getX();
		int ySplit = sheet.getY();

		if (xSplit != 0 || ySplit != 0) {

			if (sheet.isFrozen()) {
				xSplit -= (xSplit == 0) ? 0 : sheet.getLeftCol();
				ySplit -= (ySplit == 0) ? 0 : sheet.getTopRow();
			}

			int activePane = -1;
			writeHeader((short) 0x41);
			write((short) xSplit);
			write((short) ySplit);
			write((short) sheet.getRowTop());
			write((short) sheet.getColLeft());
			if (xSplit != 0 && ySplit == 0) {
				activePane = 1;
				write((short) activePane);
			} else if (xSplit == 0 && ySplit != 0) {
				activePane = 2;
				write((short) activePane);
			} else {
				activePane = 0;
				write((short) activePane);
			}
			writeAll();
		}
	}

	private void writePassword(CVSheet sheet) throws IOException {

		CVSheetProtection protect = sheet.getProtection();

		if (protect.isEnabled() && protect.isPassword()) {
			try {
				int passwordhash = Integer.parseInt(sheet.getProtection().getPassword());

				writeHeader((short) 0x13);
				write((short) passwordhash);
				writeAll();
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
	}

	private void writePatternCondition(CFCondition condition) throws IOException {
		int btValue = condition.getFillPatternStyle()
						& (condition.isModifyPatternStyle() ? 0xFC00 : 0);
		write((short) btValue);
		btValue = condition.getFillPatternColorIndex();
		write((short) btValue);
	}

	private void writePrecision() throws IOException {

		writeHeader((short) 0x0E);
		write((short) (m_book.getOptions().isPrecisionAsDisplayed() ? 0 : 1));
		writeAll();
	}

	private void writePrintHeaders() throws IOException {

		writeHeader((short) 0x2A);
		write((short) (m_sheet.getPrintInfo().isPrintHeader() ? 1 : 0));
		writeAll();
	}

	private void writePrintgridlines() throws IOException {

		writeHeader((short) 0x2B);
		write((short) (m_sheet.getPrintInfo().isGrid() ? 1 : 0));
		writeAll();
	}

	private void writeProt4Rev() throws IOException {

		writeHeader((short) 0x01AF);

		if (m_book.isProt4rev()) {
			write((short) 0x01);
		} else {
			write((short) 0x00);
		}

		writeAll();
	}

	private void writeProt4RevPass() throws IOException {

		writeHeader((short) 0x01BC);
		write((short) m_book.getProt4revPass());
		writeAll();
	}

	private void writeProtect(CVSheet sheet) throws IOException {

		writeHeader((short) 0x12);
		write((short) 0x1);
		writeAll();
	}

	private void writeProtectUnknown(CVSheet sheet) throws IOException {

		if (sheet.getProtection().isEnabled()) {

			writeHeader((short) 0x867);
			write((short) 0x867);
			skip(10, (byte) 0x0);
			write((short) 2);
			write((byte) 1);
			write(0xffffffff);
			write((short) sheet.getProtection().getPermissions());
			writeAll();
		}
	}

	private void writeRefMode() throws IOException {

		writeHeader((short) 0x0F);
		write((short) ((m_book.getOptions().isR1C1ReferenceStyle()) ? 0x0000 : 0x0001));
		writeAll();
	}

	private void writeRefreshAll() throws IOException {
	}

	private void writeRightMargin() throws IOException {

		CVPrintInfo printInfo = m_sheet.getPrintInfo();

		writeHeader((short) 0x27);
		write(CVUnitConverter.PointtoIn(printInfo.getZeroBaseRightMargin()));
		writeAll();
	}

	private int writeRowBlock(CVSheet sheet, int maxRow, int topRow) throws IOException {

		boolean temp = true;
		int rowOffset = 0;

		for (; maxRow <= topRow; maxRow++) {

			if (sheet.get(maxRow) == null) {
				continue;
			}

			CVRow row = sheet.get(maxRow);

			short flags = (short)(0x00 | row.getOutlineLevel());

			if (row.isCollapsed()) {
				flags |= 0x10;
			}

			if (row.isHidden() || (row.getSize() == 0)) {
				flags |= 0x20;
			}

			if (row.isUnSync()) {
				flags |= 0x40;
			}

			if (row.isFormatted()) {
				flags |= 0x80;
			}

			writeHeader((short) 0x208);
			write((short) maxRow);

			int[] colFirstLast = getColFirstLast(sheet, maxRow);

			write((short) colFirstLast[0]);
			write((short) (colFirstLast[1] + 1));
			write(row.getSizeIgnoreHidden());

			write((short) 0x0000);
			write((short) 0x0000);

			write((short) (flags | 0x100 | 0x00));

			write(m_formatMgr.getXf(row.getCellFormatIndex()));
			writeAll();

			if (temp) {
				rowOffset = getOffsetPerRecord();
				temp = false;
			}
		}

		return rowOffset;
	}

	private void writeRows(CVSheet sheet, int indexOffset, int defColWidth) throws IOException {

		int rowFirst = Math.min(sheet.getFirstRow(), 65535);
		int rowLast = Math.min(sheet.getLastRow(), 65535);
		int row = (rowLast - rowFirst) / 32;
		int blocks = row + 1;

		if (rowLast == -1) {
			blocks = 0;
		}

		int maxRow = rowFirst;
		int[] rowOffsets = new int[blocks];

		for (int i = 0; i < blocks; i++) {

			int blocksOffset = getOffsetPerRecord();

			int rowOffset = writeRowBlock(sheet, maxRow, maxRow + 31);

			int[] cellOffset = writeCellsBlock(sheet, maxRow, maxRow + 31);

			rowOffsets[i] = getOffsetPerRecord();

			writeDbcell(sheet, blocksOffset, rowOffset, cellOffset);

			maxRow += 32;
		}

		// fill in the offsets reserved in the INDEX record
		IByteStorage storage = getRecordStorage();

		int i = indexOffset + 1;
		storage.write((byte) defColWidth, indexOffset);
		storage.write((byte) (defColWidth >> 8), i++);
		storage.write((byte) (defColWidth >> 16), i++);
		storage.write((byte) (defColWidth >> 24), i++);

		for (int j = 0; j < blocks; j++) {
			storage.write((byte) (rowOffsets[j]), i++);
			storage.write((byte) (rowOffsets[j] >> 8), i++);
			storage.write((byte) (rowOffsets[j] >> 16), i++);
			storage.write((byte) (rowOffsets[j] >> 24), i++);
		}
	}

	private void writeSaverRecalc() throws IOException {
		writeHeader((short) 0x5f);
		write((short) (m_book.getOptions().isRecalcBeforeSave() ? 1 : 0));
		writeAll();
	}

	private void writeScenProtect(CVSheet sheet) throws IOException {

		if (sheet.getProtection().isPermission(2) == false) {
			writeHeader((short) 0xDD);
			write((short) 0x1);
			writeAll();
		}
	}

	private void writeScl(CVSheet sheet) throws IOException {

		if (sheet.getZoomRatio() != 1.0f) {

			writeHeader((short) 0xA0);
			write((short) sheet.getZoomRecord().width);
			write((short) sheet.getZoomRecord().height);
			writeAll();
		}
	}

	private void writeScreenTip(CVHyperlink hyperlink) throws IOException {

		writeHeader((short) 0x800);

		write((short) 0x0800);
		CVRange range = hyperlink.getRange();

		write((short) range.getRow1());
		write((short) range.getRow2());
		write((short) range.getCol1());
		write((short) range.getCol2());

		writeText(hyperlink.getScreenTip());

		write((short)0x0000);
		writeAll();
	}

	private void writeSelection(CVSheet sheet, int pane, CVSelection selection, int row, int col, boolean withRef)
			throws IOException {

		if (selection == null) {
			return;
		}
		writeHeader((short) 0x1D);
		write((byte) pane);
		write((short) row);
		write((short) col);

		if (withRef) {
			write((short) selection.getCurRange());
			write((short) selection.getRefCount());
			for (int i = 0; i < selection.getRefCount(); i++) {
				CVRange range = selection.getRef(i);
				int r1 = range.getRow1();
				int r2 = range.getRow2();

				if (r2 > 16383) {
					r2 = 16383;
				}
				write((short) r1);
				write((short) r2);
				write((byte) range.getCol1());
				write((byte) range.getCol2());
			}
		} else {
			write((short) 0);
			write((short) 1);
			write((short) row);
			write((short) row);
			write((byte) col);
			write((byte) col);
		}

		writeAll();
	}

	private void writeSelections(CVSheet sheet) throws IOException {
		CVSelection selection = sheet.getSelection();
		int row = selection.getActiveRow();
		int col = selection.getActiveCol();

		if (isFrozen(sheet) == false) {
			writeSelection(sheet, 3, selection, row, col, true);
		} else {
			writeSelection(sheet, 3, selection, 0, 0, false);

			if (sheet.getX() != 0) {
				if (sheet.getY() != 0) {
					writeSelection(sheet, 1, selection, 0, sheet.getX(), false);
				} else {
					writeSelection(sheet, 1, selection, row, col, true);
				}
			}

			if (sheet.getY() != 0) {
				if (sheet.getX() != 0) {
					writeSelection(sheet, 2, selection, sheet.getY(), 0, false);
				} else {
					writeSelection(sheet, 2, selection, row, col, true);
				}
			}

			if (sheet.getX() != 0 && sheet.getY() != 0) {
				writeSelection(sheet, 0, selection, row, col, true);
			}
		}
	}

	private final void writeSetup(CVSheet sheet) throws IOException {

		writeHeader((short) 0xA1);

		CVPrintInfo printInfo = sheet.getPrintInfo();

		int pageorder = 0x0000;
		int orientation = 0x0000;
		int inode = 0x0000;
		int colorprint = 0x0000;
		int pageMaxFlag = 0x0000;

		if (printInfo.isLeftToRight()) {
			pageorder |= 0x0001;
		}

		if (printInfo.isLandscape() == false) {
			orientation |= 0x0002;
		}

		if (printInfo.isValidInfo() == false) {
			inode |= 0x0004;
		}

		if (printInfo.isNoColor()) {
			colorprint |= 0x0008;
		}

		if (printInfo.getPageStart() != 1) {
			pageMaxFlag |= 0x0080;
		}

		if (printInfo.isDraftQuality()) {
			colorprint |= 0x0010;
		}

		int pageMax = printInfo.getMemo();
		int pageMax_flag = 0x0000;

		if (pageMax == 0x2000) {
			pageMax_flag = 0x0220;
		} else if (pageMax == 0x1000) {
			pageMax_flag = 0x0020;
		}
		pageMaxFlag += pageMax_flag;
		pageMaxFlag += printInfo.getError();

		double topMargin = printInfo.getZeroBaseHeaderMargin();
		double bottomMargin = printInfo.getZeroBaseFooterMargin();
		topMargin = CVUnitConverter.PointtoIn(topMargin);
		bottomMargin = CVUnitConverter.PointtoIn(bottomMargin);
		write(printInfo.getPaperIndex());
		write((short) printInfo.getScaleAdjustPercent());
		write(printInfo.getPageStart());
		write(printInfo.getFitWidth());
		write(printInfo.getFitHeight());
		write((short) (pageorder + orientation + inode + colorprint + pageMaxFlag));
		write(printInfo.getRes());
		write(printInfo.getVRes());
		write(topMargin);
		write(bottomMargin);
		write(printInfo.getCopies());
		writeAll();
	}

	private void writeSheet(CVSheet sheet, int sheetNo) throws IOException {

		int rowOffset = 0;
		this.m_sheet = sheet;

		writeSheetBof();
		rowOffset = writeIndex();
		writeCalcMode();
		writeCalcCount();
		writeRefMode();
		writeIteration();
		writeDelta();
		writeSaverRecalc();
		writePrintHeaders();
		writePrintgridlines();
		writeGridset();
		writeGuts();
		writeDefaultRowHeight();

		if (isBiff7()) {
			writeCountry();
		}

		writeWsbool();
		writeHorizontalPageBreaks();
		writeVerticalPageBreaks();
		writeHeaders();
		writeFooters();
		writeHcenter();
		writeVcenter();

		if (sheet.getPrintInfo().isValidInfo()) {
			writeLeftMargin();
			writeRightMargin();
			writeTopMargin();
			writeBottomMargin();
		}

		writeSetup(sheet);

		if (isBiff7()) {
			writeExternSheetNameForBiff7(m_sheet);
		}

		writeSheetProtect(m_sheet);
		int colDefWidth = writeDefColWidth();

		writeColInfo(m_sheet);
		writeAutoFilter(m_sheet);
		writeDimensions(m_sheet);
		writeRows(sheet, rowOffset, colDefWidth);

		if (isBiff7() == false) {
			writeMergeCell(m_sheet);
		}

		writeObjects(m_sheet, sheetNo);
		writeNote(m_sheet);

		writeWindow2(m_sheet);
		writePane(m_sheet);
		writeScl(m_sheet);
		writeSelections(m_sheet);
		writeGcw(m_sheet);
		writeStandardWidth(m_sheet);
		writeCondFmt(m_sheet);
		writeHyperlink(m_sheet);
		writeProtectUnknown(m_sheet);
		writeTabColor(m_sheet);
		writeEof();
	}

	private void writeSheetBof() throws IOException {

		writeHeader((short) 0x0809);
		write((isBiff7()) ? DefaultData.SHEET_BOF_V5 : DefaultData.SHEET_BOF);
		writeAll();
	}

	private void writeSheetProtect(CVSheet sheet) throws IOException {
		if (sheet.getProtection().isEnabled()) {
			writeProtect(sheet);
			writeScenProtect(sheet);
			writeObjProtect(sheet);
			writePassword(sheet);
		}
	}

	private void writeSheets() throws IOException {

		int tabNum = m_book.getSheetCount();

		for (int i = 0; i < tabNum; i++) {
			CVSheet sheet = m_book.getSheet(i);
			m_nBOFRecordPos[i] = getOffsetPerRecord();

			if (sheet.getSheetType() != 2) {
				writeSheet(sheet, i);

			} else {
				CalcChartDoc chartDoc = (CalcChartDoc)sheet.getChartDoc4ChartSheet();
				CVHostControlShape chartshape = sheet.getChartShapeForChartSheet();
				m_sheet = sheet;
				writeChart(chartshape, chartDoc);
				m_sheet = null;
			}
			currSheetIndex = i;
		}
	}

	private void writeShrfmla(SharedFormula sharedFormulaObj) throws IOException {

		CVRange range = sharedFormulaObj.getRange();
		int row1 = range.getRow1();
		int row2 = range.getRow2();
		int col1 = range.getCol1();
		int col2 = range.getCol2();
		byte[] formula = new FormulaExporter(isBiff7(), getBook()).getExcelParsedFormat(sharedFormulaObj
				.getFormula());

		writeHeader((short) 0x4BC);
		write((short) row1);
		write((short) row2);
		write((byte) col1);
		write((byte) col2);
		write((short) 0x0);
		write(formula);
		writeAll();
	}

	private void writeSolver(MContainer dgContainer, DrawingRecordWriter recordWriter) throws IOException {
		MContainer solverContainer = (MContainer) dgContainer.searchRecord(0xF005);

		if (solverContainer != null) {
			IByteStorage byteStorage = sf.create();
			try {
				recordWriter.writeContainer(byteStorage, solverContainer);
				writeBytesWithContinue((short) 0x00EC, byteStorage);
			} finally {
				byteStorage.destory();
			}
		}
	}

	private void writeSp(MContainer mContainer,
									IShape shapeObj,
									CVSheet sheet,
									DrawingRecordWriter recordWriter,
									RecordWriter.InternalByteStorage escherBuffer) throws IOException {

		if (m_bFirstSp == false) {
			writeHeader((short) 0xEC);
		}
		m_bFirstSp = false;
		recordWriter.writeSpContainer(escherBuffer, mContainer);
		writeAll();

		byte objType = CVDrawingUtil.convertToObjType(shapeObj);

		if (writeObj(shapeObj, objType, CVDrawingUtil.getObjectID(m_sheet, shapeObj))) {
			if (shapeObj.getClientTextbox() != null) {
				writeClientTextbox(mContainer, shapeObj, recordWriter, escherBuffer);
			}

			if (objType == 5) {
				CVHostControlShape drawboxObj = (CVHostControlShape) shapeObj;
				writeChart(drawboxObj, (ChartDoc) drawboxObj.getHostObj());
			}
		}
	}

	private void writeSpgr(MContainer mContainer,
									GroupShape groupShape,
									CVSheet sheet,
									DrawingRecordWriter recordWriter,
									RecordWriter.InternalByteStorage escherBuffer) throws IOException {

		MRecord [] mRecords = mContainer.getChildren();
		int childCount = mContainer.getChildCount();
		if (m_bFirstSp == false) {
			writeHeader((short) 0xEC);
		}
		m_bFirstSp = false;

		recordWriter.writeRecordHeader(escherBuffer, mContainer.getHeader());
		recordWriter.writeContainer(escherBuffer, (MContainer)mRecords[0]);
		writeAll();

		byte objType = CVDrawingUtil.convertToObjType(groupShape);

		if (writeObj(groupShape, objType, CVDrawingUtil.getObjectID(m_sheet, groupShape))) {
			for (int childCount2 = 1; childCount2 < childCount; childCount2++) {
				IShape currTFShape = groupShape.getChildren().get(childCount2 - 1);
				if (((MContainer)mRecords[childCount2]).getRecordType() == 0xF004) {
					writeSp((MContainer)mRecords[childCount2], currTFShape, sheet, recordWriter, escherBuffer);
				} else {
					writeSpgr((MContainer)mRecords[childCount2], (GroupShape) currTFShape, sheet, recordWriter, escherBuffer);
				}
			}
		}
	}

	private void writeSst() throws IOException {

		CVSharedStringTable sst = m_book.getSharedStringTable();
		int countOfS = sst.getCount();

		int countOfB = (countOfS - 1) / 8 + 1;

		if (countOfS == 0) {
			countOfB = 0x00000000;
		}

		CcObj[] objs = sst.getObjs();
		int streamOffset = getOffsetPerRecord();

		writeHeader((short) 0xFC);
		write(countOfS);
		write(countOfS);

		int[] offsets = new int[countOfB];
		int k = 0;

		// strings are grouped in buckets of 8 for the EXTSST record
		for (int i = 0; i < countOfB; i++) {

			offsets[i] = m_nOffset;

			for (int j = 0; j < 8;) {

				if (k >= countOfS) {
					break;
				}

				CVUnicodeString uStr = (CVUnicodeString) objs[k++];

				writeUnicode(uStr, m_strFileEncoding);

				j++;
			}
		}

		writeAll();

		int extbuckCount = 8;
		writeExtSst(extbuckCount, streamOffset, offsets);
	}

	private void writeStandardWidth(CVSheet sheet) throws IOException {

		writeHeader((short) 0x99);
		write((short) (int) (sheet.getColInfoMgr().getStandardColWidthInChars() * 256.0));
		writeAll();
	}

	private void writeStrucProtect() throws IOException {

		writeHeader((short) 0x12);
		if (m_book.isStructureProtect()) {
			write((short) 0x01);
		} else {
			write((short) 0x00);
		}
		writeAll();
	}

	private void writeStyle() throws IOException {

		for (int i = 0; i < DefaultData.STYLE_INFO.length; i++) {

			writeHeader((short) 0x293);
			write(DefaultData.STYLE_INFO[i]);
			writeAll();
		}
	}

	private void writeSupBook() throws IOException {

		CVSupBookMgr supBookMgr = m_book.getSupBookMgr();
		int size = supBookMgr.size();

		if (size > 0) {
			CcObj[] objs = supBookMgr.getObjs();

			m_extNameExporter = new ExternFormulaExporter(isBiff7(), getBook());

			for (int i = 0; i < size; i++) {
				m_extNameExporter.setSupbookIndex(i);
				writeSupBook((CVSupBook) objs[i]);
			}
		}
	}

	private void writeSupBook(CVSupBook cvSupBook) throws IOException {

		CVExternNameMgr cvExternTabMgr = null;

		writeHeader((short) 0x1AE);
		write((short) cvSupBook.getTabCount());

		if (cvSupBook.isInternalReference()) {
			write((short) 0x0401);
		}

		if (cvSupBook.isAddInFunction()) {
			write((short) 0x3A01);
		}

		if (cvSupBook.isInternalReference() || cvSupBook.isAddInFunction()) {

		} else {
			writeUnicode(cvSupBook.getEncodedFileName(), m_strFileEncoding, 2, true);
			String[] tabNames = cvSupBook.getTabNames();

			if (tabNames != null) {
				for (int i = 0; i < tabNames.length; i++) {
					writeUnicode(tabNames[i], m_strFileEncoding, 2);
				}
			}
		}

		writeAll();

		CVDocUtility.createCrnExistSupBook(cvSupBook);
		if (cvSupBook.getCrnMap().size() != 0) {
			writeXct(cvSupBook);
		}

		if (cvSupBook.isAddInFunction()) {
			cvExternTabMgr = m_book.getAddinMgr();
		} else if (cvSupBook.isVbaFunction()) {
			cvExternTabMgr = m_book.getVbaMgr();
		} else if (cvSupBook.getExternTabMgr() != null) {
			cvExternTabMgr = cvSupBook.getExternTabMgr();
		}

		if (cvExternTabMgr != null) {
			writeExternName(cvExternTabMgr);
		}
	}

	private void writeTabColor(CVSheet sheet) throws IOException {
		int color = sheet.getTabColorIndex();
		if (color >= 0) {
			byte value = com.tf.cvcalc.doc.filter.FormatManager.getSchemeIndex(color);

			writeHeader((short) 0x862);
			write((short) 0x862);
			skip(10, (byte) 0x0);
			int clrLength = 20;
			write(clrLength);
			write((int)value);
			writeAll();
		}
	}

	private void writeTabId() throws IOException {

	}

	private void writeTextCell(CVSheet sheet, int iRow, int iCol) throws IOException {

		String str = sheet.getCellTextData(iRow, iCol);
		Strun[] struns = sheet.getCellStruns(iRow, iCol);

		if (str.startsWith("'")) {
			str = str.substring(1);
		}

		byte[] buf = getBytes(str);

		writeHeader((struns != null) ? (short) 0x00D6 : (short) 0x0204);
		write((short) iRow);
		write((short) iCol);
		write(m_formatMgr.getXf(sheet.getCellFormatIndex(iRow, iCol)));
		write((short) ((buf.length > 255) ? 255 : buf.length));
		write(buf, (buf.length > 255) ? 255 : buf.length);

		if (struns != null) {
			CVEncodedString encodedStr = new CVEncodedString(str, m_strFileEncoding);
			write((byte) struns.length);
			for (int i = 0; i < struns.length; i++) {
				short start = struns[i].getRunStart();
				short font = struns[i].getFontIndex();

				start = (short) encodedStr.toNativePosition(start);
				write((byte) start);
				writeFontIndex(font, 1);
			}
		}

		writeAll();
	}

	private void writeToolBarEnd() throws IOException {

		if (isBiff7()) {
			writeHeader((short) 0xC0);
			writeAll();
		}
	}

	private void writeToolBarHdr() throws IOException {

		if (isBiff7()) {
			writeHeader((short) 0xBF);
			writeAll();
		}
	}

	private void writeTopMargin() throws IOException {

		CVPrintInfo printInfo = m_sheet.getPrintInfo();

		writeHeader((short) 0x28);
		write(CVUnitConverter.PointtoIn(printInfo.getZeroBaseTopMargin()));
		writeAll();
	}

	private void writeTxo(CVTextObject txo) throws IOException {
		int runsCount = 0;
		Strun[] struns = null;

		writeHeader((short) 0x01B6);
		write(txo.getGrbit());

		write(txo.getRotation());

		write(0);

		write((short) 0);

		String text = txo.getText();
		struns = txo.getStruns();
		int textLen = text.length();

		if ((struns == null) || (textLen == 0)) {
			runsCount = 0;
		} else {
			runsCount = struns.length;
		}

		write((short) textLen);

		write((short) (runsCount * 8));

		write(0);
		writeAll();

		// text and formatting runs follow in two CONTINUE records
		if (textLen != 0) {
			for (int i = 0; i < 2; i++) {
				writeHeader((short) 0x3C);

				if (i == 0) {
					CVEncodedUnicodeString enCodeObj = new CVEncodedUnicodeString(text, null, -1, -1);
					writeUnicode(enCodeObj, m_strFileEncoding, 1, false);
				} else {
					for (int j = 0; j < runsCount; j++) {
						short start = struns[j].getRunStart();
						short font = struns[j].getFontIndex();

						write(start);
						writeFontIndex(font, 2);
						write(0);
					}
				}
				writeAll();
			}
		}
	}

	private void writeUddesc(String description) throws IOException {
		writeHeader((short) 0xdf);

		if (isBiff7()) {
			write((byte) description.length());
			write(description);
		} else {
			writeUnicode(description, m_strFileEncoding, 2);
		}

		writeAll();
	}

	private void writeUseSelfs() throws IOException {
		if (isBiff7() == false) {
			writeHeader((short)0x0160);

			if (m_book.isUseSelfs()) {
				write((short)0x0001);
			} else {
				write((short)0x0000);
			}

			writeAll();
		}
	}



	private void writeVcenter() throws IOException {

		writeHeader((short) 0x84);

		if (m_sheet.getPrintInfo().isVCenter()) {
			write((short) 1);
		} else {
			write((short) 0);
		}

		writeAll();
	}

	private void writeVerticalPageBreaks() throws IOException {

		CVPageBreaks verticalPageBreaks = m_sheet.getVPageBreaks();
		int nbrBreak = verticalPageBreaks.getBreakCount();

		if (nbrBreak != 0) {
			writeHeader((short) 0x1A);
			write((short) nbrBreak);

			List list = verticalPageBreaks.getPageBreaks();

			for (int i = 0; i < nbrBreak; i++) {
				CVPageBreak objBreak = (CVPageBreak) list.get(i);
				write((short) objBreak.getIndex());
				write((short) objBreak.getStart());
				write((short) objBreak.getEnd());
			}

			writeAll();
		}
	}

	private void writeWindow2(CVSheet sheet) throws IOException {

		int topRow = sheet.getTopRow();
		int leftCol = sheet.getLeftCol();
		int flag = 0;

		flag = (sheet.isShowFormulas()) ? (flag | 0x01) : flag;
		flag = (sheet.isShowGridlines()) ? (flag | 0x02) : flag;
		flag = (sheet.isShowRowColHdr()) ? (flag | 0x04) : flag;
		flag = (sheet.isFrozen() && isFrozen(sheet)) ? (flag | 0x08)
				: flag;
		flag = (sheet.isShowZeroValues()) ? (flag | 0x10)
				: flag;
		flag = (sheet.isDefaultHdrRGB()) ? (flag | 0x20)
				: flag;
		flag = (sheet.isArabic()) ? (flag | 0x40)
				: flag;
		flag = (sheet.isShowOutlineSymbols()) ? (flag | 0x80)
				: flag;
		flag = (sheet.isFrozenNoSplit()) ? (flag | 0x100)
				: flag;
		flag = (sheet.isSelectedTab()) ? (flag | 0x200)
				: flag;
		flag = (sheet.isVisibleSheet()) ? (flag | 0x400)
				: flag;
		flag = (sheet.isShowPageBreaks()) ? (flag | 0x800)

				: flag;

		writeHeader((short) 0x023E);
		write((short) flag);
		write((short) topRow);
		write((short) leftCol);
		writeRGB(m_book.getPalette().getRGB(sheet.getGridColor()));

		if (isBiff7() == false) {
			float temp = m_sheet.getPageBreakZoomRatio();

			if (temp > 0f) {
				write((short) (temp * 100));
			} else {
				write((short) 0);
			}

			temp = m_sheet.getNormalZoomRatio();

			if (temp > 0f) {
				write((short) (temp * 100));
			} else {
				write((short) 0);
			}

			write(0x00000000);
		}

		writeAll();
	}

	private void writeWindowProtect() throws IOException {

		writeHeader((short) 0x19);

		if (m_book.isWindowProtect()) {
			write((short) 0x01);
		} else {
			write((short) 0x00);
		}

		writeAll();
	}

	private void writeWriteAccess() throws IOException {

		writeHeader((short) 0x5C);

		write((short) 0);
		for (int i = 0; i < 110; i++) {
			write((byte) 0x20);
		}
		writeAll();
	}

	private void writeWsbool() throws IOException {

		writeHeader((short) 0x81);

		int value = 0x0000;
		CVWsBool booleans = m_sheet.getWsBool();

		if (booleans.isShowAutoBreaks()) {
			value |= 0x01;
		}

		if (booleans.isDialogSheet()) {
			value |= 0x10;
		}

		if (booleans.isApplyStyles()) {
			value |= 0x20;
		}

		if (booleans.isRowSumsBelow()) {
			value |= 0x40;
		}

		if (booleans.isColSumsRight()) {
			value |= 0x80;
		}

		if (m_sheet.getPrintInfo().isFitToPage()) {
			value |= 0x0100;
		}

		if (booleans.isDisplayGuts()) {
			value |= 0x0600;
		}

		if (booleans.isAee()) {
			value |= 0x4000;
		}

		if (booleans.isAfe()) {
			value |= 0x8000;
		}

		write((short) value);
		writeAll();
	}

	private void writeXct(CVSupBook supbook) throws IOException {

		int size = supbook.getTabCount();

		for (int i = 0; i < size; i++) {
			writeHeader((short) 0x59);

			Crn[] crns = supbook.getCrns(i);
			int rec_crn_total = 0;

			if (crns != null) {

				rec_crn_total = crns.length;

				write((short) rec_crn_total);

				if (isBiff7() == false) {
					int temp_itabCur = 0x0000;
					temp_itabCur = i;
					write((short) temp_itabCur);
				}

				writeAll();

				for (int j = 0; j < rec_crn_total; j++) {
					writeCrn(crns[j]);
				}
			} else {
				write((short) rec_crn_total);
				write((short) i);
				writeAll();
			}
		}
	}

	private void writeXf() throws IOException {
		new Xf(m_formatMgr).write((RecordWriter)this);
	}

	public boolean doFilter() throws IOException {
		if (m_book == null) {
			throw new IllegalStateException("[XlsWriter] book has not been set. please call setInput() first");
		}

		if (oStream == null) {
			throw new IllegalStateException("[XlsWriter] output stream has not been set. plase call setOutputStream() first.");
		}

		try {
			write();
		} finally {
			if (m_bOwnStream) {
				oStream.close();
			}
		}

		return true;
	}

	public CVBook getBook() {
		return m_book;
	}

	public void setFileFilterContext(FileFilterContext context) throws IOException {
		m_book = context.getBook();

		File tempFile = context.getTempFile();
		this.oStream = context.getOutputStream();

		if (oStream == null) {
			if (tempFile != null) {
				this.oStream = new BufferedOutputStream(new FileOutputStream(tempFile));
				this.m_bOwnStream = true;
			}

			if (this.oStream == null) {
				XFile xfile = context.getXFile();
				if (xfile != null) {
					this.oStream = XFUtil.getOutputStream(xfile);
				} else {
					throw new ConversionException(3);
				}
			}
		}
	}

	public void setInput(CVBook book) {
		m_book = book;
	}

	@Override
	public void writeContinue(int len) throws IOException {
		if (m_nOffset + len > m_bBuf.length) {
			writeAll();
			writeHeader((short) 0x3C);
		}
	}


}
