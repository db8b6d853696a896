package com.tf.cvcalc.doc.util;

import com.seltatec.io.IoUtil;
import com.tf.base.Debug;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;

/**
 * This class represents a collator. The collator takes a character order, and the sorting function then 
 * compares the order numbers of the first characters. <br><br>
 * 
 * The character order file is located in com/tf/cvcalc/doc/resources/sort/CharOrder[Layout].txt. Every character
 * read from the file is stored in the codeOrder array at the index of that character, with its position in the file
 * as the value. If the first characters have the same order, the default collator compares the strings. <br><br>
 * 
 * <<Restriction>> Surrogate pairs are not supported; only single UTF-16 characters are looked up.
 */
public class Collator implements Comparator {
	
	/** Cached collators, keyed by the locale's country */
	private static Map<String, Collator> COLLATORS;
	
	/** Default collator used when the character order does not decide the result */
	private java.text.Collator collator;
	
	/** 
	 * Character order array. The index is the character and the value is its order. <br><br>
	 * 
	 * <<Restriction>> This array has 0x10000 entries. This can not be applied to surrogate pair characters.
	 */
	private int[] codeOrder;
	
	/** This value is used when each character is recognized by Unicode */
	private boolean isCaseSensitive;
	
	/** 
	 * Constructor for Collator.<br>
	 * 1. Build the path of the character order file from the locale.<br>
	 * 2. Read the file and put the order of each character into the codeOrder array. <br><br>
	 * 
	 * <<Restriction>> This constructor can generate the Korean, Japanese, Simplified Chinese, Traditional Chinese and 
	 * occidental languages character orders.
	 * @param locale	- Locale according to each language represent which code set to use when sorts.
	 */
	private Collator(Locale locale) {
		
		// The default collator decides every tie left by the first-character order, and every
		// comparison when the order file could not be loaded.
		collator = java.text.Collator.getInstance(locale);
		
		// Build the name of the file; every other locale uses the occidental order
		StringBuffer buff = new StringBuffer("CharOrder");
		// Only an exact language_COUNTRY match picks an Asian file. A bare "ko" or "ja" locale
		// falls through to the occidental file.
		String lang = locale.toString();
		
		if (lang.equals("ko_KR")) {
			buff.append("_ko"); // Korean order
		} else if (lang.equals("ja_JP")) {
			buff.append("_ja"); // Japanese order
		} else if (lang.equals("zh_CN")) {
			buff.append("_zh_CN"); // Simplified Chinese
		} else if (lang.equals("zh_TW")) {
			buff.append("_zh_TW"); // Traditional Chinese
		} else {
			buff.append("_en"); // Occidental order
		}
		buff.append(".txt");

		InputStream is = null;
		try {		
			// A missing resource gives a null stream. That fails inside this try and leaves
			// codeOrder null, so compare falls back to the default collator.
			is = Collator.class.getResourceAsStream("/com/tf/cvcalc/doc/resources/sort/" + buff.toString());
			Reader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
			int nRead;
			int order = 1;
			
			// Extract the order of each character from the file.
			codeOrder = new int[0x10000]; //Restriction 
			// read() returns one UTF-16 unit from 0 to 0xFFFF, so it always fits the 0x10000
			// array.
			while((nRead = reader.read()) > -1) {
				// Orders start at 1. Characters absent from the file keep order 0 and sort before
				// every listed one. A character listed twice keeps its later position.
				codeOrder[nRead] = order++;
			}
		} catch (Exception e) {
			// A partly filled array is dropped, so lookups use either the complete file or none of
			// it.
			codeOrder = null;
			if(Debug.isDebug()){
				e.printStackTrace();
			}
		} finally {
			IoUtil.close(is);
		}
		
		// Case-insensitive is the default. The instance is shared per country, so setCaseSensitive
		// affects every caller of that country.
		isCaseSensitive = false;
	}
	
	/**
	 * Sorting alphabet. The alphabet has basic order "a~z". But there are various characters besides alphabet in order 
	 * "a~z", it is necessary to distinguish and to put it in order. <br><br>
	 * 
	 * ex) 0) a	 1) æ	 2) b	 3) c	 4) d	 5) ð	 6) e	 7) f	 8) g	 9) h	10) i	11) j	12) k	13) l	14) m	
	 * 		15) n	16) o	17) œ	18) p	19) q	20) r	21) s	22) ß	23) t	24) þ	25) u	26) v	27) w	28) x	
	 * 		29) y	30) z
	 * @param c1	- One character needed for comparing 
	 * @param c2	- The other character needed for comparing
	 * @return val	- The comparing value of c1 and c2. c1 is more prior than c2 if value is minus,  c2 is whereas c1.
	 */
	private static final int compareAlphabet(char c1, char c2) {
		//______________________________________
		//[Replace all character if exist]
		//    Æ -> æ,   Ð -> ð,   Œ -> œ,   þ -> Þ
		//------------------------------------------------------------------------
		char v1 = (c1 == 'Æ' ? 'æ' : c1);
		// Only the first character of each string is compared here.
		char v2 = (c2 == 'Æ' ? 'æ' : c2);

		v1 = (v1 == 'Ð' ? 'ð' : v1);
		v2 = (v2 == 'Ð' ? 'ð' : v2);

		v1 = (v1 == 'Œ' ? 'œ' : v1);
		v2 = (v2 == 'Œ' ? 'œ' : v2);

		// Lower thorn maps to the upper form 'Þ', outside 'A'..'Z', so the ASCII lowering below
		// leaves it alone and the switch only needs the 'Þ' case.
		v1 = (v1 == 'þ' ? 'Þ' : v1);
		v2 = (v2 == 'þ' ? 'Þ' : v2);

		//______________________________
		//[Replace uppercase to lowercase]
		//------------------------------------------------------------------------
		v1 = (char)((v1 >= 'A' && v1 <= 'Z') ? v1 + 0x20 : v1);
		// Only ASCII is lowered. For example 'B' (0x42) + 0x20 gives 'b' (0x62).
		v2 = (char)((v2 >= 'A' && v2 <= 'Z') ? v2 + 0x20 : v2);
		
		// Put an order: a, æ, b, c, d, ð, e, ..., o, œ, p, q, r, s, ß, t, þ, u, ..., z
		switch(v1) {
		case 'Þ':
			// between t and u
			if(( v2 >= 'a' && v2 <= 't') || v2 == 'æ' || 
			   v2 == 'ð' || v2 == 'œ' || v2 == 'ß') 
				return 1;
			else if (v2 >= 'u' && v2 <= 'z')
				return -1;
			// Reached when v2 is also 'Þ' or lies outside the alphabet set. The method then
			// returns 0.
			break;
		case 'ß':
			// between s and t
			if( (v2 >= 'a' && v2 <= 's') || v2 == 'æ' || 
			    v2 == 'ð' || v2 == 'œ')
				return 1;
			else if ( (v2 >= 't' && v2 <= 'z') || v2 == 'Þ')
				return -1;
			break;
		case 'œ':
			// between o and p
			if( (v2 >= 'a' && v2 <= 'o') || v2 == 'æ' ||
				v2 == 'ð')
				return 1;
			else if ( (v2 >= 'p' && v2 <= 'z') || v2 == 'ß' || 
				   	  v2 == 'Þ')
				return -1;
			break;
		case 'ð':
			// between d and e
			if( (v2 >= 'a' && v2 <= 'd') || v2 == 'æ' )
				return 1;
			else if ( (v2 >= 'e' && v2 <= 'z') || v2 == 'œ' || 
					  v2 == 'ß' || v2 == 'Þ')
				return -1;
			break;
		case 'æ':
			// between a and b
			if(v2 == 'a')
				return 1;
			else if ( (v2 >= 'b' && v2 <= 'z') || v2 == 'ð' || 
					  v2 == 'œ' || v2 == 'ß' || v2 == 'Þ')
				return -1;
			break;
		// v1 is a plain letter here. For example v1 = 'e' and v2 = 'ð' gives 1, because 'ð' sits
		// between d and e.
		default:
			switch(v2) {
				case 'Þ': 
					return v1 >= 'u' ? 1 : -1;
				case 'ß':
					return v1 >= 't' ? 1 : -1;
				case 'œ':
					return v1 >= 'p' ? 1 : -1;
				case 'ð':
					return v1 >= 'e' ? 1 : -1;
				case 'æ':
					return v1 >= 'b' ? 1 : -1;
				default:
					// Plain letters are now all lowercase, so char order equals alphabetical
					// order.
					if (v1 > v2) return 1;
					else if (v1 < v2) return -1;
					else return 0;
			}
		}
		return 0;
	}
	
	/**
	 * Returns the Collator instance according to the locale information.
	 * @param locale	- Locale according to each language represent which code to use when sorts
	 * @return collator	- Collator that eventually use when each sorts
	 */
	public final static synchronized Collator getInstance(Locale locale)	{
		// Lazy creation is covered by the method's class-level lock.
		if(COLLATORS == null) COLLATORS = new Hashtable<String, Collator>();
		
		// Instances are keyed by country only. Locales with the same country share the collator
		// built for whichever came first.
		Collator collator = COLLATORS.get(locale.getCountry());
		if (collator == null) {
			collator = new Collator(locale);
			COLLATORS.put(locale.getCountry(), collator);
		}
		
		return collator;
	}

	/**
	 * Determine whether the character is an alphabet order character.
	 * @param c	- Character that want to know whether it is an alphabet order or not
	 * @return	- true if the character belongs to the alphabet order
	 */
	private final static boolean isAlphabet(char c) {
		return (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || 
				c == 'Æ' || c == 'æ' || c == 'ð' || c == 'Ð' || 
				c == 'Œ' ||c == 'œ' || c == 'ß' || c == 'Þ' || 
			    c == 'þ';
	}

	/**
	 * Compares two values and returns the value according to their order.<br><br>
	 * 
	 * ex) When both objects are strings, the first characters are compared as follows.<br>
	 * 1. If both are alphabet characters, use compareAlphabet() method.<br>
	 * 2. Otherwise use the character order file if it was loaded.<br>
	 * 3. If the first characters do not decide, use the default collator.
	 * @param o1	- The object needed for comparing
	 * @param o2	- The other object needed for comparing
	 * @return val  - The comparing value of o1 and o2. o1 is more prior than o2 if value is minus,  o2 is whereas o1. 
	 * 				  return 0 if o1 is equal to o2
	 */
	public int compare(Object o1, Object o2) {
		// Distinguish each type and corresponds to the right comparing function.
		if(o1 instanceof Number && o2 instanceof Number) {
			// Equal numbers, including any pair involving NaN, fall through to return 0.
			if(((Number)o1).doubleValue() < ((Number)o2).doubleValue()) return -1;
			else if(((Number)o1).doubleValue() > ((Number)o2).doubleValue()) return 1;
		} else if(o1 instanceof String && o2 instanceof String) {
			String s1 = (String) o1;
			String s2 = (String) o2;
			
			// Empty strings sort before non-empty ones and guard the charAt(0) calls below.
			if(s1.equals("") && s2.equals("")) return 0;
			if(!s1.equals("") && s2.equals("")) return 1;
			if(s1.equals("") && !s2.equals("")) return -1;
			
			char c1 = s1.charAt(0);
			char c2 = s2.charAt(0);
			
			int val = 0;
			
			if(this.isCaseSensitive) { // Compare character by value of character(Unicode)
				// If the character order file exist, compare the order number of the characters
				if (codeOrder != null) {
					// Orders lie between 0 and the file length, so the difference cannot overflow.
					val = codeOrder[c1] - codeOrder[c2];
					if (val > 0) return 1;
					else if (val < 0) return -1;
					else return collator.compare(s1, s2);
				} else {
					return collator.compare(s1, s2);
				}
			} else { // Compare without distinguishing case
				
				// If both characters are alphabet order, 
				// go to the compareAlphabet() to determine the character's order
				boolean aFlag = isAlphabet(c1);
				boolean bFlag = isAlphabet(c2);
				if (aFlag && bFlag) {
					val = compareAlphabet(c1, c2);
					// If the first characters do not decide,
					// compare the whole strings
					if(val == 0) {
						// Uppercasing removes case as a tie-breaker, because the default collator
						// may still rank case differences.
						s1 = s1.toUpperCase();
						s2 = s2.toUpperCase();
						
						val = collator.compare(s1, s2);
					}
					return val;
				} else {
					// Use the character order file if it was loaded
					if (codeOrder != null) {
						int c1Order = codeOrder[c1];
						int c2Order = codeOrder[c2];
						val = c1Order - c2Order;
						if (val > 0) return 1;
						else if (val < 0) return -1; // c2 is preferred
						else {
							s1 = s1.toUpperCase();
							s2 = s2.toUpperCase();
							return collator.compare(s1, s2); // Compare to default collator
						}
					} else {
						s1 = s1.toUpperCase();
						s2 = s2.toUpperCase();
						
						return collator.compare(s1, s2);
					}
				}
			}
		} else if(o1 instanceof Double && o2 instanceof String) {
			// Only a Double is placed before a String. Other Number types do not reach this
			// branch.
			return -1;
		} else if(o1 instanceof String && o2 instanceof Double) {
			return 1;
		} else if(o1 instanceof Boolean && o2 instanceof Boolean) {
			// false sorts before true. Equal booleans fall through to 0.
			if(((Boolean)o1).booleanValue() == false && ((Boolean)o2).booleanValue() == true) {
				// o2 is preferred
				return -1;
			} else if(((Boolean)o1).booleanValue() == true && ((Boolean)o2).booleanValue() == false) {
				// o1 is preferred
				return 1;
			}
		} else if(o1 instanceof Comparable && o2 instanceof Comparable
				&& !(o1 instanceof Boolean) && !(o2 instanceof Boolean)) {
			return ((Comparable) o1).compareTo(o2);
		} else if(o1 instanceof Boolean) {
			return 1;
		} else if(o2 instanceof Boolean) {
			return -1;
		}
		
		// Pairs of unrelated types that match no branch compare as equal.
		return 0;
	}
	
	/**
	 * Setting to distinguish the same character by Unicode value
	 * @param isCaseSensitive - if true, characters are distinguished by unicode
	 */
	public void setCaseSensitive(boolean isCaseSensitive) {
		this.isCaseSensitive = isCaseSensitive;
	}
}
