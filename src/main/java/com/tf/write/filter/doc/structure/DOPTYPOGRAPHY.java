/*
 * Holds document-wide typography settings decoded from one binary record by setData, which must
 * run before any getter or dump because the two punctuation arrays stay null until then. setData
 * unpacks a 16-bit flag word into small fields, then reads two character counts and two fixed-size
 * character tables. The getters turn these raw codes into the values callers use: justification
 * 0–2, a language id, booleans through Util.isONOrOFF, and the two punctuation strings.
 */
package com.tf.write.filter.doc.structure;

import com.tf.write.filter.JDebug;
import com.tf.write.filter.doc.Util;
import com.tf.write.filter.xmlmodel.Struct;

/**
 * The DOPTYPOGRAPHY structure specifies document-level font and kinsoku settings. 
 */
public class DOPTYPOGRAPHY {
	private byte 	_fKerningPunct;
	private short	_iJustification;				//2bit
	private short	_iLevelOfKinsoku;				//2bit
	private byte 	_f2on1;
	private short	_lang;						//4bit
	private byte	_fStrictFirstAndLastChars;
	private short	_reserved;					//5bit
	private short	_cchFollowingPunct;
	private short	_cchLeadingPunct;
	/**
	 * Its length is the clamped following-punctuation count, from 0 to 101, so it holds only the
	 * used characters and not the whole 101-slot table.
	 */
	private char[]	_rgxchFPunct;
	private char[]	_rgxchLPunct;

	/**
	 * Display the contents of a DOPTYPOGRAPHY
	 */
	public void dump() {
		if(JDebug.DUMP) {
			JDebug.dump_println(1, "DOPTYPOGRAPHY : " );	
			JDebug.dump_println(2, "_fKerningPunct(punctuationKerning) : " +_fKerningPunct);
			JDebug.dump_println(2, "_iJustification(characterSpacingControl) : " + _iJustification);
			JDebug.dump_println(2 , "_iLevelOfKinsoku : " + _iLevelOfKinsoku);
			JDebug.dump_println(2, "_f2on1(printTwoOnOne) : "+ _f2on1);
			JDebug.dump_println(2, "_lang(noLineBreaksAfter/Before - lang) : " + _lang);
			JDebug.dump_println(2, "_fStrictFirstAndLastChars: " + _fStrictFirstAndLastChars);
			JDebug.dump_println(2, "_reserved : " + _reserved);
			JDebug.dump_println(2, "_cchFollowingPunct : " + _cchFollowingPunct);
			JDebug.dump_println(2, "_cchLeadingPunct : " + _cchLeadingPunct);

			JDebug.dump_println(2, "_rgxchFPunct(noLineBreaksBefore - val) : " +
					new String(_rgxchFPunct));
			JDebug.dump_println(2, "_rgxchLPunct(noLineBreaksAfter - val) : " +
					new String(_rgxchLPunct));
		}
	}
	
	/**
	 * Character spacing control value (0, 1 or 2; anything else is mapped to 0).
	 */
	public short get_iJustification() {
		short value = 0;
		// The field is 2 bits wide, so only 3 reaches the default branch and is returned as 0.
		switch(_iJustification) {
			case 0:
				value = 0;
				break;
			case 1:
				value = 1;
				break;
			case 2:
				value = 2;
				break;
			default:
				// no Value
				if(JDebug.DEBUG)
					JDebug.ASSERT(false, "Invald Value", true);
				value = 0;
		}
		return value;
	}
	
	/**
	 * Document Language ID
	 */
	public int get_lang() {
		int value = 0;
		// The field is 4 bits wide, giving 16 possible codes; only 0, 2, 4, 6 and 8 have their own
		// case, and every other code takes the default.
		switch(_lang) {
			case 0 : 
				//No Language
				value = 0;
				break;
			case 2 	:
			//Japanese
				value = 1041;
				break;
		   case 6 	:
			//Korean
				value = 1042;
				break;
			case 8 	:
			//traditional chinese
				value = 1028;
				break;
		    case 4 	:
			//simplified chinese
				value = 2052;
				break;
			default	:
				// unknown value: falls back to Korean
				if(JDebug.DEBUG)
					JDebug.ASSERT(false, "lang 값이 적절하지 않네요. " + _lang, true);
				value = 1042;
		}
		return value;
	}
	
	public String get_noLineBreaksAfter()
	{
	    // The "after" string comes from the leading-punctuation table and the "before" string from
	    // the following-punctuation table, the reverse of what the order of the getters might
	    // suggest.
	    return new String(_rgxchLPunct);
	}

	public String get_noLineBreaksBefore()
	{
	    return new String(_rgxchFPunct);
	}
	
	public boolean is2on1() {
		return (Util.isONOrOFF(_f2on1));
	}
	
	/**
	 * Whether punctuation kerning is on.
	 */
	public boolean isKerningPunct() {
		return (Util.isONOrOFF(_fKerningPunct));
	}
	
	
	public boolean isLevelOfKinsokuCustom() {
		// Only code 2 counts as custom; 0, 1 and the out-of-range 3 all give false.
		switch(_iLevelOfKinsoku) {
			case 0:
				return false;
			case 1:
				return false;
			case 2:
				return true;
			default:
				if(JDebug.DEBUG)
					JDebug.ASSERT(false, "_iLevelOfKinsoku값이 적절하지 않습니다." + _iLevelOfKinsoku, true);
		}
		return false;
	}
	
	public boolean isStrictFirstAndLastChars() {
		return (Util.isONOrOFF(_fStrictFirstAndLastChars));
	}
	
	/**
	 * Set DOPTYPOGRAPHY Data. 
	 * @param struct
	 * @param offset
	 */
	public void setData(Struct struct, int offset) {
		// Bit layout example: 0x0085 gives kerning 1, justification (0x04>>1)=2, kinsoku 0, 2on1
		// 0, and lang (0x80>>6)=2, which get_lang turns into 1041.
		short value = (short)struct.getINT16At(offset);
		offset += 2;
	    _fKerningPunct	= (byte)(value & 0x01);
	    _iJustification 	= (short)((value & 0x06) >> 1);
	    _iLevelOfKinsoku 	= (short)((value & 0x18) >> 3);
	    _f2on1 				= (byte)((value & 0x20) >> 5);
	    _lang				= (short)((value & 0x3c0) >> 6);
	    _fStrictFirstAndLastChars = (byte)((value & 0x400) >> 10);
	    _reserved 			= (short)((value & 0xf800) >> 11);
	    
	    _cchFollowingPunct = (short)struct.getINT16At(offset);
	    offset += 2;
	    _cchLeadingPunct = (short)struct.getINT16At(offset);
	    offset += 2;
	    
	    //rgxchFPunct[101] : an array of characters to be considered as following punctuation characters
	    int cchFollowing = Math.max(0, Math.min(_cchFollowingPunct, 101));
	    _rgxchFPunct = new char[cchFollowing];	    
	    // The loop walks all 101 slots even when fewer are kept, so offset always moves 202 bytes
	    // and the leading table starts at the record start + 208.
	    for(int i = 0; i < 101; i++, offset += 2) {
	    	if(i < cchFollowing) { 
	    		_rgxchFPunct[i] = (char)struct.getUINT16At(offset);
	    	}
	    }
	    
	    //rgxchLPunct[51] : an array of characters to be considered as leading
	    int cchLeading = Math.max(0, Math.min(_cchLeadingPunct, 51));
	    _rgxchLPunct = new char[cchLeading];
	    // The offset again moves over all 51 slots (102 bytes), so the record read spans 310 bytes
	    // in total.
	    for(int i = 0; i < 51; i++, offset += 2) {
	    	if(i < cchLeading) { 
	    		_rgxchLPunct[i] = (char)struct.getUINT16At(offset);
	    	}
	    }
	    
	    System.out.println();
	}
}
