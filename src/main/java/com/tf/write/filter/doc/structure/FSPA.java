/*
 * Decodes a fixed 26-byte shape anchor record: a 32-bit shape id, the left, top, right and bottom
 * coordinates as 32-bit values, a 16-bit flag word, and a 32-bit count. setData fills everything,
 * and the getters then report size and position or remap the packed codes. Out-of-range codes fall
 * back to a default, with an assertion only when debugging is on.
 */
package com.tf.write.filter.doc.structure;

import com.tf.write.filter.Debug;
import com.tf.write.filter.doc.Util;
import com.tf.write.filter.xmlmodel.Struct;

public class FSPA {
	private int _spid; 
	private int _xaLeft;
	private int _yaTop;
	private int _xaRight;
	private int _yaBottom;
	private int _fHdr;			//:1;
	private int _bx;				//:2;
	private int _by;				//:2;
	private int _wr;				//:4;
	private int _wrk;			//:4;
	private int _fRcaSimple;		//:1;
	private int _fBelowText;		//:1;
	private int _fAnchorLock;	//:1;
	private int _cTxbx;
	
	/**
	 * Shape id.
	 */
	public int get_spid() {
		return _spid;
	}

	public int get_bx() {
		int value;
		// bx and by are 2-bit fields filled by setData, so only 0–3 can reach these switches.
		switch(_bx) {
			case 0:
       	 		value = 0;
       	 		break;
			case 1:
				value = 1;
				break;
			case 2:
				value = 2;
				break;
			case 3:
				value = 3;
				break;
			default:
				if(Debug.DEBUG) {
					Debug.ASSERT(false, "Invalid Value: bx", true);
				}
				value = 2;
		}
		return value;
	}
	
	public int get_by() {
		int value;
		switch(_by) {
			case 0:
       	 		value = 0;
       	 		break;
			case 1:
				value = 1;
				break;
			case 2:
				value = 2;
				break;
			case 3:
				value = 3;
				break;
			default:
				if(Debug.DEBUG) {
					Debug.ASSERT(false, "Invalid Value: by", true);
				}
				value = 2;
		}
		return value;
	}
	
	
	public int get_wrk() {
		int value;
		// _wrk is 4 bits wide, so codes 4–15 go to the default and are returned as 0.
		switch(_wrk) {
			case 0:
				value = 0;
       	 		break;
			case 1:
				value = 1;
				break;
			case 2:
				value = 2;
				break;
			case 3:
				value = 3;
				break;
			default:
				if(Debug.DEBUG) {
					Debug.ASSERT(false, "Invalid Value", true);
				}
				value = 0;
		}
		return value;
	}
	
	public boolean isAnchorLock() {
		return (Util.isONOrOFF(_fAnchorLock));
	}
	
	/**
	 * If true, the binding rect is inside the header or footer
	 */
	public boolean isHdr() {
		return (Util.isONOrOFF(_fHdr));
	}
	
	/**
	 * Width of the shape (xaRight - xaLeft).
	 */
	public int get_width() {
		// Example: _xaLeft 1440 and _xaRight 4320 give 2880. The result is negative if the right
		// edge lies left of the left edge.
		return (_xaRight - _xaLeft); 
	}

	public int get_xaLeft() {
		return _xaLeft;
	}
	
	/**
	 * Height of the shape (yaBottom - yaTop).
	 */
	public int get_height() {
		return (_yaBottom - _yaTop);
	}
	
	public int get_yaTop() {
		return _yaTop;
	}
	
	/**
	 * wr : Stores the wrapping type, mapped to the filter's wrap values.
	 */
	public int get_wr() {
		int value;
		// Codes 1–5 are remapped to other numbers rather than passed through; 0 and 6–15 all give
		// 7.
		switch(_wr) {
			case 1:
				value = 6;
				break;
			case 2:
				value = 1;
				break;
			case 3:
				value = 7;
				break;
			case 4:
				value = 2;
				break;
			case 5:
				value = 5;
				break;
			default:
				if(Debug.DEBUG) {
					Debug.ASSERT(false, "FSPA:  wr  Invalid Value", true);
				}
				value = 7;
		}
		return value;
	}
	
	/**
	 * Set Data. 
	 * @param struct
	 * @param offset
	 */
	public void setData(Struct struct, int offset) {
		_spid	= (int)struct.getINT32At(offset);
		offset += 4;
		_xaLeft 	= (int)struct.getINT32At(offset);
		offset += 4;
		_yaTop 	= (int)struct.getINT32At(offset);
		offset += 4;
		_xaRight 	= (int)struct.getINT32At(offset);
		offset += 4;
		_yaBottom 	= (int)struct.getINT32At(offset);
		offset += 4;
		
		// Example: the flag word 0x0046 gives fHdr 0, bx 3, by 0 and wr (0x40>>5)=2, which get_wr
		// maps to 1.
		int value = struct.getUINT16At(offset);
		_fHdr		= value & 0x01;
		_bx			= (value & 0x06) >> 1;
		_by			= (value & 0x18) >> 3;
		_wr			= (value & 0x1E0) >> 5;
		_wrk 		= (value & 0x1E00) >> 9;
		_fRcaSimple = (value & 0x2000) >> 13;
		_fBelowText = (value & 0x4000) >> 14;
		_fAnchorLock = (value & 0x8000) >> 15;
		// The count is read 2 bytes past the flag word; offset itself is not moved forward here.
		_cTxbx 		= (int)struct.getINT32At(offset + 2);
	}
}
