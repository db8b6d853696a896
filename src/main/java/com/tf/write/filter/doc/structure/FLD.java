package com.tf.write.filter.doc.structure;

import com.tf.write.filter.JDebug;
import com.tf.write.filter.doc.Util;
import com.tf.write.filter.xmlmodel.Struct;

/**
 * Field descriptor (FLD) read from a field character.
 * For a field begin character (0x13) it holds the field type (flt),
 * for a field end character (0x15) it holds the field flags.
 */
public class FLD {
	private byte  _ch;					//:5;
	private byte  _reserved;			//:3;
	// Below values only for _ch = 0x15
	private byte _fResultEdited;
	private byte _fLocked;
	private byte _fPrivateResult;
	private byte _fNested;
	private byte _fHasSep;
	private byte _fDiffer;
	private byte _fZombieDirty;
	private byte _fResultDirty;
	// Only for _ch = 0x13
	private byte _flt;
	
	//---------------------------------------------------------------
	//Field dataStream관련
	/**
	 * Field Data Stream을 무시할 것인가..
	 * 무시할 것이라고 한다면 true, 아니라면 false.
	 */
	public boolean isDeleteFldData() {
		// Only these six types keep their data. Every other type returns true, including 0 when no
		// begin character was parsed.
		switch(_flt) {
			case  72 :
			case  71 :
			case  37 :
			case  83 :
			case  3  :
			case  70 :
				return false;
			default:
				if(JDebug.DEBUG)
					JDebug.NOTIFY("fldData값을 생략하는 fieldType: " + _flt);
				return true;
		}	
	}
	
	/**
	 * OLE object의 경우.
	 */
	public boolean isOLE() {
		if(_flt== 58) return true;
		return false;
	}
	
	/**
	 * Field Type이 OCX경우를 판단한다. 
	 */
	public boolean isOCX() {
		switch(_flt) {
			case 91 :
			case 87 :
				return true;
		}
		return false;
	}
	
	
	/**
	 * This must equal isOLE() || isOCX(), so keep the three case lists in sync.
	 */
	public boolean isOLE_OCX() {
		switch(_flt) {
			case 58 :
			case 91 :
			case 87 :
				return true;
		}
		return false;
	}
	
	public boolean isDeleteFldExceptionOfInLinePict() {
		switch( _flt ) {
			case 95 :
			case 2 :
				return true;
		}
		return false;
	}

	public boolean isDeleteFld() {
		switch( _flt ) {
			case 58 :
			case 2 :		
			case 91 :
			case 87 :
			case 67 :
			case 95 :
				return true;
		}
		return false;
	}
	
	public boolean getFldLock() {
		return (Util.isONOrOFF(_fLocked));
	}
	
	
	
	/**
	 * Parse and set FLD data. 
	 * @param struct
	 * @param offset
	 */
	public void setData(Struct struct, int offset) {
		int value = struct.getUINT8At(offset);
		offset++;
		// The low five bits pick the variant. For any value other than 0x13 or 0x15 the second
		// byte is not read, and earlier field values stay.
		_ch = (byte)(value & 0x1F);
		_reserved   = (byte)((value & 0xE0) >> 5);

		if(_ch == 0x13) {
			// The byte cast makes types above 127 negative, so they match none of the switch cases
			// in this class.
			_flt = (byte)struct.getUINT8At(offset);
		} else if(_ch == 0x15) {
			value = struct.getUINT8At(offset);
			_fDiffer   		= (byte)(value & 0x01);
			_fZombieDirty 	= (byte)((value & 0x02) >> 1);
			_fResultDirty 	= (byte)((value & 0x04) >> 2);
			_fResultEdited  = (byte)((value & 0x08) >> 3);
			_fLocked		= (byte)((value & 0x10) >> 4);
			_fPrivateResult	= (byte)((value & 0x20) >> 5);
			_fNested			= (byte)((value & 0x40) >> 6);
			_fHasSep			= (byte)((value & 0x80) >> 7);	
		}
	}	
	
}
