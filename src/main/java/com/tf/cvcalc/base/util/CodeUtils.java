/*
 * Scans and compares char arrays after folding chars from U+FF00 to U+FFFF down by 65248, so
 * full-width forms match ordinary digits and letters. Each method folds at least the chars it
 * scans. The find methods return the index of the hit, or a boundary value (-1 or the array
 * length) when there is none.
 */
package com.tf.cvcalc.base.util;

/** 
 * Character helpers that treat full-width characters as their half-width forms.
 */
public class CodeUtils {
	
	public static final int findCharIndex(char[] aCharArr, int from, char aChar) {
		for(int i = from, length = aCharArr.length; i < length; i++) {
			if(isEquivalantChar(aCharArr[i], aChar)) {
				return i;
			}
		}
		
		return -1;
	}
	
	public static final int findNotMatchCharIndex(char[] aCharArr, int from, char aChar) {
		for(int i = from, length = aCharArr.length; i < length; i++) { 
			if(!isEquivalantChar(aCharArr[i], aChar)) {
				return i;
			}
		}
		
		return aCharArr.length;
	}
	
	public static final int findNotNumberCharIndex(char[] aCharArr, int from) {
		char aChar;
		
		for(int i = from; i < aCharArr.length; i++) {
			aChar = aCharArr[i];
			aChar = toHalfWidthChar(aChar);
			
			if( (aChar < '0' || aChar > '9') ) {
				return i;
			}
		}
		
		return aCharArr.length;
	}
	
	/**
	 * Walks down from 'from' to 0; a result of -1 means every char in that span is a digit.
	 */
	public static final int findNotNumberCharIndexReverseDir(char[] aCharArr, int from) {
		char aChar;
		
		for(int i = from; i >= 0; i--) {
			aChar = aCharArr[i];
			aChar = toHalfWidthChar(aChar);
			
			if( (aChar < '0' || aChar > '9') ) {
				return i;
			}
		}
		
		return -1;
	}
	
	public static final boolean isAlphabetChar(char aChar) {
		aChar = toHalfWidthChar(aChar);
		
		if( (aChar >= 'a' && aChar <= 'z') || (aChar >= 'A' && aChar <= 'Z') ) {
			return true;
		} else {
			return false;
		}
	}
		
	/**
	 * A string that runs past the end of the array throws inside the loop, and that is reported as
	 * false.
	 */
	public static final boolean isEqual(char[] aCharArr, int sCharArrIndex, String aString) {
		int length = aString.length();
		int startIndex = sCharArrIndex;
		
		try {
			for(int i = 0; i < length; i++) {
				if( toHalfWidthChar(aCharArr[startIndex + i]) != toHalfWidthChar(aString.charAt(i)) ) {
					return false;
				}
			}
		} catch (Exception e) {
			return false;
		}
		
		return true;
	}
	
	public static final boolean isEqualIgnoreCase(char[] aCharArr, int sCharArrIndex, String aString) {
		// A start at or past the end counts as a mismatch, even for an empty string.
		if(sCharArrIndex < aCharArr.length){
			int length  = aString.length();
			int startIndex = sCharArrIndex;
			
			char a1;
			char a2;
			
			try {
				for(int i = 0; i < length; i++) {
					a1 = toHalfWidthChar(aCharArr[startIndex + i]);
					a2 = toHalfWidthChar(aString.charAt(i));
					
					if( Character.toUpperCase(a1) != Character.toUpperCase(a2) ) {
						return false;
					}
				}
			} catch (Exception e) {
				return false;
			}
			
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Only the first char is folded, so the second must already be half-width: full-width '５'
	 * matches '5', but not the reverse.
	 */
	public static final boolean isEquivalantChar(char aChar1, char aChar2) {
		return (toHalfWidthChar(aChar1) == aChar2);
	}
	
	/**
	 * ASCII lowercase is raised by 32 to uppercase, so dChar must be an uppercase letter or a
	 * half-width non-letter.
	 */
	public static final boolean isEquivalantCharIgnoreCase(char sChar, char dChar) {
		sChar = toHalfWidthChar(sChar);
		
		if(sChar >= 'a' && sChar <= 'z') {
			sChar -= 32;
		}
		
		return (sChar == dChar);
	}
	
	public static final boolean isNumberChar(char aChar) {
		aChar = toHalfWidthChar(aChar);
		
		return (aChar >= '0' && aChar <= '9');
	}
	
	/**
	 * Here 'to' is a length, not an end index: from 2 and to 2 on "ab12" read "12" and return 12.
	 * A non-numeric span makes Integer.parseInt throw NumberFormatException.
	 */
	public static final int parseInt(char[] aCharArr, int from, int to) {
		char[] chTmpArr = new char[to]; 
		int length = from + to;
		char charTmp;
		for(int i=0; i<to; i++){
			charTmp = aCharArr[i+from];
			chTmpArr[i] = toHalfWidthChar(charTmp);
		}
		
		return Integer.parseInt(new String(chTmpArr));
	}
	
	public static final char[] toCharArray(String aString) {
		char[] cArr = aString.toCharArray();
			
		for(int i = 0; i < cArr.length; i++) {
			cArr[i] = toHalfWidthChar(cArr[i]);
		}
		
		return cArr;
	}
	
	public static final char toHalfWidthChar(char halfWidthAlphabetOrNumber) {
		// Subtracting 65248 (0xFEE0) maps U+FF01..U+FF5E onto '!'..'~', for example U+FF15 to '5';
		// the rest of the block shifts by the same amount.
		if(halfWidthAlphabetOrNumber >= '\uFF00' && halfWidthAlphabetOrNumber <= '\uFFFF') {
			return (char)(halfWidthAlphabetOrNumber - 65248);
		} else {
			return halfWidthAlphabetOrNumber;
		}
	}
	
}
