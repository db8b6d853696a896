/*
 * Turns text such as "3/4" or "1 1/2" into a double after folding full-width chars to half-width.
 * parse finds the first space or slash and uses it to choose between a mixed number and a plain
 * fraction. It then reads each part with Long.parseLong. Any failure along the way reaches the
 * caller as NumberFormatException.
 */
package com.tf.cvcalc.base.util;

import com.tf.cvcalc.base.format.ParseUtils;

public class FractionParser {
	
	public FractionParser() {}
	
	private static char[] filterToHalfWidthChar(char[] aCharArr) {
		char[] dCharArr = new char[aCharArr.length];
		char aChar;
		
		for(int i = 0; i < aCharArr.length; i++) {
			aChar = aCharArr[i];
			
			if(aChar >= '\uFF00' && aChar <= '\uFFFF') {
				dCharArr[i] = (char)(aChar - 65248);
			} else {
				dCharArr[i] = aCharArr[i];
			}
		}
		
		return dCharArr;
	}
	
	/**
	 * Running off the end of the array throws, which is caught and reported as -1; an empty array
	 * ends the same way.
	 */
	private static int findSpaceDivideCharIndex(char[] aCharArr, int from) {
		try {
		    while(true) {
		        if(aCharArr[from] == ' ' || aCharArr[from] == '/') {
		            return from;
		        }
		        from++;
		    }		    
		} catch (Exception e) {
		    return -1;
		}		
	}
	
	// Parses "a b/c" or "a/b" into a double.
	public double parse(char[] aCharArr) throws NumberFormatException {
		try {
		    aCharArr = filterToHalfWidthChar(aCharArr);
		    
			int spaceDivideCharIndex = findSpaceDivideCharIndex(aCharArr, 0);
			if(spaceDivideCharIndex == -1) {
			    throw new NumberFormatException();
			}
			
			if(aCharArr[spaceDivideCharIndex] == ' ') {
				String aString = new String(aCharArr, 0, spaceDivideCharIndex);
				long num = Long.parseLong(aString);
				
				int divideCharIndex = ParseUtils.findCharIndex(aCharArr, spaceDivideCharIndex + 1, '/');
				if(divideCharIndex == -1) {
				    throw new NumberFormatException();
				}
				
				// Only one space may separate the whole part from the fraction, because any extra
				// space reaches Long.parseLong and makes it throw.
				aString = new String(aCharArr, spaceDivideCharIndex + 1, divideCharIndex - spaceDivideCharIndex - 1);long denum = Long.parseLong(aString);
				
				aString = new String(aCharArr, divideCharIndex + 1, aCharArr.length - divideCharIndex - 1);
				long deno = Long.parseLong(aString);
				
				// A leading minus makes the fraction subtract, so "-1 1/2" gives -1 - 0.5 = -1.5,
				// while "2 1/4" gives 2.25.
				return aCharArr[0] == '-' ? num - (double)denum / deno : (double)denum / deno + num;
			} else if(aCharArr[spaceDivideCharIndex] == '/') {
				String aString = new String(aCharArr, 0, spaceDivideCharIndex);
								
				long num = Long.parseLong(aString);			
			
				aString = new String(aCharArr, spaceDivideCharIndex + 1, aCharArr.length - spaceDivideCharIndex - 1); 
				long deno = Long.parseLong(aString);
				
				// A zero denominator gives infinity or NaN from double division rather than an
				// exception.
				return (double)num / deno;
			} else {				
                throw new NumberFormatException();
            }
		} catch (NumberFormatException nfe) {
			throw nfe;			
		} catch (Exception e) {
		    throw new NumberFormatException();
		}
	}

}
