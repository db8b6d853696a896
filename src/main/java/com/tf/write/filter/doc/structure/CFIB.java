package com.tf.write.filter.doc.structure;

import com.tf.write.filter.JDebug;
import com.tf.write.filter.xmlmodel.Struct;

/**
 * FIB 구조체의 값을 읽어 들인다.
 * fc/lcb 쌍은 각각 32bit 값이다.
 * <pre>
 * Description             Number of Bits
 * fc                            32   
 * lcb                           32
 * </pre>
 */
public class CFIB extends Struct implements FIBConstants{

	public CFIB(byte[] data) {
		super(data);
	}

	/**
     * 입력한 Offset 에 해당하는 FC 데이터를 읽어 들인다.
     * 
     * @param offset
     * @return 유효하지 않은 offset 이면 0
     */
    public long get_fc(int offset) {
    	// Each fc/lcb pair is 8 bytes: fc at offset and lcb at offset + 4. An offset outside the
    	// pair area gives 0 instead of reading.
    	return isValid(offset) ? getUINT32At( offset ) : 0;
    }
    
    /**
     * 입력한 Offset 에 해당하는 LCB 데이터를 읽어 들인다.
     * 
     * @param offset
     * @return 유효하지 않은 offset 이면 0
     */
    public long get_lcb(int offset) {
    	return isValid(offset + 4) ? getUINT32At( offset + 4 ) : 0;
    }
    
    /**
     * 입력한 offset 이 fc/lcb 영역 안에 있는지 검사한다.
     * 
     * @return
     */
    private boolean isValid(int offset) {
		// The pair area starts at byte 154, right after the 16-bit count at 152, and each pair
		// takes 8 bytes. With a count of 10, offsets below 234 pass.
		return get_cfclcb() * 8 + 154 > offset;
	}

    /**
     * fc/lcb 쌍의 개수를 구한다.
     * 
     * @return
     */
    public int get_cfclcb() {
    	return getUINT16At(152);
    }

    public int get_nFib() {
    	return getUINT16At(2);
    }
    
    /**
     * flag 데이터 값을 구한다.
     * 
     * @return
     */
    public int get_flag10() {
    	return getUINT16At(10);
    }
    
    /**
     * 파일의 암호화 여부를 반환 한다.
     * <code>fEncrypted</code> - 00000001 00000000 의 형태로 값이 설정된다.
     * 
     * @return
     */
    public int get_fEncrypted(){
    	// Bit 8 of the flag word at offset 10. The result is 1 or 0.
    	return (get_flag10() & 0x100 ) != 0 ? 0x01 : 0x00;
    }
    
    /**
     * lKey 필드의 값을 구한다.
     * 
     * @return
     */
    public long get_lKey() {
    	return getUINT32At(14);
    }

    /**
     * <code>fFarEast</code> 플래그 값을 구한다.
     * 
     * @return
     */
    public int get_fFarEast(){
    	// Bit 14 of the flag word at offset 10.
    	return (get_flag10() & 0x4000) != 0? 0x01 : 0x00;
    }
    
    /**
     * <code>fWhichTblStm</code> - which (0Table or 1Table) to use
     * 
     * @return
     */
    public int get_fWhichTblStm(){
    	// Bit 9 of the flag word. 1 selects 1Table and 0 selects 0Table.
    	return (get_flag10() & 0x200) != 0 ? 1 : 0;
    }
    
    /**
	 * fcMac 값을 구한다.
	 * 
	 * @return
	 */
	public long get_fcMac(){
		return getUINT32At(28);
	}
	
	/**
     * the size of the main document, footnote subdocument, header subdocument, Macro document, comment subdocument, end note subdocument, textboxes in main document and textboxes in header document.
	 */
	public long get_ccpText() {
		// The ccp counts are consecutive 32-bit values from offset 76 through 104, each 4 bytes
		// after the previous one.
		return getUINT32At( 76 );
	}
	
	public long get_ccpFtn() {
		return getUINT32At( 80 );
	}
	
	public long get_ccpHdd() {
		return getUINT32At( 84 );
	}
	
	public long get_ccpMcr() {
		return getUINT32At( 88 );
	}
	
	public long get_ccpAtn() {
		return getUINT32At( 92 );
	}
	
	public long get_ccpEdn() {
		return getUINT32At( 96 );
	}
	
	public long get_ccpTxbx() {
		return getUINT32At( 100 );
	}
	
	public long get_ccpHdrTxbx() {
		return getUINT32At( 104 );
	}
	
	/**
	 * lKey 값으로 파일이 Encrypted 되어 있는지 확인한다.
	 */
	public boolean isValidEncryped(){
		// The cast keeps the low 32 bits, so the first case label, a negative int constant, can
		// match a value read as unsigned.
		int lKey = (int)get_lKey();
		boolean isEncrytped = false;
		
		// Only 0x34 returns true. Unlisted values also return false, after the assertion in debug
		// builds.
		switch (lKey) {
		case 0x9D77CE88:
		case 0xB8:
		case 0xBE:
		case 0xC2:
		case 0xC4:
		case 0xC6:
		case 0xE2:
		case 0xEA:
		case 0xEC:
			isEncrytped = false;
			break;
		case 0x34:
			isEncrytped = true;
			break;
		default:
			if (JDebug.DEBUG) JDebug.ASSERT(false, "invalid value: " + lKey, true);
			break;
		}
		return isEncrytped;
	}
}
