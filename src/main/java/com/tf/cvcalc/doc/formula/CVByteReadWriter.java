/*
 * Reads and writes formula reference tokens in the byteStream buffer and offset cursor inherited
 * from AbstractByteReadWriter, and the methods here move that cursor forward as they read or
 * write. Each row or column is stored as one int whose bit 31 carries a flag: readers split it off
 * with isRelative and get30_0BitValues, and writePtgRowCol puts it there. Area tokens are laid out
 * row, row, col, col, and single refs are laid out row, col. The 3D forms put a 16-bit XTI index
 * first, which readRef3DSheet resolves through the CVBook's XTI and supporting-book managers. The
 * N variants add a base row and column to the relative parts only.
 */
package com.tf.cvcalc.doc.formula;

import com.tf.cvcalc.base.format.parser.AbstractByteReadWriter;
import com.tf.cvcalc.base.formula.PtgTokens;
import com.tf.cvcalc.base.util.CcUtil;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVRange3D;
import com.tf.cvcalc.doc.CVSupBook;
import com.tf.cvcalc.doc.CVXTI;

import java.io.UnsupportedEncodingException;

/**
 * byte를 읽고 쓰는 클래스.
 */
public class CVByteReadWriter extends AbstractByteReadWriter implements PtgTokens {
	
    /**
     * Workbook that supplies the row and column limits, the XTI and supporting-book lookups used
     * by readRef3DSheet, and findExternSheetIndex for the 3D writers; those calls need it to be
     * set.
     */
    private CVBook book;
    
    /*-----------------------------------------------------*
     * 생성자
     *-----------------------------------------------------*/
	public CVByteReadWriter(CVBook book){
        setBook(book);
	}
	
    public CVByteReadWriter(CVBook book, int defaultByteBufferSize) {
    	super(defaultByteBufferSize);
        setBook(book);
    }
    
    public CVByteReadWriter(CVBook book, byte[] buffer) {
        super(buffer);
        setBook(book);
    }
    
    /**
     * 최상위 비트를 지우고, 30번 비트가 1이면 최상위 비트를 설정해 넘겨준다.
     */
    public static final int get30_0BitValues(int value) {
        // Clears bit 31 and then copies bit 30 into it, which sign-extends a 31-bit value:
        // 0x80000003 gives 3, while 0x7FFFFFFF (bit 30 set) gives 0xFFFFFFFF, that is -1.
        value &= 0x7FFFFFFF; // 0111 1111 ...
        boolean b14 = ( value & 0x40000000 ) == 0x40000000;

        if(b14) {
            value |= 0x80000000; // 1000 0000 ...
        }

        return value;
    }    
    
    /**
     * 최상위 비트가 1인경우는 상대 좌표를 가진 경우이다.
     */
    public static final boolean isRelative(int value) {
        // Tests only bit 31, so it must be called on the raw int before get30_0BitValues
        // overwrites that bit.
        return ((value & 0x80000000) != 0);
    }
    
    /**
     * 현재 book의 col의 최대값을 넘겨준다.
     */
    public short getMaxCol() {
       return book.getMaxCol();
    }

    /**
     * 현재 book의 row의 최대값을 넘겨준다.
     */    
    public int getMaxRow() {
        return book.getMaxRow();
    }
    
    public final void readArea(CVRange area) {
    	// Values arrive in row1, row2, col1, col2 order, the order writePtgArea emits. They are
    	// regrouped into the row1, col1, row2, col2 order that set takes, each preceded by its
    	// negated bit-31 flag.
    	int row1 = readInt();
    	int row2 = readInt();
    	int col1 = readInt();
    	int col2 = readInt();
    	
    	area.set(!isRelative(row1), get30_0BitValues(row1),
    			!isRelative(col1), get30_0BitValues(col1),
    			!isRelative(row2), get30_0BitValues(row2),
    			!isRelative(col2), get30_0BitValues(col2));
    }
    
    /**
     * signature - ptgArea3d
     */
    public final boolean readArea3d(CVRange3D area3d) {
    	
    	// The sheet part must be read first because the XTI index precedes the four coordinates in
    	// the stream.
    	boolean isExternBookRef = readRef3DSheet(area3d);

    	// A failure while reading the coordinates is only printed; the extern-book flag from the
    	// sheet part is still returned.
    	try {
        	readArea(area3d);
        } catch (Exception e) {
        	System.out.println("CVByteReadWriter.readArea3d()");
        }
    	
    	return isExternBookRef;
    }
    
    public final void readAreaN(CVRange area, int rowOffset, int colOffset) {
        int row1 = readInt();
    	int row2 = readInt();
    	int col1 = readInt();
    	int col2 = readInt();
    	
    	// Flags are taken from the raw ints before get30_0BitValues rewrites bit 31.
    	boolean isRow1Rel = isRelative(row1);
    	row1 = get30_0BitValues(row1);
    	boolean isCol1Rel = isRelative(col1);
    	col1 = get30_0BitValues(col1);
    	boolean isRow2Rel = isRelative(row2);
    	row2 = get30_0BitValues(row2);
    	boolean isCol2Rel = isRelative(col2);
        col2 = get30_0BitValues(col2);
        
        // Offsets are added only to relative parts, after sign extension, so a stored -1 with
        // rowOffset 10 gives row 9. Column sums are narrowed to short, and absolute parts pass
        // through unchanged.
        area.set(!isRow1Rel, isRow1Rel ? row1 + rowOffset : row1, 
                !isCol1Rel, isCol1Rel ? (short) (col1 + colOffset) : col1, 
                !isRow2Rel, isRow2Rel ? row2 + rowOffset : row2, 
                !isCol2Rel, isCol2Rel ? (short) (col2 + colOffset) : col2);
    }
    
    /**
     * Assembles the 8 bytes at offset little-endian. The low half is masked with 0xFFFFFFFFL
     * because casting byte 3 to long sign-extends it; in the high half those extra bits are
     * shifted past bit 63, so no mask is needed.
     */
    public final double readDouble(){
        // little endian 8byte
        double value = Double.longBitsToDouble((byteStream[offset] & 0xFFL | (byteStream[offset+1] & 0xFFL) << 8 | (byteStream[offset+2] & 0xFFL) << 16 | (long)byteStream[offset+3] << 24) & 0xFFFFFFFFL | (byteStream[offset+4] & 0xFFL | (byteStream[offset+5] & 0xFFL) << 8 | (byteStream[offset+6] & 0xFFL) << 16 | (long)byteStream[offset+7] << 24) << 32);
        offset += 8;
        return CcUtil.validateDouble(value);
    }
    
    public final void readRef(CVRange ref) {
    	int row = readInt();
    	int col = readInt();
    	
    	boolean isRowRel = isRelative(row);
    	boolean isColRel = isRelative(col);
    	
    	row = get30_0BitValues(row);
    	col = get30_0BitValues(col);
    	
    	ref.set(!isRowRel, row, !isColRel, col);
    }
    
    public final boolean readRef3DSheet(CVRange3D ref) {
    	// The XTI index is a signed 16-bit value; a negative index skips the lookup and is handled
    	// like an unknown entry.
    	short sharedWbIndex = (short)readShort();
    	
    	CVXTI xti = sharedWbIndex < 0 ? null : (CVXTI)this.book.getXTIMgr().get(sharedWbIndex);

    	ref.setXtiIndex(sharedWbIndex);
    	// With no XTI entry both sheet indexes become -1, which CVChartFormulaHandler.isValidSheet
    	// treats as an invalid sheet, and the reference is reported as not external.
    	if (xti == null) {
    		ref.setFirstSheetIndex((short) -1);
    		ref.setLastSheetIndex((short) -1);
    		return false;
    	}

    	CVSupBook supBook = (CVSupBook)book.getSupBookMgr().get(xti.getIndexSupBook());
    	// True only when the XTI's supporting book exists and reports isExternBookRef; a missing
    	// supporting book still lets the sheet range be copied below.
    	boolean bIsExternWbRef = supBook != null && supBook.isExternBookRef();

    	ref.setFirstSheetIndex(xti.getIndexTabFirst());
    	ref.setLastSheetIndex(xti.getIndexTabLast());
    	
    	return bIsExternWbRef;
    }
    
    /**
     * signature - ptgRef3d
     */
    public final boolean readRef3d(CVRange3D ref3d) {
    	boolean isExternBookRef = readRef3DSheet(ref3d);
    	readRef(ref3d);
    	return isExternBookRef;
    }
    
    public final void readRefN(CVRange ref, int baseRow, int baseCol) {
    	int row = readInt();
    	int col = readInt();

    	boolean isRowRel = isRelative(row);
    	boolean isColRel = isRelative(col);

    	row = get30_0BitValues(row);
    	col = get30_0BitValues(col);
    	
    	// Same relative-only rule as readAreaN, with baseRow and baseCol as the offsets.
    	ref.set(!isRowRel, isRowRel ? row + baseRow : row, 
    			!isColRel, isColRel ? (short) (col + baseCol) : col);
    }
    
    public final String readString(int buffersize)
    {
        // The offset is advanced first, so the start index is recomputed as offset - buffersize;
        // this overload decodes with the platform default charset.
        offset+=buffersize;
        return new String(byteStream, offset - buffersize, buffersize);
    }
    
    public final String readString(int buffersize , String charsetName) throws UnsupportedEncodingException {
        // With an unknown charsetName the exception escapes after the offset has already moved
        // past the bytes.
        offset += buffersize;

        return new String(byteStream, offset - buffersize, buffersize, charsetName);
    }

    public final void setBook(CVBook book) {
        this.book = book;
    }

    /**
     * short로 길이를 저장하고 그뒤에 내용.
     */
    public final void write(String content, String charsetName) throws ArrayStoreException {
        try {
            // The length prefix is the encoded byte count, not the character count. Encodings of
            // up to 256 bytes (0x100) are accepted; longer ones raise ArrayStoreException after
            // capacity was reserved and before anything is written.
            byte[] src = content.getBytes(charsetName);
            ensureCapacity(2 + src.length);
            int length = src.length;
            if(length > 0x100)
                throw new ArrayStoreException();
            write((short)length);
            write(src);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
    
   public final void write(byte src[], int start, int length)
   {
       // A zero length returns before ensureCapacity, so no growth or copy happens; otherwise
       // length bytes from start are copied at the cursor, which then moves on by length.
       if(length == 0)
       {
           return;
       }
       
       ensureCapacity(length);
       System.arraycopy(src, start, byteStream, offset, length);
       offset+=length;
   }

	/**
	 * PtgArea
	 */
	public final void writePtgArea(byte ptg, int rowBeg, int rowEnd, int colBeg, int colEnd, 
	        boolean absRowBeg, boolean absRowEnd, boolean absColBeg, boolean absColEnd) {
	    
	    // Layout: the ptg byte, then four row/column ints in the row, row, col, col order that
	    // readArea expects.
	    write(ptg);
	    
	    // row, row, col, col
	    writePtgRowCol(rowBeg, absRowBeg);
	    writePtgRowCol(rowEnd, absRowEnd);
	    writePtgRowCol(colBeg, absColBeg);
        writePtgRowCol(colEnd, absColEnd);
	}
	
    /**
     * PtgArea() - write3D 때문에 write부분을 보일 필요
     */
    public final void writePtgArea(int rowBeg, int rowEnd, int colBeg, int colEnd, 
            boolean absRowBeg, boolean absRowEnd, boolean absColBeg, boolean absColEnd) {

        // row, row, col, col
        writePtgRowCol(rowBeg, absRowBeg);
        writePtgRowCol(rowEnd, absRowEnd);
        writePtgRowCol(colBeg, absColBeg);
        writePtgRowCol(colEnd, absColEnd);
    }	
    
	/**
	 * PtgArea3D
     * @param externXtiIndex -1이면 firstSheetIndex, lastSheetIndex로 찾는다.
	 */
	public final void writePtgArea3d(byte ptgArea3d, int firstSheetIndex, int lastSheetIndex, int rowFirst, int rowLast, 
	        int colFirst, int colLast, boolean absRowFirst, boolean absRowLast,
	        boolean absColFirst, boolean absColLast,
	        int externXtiIndex) {
	    
        write(ptgArea3d);
        
        // xtiIndex
        int xtiIndex;
        // -1 means no explicit XTI entry, so the book looks one up from the sheet pair; any other
        // value is narrowed to 16 bits, e.g. 65537 becomes 1.
        if (externXtiIndex == -1) {
            xtiIndex = book.findExternSheetIndex(firstSheetIndex, lastSheetIndex, null);
        } else {
            xtiIndex = (short)externXtiIndex;
        }
        
        write((short)xtiIndex);
        
        writePtgRowCol(rowFirst, absRowFirst);
        writePtgRowCol(rowLast, absRowLast);
        writePtgRowCol(colFirst, absColFirst);
        writePtgRowCol(colLast, absColLast);
	}	
	
    /**
     * PtgRef
     */
    public final void writePtgRef(byte ptgRef, int rowBeg, int colBeg, 
            boolean absRowBeg, boolean absColBeg) {
        
        write(ptgRef);
        
        // row, col
        writePtgRowCol(rowBeg, absRowBeg);
        writePtgRowCol(colBeg, absColBeg);
    }
    
    /**
     * PtgRef - write3D 하기 위해
     */
    public final void writePtgRef(int rowBeg, int colBeg, 
            boolean absRowBeg, boolean absColBeg) {
        
        // row, col
        writePtgRowCol(rowBeg, absRowBeg);
        writePtgRowCol(colBeg, absColBeg);
    }    
	
	/**
	 * PtgRef3D
	  * @param externXtiIndex -1이면 firstSheetIndex, lastSheetIndex로 찾는다.
	 */
	public final void writePtgRef3d(byte ptgRef3d, int firstSheetIndex, int lastSheetIndex, 
	        int rowNo, int colNo, boolean absRowNo, boolean absColNo , int externXtiIndex) {
	    
	    write(ptgRef3d);
	    
	    // xtiIndex
	    int xtiIndex;
        // Same XTI choice as writePtgArea3d; the token is the ptg byte, a 16-bit XTI index and two
        // ints, the layout readRef3d consumes.
        if (externXtiIndex == -1) {
            xtiIndex = book.findExternSheetIndex(firstSheetIndex, lastSheetIndex, null);
        } else {
            xtiIndex = (short)externXtiIndex;
        }
        
	    write((short)xtiIndex);
	    
	    writePtgRowCol(rowNo, absRowNo);
	    writePtgRowCol(colNo, absColNo);
	}	
	
	/**
	 * PtgRefErr
	 */
    public final void writePtgRefErr(){
        // The row and column slots are skipped rather than filled, keeping the token as long as a
        // ref token with two ints.
        write((byte) 42);
        
        // row, col 자리(8byte)를 건너뛴다.
        movePos(4 * 2);
    }

	/**
	 * PtgRefErr3D
	 */
    public final void writePtgRefErr3D(){
        // Skips the slot of an XTI short plus two ints, the same size readRef3d consumes.
        write((byte) 60);
        
        // xtiIndex, row, col 자리(10byte)를 건너뛴다.
        movePos(2 + 4 * 2);
    }
	
	/**
	 * 값과 상대좌표에 대한 정보를 처리
	 */
	public final void writePtgRowCol(int rowCol, boolean absolute) {
        // A true absolute sets bit 31 and false clears it, while the low 31 bits pass through. So
        // (5, true) writes 0x80000005 and (5, false) writes 5.
        write(absolute ? (rowCol | 0x80000000) : (rowCol & 0x7FFFFFFF));
	}
	
}
