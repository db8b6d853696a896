/*
 * Converts a formula's stored token stream, in one of two layouts chosen by the BIFF7 flag, into a
 * rewritten token buffer. A getParsedExpr overload sets the read buffer, offsets and end position
 * and reserves two output bytes; getParsedExrp then calls parse once per token until EOF, and each
 * parse reads a header byte and dispatches to a write method that reads the operands and writes
 * their converted form. Row and column operands are widened to ints with their relative flags
 * moved into bit 31, while 3-D and external-name references are remapped through the book's
 * supbook and XTI managers using lists supplied beforehand through the public setters. Jump
 * offsets and sub-expression lengths are written as zero placeholders and handed to read
 * observers, and array or region payloads that follow the tokens are appended in the order their
 * tokens were met. All per-call state lives in shared fields, so one instance converts one
 * expression at a time.
 */
package com.tf.cvcalc.ctrl.formula;

import com.tf.cvcalc.base.formula.PtgTokens;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.CVSupBook;
import com.tf.cvcalc.doc.CVXTI;
import com.tf.cvcalc.doc.formula.PtgManager;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class CVFormulaImporter extends FormulaRWriter implements PtgTokens {
	
	/** current parsing sheet */
	private CVSheet m_sheet;

	protected CVBook m_book;
	
	/** is biff7 */
	private boolean m_isBiff7;

	/**
	 * Read supbook value minus one that writeNameX treats as the VBA supbook; while it is -1 only
	 * a read value of 0 matches.
	 */
	private int vbaSheetIndex = -1;
	/**
	 * List position is the zero-based add-in name index read by writeNameX, and the entry is the
	 * index written in its place; used only for BIFF7.
	 */
	private ArrayList addinIndex = new ArrayList();
	private ArrayList vbaIndex = new ArrayList();
	
	/** kinds ("array" or "region") of the trailing contents to write after the tokens */
	private List<String> contents;
	
	/** sheet index list for external sheet references */
	private ArrayList m_exSheetIndexList = new ArrayList();
	
	/** name formula flag */
	private boolean m_isNameFormula;
	
	/**
	 * Constructor.
	 */
	public CVFormulaImporter(CVBook book, boolean isBiff7) {
		this.m_book = book;
		this.m_isBiff7 = isBiff7;
		contents = new ArrayList(3);
	}
	
	public CVFormulaImporter(CVSheet sheet, boolean isBiff7) {
		this.m_isBiff7 = isBiff7;
		this.m_sheet = sheet;
		this.m_book = m_sheet.getBook();
		contents = new ArrayList(3);
	}
	
	/**
	 * Returns m_book.
	 */
	private CVBook getBook() {
		return m_book;
	}
	
	/**
	 * Any exception from a token aborts the whole conversion, clears the queued trailers so the
	 * next call starts empty, and returns null.
	 */
	private final byte[] getParsedExrp(boolean isNameFormula) {
		while(isNotEOF() == true) {
			try {
				parse();
			} catch (Exception e) {
				contents.clear();
				e.printStackTrace();	
				return null;
			}
		}
		// m_nIndex - 2 counts the bytes written after the two reserved by getParsedExpr, taken
		// before any trailer is appended, so it covers tokens only.
		write(0, m_nIndex - 2);
		
		if(contents.size() > 0) {
			for(int i=0; i<contents.size(); i++) {
				// Identity comparison matches because only the literals "array" and "region" are
				// ever added; trailers are written in the order their tokens appeared.
				if(contents.get(i) == "region") {
					writeRegionContents();

				} else
					writeArrayContents();
			}
		}
		// The result holds exactly the bytes written, including the two reserved at the start.
		byte[] b = new byte[m_nIndex];
		System.arraycopy(m_toFormula, 0, b, 0, m_nIndex);
		
		contents.clear();
		
		return b;
	}
	
	private final void parse() throws Exception {
		readHeader();
		// Operator headers carry no operands, so only observe runs for them; a header matched by
		// no branch is likewise passed over.
		if ((m_header == 0x15) || (m_header == 0x16) || (PtgManager.isPtgOper(m_header))) {
			// do nothing - For operators ...
		} else if (m_header == 0x01) {
			writeExp();
			
		} else if (m_header == 0x02) {
			writeTbl();

		} else if ((m_header == 0x1c) || (m_header == 0x1d)) {
			// Fixed-size operands go through writeRecord with a byte count that depends only on
			// the header.
			writeRecord(1);
			
		} else if (m_header == 0x17) {
			writePtgStr(0);
			
		} else if (m_header == 0x18) {
			writeRecord(5);

		} else if (m_header == 0x1f) {
			writeRecord(8);

		} else if ((PtgManager.isPtgFunc(m_header) || (m_header == 0x1e))) {
			writeRecord(2);

		} else if ((PtgManager.isPtgFuncVar(m_header))) {
			writeRecord(3);
		} else if (m_header == 0x19) {

			writePtgAttr();
		} else if (PtgManager.isPtgName(m_header)) {
			writeName();

		} else if (PtgManager.isPtgNameX(m_header)) {
			writeNameX();
			
		} else if (PtgManager.isPtgRef(m_header) || PtgManager.isPtgRefN(m_header)
				|| PtgManager.isPtgRefErr(m_header)) {
			writePtgRef();

		} else if (PtgManager.isPtgRef3d(m_header) || PtgManager.isPtgRefErr3d(m_header)) {
			writePtgRef3d();

		} else if (PtgManager.isPtgArea(m_header) || PtgManager.isPtgAreaN(m_header)
				|| PtgManager.isPtgAreaErr(m_header)) {
			writePtgArea();

		} else if (PtgManager.isPtgArea3d(m_header) || PtgManager.isPtgAreaErr3d(m_header)) {
			writePtgArea3d();

		} else if (PtgManager.isPtgArray(m_header)) {
			writePtgArray();

		} else if (PtgManager.isPtgMem(m_header)) {
			writePtgMem();

		} else if (PtgManager.isPtgMemArea(m_header)) {
			writePtgMemArea();

		} else if (PtgManager.isPtgMemErr(m_header)) {
			writePtgMemErr();

		} else if (PtgManager.isPtgMemFunc(m_header)) {
			writeMemFunc();

		} else if (PtgManager.isPtgMemNoMem(m_header)) {
			writeMemNoMem();
		}

		// Runs after every token, operators included, so observers registered by writePtgAttr and
		// writePtgMem are checked once per token.
		observe();
	}
	
	/**
	 * Returns false without writing when no bytes remain before m_nEndOffset or the dimensions
	 * fail the size check.
	 */
	private final boolean writeArrayContents() {
		if (m_nOffset < m_nEndOffset) {
			int cols = readByte();
			int rows = readShort();
			
			// BIFF8 stores each dimension minus one, BIFF7 the count itself; e.g. BIFF8 values 2
			// and 1 give cols=3, rows=2, written back as 2 and 1.
			if (!isBiff7()) {
				cols += 1;
				rows += 1;
			}

			// Each element needs at least its tag byte, so more elements than remaining bytes
			// cannot be valid; the long product avoids int overflow.
			if (cols != 0 && rows != 0 && (long) cols * rows <= m_bBuf.length - m_nOffset) {
				write((byte) (cols - 1));
				write((short) (rows - 1));
				for (int i = 0; i < cols; i++) {
					for (int j = 0; j < rows; j++) {
						int tag = readByte();
						// Columns form the outer loop. Tag 2 carries a string with one byte
						// between length and text, skipped in BIFF8 via writePtgStr(1); any other
						// unlisted tag consumes only the tag byte.
						if (tag == 0x0000 || tag == 0x0001 || tag == 0x0004
								|| tag == 0x0010) {

							write((byte) tag);
							writeRecord(8);

						} else if (tag == 0x0002) {

							write((byte) tag);
							writePtgStr(1);
						}
					}
				}
			} else {
				return false;
			}
		}
		
		return true;
	}
	
	private void writeExp() {
		// Both shorts are rewritten through the int overload of write, not the short one used by
		// most tokens.
		int externSheetIndex = readShort();
		int refIndex = readShort();

		write(externSheetIndex);
		write(refIndex);
	}

	private final void writeMemFunc() throws Exception {
		writePtgMem();
	}
	
	private final void writeMemNoMem() throws Exception {
		// Read and write positions both move 4 bytes, and those 4 output bytes are not written
		// here.
		skip(4);
		m_nIndex += 4;
		writePtgMem();

	}
	
	private final void writeName() {
		int index = readShort();
		// The bytes after the index, 12 in BIFF7 and 2 in BIFF8, are dropped.
		skip(isBiff7() ? 12 : 2);
		write((short) index);
	}

	private final void writeNameX() {
		// BIFF8 values pass through with the name index lowered by one; only BIFF7 values are
		// remapped below.
		int supBookIndex = readShort();
		skip(isBiff7() ? 8 : 0);
		int extNameIndex = readShort() - 1; // name index
		skip(isBiff7() ? 12 : 2);
		if (isBiff7()) {
			if (supBookIndex == 0xFFFE) {
				supBookIndex = getBook().getSupBookMgr().getInternalSupbookIndex();
			} else {
				// The read index is compared one-based: with vbaSheetIndex 2, a read value of 3
				// takes the VBA branch, and any other value besides 0xFFFE is treated as an
				// add-in.
				if (supBookIndex - 1 == vbaSheetIndex) {
					CVSupBook csb = new CVSupBook(this.m_book);
					csb.setVbaFunction(true);
					supBookIndex = getBook().getSupBookMgr().getIndexOf(csb);
					// An index past the end of the list throws, which getParsedExrp turns into a
					// null result.
					extNameIndex = ((Integer) vbaIndex.get(extNameIndex)).intValue();
				} else {
					CVSupBook csb = new CVSupBook(this.m_book);
					csb.setAddInFunction(true);
					supBookIndex = getBook().getSupBookMgr().getIndexOf(csb);
					extNameIndex = ((Integer) addinIndex.get(extNameIndex)).intValue();
				}
			}
			// The supbook index is replaced by the index of an XTI whose two tab values are both
			// 0xFFFE.
			supBookIndex = getBook().getXTIMgr().getIndexOf(supBookIndex, 0xFFFE, 0xFFFE);
		}
		write((short)supBookIndex);
		write((short)extNameIndex);
	}
	
	private final void writePtgArea() {
		int rf = readRow();
		int rl = readRow();
		int cf = readCol();
		int cl = readCol();
		
		// BIFF7 keeps the two flags in bits 15 and 14 of each row with a 14-bit row, BIFF8 in each
		// column; e.g. rf=0xC005 gives rf_fa=1, rf_fc=1, rf=5, bit 15 going to the row and bit 14
		// to the column.
		if(isBiff7()) {
			int rf_fa = (rf & 0x8000) >> 15;
			int rf_fc = (rf & 0x4000) >> 14;
			int rl_fa = ((rl & 0x8000) >> 15);
			int rl_fc = (rl & 0x4000) >> 14;
			rf = (rf & 0x3fff);
			rl = (rl & 0x3fff);
			writeRow(rf, rf_fa, rl, rl_fa);
			writeCol(cf, rf_fc, cl, rl_fc);
		} else {
			int cf_fa = (cf & 0x8000) >> 15;
			int cf_fc = (cf & 0x4000) >> 14;
			int cl_fa = (cl & 0x8000) >> 15;
			int cl_fc = (cl & 0x4000) >> 14;
			cf = (cf & 0x3fff);
			cl = (cl & 0x3fff);
			writeRow(rf, cf_fa, rl, cl_fa);
			writeCol(cf, cf_fc, cl, cl_fc);
		}
		
	}
	
	private final void writePtgArray() {
		// Queues an array trailer that writeArrayContents reads after all tokens.
		contents.add("array");
		writeRecord(7);
	}
	
	private void writePtgAttr() throws Exception {
		int option = readByte();
		write((byte) option);
		if (option == 0x02) {
			int index = readShort();
			// The offset counts from the read position just after it; a zero is written, and the
			// observer gets the target read offset, the output position after the placeholder and
			// the placeholder's own position.
			int readIndex = m_nOffset + index;
			int writeIndex = m_nIndex;
			// placeholder, filled in by the read observer
			write((short) 0);
			addRecordReadObserver(readIndex, m_nIndex, writeIndex);

		} else if (option == 0x04) {
			int count = readShort();
			// The table holds count+1 two-byte offsets, so count 2 needs 6 readable bytes;
			// otherwise the exception aborts the conversion.
			int maxCount = count + 1;
			if (count < 0 || (long) maxCount * 2 > m_bBuf.length - m_nOffset) {
				throw new Exception("Invalid attribute choose count: " + count);
			}
			write((short) count);

			int readIndex = m_nOffset;
			int writeIndex = m_nIndex;

			// Each entry counts from the start of the read table, while nOffset steps through the
			// output slots 2 bytes apart starting at writeIndex.
			int nOffset = m_nIndex;
			for (int i = 0; i < maxCount; i++) {
				addRecordReadObserver(readIndex + readShort(), writeIndex, nOffset);
				nOffset += 2;
				write((short) 0);
			}

		} else if (option == 0x08) {
			int index = readShort();
			int readIndex = m_nOffset;
			int writeIndex = m_nIndex;
			// The target is the read position after the offset plus index+1, and the extra true
			// argument sets this observer apart from the option 2 one.
			int nRecordIndex = index + 1;
			// placeholder, filled in by the read observer
			write((short) 0);
			addRecordReadObserver(readIndex + nRecordIndex, m_nIndex, writeIndex, true);

		} else {
			writeRecord(2);
		}
	}
	
	private final void writePtgMem() throws Exception {
		// cchFormula is the byte length of the sub-expression that follows; the observer sits at
		// its end so the zero can be replaced once the converted, possibly longer, length is
		// known.
		int cchFormula = readShort();
		int readIndex = m_nOffset;
		int writeIndex = m_nIndex;
		write((short) 0);
		addRecordReadObserver(readIndex + cchFormula, m_nIndex, writeIndex);
	}

	private final void writePtgMemArea() throws Exception {
		// Also queues a region trailer; the 4 bytes before the length are skipped on both sides as
		// in writeMemNoMem.
		contents.add("region");
		skip(4);
		m_nIndex += 4;
		writePtgMem();
	}

	private final void writePtgMemErr() throws Exception {
		// Unlike the MemArea case, the 4 bytes before the length go through writeRecord instead of
		// being skipped.
		writeRecord(4);
		writePtgMem();
	}
	
	/**
	 * Flags are split as in writePtgArea, from the row in BIFF7 and from the column in BIFF8.
	 */
	private final void writePtgRef() {
		int row = readRow();
		int col = readCol();
		if(isBiff7()) {
			int rFa = (row & 0x8000) >> 15;
			int rFc = (row & 0x4000) >> 14;
			row = (row & 0x3fff);
			writeRow(row, rFa);
			writeCol(col, rFc);
		} else {
			int cFa = (col & 0x8000) >> 15;
			int cFc = (col & 0x4000) >> 14;
			col = (col & 0x3fff);
			writeRow(row, cFa);
			writeCol(col, cFc);
		}
	}
	
	/**
	 * drop is the count of bytes between length and text in BIFF8: 0 for string tokens, 1 inside
	 * array constants. Output is a 2-byte byte count then UTF-16LE text, e.g. "AB" gives 4 and
	 * four bytes.
	 */
	private final void writePtgStr(int drop) {
		if(isBiff7()) {
			int cch = readByte();
			String s = readString(cch);
			byte[] b;
			try {
				// UTF-16LE is a charset every Java platform must support, so the catch does not
				// run in practice.
				b = s.getBytes("UTF-16LE");
				write((short)b.length);
				write(b);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			
			if(cch == 0) {
				m_nOffset--;
				m_nIndex--;
			}
		} else {
			int cch = readByte();
			skip(drop);
			String s = readUnicode(cch);
			byte[] b;
			try {
				b = s.getBytes("UTF-16LE");
				write((short) b.length);
				write(b);
			} catch(UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}
	
	private final boolean writeRegionContents() {
		if (m_nOffset < m_nEndOffset) {
			int cnt = readShort();
			// An entry is two 2-byte rows plus two columns of one byte (BIFF7) or two (BIFF8);
			// e.g. cnt 3 in BIFF8 needs 24 bytes left.
			int entrySize = isBiff7() ? 6 : 8;
			if (cnt < 0 || (long) cnt * entrySize > m_bBuf.length - m_nOffset) {
				return false;
			}
			write((short) cnt);
			for (int i = 0; i < cnt; i++) {
				int rf = readRow();
				int rl = readRow();
				int cf = readCol();
				int cl = readCol();
				if(isBiff7()) {
					int rf_fa = (rf & 0x8000) >> 15;
					int rf_fc = (rf & 0x4000) >> 14;
					int rl_fa = ((rl & 0x8000) >> 15);
					int rl_fc = (rl & 0x4000) >> 14;
					rf = (rf & 0x3fff);
					rl = (rl & 0x3fff);
					writeRow(rf, rf_fa, rl, rl_fa);
					writeCol(cf, rf_fc, cl, rl_fc);
				} else {
					int cf_fa = (cf & 0x8000) >> 15;
					int cf_fc = (cf & 0x4000) >> 14;
					int cl_fa = (cl & 0x8000) >> 15;
					int cl_fc = (cl & 0x4000) >> 14;
					cf = (cf & 0x3fff);
					cl = (cl & 0x3fff);
					writeRow(rf, cf_fa, rl, cl_fa);
					writeCol(cf, cf_fc, cl, cl_fc);
				}
			}
		} else {
			return false;
		}

		return true;
	}
	
	private void writeTbl() {
		writeExp();
	}

	/**
	 * Calls must follow the order of the add-in names, since list position is the index writeNameX
	 * looks up.
	 */
	public void addAddinIndex(int idx) {
		addinIndex.add(new Integer(idx));
	}
	
	public void addVbaIndex(int idx) {
		vbaIndex.add(new Integer(idx));
	}

	/**
	 * The BIFF7 3-D readers call this with ixti and the short after it as firstTab and lastTab.
	 */
	protected int convertExSheetIndex(int externSheetIndex, int firstTab, int lastTab) {
		CVXTI xti = null;

		// A high byte of 0xFF, e.g. 0xFFFF, marks a reference inside this book, which uses the
		// given tab range directly.
		boolean isInternal = ((externSheetIndex & 0xFF00) == 0xFF00);
		if (isInternal == true) {
			int supbook = m_book.getSupBookMgr().getInternalSupbookIndex();
			xti = new CVXTI(supbook, firstTab, lastTab);
		} else {
			// get first sheet

			CVXTI tmp = null;
			// Otherwise externSheetIndex and lastTab are one-based positions in
			// m_exSheetIndexList, each giving an XTI whose first tab is used; the supbook comes
			// from the second.
			int index = ((Integer) m_exSheetIndexList.get(externSheetIndex - 1)).intValue();

			tmp = (CVXTI) m_book.getXTIMgr().get(index);
			int startTab = tmp.getIndexTabFirst();

			// get last sheet
			index = ((Integer) m_exSheetIndexList.get(lastTab - 1)).intValue();
			tmp = (CVXTI) m_book.getXTIMgr().get(index);
			int endTab = tmp.getIndexTabFirst();

			int supbook = tmp.getIndexSupBook();
			xti = new CVXTI(supbook, startTab, endTab);
		}
		return m_book.getXTIMgr().getIndexOf(xti);
	}

	/**
	 * The tokens start after the 2-byte length, so m_nEOF is offset + 2 + cchExp; e.g. offset 10
	 * and cchExp 7 give 19. m_nEndOffset bounds the trailers read after the tokens.
	 */
	public byte[] getParsedExpr(byte[] bBuf, int offset, int cce) {
		m_bBuf = bBuf;
		m_nOffset = offset;
		m_nRecordLength = cce;
		m_nIndex = 2;
		m_nEndOffset = m_nRecordLength + 4;
		int cchExp = readShort();
		
		m_nEOF = offset + cchExp;
		m_nEOF += 2;
		m_isNameFormula = false;
		return getParsedExrp(false);
	}
	
	/**
	 * No length is read here; the tokens end at offset + formulaBegin + formulaLen.
	 */
	public byte[] getParsedExpr(byte[] bBuf, int offset, int cce, int formulaBegin, int formulaLen) {
		m_bBuf = bBuf;
		m_nOffset = offset;
		m_nRecordLength = cce;
		m_nIndex = 2;
		m_nEndOffset = m_nRecordLength + 4;
		
		m_nEOF = m_nOffset + formulaBegin + formulaLen;
		
		m_isNameFormula = true;
		return getParsedExrp(true);
	}

	protected boolean isBiff7() {
		return m_isBiff7;
	}
	
	@Override
	public int readCol() {
		// BIFF7 columns are one byte; BIFF8 columns are two and carry the relative flags.
		return isBiff7() ? readByte() : readShort();
	}

	@Override
	public int readRow() {
		// A negative row is only logged and is returned unchanged.
		int row = readShort();
		if (row < 0) {
			System.out.println("CVFormulaParser::Row is NEGATIVE ");
		}
		return (row);
	}

	public void setExSheetIndexList(ArrayList indexList) {
		m_exSheetIndexList = indexList;
	}
	
	public void setVbaSheetIndex(int vba) {
		vbaSheetIndex = vba;
	}
	
	protected final void writeCol(int c, int ColA) {
		
		// Sets bit 31 when i2b accepts the flag; e.g. c=3 with the flag set is written as
		// 0x80000003.
		write(i2b(ColA) ? (0x80000000 | c) : c);
	}
	
	protected final void writeCol(int cf, int cf_fa, int cl, int cl_fa) {
		writeCol(cf, cf_fa);
		writeCol(cl, cl_fa);
	}

	

	protected void writePtgArea3d() throws Exception {
		int externSheetIndex;
		int firstRow;
		int lastRow;
		int firstCol;
		int lastCol;
		int first_fa, first_fc, last_fa, last_fc;
		
		// BIFF7: extern index, 8 skipped bytes, two tab shorts, two rows carrying the flags, two
		// one-byte columns. BIFF8: XTI index, two rows, two columns carrying the flags, each kept
		// to its low 8 bits.
		if (isBiff7()) {
			int ref_index = readShort();
			skip(8);
			int ixti = readShort();
			int extWorkBookIndex = readShort();
			int rf = readRow();
			int rl = readRow();
			firstCol = readCol();
			lastCol = readCol();
			externSheetIndex = convertExSheetIndex(ref_index, ixti, extWorkBookIndex);

			first_fa = (rf & 0x8000) >> 15;
			first_fc = (rf & 0x4000) >> 14;
			firstRow = rf & 0x3fff;

			last_fa = (rl & 0x8000) >> 15;
			last_fc = (rl & 0x4000) >> 14;
			lastRow = rl & 0x3fff;
		} else {
			externSheetIndex = readShort();
			firstRow = readRow();
			
			lastRow = readRow();
			
			int cf = readCol();
			int cl = readCol();
			
			first_fa = (cf & 0x8000) >> 15;
			first_fc = (cf & 0x4000) >> 14;
			firstCol = cf & 0xFF;
			
			last_fa = (cl & 0x8000) >> 15;
			last_fc = (cl & 0x4000) >> 14;
			lastCol = cl & 0xFF;
		}

		// In both layouts the output is a 2-byte sheet index followed by the widened rows and
		// columns.
		write((short) externSheetIndex);
		writeRow(firstRow, first_fa, lastRow, last_fa);
		writeCol(firstCol, first_fc, lastCol, last_fc);
	}

	protected void writePtgRef3d() throws Exception {
		int externSheetIndex;
		int refA, refC;
		int row;
		int col;
		// Same layouts as writePtgArea3d, with a single row and column.
		if (isBiff7()) {
			int ref_index = readShort();
			skip(8);
			int ixti = readShort();
			int extWorkBookIndex = readShort();

			int ref = readRow();
			col = readCol();
			externSheetIndex = convertExSheetIndex(ref_index, ixti, extWorkBookIndex);
			refA = (ref & 0x8000) >> 15;
			refC = (ref & 0x4000) >> 14;
			row = ref & 0x3fff;
		} else {
			externSheetIndex = readShort();
			row = readRow();
			int ref = readCol();
			refA = (ref & 0x8000) >> 15;
			refC = (ref & 0x4000) >> 14;
			col = ref & 0xFF;
		}
		write((short) externSheetIndex);
		writeRow(row, refA);
		writeCol(col, refC);
	}

	protected final void writeRow(int r, int rowA) {
		write(i2b(rowA) ? (0x80000000 | r) : r);
	}
	
	protected final void writeRow(int rf, int rf_fa, int rl, int rl_fa) {
		writeRow(rf, rf_fa);
		writeRow(rl, rl_fa);
	}
}
