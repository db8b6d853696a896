/*
 * Extends the base xls loader to handle a sheet's formula, shared-formula, string, array and table
 * records, and to build names, the chart parser and the auto-filter manager. formula() reads a
 * cell formula and stores it in the sheet. When grbit bit 0x08 or a flag byte is set,
 * changeFormula looks up the shared formula covering the cell and rewrites it as a normal formula
 * for that row and column. shrfmla() collects shared formulas in shrFormulaMgr, which openSheet
 * clears, and applies the latest one to the cell just read. The last formula's position, grbit,
 * tokens and xf stay in fields, so string() can store the text result for the same cell.
 */
package com.tf.calc.ctrl.filter.xls;

import com.tf.calc.ctrl.filter.CalcChartParser;
import com.tf.calc.doc.ArrayFormula;
import com.tf.calc.doc.AutoFilterManager;
import com.tf.calc.doc.FormulaCell;
import com.tf.calc.doc.Name;
import com.tf.calc.doc.Sheet;
import com.tf.cvcalc.ctrl.filter.xls.CVXlsLoader;
import com.tf.cvcalc.doc.AbstractFormula;
import com.tf.cvcalc.doc.AbstractFormulaManager;
import com.tf.cvcalc.doc.CVAutoFilterManager;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVDocUtility;
import com.tf.cvcalc.doc.CVFormulaCell;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVRegion;
import com.tf.cvcalc.doc.TableInfo;
import com.tf.cvcalc.doc.formula.CVFormulaModifier;
import com.seltatec.io.ByteStorageFactory;
import com.seltatec.io.DocumentSession;

public class XlsLoader extends CVXlsLoader {
	int count = 0;
	int shrfmCount = 0;
	int normalFormulaCount = 0;
	int shrfmFormula = 0;
	/**
	 * Null until the sheet's first shrfmla record and reset to null by openSheet.
	 */
	private AbstractFormulaManager shrFormulaMgr;
	protected FormulaCell m_formulaCell;
	protected int m_sheetNumber;
	private CVRegion m_arrayRange;

	public XlsLoader(CVBook doc, DocumentSession session) {
		super(doc, session);
	}

	public XlsLoader(CVBook doc, DocumentSession session, ByteStorageFactory storageFactory) {
		super(doc, session, storageFactory);
	}

	/**
	 * Acts on the cell last read by formula() and does nothing unless a stored shared formula
	 * covers it. It passes a copy, so the stored shared bytes are not handed to toNormalFormula.
	 */
	private void changeFormula() {
		if (shrFormulaMgr != null) {
			AbstractFormula abstractFormula = shrFormulaMgr.getAbstractFormula(m_formulaRow, m_formulaCol);
			if (abstractFormula != null) {
		        byte[] formula = abstractFormula.getFormula();
		        byte[] ptgStr = new byte[formula.length];
		        System.arraycopy(formula, 0, ptgStr, 0, formula.length);
		        
		        // 공유수식일경우, 일반수식으로 바꾼다.
		        m_ptgs = CVFormulaModifier.toNormalFormula(getBook(), ptgStr, m_formulaRow, m_formulaCol);
		        
				// Reuses the value, grbit and xf saved by formula().
				m_sheet.setCellData(m_formulaRow, m_formulaCol, m_ptgs, m_num, (byte) m_grbit, (short) m_formulaIndexXf);
		        // 위에서 생성된 셀을 다시 얻어와 재생성해 버린다.
				m_formulaCell = (FormulaCell)m_sheet.getCell(m_formulaRow, m_formulaCol);
			}
		}
	}

	/**
	 * The error byte is set only when the expression has at least 5 bytes and byte 3 is 28; byte 4
	 * becomes the error.
	 */
	public void addName(String name, byte[] parsedExpr, int externSheet, int index, boolean isVBName) {
		Name n = new Name(getBook(), name, parsedExpr, externSheet, (short) index, isVBName);

		if ((parsedExpr != null) && (parsedExpr.length >= 5)) {
			if (parsedExpr[3] == 28) {
				n.setError(parsedExpr[4]);
			}
		}

		m_nameList.add(n);
	}

	protected void addNames() {
		super.addNames();
	}

	/**
	 * Reads rows as shorts and columns as bytes, then one grbit byte. It skips one byte and a
	 * four-byte int before parsing the tokens from m_nOffset.
	 */
	protected void array() throws Exception {
		int row1 = readShort();
		int row2 = readShort();
		int col1 = readByte();
		int col2 = readByte();
		int grbit = readByte();
		skip(1);
		readInt();

		byte[] ptgs = m_FormulaParser.getParsedExpr(m_bBuf, m_nOffset, m_nRecordLength);
		CVRange range = new CVRange(row1, col1, row2, col2);
		m_arrayRange = new CVRegion(CVDocUtility.getXti(m_sheet), range);
		ArrayFormula formula = new ArrayFormula((Sheet)m_sheet, range, ptgs, (byte)grbit);
		((Sheet)m_sheet).getArrayFormulaManager().add(formula);
		readRecord();
	}

	protected CVAutoFilterManager createAutoFilterManager(int sheetno) {
		return new AutoFilterManager( m_sheet, sheetno  );
	}
	
	private int m_grbit;
	private byte[] m_ptgs;
	short dependentRow;
	short dependentCol;

	protected void formula() throws Exception {
		m_formulaRow = readRow();
		m_formulaCol = readCol();

		int ixfe = readShort();
		m_num = readLong();
		m_grbit = readShort();

		// grbit bit 0x08 starts hasChanged; the byte peeked at m_nOffset + 2 below can also set
		// it.
		boolean hasChanged = (((m_grbit & 0x08) >> 3) == 1);
		dependentRow = (short)readShort();
		dependentCol = (short)readShort();

		// Only peeks at the byte; m_nOffset is not moved.
		if (m_bBuf[m_nOffset + 2] == 1) {
			count++;
			hasChanged = true;
		}

		m_ptgs = null;
		
		// On a parse failure m_ptgs stays null and the trace is printed.
		try{
			m_ptgs = m_FormulaParser.getParsedExpr(m_bBuf, m_nOffset, m_nRecordLength);
		} catch(Exception e) {
			e.printStackTrace();
		}

		m_formulaIndexXf = m_FormatMgr.getXf((short) ixfe);
		
		readRecord();

		// When getType(m_num) is 2 the cell is not stored here; string() stores it with the text
		// it reads, using the saved fields.
		if (CVFormulaCell.getType(m_num) != 2) {
			m_sheet.setCellData(m_formulaRow, m_formulaCol, m_ptgs, m_num, (byte) m_grbit, (short) m_formulaIndexXf);

	        // 위에서 생성된 셀을 다시 얻어와 재생성해 버린다.
			m_formulaCell = (FormulaCell)m_sheet.getCell(m_formulaRow, m_formulaCol);
		}

		// 545 is the SHRFMLA record type
		if (hasChanged && (m_nRecordType != 545)) {
			// Not reached when m_nRecordType, checked after readRecord, is 545; in that case
			// shrfmla() calls changeFormula itself once the shared formula is stored.
			changeFormula();
		}
	}

	/**
	 * @param sheetno
	 *            sheet index
	 */
	protected void getSheet(int sheetno) {
		this.m_sheetNumber = sheetno;
		this.m_sheet = m_book.getSheet(sheetno);
	}

	protected void newChartParser() {
		m_ChartParser = new CalcChartParser(m_sheet, m_HostCtrlMap, isBiff7(), session);
	}

	// formulalist 가 sheet별로 있으므로 sheet가 open될때마다 shrFormulaList reset
	protected void openSheet(int sheetno) throws Throwable {
		shrFormulaMgr = null;
		super.openSheet(sheetno);

	}

	// /////////////////////////////////////////////////////////////////////////////////////////////////
	// Read Record
	// /////////////////////////////////////////////////////////////////////////////////////////////////

	protected void sheetChain() {
		return;
	}

	/**
	 * Reads rows as shorts and columns as bytes, discards one byte and adds the next byte to
	 * shrfmFormula before parsing the tokens.
	 */
	protected void shrfmla() throws Exception {
		if (shrFormulaMgr == null) {
			shrFormulaMgr = new AbstractFormulaManager();
		}

		int row1 = readShort();
		int row2 = readShort();
		int col1 = readByte();
		int col2= readByte();
		readByte();
		shrfmFormula += readByte();

		byte[] parsedExpr = m_FormulaParser.getParsedExpr(m_bBuf, m_nOffset, m_nRecordLength);
		// 여기서 byte[]로 parsed Expr를 만든다.
		CVRange range = new CVRange(row1, col1, row2, col2);
		AbstractFormula cvAbsFormula = new AbstractFormula(range, parsedExpr);

		shrFormulaMgr.add(cvAbsFormula);
		changeFormula();
		readRecord();
	}

	protected void string() {
		// BIFF7 reads a byte string whose length is a short; newer formats read a unicode string.
		String value = isBiff7() ? readString(readShort()) : readUnicode(readShort());
		m_sheet.setCellData(m_formulaRow, m_formulaCol, m_ptgs, value, (byte) m_grbit, (short) m_formulaIndexXf);
		// 위에서 생성된 셀을 다시 얻어와 재생성해 버린다.
		m_formulaCell = (FormulaCell)m_sheet.getCell(m_formulaRow, m_formulaCol);
	}

	protected void table() throws Exception {

		int row1 = readShort();
		int row2 = readShort();
		int col1 = readByte();
		int col2 = readByte();
		int grbit = readShort();
		// Bit 0 sets r2flag, bit 1 sets r1flag and bits 2–3 give dt; for example grbit 0x0007
		// gives both flags true and dt 1.
		boolean r2flag = (grbit & 0x0001) == 1;
		boolean r1flag = (grbit & 0x0002) != 0;
		byte dt = (byte) ((grbit & 0x000C) >> 2);

		// Four input ids follow as shorts; the second and fourth are narrowed back to short for
		// TableInfo.
		int pinputid = readShort();
		int pinputid2 = readShort();
		int pcinputid = readShort();
		int pcinputid2 = readShort();

		CVRange range = new CVRange(row1, col1, row2, col2);
		( (Sheet)m_sheet ).getTableManager().add(new TableInfo(range, dt, r1flag, r2flag, pinputid, (short) pinputid2, pcinputid, (short) pcinputid2));

	}
}
