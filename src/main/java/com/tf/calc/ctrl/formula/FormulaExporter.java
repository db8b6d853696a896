/*
 * Converts a stored formula token stream into a parsed-formula byte array, in either the BIFF7
 * layout or the later one, as chosen at construction. getExcelParsedFormat resets the inherited
 * read and write cursors, then calls unparseFormula once per token until the stream ends. Each
 * token is read from the input and rewritten, with field widths and relative-flag placement
 * changed per format. Array and memory-area tokens queue a marker in contents, and after the token
 * stream their trailing data is copied in queue order. Jump offsets inside attribute and memory
 * tokens are written as zero placeholders and passed to addRecordReadObserver, and observe() runs
 * after each token.
 */
package com.tf.calc.ctrl.formula;

import com.tf.cvcalc.base.formula.PtgTokens;
import com.tf.cvcalc.base.util.ICcConstants;
import com.tf.cvcalc.ctrl.formula.FormulaRWriter;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVXTI;
import com.tf.cvcalc.doc.formula.PtgManager;

import java.util.ArrayList;
import java.util.List;

public class FormulaExporter extends FormulaRWriter implements PtgTokens, ICcConstants
{
	
	private boolean m_Biff7;
	protected CVBook book;
	/**
	 * Holds "array" or "region" markers in the order the tokens were met; getExcelParsedFormat
	 * drains and clears it, so one instance exports one formula at a time.
	 */
	private List<String> contents;
	
	public FormulaExporter(boolean isBiff7, CVBook book)
	{
		m_Biff7 = isBiff7;
		this.book = book;
		this.contents = new ArrayList<String>(3);
	}
	
	/**
	 * Only function id 75 returns true; every other id returns false.
	 */
	private boolean isVolatileFuncInBiff7(int nfmlaId){
		boolean result = false;
		switch(nfmlaId){
			case 75:
				result = true;
			break;
		}		
		return result;
	}
	
	/**
	 * Reads the dimensions as zero-based values plus one, so a 2x3 array yields 6 entries. Entries
	 * with type 0, 1, 4 or 16 copy 8 value bytes, and type 2 is a string. Any other type writes
	 * nothing and consumes only its type byte. When the input is already exhausted, nothing is
	 * read or written.
	 */
	private final void writeArrayContents() {
		if(m_nOffset<m_nEndOffset) {
			int rows = readByte()+1;
			int cols = readShort()+1;
			
			if(isBiff7()) {
				write((byte)rows);
				write((short)cols);
			} else {
				write((byte)(rows-1));
				write((short)(cols-1));
			}
			
			int token = -1;
			for(int i=0; i<rows; i++) {
				for(int j=0; j<cols; j++) {
					token = readByte();
					if(token==0 || token==1 || token==4 || token==16) {
						write((byte)token);
						writeRecord(8);
					}else if(token==2) {
						write((byte)token);
						writePtgStr( 2 );
					}
				}
			}
		}
	}
	
	/**
	 * A BIFF7 column is one byte, which is why the BIFF7 relative flags go into the row instead of
	 * the column.
	 */
	private void writeCol(int col){
		if(isBiff7()){
			write((byte)col);
		}else{
			write((short)col);
		}
	}
	
	/**
	 * Both coordinates are read as ints and narrowed to shorts, so only their low 16 bits survive.
	 */
	private void writeExp(){
		int row = readInt();
		int col = readInt();
		write((short)row);
		write((short)col);
	}
	
	private final void writeMemFunc() throws Exception {
		writePtgMem();
	}
	
	/**
	 * Skips 4 input bytes and advances the output index by 4 without writing, leaving those output
	 * bytes as they are before the subexpression size.
	 */
	private final void writeMemNoMem()throws Exception{
		skip(4);
		m_nIndex +=4;
		
		writePtgMem();
	}
	
	/**
	 * BIFF7 follows the index with three write(0) calls as padding; the later layout leaves a
	 * 2-byte gap instead.
	 */
	private final void writeName() throws Exception{
		int nName = readShort();
		if(isBiff7()) {
			write((short)nName);
			write(0);
			write(0);
			write(0);
		} else {
			write((short)nName);
			m_nIndex += 2;
		}
	}
	
	/**
	 * Each corner's relative flag is taken from the high bit of its own stored int before the
	 * values are narrowed.
	 */
	private final void writePtgArea(){
		int startRow = readInt(); 
		int endRow = readInt();
		
		int startCol = readInt();
		int endCol = readInt();
		
		boolean rFR = isRelative(startRow);
		boolean rSR = isRelative(endRow);
		boolean rFC = isRelative(startCol);
		boolean rSC = isRelative(endCol);
		
		write(startRow,endRow,rFR,rSR,startCol,endCol,rFC,rSC);
	}

	/**
	 * Copies the 7-byte token body and queues "array", so the array values are appended after the
	 * whole token stream.
	 */
	private final void writePtgArray(){
		contents.add("array");
		writeRecord(7);
	}

	/**
	 * Types 2 and 8 each write one zero offset placeholder, and type 8 adds 1 to the stored offset
	 * and passes true. Type 4 writes max+1 placeholders, so max=2 gives 3 two-byte slots, with
	 * indexLen moving by 2 per slot. Other types copy 2 bytes.
	 */
	private final void writePtgAttr() {
		int token = readByte();
		write((byte)token);
		if(token==2) {
			int skip = readShort();
			int index0 = m_nOffset;
			int index1 = m_nIndex;
			write((short)0);
			addRecordReadObserver(skip+index0, m_nIndex, index1);
		}else if(token==4) {
			int max = readShort();
			write((short)max);
			int indexRead = m_nOffset;
			int indexWrite = m_nIndex;
			int len = max+1;
			int indexLen = indexWrite;
			for(int i=0; i<len; i++) {
				addRecordReadObserver(readShort()+indexRead, indexWrite, indexLen);
				indexLen += 2;
				write((short)0);
			}
		}else if(token==8){
			int skip = readShort()+1;
			int index0 = m_nOffset;
			int index1 = m_nIndex;
			write((short)0);
			addRecordReadObserver(skip+index0, m_nIndex,index1,true);
			
		}else{
			writeRecord(2);
		}
	}
	
	/**
	 * Outside BIFF7 the 2-byte function id is copied unchanged.
	 */
	private void writePtgFunc(){
		if(isBiff7()) {
			int nFunc = readShort();
			write((short)nFunc);
			// Insert an attribute token in front of the formula so that it is recalculated every time.
			if(isVolatileFuncInBiff7(nFunc)){
				// Opens 4 bytes just after the 2-byte length prefix. With m_nIndex=10, bytes 2..9
				// move to 6..13 and m_nIndex becomes 14.
				byte[] pArrBuf = new byte[m_nIndex+4];
				//0x19, 0x01, 0x00, 0x00
				pArrBuf[2]=(byte)0x19;
				pArrBuf[3]=(byte)0x01;
				pArrBuf[4]=(byte)0x00;
				pArrBuf[5]=(byte)0x00;
				System.arraycopy(m_toFormula, 2, pArrBuf, 6, m_nIndex-2);
				m_nIndex +=4;
				System.arraycopy(pArrBuf, 0, m_toFormula, 0, m_nIndex);
			}
		} else {
			writeRecord(2);
		}
	}
	
	/**
	 * The observer receives the input position where the subexpression ends (read position after
	 * the size field plus size), the current write index, and the placeholder's position.
	 */
	private final void writePtgMem() throws Exception{
		int size = readShort();
		int index0 = m_nOffset;
		int index1 = m_nIndex;
		write((short)0);
		addRecordReadObserver(index0+size, m_nIndex, index1);
	}
	
	/**
	 * Uses the same 4-byte skip and gap as writeMemNoMem, and also queues "region" for the
	 * trailing area list.
	 */
	private final void writePtgMemArea() throws Exception{
		contents.add("region");
		skip(4);
		m_nIndex +=4;
		
		writePtgMem();//subexpression size
	}
	
	private final void writePtgMemErr() throws Exception{		
		writeRecord(4);
		writePtgMem();
	}
		
	private final void writePtgRef() {
		int row = readInt();
		int col = readInt();
		write(row,col, isRelative(row), isRelative( col ));
	}
	
	/**
	 * Reads a 16-bit length and a UTF-16LE string. BIFF7 writes it with plain write, and the later
	 * layout uses writeUnicode with the given header.
	 */
	private final void writePtgStr(int header){
		int length = readShort();
		String str = readString(length, "UTF-16LE");
		if(isBiff7()){
			write(str);
		}else{
			writeUnicode(str, header);
		}
	}
	
	/**
	 * Reads a 16-bit count, then that many area records, each rewritten like a plain area token.
	 */
	private final void writeRegionContents() {
		if(m_nOffset<m_nEndOffset) {
			int cols = readShort();
			write((short)cols);
			
			for(int j=0; j<cols; j++) {
				writePtgArea();
			}
		}
	}
	
	private void writeRow(int row){
		write((short)row);
	}
	
	private void writeTbl(){
		writeExp();
	}

	public CVBook getBook() {
		return this.book;
	}
	
	/**
	 * Returns null for null input, or for any exception while unparsing, after clearing contents.
	 * Output starts at index 2, reserving two bytes for the length. m_nEOF is the input's leading
	 * 16-bit length plus its own 2 bytes.
	 */
	public byte[] getExcelParsedFormat( byte[] toFormula) {
		byte[] excelFomat = null; 
		if( toFormula == null ){
			return null;
		}else{
			m_bBuf = toFormula;
			m_nOffset = 0;
			m_nIndex = 2;
			m_nEOF = readShort()+2;
			m_nEndOffset = toFormula.length;
			while(isNotEOF())
				try {
					unparseFormula();
				} catch(Exception e) {
					e.printStackTrace();
					contents.clear();
					return null;
				}	
			// Records m_nIndex-2, the number of token bytes after the two reserved at the start,
			// before any trailing array or region data is added.
			write(0, m_nIndex-2);
			
			// Trailing data follows the queue order, which matches the order the array and area
			// tokens appeared in the stream.
			if(contents.size()>0) {
				for(int i=0; i<contents.size(); i++) {
					if(contents.get(i)=="region") {
						writeRegionContents();
					}else {
						writeArrayContents();
					}
				}
			}
			
			// The result is trimmed to exactly m_nIndex bytes, and contents is cleared so the next
			// call starts empty.
			excelFomat = new byte[m_nIndex];
			System.arraycopy(m_toFormula, 0, excelFomat, 0, m_nIndex);
			contents.clear();
		}
		
		return excelFomat;
	}
	
	protected boolean isBiff7(){
		return m_Biff7;
	}
	
	/**
	 * Tests only the sign bit, so 0x80000005 is relative and 0x00000005 is not.
	 */
	protected final boolean isRelative(int value){
		return (0x80000000&value)!=0;
	}
			
	/**
	 * Operators and headers 21 and 22 write nothing here, and a header matching no branch is also
	 * silently passed over. observe() still runs after every case.
	 */
	protected final void unparseFormula() throws Exception
	{
		readHeader();
		if(  PtgManager.isPtgOper( m_header ) || m_header == 21 || m_header == 22 ){
			//skip
		}else if(m_header == 1 ){
			writeExp();
		}else if(m_header == 2 ){
			writeTbl();
		}else if( m_header == 28 || m_header == 29 ){
			writeRecord(1);
		}else if(m_header == 23 ){
			writePtgStr( 1 );
		}else if(m_header == 31){
			writeRecord(8);
		}else if(m_header == 30 ){
			writeRecord(2);
		}else if( PtgManager.isPtgFunc(m_header) ){
			writePtgFunc();
		}else if( PtgManager.isPtgFuncVar(m_header) ){
			writeRecord(3);
		}else if(m_header == 25 ){
			writePtgAttr();
		}else if(PtgManager.isPtgName(m_header) ){
			writeName();
		}else if(PtgManager.isPtgNameX(m_header) ){
			writeNameX();	
		}else if( PtgManager.isPtgRef( m_header ) || PtgManager.isPtgRefN( m_header ) || PtgManager.isPtgRefErr( m_header ) ){
			writePtgRef();
		}else if(PtgManager.isPtgRef3d( m_header ) || PtgManager.isPtgRefErr3d( m_header ) ){
			writePtgRef3d();
		}else if( PtgManager.isPtgArea( m_header ) || PtgManager.isPtgAreaN( m_header ) || PtgManager.isPtgAreaErr( m_header ) ){
			writePtgArea();
		}else if( PtgManager.isPtgArea3d( m_header ) || PtgManager.isPtgAreaErr3d( m_header ) ){			
			writePtgArea3d();
		}else if(PtgManager.isPtgArray( m_header) ){
			writePtgArray();
		}else if(PtgManager.isPtgMem( m_header) ){
			writePtgMem();
		}else if(PtgManager.isPtgMemArea( m_header) ){
			writePtgMemArea();
		}else if(PtgManager.isPtgMemErr( m_header) ){
			writePtgMemErr();
		}else if(PtgManager.isPtgMemFunc( m_header) ){
			writeMemFunc();
		}else if(PtgManager.isPtgMemNoMem( m_header) ){
			writeMemNoMem();				
		}
		observe();
	}

	/**
	 * In BIFF7, row 5 with both flags becomes 0xC005 and the column is written as one byte. In the
	 * later layout the same bits are ORed into the 16-bit column.
	 */
	protected void write(int row, int col, boolean isFirstRow, boolean isFirstCol){
		if(isFirstRow){
			if(isBiff7())
				row |= 0x8000;
			else
				col |= 0x8000;
		}
		if(isFirstCol){
			if(isBiff7())
				row |= 0x4000;
			else
				col |= 0x4000;
		}
		writeRow(row);
		writeCol(col);
	}
	
	/* write 4 tokens */
	protected void write(int startRow, int endRow, boolean rFR, boolean rSR,
			int startCol, int endCol, boolean rFC, boolean rSC )
	{
		// Each corner follows the same rule as the single-cell write. For example, in BIFF7 rFR
		// and rSC set 0x8000 on startRow and 0x4000 on endRow.
		if(rFR){
			if(isBiff7())
				startRow |= 0x8000;
			else
				startCol |= 0x8000;
		}
		if(rFC){
			if(isBiff7())
				startRow |= 0x4000;
			else
				startCol |= 0x4000;	
		}
		if(rSR){
			if(isBiff7())
				endRow |= 0x8000;
			else
				endCol |= 0x8000;
		}
		if(rSC){
			if(isBiff7())
				endRow |= 0x4000;
			else
				endCol |= 0x4000;
		}		
	
		writeRow( startRow );
		writeRow( endRow );
		writeCol( startCol );
		writeCol( endCol );	
	}

	/**
	 * Writes the name index one higher than stored, followed by a 2-byte gap.
	 */
	protected void writeNameX() throws Exception {
		int xti = readShort();
		int nameIndex = readShort();
		
		write((short)xti);
		write((short)(nameIndex+1));
		m_nIndex += 2;
	}
	
	/**
	 * BIFF7 writes -1, leaves an 8-byte gap, then writes the first and last tab indexes from the
	 * XTI entry. The later layout writes only the XTI index.
	 */
	protected void writePtgArea3d()throws Exception{
    	
		int externSheetIdx = readShort();
        
        CVXTI externSheet = (CVXTI)this.getBook().getXTIMgr().get(externSheetIdx);
        int firstSheetIdx = externSheet.getIndexTabFirst();
        int lastSheetIdx = externSheet.getIndexTabLast();
        
    	int startRow = readInt(); 
		int endRow = readInt();
		
		int startCol = readInt();
		int endCol = readInt();
		
		boolean rFR = isRelative(startRow);
		boolean rSR = isRelative(endRow);
		boolean rFC = isRelative(startCol);
		boolean rSC = isRelative(endCol);
		
		if(isBiff7()){
			write((short)-1);
			m_nIndex += 8;
			write((short)firstSheetIdx);
			write((short)lastSheetIdx);
		}else{
			write((short)externSheetIdx );
		}
		
		write( startRow, endRow, rFR, rSR, startCol, endCol, rFC, rSC );
	}
	
	/**
	 * The XTI index is always written. BIFF7 then adds an 8-byte gap and the XTI's tab range
	 * before the cell.
	 */
	protected void writePtgRef3d() throws Exception {
		int nXti = readShort();
		CVXTI xti = (CVXTI)this.getBook().getXTIMgr().get(nXti);
		int idx1 = xti.getIndexTabFirst(); 
		int idx2 = xti.getIndexTabLast();
		int row = readInt();
		int col = readInt();
		
		boolean isFirstRow = isRelative(row);
		boolean isFirstCol = isRelative( col );
				
		write((short)nXti);
		if(isBiff7()){
			m_nIndex += 8;
			write((short)idx1);
			write((short)idx2);
		}
		write(row,col,isFirstRow,isFirstCol);
	}

}
