/*
 * Gathers static helpers for numbers, paths, locale codes and strings. convertTrivialValue turns a
 * double into its decimal string and looks for a run of six 9s or six 0s. It then passes the run's
 * string position to roundE as the number of decimal places to keep. getLocale and getLocaleIndex
 * are inverse tables over the same fourteen codes.
 */
package com.tf.cvcalc.base.util;

import java.util.Locale;

public class CVBaseUtility {

	// Rounds away long runs of 9s or 0s caused by floating point error.
	public static double convertTrivialValue(double v) {
		if ( (long)(v)==(v) ) return v;

		String text = String.valueOf(v);
		if ( text.indexOf(".") > -1) {
			// Example: "0.1999999" has its run at runIndex=3 and the run ends the string, so
			// roundE(v, 3) gives 0.2. runIndex counts from the start of the string, so the sign and
			// integer digits add places.
			int runIndex = text.indexOf("999999");
			int lastIndex = text.length()-1;
			if (runIndex > -1) {
				if (runIndex+6-1 == lastIndex) {
					v = roundE(v, runIndex);
				} else {
					// Otherwise the digit right after the run decides: a digit above 7 rounds;
					// exactly 7 rounds if it is the last character or the next digit is 6 or more.
					// For example, "0.29999997" has runIndex 3 and a final 7, so it becomes 0.3.
					if ((runIndex+6)<=(text.length()-1)) {
						char nextChar = text.charAt(runIndex+6);
						// A non-digit after the run, such as the 'E' of an exponent, makes
						// parseInt throw, and the empty catch then leaves v unchanged.
						try { 
							int nextDigit = Integer.parseInt(""+nextChar);
							if (nextDigit >= 7) {
								if ( nextDigit>7 || (runIndex+6>=lastIndex) ) {
									v = roundE(v, runIndex);
								} else {
									char followingChar = text.charAt(runIndex+6+1);
									int followingDigit = Integer.parseInt(""+followingChar);
									if ( followingDigit >= 6 ) {
										v = roundE(v, runIndex);
									}
								}
							}
						} catch(Exception e) {}
					}
				}
			} else {
				// Zeros are tried only when there is no run of 9s. A run of zeros that ends the
				// string is left alone, because a digit must follow it.
				runIndex = text.indexOf("000000");
				if (runIndex > -1) {
					if (runIndex+6<=lastIndex) {
						char nextChar = text.charAt(runIndex+6);
						try { 
							int nextDigit = Integer.parseInt(""+nextChar);
							// A following digit below 2 rounds, and a 2 rounds only when it is the
							// last character. For example, "0.10000001" has runIndex 3 and next
							// digit 1, so roundE(v, 3) gives 0.1.
							if (nextDigit <= 2) {
								if ( nextDigit<2 || (runIndex+6>=lastIndex) ) {
									v = roundE(v, runIndex);
								}
							}
						} catch(Exception e) {}
					}
				}
			}
		}

		return v;
	}
	
	public static String getFileName(String aStr) {
		// A null or dot-less argument is returned as is, directories included; the dot may sit
		// anywhere in the path, not only in the last part.
		if(aStr == null || aStr.lastIndexOf('.') == -1) {
			return aStr;
		}
		// Backslashes become slashes so both separator styles are cut the same way: "dir\a.xls"
		// gives "a.xls".
		aStr = aStr.replace('\\', '/');

		String fileName = aStr.substring(aStr.lastIndexOf('/')+1);
		return fileName;
	}

	/*
	 * Returns the Locale for the given locale code, or null if the code is unknown.
	 */
	
    public static final Locale getLocale(int _pLangLocale) {
		// Each listed code builds a new Locale from a language and a country; any other code, zero
		// and negatives included, falls through to null.
		switch (_pLangLocale) {
			case 1:
				return new Locale("en", "US");
			case 33:
				return new Locale("fr", "FR");
			case 34:
				return new Locale("es", "ES");
			case 39:
				return new Locale("it", "IT");
			case 44:
				return new Locale("en", "GB");
			case 49:
				return new Locale("de", "DE");
			case 52:
				return new Locale("es", "MX");
			case 55:
				return new Locale("pt", "BR");
			case 61:
				return new Locale("en", "AU");
			case 81:
				return new Locale("ja", "JP");
			case 82:
				return new Locale("ko", "KR");
			case 86:
				return new Locale("zh", "CN");
			case 354:
				return new Locale("is", "IS");
			case 886:
				return new Locale("zh", "TW");
		}
		
		return null;
    }
    
	/*
	 * Returns the locale code for the given java locale, or -1 if it is unknown.
	 */
	
    public static final int getLocaleIndex(Locale _pLocale) {
    	int result = -1;
    	
    	if(_pLocale != null) {
    		// Locale.toString joins language and country with an underscore and appends any
    		// variant. A locale with a variant or with no country therefore matches nothing and
    		// yields -1.
    		String name = _pLocale.toString();
    		
    		if (name.equals("de_DE")) {
    			return 49;
    		} else if (name.equals("es_MX")) {
    			return 52;
    		} else if (name.equals("es_ES")) {
    			return 34;
    		} else if (name.equals("is_IS")){
    			return 354;
    		} else if (name.equals("en_US")) {
    			return 1;
    		} else if (name.equals("de_DE")) {
    			return 52;
    		} else if (name.equals("en_GB")) {
    			return 44;
    		} else if (name.equals("en_AU")) {
    			return 61;
    		} else if (name.equals("it_IT")) {
    			return 39;
    		} else if (name.equals("ja_JP")) {
    			return 81;
    		} else if (name.equals("zh_TW")) {
    			return 886;
    		} else if (name.equals("zh_CN")) {
    			return 86;
    		} else if (name.equals("pt_BR")) {
    			return 55;
    		} else if (name.equals("fr_FR")) {
    			return 33;
    		} else if (name.equals("ko_KR")) {
    			return 82;
    		}
    	}

		return result;
    }
    
	public static String getMergedString(String[] strArray) {
		String mergedString = "";
		if (strArray != null) {
			// A single null or empty element gives "", and a null array also gives "". Otherwise
			// every element, the last included, is followed by one space, so {"a","b"} gives "a b
			// ".
			if ((strArray.length == 1) && (strArray[0] == null || strArray[0].equals(""))) {
				mergedString = "";
			} else {
				for (int i = 0; i < strArray.length; i++) {
					mergedString += strArray[i] + " ";
				}
			}
		}
		
		return mergedString;
	}

    public static boolean isEmptyString(String _text) {
    	if ((_text == null) || _text.length() == 0) {
			return true;
		}

		for(int i=0; i<_text.length(); i++) {
			char c = _text.charAt(i);

			// Only spaces, line feeds and the no-break space U+00A0 count as blank; a tab makes
			// the text non-empty.
			if ( (c==' ' || c=='\n' || c=='\n') || c=='\u00A0' ) {
				// passed
			} else {
				return false;
			}
		}
		
		return true;
	}
    
    public static boolean isMultiByteText(String text){
		for(int i=0; i<text.length(); i++){
			if (text.charAt(i) > 0x7F) return true;
		}
		return false;
	}
    
	public static boolean isNumberCell(int cellType) {
		switch(cellType) {
			case 17: case 25: case 33:
				return true;
			default:
				return false;
		}
	}
	
	public static double roundE(double d, int t) {
		// The cast truncates toward zero, so the integer part keeps its sign and only the fraction
		// is rounded to t places by Math.round, which rounds halves up. For example, 3.14159 with
		// t=2 gives 3.14, and -1.25 with t=1 gives -1.2.
		long tlong = (long)d;
		if (tlong==d) return d;
		
		double tmp = d - new Long(tlong).doubleValue();
		tmp = Math.round(Math.pow(10.0, t) * tmp) / Math.pow(10.0,t);
		return tlong + tmp;
	}
}
