/*
 * Decodes one font record: a length byte, a packed byte holding pitch, TrueType and family bits, a
 * weight, a charset byte, an alt-name index, a 10-byte panose, a 24-byte signature, and then the
 * UTF-16 name data. setData fills the fields in that order. The getters then read from them:
 * get_sig reverses 4-byte groups of the signature, getFontName reads the text before the first
 * NUL, and getAltFontName reads the text between the first and second NUL. dump_font prints
 * whichever FFN it is passed, not necessarily this one.
 */
package com.tf.write.filter.doc.structure;

import com.tf.write.filter.Debug;
import com.tf.write.filter.JDebug;
import com.tf.write.filter.doc.Util;
import com.tf.write.filter.xmlmodel.Struct;

public class FFN {
	public short 	_cbFfnM1;
	public short	_prq;			//2bit
	public short	_fTrueType;
	public short	_reserved1;
	public short	_ff;
	public short 	_reserved2;
	public short 	_wWeight;
	public short 	_chs;			//1 byte
	public short	_ixchSzAlt;		//1 byte
	/**
	 * setData replaces these initial arrays with the bytes it reads.
	 */
	public byte 	_panose[]= new byte[10];
	public byte 	_fs[] = new byte[24];
	public char 	_xszFfn[];

	public byte[] get_sig_csb_0() {
		return get_sig(19);
	}
	public byte[] get_sig_csb_1() {
		return get_sig(23);
	}
	
	public byte[] get_sig_usb_0() {
		return get_sig(3);
	}
	public byte[] get_sig_usb_1() {
		return get_sig(7);
	}
	public byte[] get_sig_usb_2() {
		return get_sig(11);
	}
	public byte[] get_sig_usb_3() {
		return get_sig(15);
	}
	
	/**
	 * _fs 순서는 usb(0), usb(1), usb(2), usb(3), csb(0), csb(1)의 순이다.
	 * index에서 끝나는 4 byte를 역순으로 리턴한다.
	 * @param index
	 */
	private byte[] get_sig(int index) {
		// The group is read backwards from index: for index 3 the result is _fs[3], _fs[2],
		// _fs[1], _fs[0]. The largest index used is 23, the last of the 24 bytes.
		byte[] sig = new byte[4];
		for (int i = 0; i < 4; i++)
			sig[i] = _fs[index-i];			
		return sig;
	}
	
	/**
	 * Font Name을 리턴한다. 
	 * 첫 null char에서 끝나고, 제어 문자는 건너뛴다. 비어 있으면 공백 하나를 리턴한다.
	 */
	public String getFontName() {
		// A record that failed isVaild never gets a name array, so this gives "" rather than the
		// single space returned below.
		if(_xszFfn == null) 
			return "";
		
		StringBuffer sb = new StringBuffer();
		// Example: the chars "Arial\0Helv\0" give "Arial"; chars 0x01–0x1F are dropped, and a name
		// with no usable chars becomes " ".
		for(int i = 0; i < _xszFfn.length; i++) {
		    if(_xszFfn[i] == 0x00) 
		        break;
		    else if (_xszFfn[i] > 0x00 && _xszFfn[i] < 0x20) {
		    	if(JDebug.DEBUG)
					JDebug.ASSERT(false, "font name에 툭수 문자가 있음");
			} else
				sb.append(_xszFfn[i]);
		}
		if(sb.length() == 0) 
			sb.append(' ');
		return sb.toString();
	}

	/**
	 * altName리턴.
	 */
	public String getAltFontName() {
		if(_xszFfn != null) {
			StringBuffer sb = new StringBuffer();
			//double null로 나누어지니까... count하면서 0이 두번나오면 stop 
			int count = 0;
			// count is 0 before the first NUL, so those chars are skipped; count is 1 between the
			// first and second NUL, so those chars are kept. For "Arial\0Helv\0" the result is
			// "Helv", and it is "" when there is no NUL.
			for(int i = 0; i < _xszFfn.length; i++) {
				if(_xszFfn[i] == 0x00) {
					if(count != 0) 
						break;
					count++;
				} else if(count == 1){
					sb.append(_xszFfn[i]);	
				}
			}
			return sb.toString();
		}
		return "";
	}
	
	
	/**
	 * @param ffn
	 * @param index
	 */
	public void dump_font(FFN ffn, int index) {
		if(JDebug.DUMP) {
			JDebug.dump_println(0, 
					"\n♥♥Font의 정보♥♥♥♥♥♥♥  " + index);	
			JDebug.dump_println(0, 
					"cbFfnM1(total length - FFN-1) : " + ffn._cbFfnM1);
			JDebug.dump_println(0, 
					"prq(pitch) : " + ffn._prq);
			JDebug.dump_println(0, 
					"fTrueType : " + ffn._fTrueType);
			JDebug.dump_println(0, 
					"reserved1 : " + ffn._reserved1);
			JDebug.dump_println(0, 
					"ff(font family) : " + ffn._ff);
			JDebug.dump_println(0,
					"reserved2 : " + ffn._reserved2);
			JDebug.dump_println(0,
					"wWeight : " + ffn._wWeight);
			JDebug.dump_println(0,
					"chs(character set) : " + ffn._chs);
			JDebug.dump_println(0,
					"ixchSzAlt : " + ffn._ixchSzAlt);
			JDebug.dump_println(0, "panose : ");
			for(int i = 0; i < 10; i++) 
				JDebug.dump_print(0, " "+ Integer.toHexString((int)ffn._panose[i] & 0xFF));	
			JDebug.dump_println(0,"");
			
			JDebug.dump_println(0,"fs : ");
			for(int i = 0; i < 24; i++) 
				JDebug.dump_print(0, " "+ Integer.toHexString((int)ffn._fs[i] & 0xFF));
			JDebug.dump_println(0,"");
			
			String name = ffn.getFontName();
			JDebug.dump_println(0, "fontName : " + name);
			name = ffn.getAltFontName();
			JDebug.dump_println(0, "altName : " + name);				
		}
	}
	
	/**
	 * Font 관계 정보를 리턴한다. 즉, 어떤 family ( 예를 들어 Times New Roman - Roman계열)에 속하는 
	 * 폰트인지. 다른 폰트를 대신 사용해야하는 경우에 아주 유용하다. 
	 */
	public String get_ff() {
		String value = "Auto";
		// _ff is 3 bits wide, so codes 6 and 7 fall to the default and stay "Auto".
		switch(_ff) {
			case 0:
				value = "Auto";
				break;
			case 1:
				value = "Roman";
				break;
			case 2:
				value = "Swiss";
				break;
			case 3:
				value = "Modern";
				break;
			case 4:
				value = "Script";
				break;
			case 5:
				value = "Decorative";
				break;
			default:
				if(Debug.DEBUG) {
					Debug.ASSERT(false, "FFN: ff  Invalid Value " + _ff, true);
				}
		}
		return value;
	}
	
	public int get_prq() {
		return _prq;
	}
	
	/**
	 * TrueType font가 아닌지 여부
	 */
	public boolean isNotTrueType() {
		return !(Util.isONOrOFF(_fTrueType));
	}
	
	public boolean isVaild() {
		// The fixed header is 40 bytes (0x28) and _cbFfnM1 is the total size minus one, so a value
		// above 0x27 means name bytes follow the header.
		if(_cbFfnM1 > 0x27) 
			return true;
		return false;
	}
	
	
	/**
	 * Set Data.
	 * @param offset
	 * @param struct
	 */
	public void setData(int offset, Struct struct) {
		_cbFfnM1 = (short)struct.getUINT8At(offset);
		offset++;
		short value = (short)struct.getUINT8At(offset);
		offset++;
		
		// Example: the byte 0x26 gives pitch 2, TrueType 1, reserved1 0 and family (0x20>>4)=2,
		// which get_ff reports as "Swiss".
		_prq 			=  (short)(value & 0x03);
		_fTrueType		= (short)((value & 0x04) >> 2);
		_reserved1	 	= (short)((value & 0x08) >> 3);
		_ff				= (short)((value & 0x70) >> 4);
		_reserved2		= (short)((value & 0x80) >> 7);
		_wWeight		= (short)struct.getINT16At(offset);
		offset += 2;
		
		_chs			= (short)struct.getUINT8At(offset);
		offset++;
		_ixchSzAlt	= (short)struct.getUINT8At(offset);
		offset++;
		
		_panose		= struct.getBytesAt(offset, 10);
		offset += 10;
		
		_fs			= struct.getBytesAt(offset, 24);
		offset += 24;		
		
		if(isVaild()) {
			//xszFfn [variable] : the font name stored as a null-terminated string
			int length = (_cbFfnM1 - (0x27))/2;
			// The largest byte value, 255, would give 108 chars, so the clamp caps the name at 64.
			if(length > 64 || length < 0) {
				// out of range: clamp to the maximum of 64 characters
				length = 64;
			}
			_xszFfn = new char[length];
			for(int i = 0; i < length; i++, offset += 2) {
				_xszFfn[i] = (char)struct.getUINT16At(offset);
			}
		}
	}
}
