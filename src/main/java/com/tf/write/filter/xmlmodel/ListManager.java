/*
 * Turns WordML list level definitions into the visible label of a list item. The public
 * getFormatString selects a level, returns one bullet character for bullet levels, and otherwise
 * expands the level text's %n placeholders, each rendered by getListNumberString in that level's
 * number format. The nested ListPrSet separately tracks running level numbers of consecutive list
 * paragraphs, keyed by a caller-supplied string.
 */
package com.tf.write.filter.xmlmodel;

import com.tf.write.filter.xmlmodel.w.W_listDef;
import com.tf.write.filter.xmlmodel.w.W_listPr;
import com.tf.write.filter.xmlmodel.w.W_lvl;
import com.tf.write.filter.xmlmodel.w.W_lvlOverride;

import java.util.Locale;
import java.util.Vector;

/**
 * <p> Utility class to manage lists in WordML, calculates the
 * numbering strings of list items
 * </p>
 *
 */
public class ListManager {
    /**
     * Lower-case roman patterns for digits 0 to 9; getRomanDigit maps their i, v and x onto the
     * letters of each decimal place.
     */
    private final static String ROMAN_STRS[] = {"", "i", "ii", "iii", "iv", "v", "vi", "vii", "viii", "ix"};
    /**
     * Tens words indexed by the tens digit; entries 0 and 1 are empty because ten to nineteen come
     * from a separate table.
     */
    private final static String NUM_STRS[] = {
            "", "", "twenty", "thirty", "forty", "fifty", "sixty", "seventy", "eighty", "ninety"};
    private final static String CARDINAL_NUM_STRS[] = {"", "one", "two", "three", "four", "five", "six", "seven", "eight", "nine" };
    /**
     * Indexed by value minus ten; ORDINAL_NUM_STRS2 uses the same indexing.
     */
    private final static String CARDINAL_NUM_STRS2[] = {"ten", "eleven", "twelve", "thirteen", "fourteen", "fifteen", "sixteen", "seventeen", "eighteen", "nineteen" };
    private final static String ORDINAL_NUM_STRS[] = { "", "first", "second", "third", "fourth", "fifth", "sixth", "seventh", "eighth", "ninth" };
    private final static String ORDINAL_NUM_STRS2[] = { "tenth", "eleventh", "twelfth", "thirteenth", "fourteenth", "fifteenth", "sixteenth", "seventeenth", "eighteenth", "nineteenth" };

    /**
     * Format 24 cycles through these fourteen entries and format 25 through KOR_STRS2.
     */
    public static final String KOR_STRS[] = { "가", "나", "다", "라", "마", "바", "사", "아", "자", "차", "카", "타", "파", "하" };
    public static final String KOR_STRS2[] = { "ㄱ", "ㄴ", "ㄷ", "ㄹ", "ㅁ", "ㅂ", "ㅅ", "ㅇ", "ㅈ", "ㅊ", "ㅋ", "ㅌ", "ㅍ", "ㅎ" };

    public static final String KOR_CARDINAL_NUM_STRS[] = { "영", "일", "이", "삼", "사", "오", "육", "칠", "팔", "구" };
    private final static String KOR_ORDINAL_NUM_STRS[] = { "", "하나", "둘", "셋", "넷", "다섯", "여섯", "일곱", "여덟", "아홉" };
    private final static String KOR_NUM_STRS[] = { "", "열", "스물", "서른", "마흔", "쉰", "예순", "일흔", "여든", "아흔" };

    /**
     * Builds the list number string of the given level of a list definition
     * @param pListDef list definition
     * @param ilvl list level
     * @param pListNums current numbers of each level, or null to use the start values
     * @return Converted Number String
     */
    public static String getFormatString(W_listDef pListDef, int ilvl, int[] pListNums) {

        // A null definition or a level the definition lacks yields an empty label rather than an
        // exception.
        if(pListDef == null) {
        	return "";
        }
        W_lvl lvl = pListDef.getLVL(ilvl);
        if(lvl == null) { //no lvl specified for that level
        	return "";
        }
        if(lvl.isBullet()) {
            return getBulletString(lvl.get_lvlText());
        } else {
        	return getFormatString(pListDef, lvl.get_lvlText(), pListNums);
        }
    }
    
    private static String getBulletString(String bulletStr) {
	    char[] chars = bulletStr.toCharArray();
	    char ch = chars[0];
	    // A character in 0xF000 to 0xF0FF is cut to its low byte, so 0xF041 becomes 0x0041; other
	    // characters pass unchanged.
	    if(isSimbol(ch)) {
	    	return String.valueOf((char) (ch & 0x00ff));
	    } else {
	    	return String.valueOf(ch);
	    }	
    }
    
    private final static boolean isSimbol(char c) {
	    return ((c & 0xff00) == 0xf000);
    }
    
    
    /**
     * Each % followed by a digit n is replaced by the number of level n-1 in that level's format;
     * other characters are copied. With both levels decimal and pListNums starting {3, 2},
     * '%1.%2.' gives '3.2.'.
     */
    private static String getFormatString(W_listDef pListDef, String text, int[] pListNums) {
        if(text == null || text.length() == 0) {
            return "";
        }
        int lvl;
        W_lvl levelData;
        char[] chars = text.toCharArray();
    	StringBuffer buf = new StringBuffer();
    	for(int i=0; i<chars.length; i++) {
    		if(chars[i] == '%') {
    			// A trailing % has no level digit, so it is copied literally.
    			if(i == chars.length-1) {
    				buf.append(chars[i]);
    				break;
    			} else {
    				++i;
    				// Only one character is read, so placeholders address levels 1 to 9; a
    				// non-digit makes parseInt throw NumberFormatException.
    				lvl = Integer.parseInt(String.valueOf(chars[i]))-1;
    				levelData = pListDef.getLVL(lvl);
    				// A placeholder for an undefined level is dropped from the output.
    				if(levelData == null) {
    					continue;
    				}
    				int nfc = 0;
    				if(levelData.get_nfc() != null) {
    					nfc = levelData.get_nfc().intValue();
    				}
    				int start = 0;
    				if(levelData.get_start() != null) {
    					start = levelData.get_start().intValue();
    				}
    				// With counters, a counter of 0 or less is shown as 1; without counters the
    				// level's start value is shown, defaulting to 0 when unset.
    				if(pListNums!=null && pListNums[lvl] <= 0) {
    					// reset the start number to 1
    					start = 1;
    				} else {
    					start = pListNums != null ? pListNums[lvl] : start;
    				}
    				String numStr = getListNumberString(nfc, start);
    				// Null means the value cannot be shown in this format, so the placeholder adds
    				// nothing.
    				if(numStr != null) {
    					buf.append(numStr);
    				}
    			}
    		} else {
    			buf.append(chars[i]);
    		}
    	}
        return buf.toString();
    }

    /**
     * Decimal (0) and zero-padded decimal (22) accept any value, so 7 gives '07' under 22; every
     * other code returns null for values below 1, and unlisted codes fall back to plain decimal.
     */
    private static String getListNumberString(int fmt, int val) {
        String ret = null;
        if(fmt == 0) { // decimal
            ret = String.valueOf(val);
        } else if(fmt == 22) { // decimal zero
            ret = (val < 10 ? "0" : "") + String.valueOf(val);
        } else {
            if(val < 1) {
                return null;
            }
        if(fmt == 3) { // ucletter
        	ret = getAlphabetString(val).toUpperCase(Locale.US);
		} else if(fmt == 4) { // lcletter
        	ret = getAlphabetString(val);
        } else if(fmt == 1) { // upperroman
            ret = getRomanString(val).toUpperCase(Locale.US); // INTL
        } else if(fmt == 2) { // lowerroman
            ret = getRomanString(val);
        } else if(fmt == 6) { // cardinal text
            ret = getNumberString(CARDINAL_NUM_STRS, CARDINAL_NUM_STRS2, val);
        } else if (fmt == 7) { // ordinal text
            ret = getNumberString(ORDINAL_NUM_STRS, ORDINAL_NUM_STRS2, val);
            // Round tens become ordinals by replacing the final 'y', so "Twenty" becomes
            // "Twentieth", and round hundreds and thousands take "th".
            if (ret.endsWith("ty"))
                ret = ret.substring(0, ret.length()-1) + "ieth";
            else if (ret.endsWith("hundred") || ret.endsWith("thousand"))
                ret += "th";
        } else if (fmt == 5) { // ordinal
            // Teens 11 to 13 are checked before the last digit, so 112 gives '112th' while 21
            // gives '21st'.
            if (val % 100 >= 11 && val % 100 <= 13)
                ret = String.valueOf(val) + "th";
            else if (val % 10 == 1)
                ret = String.valueOf(val) + "st";
            else if (val % 10 == 2)
                ret = String.valueOf(val) + "nd";
            else if (val % 10 == 3)
                ret = String.valueOf(val) + "rd";
            else
                ret = String.valueOf(val) + "th";
        } else if(fmt == 24) { //한글 가,나,다
            // Value 1 takes the first entry and value 15 wraps back to it.
            ret = String.valueOf(KOR_STRS[(val-1)%14]);
        } else if(fmt == 25) { //한글 ㄱ,ㄴ,ㄷ
            ret = String.valueOf(KOR_STRS2[(val-1)%14]);
        } else if(fmt == 41 || fmt == 42) {//한글 "일, 이, 삼, 사" / "一, 二, 三, 四"
            StringBuffer hanBuf = new StringBuffer();
            // Walks places 1000, 100, 10, 1; after the first nonzero digit, zero digits write the
            // zero entry too. For 205: hundreds writes 2, tens writes 0, units writes 5.
            for (int i = 1000; i >= 1; i /= 10) {
            	if (val >= i || (hanBuf.length() != 0 && (val/i) == 0)) {
                    hanBuf.append(KOR_CARDINAL_NUM_STRS[val/i]);
                    val -= (val/i)*i;
            	} 
        	}
            ret = hanBuf.toString();
        } else if(fmt == 43) {// Korean native numbers "하나, 둘, 셋"
            StringBuffer hanBuf = new StringBuffer();
            // Thousands and hundreds use digit words plus a unit and a space, tens KOR_NUM_STRS,
            // units KOR_ORDINAL_NUM_STRS; trim drops the trailing space, as for 100.
            if (val >= 1000) {
                hanBuf.append(KOR_CARDINAL_NUM_STRS[val/1000]);
                hanBuf.append("천 ");
                val -= (val/1000)*1000;
            }
            if (val >= 100) {
                hanBuf.append(KOR_CARDINAL_NUM_STRS[val/100]);
                hanBuf.append("백 ");
                val -= (val/100)*100;
            }
            if (val >= 10) {
                hanBuf.append(KOR_NUM_STRS[val/10]);
                val -= (val/10)*10;
            }
            hanBuf.append(KOR_ORDINAL_NUM_STRS[val]);
            ret = hanBuf.toString().trim();
        } else {
            ret = String.valueOf(val);
        }
    }
    return ret;
    } 

    /**
     * Repeats the letter for (val-1) mod 26 once per started pass of 26. For 28: len = 1 + 1 = 2
     * and the letter is 'b', giving 'bb'; 26 gives one 'z'.
     */
    private final static String getAlphabetString(int val) {
		StringBuffer buf = new StringBuffer();			
		int len = (val / 26) + ((val % 26) == 0 ? 0 : 1);
		char ch = (char) ((((val - 1) % 26) + 97));
		for(int i=0;i<len;i++) {
			buf.append(ch);
		}
		return buf.toString();
    }

    /**
     * Thousands and hundreds always use cardinal words, so only the last two digits follow
     * numStrs. For 42: 'forty-' then 'two' gives 'Forty-two'; for 20 the trailing '-' is cut,
     * giving 'Twenty'.
     */
    private final static String getNumberString(String[] numStrs, String[] numStrs2, int val) {
        StringBuffer numBuf = new StringBuffer();
        if (val >= 1000) {
            numBuf.append(CARDINAL_NUM_STRS[val/1000]);
            numBuf.append(" thousand ");
            val -= (val/1000)*1000;
        }
        if (val >= 100) {
            numBuf.append(CARDINAL_NUM_STRS[val/100]);
            numBuf.append(" hundred ");
            val -= (val/100)*100;
        }
        if (val >= 10) {
            // Ten to nineteen come whole from numStrs2 and finish the number, so 15 gives
            // 'Fifteen'.
            if (val/10 == 1) {
                return toCapitalCase(numBuf.append(numStrs2[val-10]).toString());
            }
            numBuf.append(NUM_STRS[val/10] + "-");
            val -= (val/10)*10;
        }
        String ret = numBuf.append(numStrs[val]).toString().trim();
        return toCapitalCase(ret.endsWith("-") ? ret.substring(0, ret.length() - 1) : ret);
    }

    private final static void getRomanDigit(int val, char c1, char c5, char c10, StringBuffer strBuf) {
        String str = ROMAN_STRS[val];
        for (int i = 0, len = str.length(); i < len; i++) {
            switch (str.charAt(i)) {
                case 'i':
                    strBuf.append(c1);
                    break;

                case 'v':
                    strBuf.append(c5);
                    break;

                case 'x':
                    strBuf.append(c10);
                    break;
            }
        }
    }

    /**
     * Thousands are repeated m's; each lower place goes through getRomanDigit. For 1994: 'm', then
     * 'cm', 'xc', 'iv', giving 'mcmxciv'.
     */
    private final static String getRomanString(int val) {
        StringBuffer strBuf = new StringBuffer();
        for (int i = 0; i < val / 1000; i++) {
            strBuf.append('m');
        }
        getRomanDigit((val / 100) % 10, 'c', 'd', 'm', strBuf);
        getRomanDigit((val / 10) % 10, 'x', 'l', 'c', strBuf);
        getRomanDigit(val % 10, 'i', 'v', 'x', strBuf);
        return strBuf.toString();
    }

    /**
     * Upper-cases only the first character; strings shorter than two are upper-cased whole, and
     * null passes through.
     */
    private final static String toCapitalCase(String str) {
        return str == null ? null : (str.length() < 2 ? str.toUpperCase() : str.substring(0, 1).toUpperCase() + str.substring(1));
    }
  
    /**
     * Calculates the list numbers of consecutive list paragraphs
     *
     */
    public static class ListPrSet {

        /**
         * One ListInfo per key, in order of first appearance; getFinalNum searches it from newest
         * to oldest.
         */
        private Vector _vec = null;

        /**
         * Armed by setLvlOverrideInfo; the next getFinalNum that finds its key returns the stored
         * numbers unadvanced and clears it.
         */
        boolean isRestartNumbering = false;
        public ListPrSet(){
            _vec = new Vector();
        }

        private void addListPr(W_listPr listPr, String key) {
            _vec.addElement(new ListInfo(listPr, key));
        }

        /**
         * The key must be non-null. A key not yet seen stores a new W_listPr built from the
         * paragraph's level, ilfo and numbers and returns the paragraph's own numbers.
         */
        public int[] getFinalNum(W_listPr listPr, String key) {
        	W_listPr bufLp;
        	for (int i = _vec.size() - 1; i >= 0; i--) {
                bufLp = ((ListInfo) _vec.get(i))._listPr;

                if(key.equals(((ListInfo) _vec.get(i))._key)) {
                	if(isRestartNumbering) {
                        isRestartNumbering = false;					
                        return bufLp.getNumbers();
    				} else {
                        if(bufLp.get_ilvl() == listPr.get_ilvl()) {
                        	bufLp.increaseNumber(listPr.get_ilvl());
                        } else if (bufLp.get_ilvl() > listPr.get_ilvl()) {
                            bufLp.increaseNumber(listPr.get_ilvl());
                            bufLp.set_ilvl(listPr.get_ilvl());
                            for(int idx = bufLp.get_ilvl()+1; idx < 9; idx++) {
                        	    bufLp.setNumber(idx, 1);
            	            }
                        } else {
                        	// Going deeper only records the new level; the numbers are returned as
                        	// stored.
                        	bufLp.set_ilvl(listPr.get_ilvl());
                        }
                        return bufLp.getNumbers();
    				}
                }
            }

            addListPr(new W_listPr(listPr.get_ilvl(), listPr.get_ilfo(), listPr.getNumbers()), key);
            return listPr.getNumbers();
        }

        /**
         * Sets the start override on the most recently added entry, whatever its key, and arms
         * isRestartNumbering; with no entries nothing happens.
         */
        public void setLvlOverrideInfo(W_lvlOverride lvlOverride) {
            if(_vec.size() > 0) {
                ((ListInfo) _vec.get(_vec.size() - 1))._listPr.setNumber(lvlOverride.get_ilvlIntValue(), lvlOverride.get_startOverrideIntValue());
                isRestartNumbering = true;
            }
        }

        class ListInfo {

            W_listPr _listPr;
            String _key;

            public ListInfo(W_listPr aListPr, String listKey){
                _listPr = aListPr;
                _key = listKey;
            }
        }
    }    
}
