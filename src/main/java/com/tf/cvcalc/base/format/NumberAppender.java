/*
 * Builds a number's text digit by digit in a StringBuffer, either as plain digits or through
 * per-locale character tables picked by an index from 1 to 4. setLocale loads those tables into a
 * static cache, once per locale. It must run before any append while the index is in that range,
 * because the append methods read the loaded array without loading it. Integer-part methods take a
 * place position for each digit and may add unit characters and grouping separators. Fraction-part
 * methods only map each digit.
 */
package com.tf.cvcalc.base.format;

import com.tf.common.util.TFResourceBundle;

import java.util.Hashtable;
import java.util.Locale;

public class NumberAppender  {
	
	

	private StringBuffer	m_sb;

	private int				m_numDBIndex;

	private NumDBItem[]		m_numDB;

	private boolean			m_largeNumber=false;

	/**
	 * Maps positions 1 to 12 to a slot in an item's digit table: position 1 gives slot 0, 4 gives
	 * slot 3, 8 gives slot 4 and 12 gives slot 5.
	 */
	private static final byte[]  DIGIT_MAPPING_TABLE = {0,1,2,3,0,1,2,4,0,1,2,5};
	private static final DecimalFormatSymbols  m_symbols  = new DecimalFormatSymbols();

	public NumberAppender(int size, int numdbIdx)
	{
		m_sb = new StringBuffer(size);
		m_numDBIndex = numdbIdx;
	}

	/**
	 * Appends go straight into the caller's buffer.
	 */
	public NumberAppender(StringBuffer sb, int numdbIdx)
	{
		m_sb = sb;
		m_numDBIndex = numdbIdx;
	}

	public final void append(char c)
	{
		m_sb.append(c);
	}
	
	
	public final void appendDigit(int digit)
	{
		appendNumberForFractionPart((char)(digit + '0'));
	}

	
	public final void appendDigit(int digit, int position)
	{
		appendNumberForDecimalPart((char) (digit + '0'), position, false);
	}

	
	/**
	 * position counts places from the units digit at 0. With the item's zero flag set, a zero at
	 * positions 1 to 11 is dropped along with its unit. With the other flag set, a zero at
	 * position 0 is dropped. For example, position 3 with digit 5 writes the table's character for
	 * 5, then digit-table slot 2.
	 */
	public final void appendNumberForDecimalPart(char number, int position, boolean doSeparate)
	{
		if( (m_numDBIndex > 0) && (m_numDBIndex<=4)){
			NumDBItem useItem;
			useItem = m_numDB[m_numDBIndex -1 ];
			if( useItem != null){
				boolean ignoreLastZero = false;
				int digit = number - '0';
				if((position <= 11 )&& useItem.m_ignore0Digit && digit == 0)
					 ignoreLastZero = true;
				if(!ignoreLastZero){
					if(!(position==0 && digit ==0 && useItem.m_ignore1Digit)){
						if( useItem.m_numberTable == null ){
							m_sb.append( number );
						}
						else{
							// When the number table's first two characters match this pair, a
							// digit character is written only at position 0, and higher places get
							// only their unit characters.
							if( (useItem.m_numberTable[0]  == '〇' ) && !(useItem.m_numberTable[1] == '壱') ) {
								if(!( position != 0 ))
									m_sb.append( useItem.m_numberTable[digit] );
							}
							else	
								m_sb.append( useItem.m_numberTable[digit] );
						}
					}
				}
				
				//  append digit chracters. 
				if(useItem.m_digitTable != null){
					// Units are added only for positions 1 to 12 and never in large-number mode.
					if(position> 0 && position <= DIGIT_MAPPING_TABLE.length && !m_largeNumber){
						if(!ignoreLastZero){
							byte index = DIGIT_MAPPING_TABLE[position - 1];
							char c = useItem.m_digitTable[index];
							m_sb.append( c );
						}
					}
				}
				
			}
			else
				m_sb.append( number );
		}else{
			m_sb.append( number );
		}

		if(doSeparate){
			// Position 6 gets a separator after its digit; position 0 never does.
			if(doSeparate && position != 0 && position % 3 == 0){
				m_sb.append( m_symbols.getGroupingSeparator() );
			}
		}
	}

	
	public final void appendNumberForFractionPart(char number)
	{
		if( (m_numDBIndex > 0) && (m_numDBIndex<=4)){
			NumDBItem useItem;
			useItem = m_numDB[m_numDBIndex -1 ];
			// Unlike the integer path, the item is not checked for null here.
			if( useItem.m_numberTable != null ){
				m_sb.append( useItem.m_numberTable[number - '0'] );
			}
			else
				m_sb.append( number );
		}
		else
			m_sb.append( number );
	}

	
	/**
	 * position is the place of the first digit and drops by one per digit. Starting at 14 with
	 * three digits, the digits get positions 14, 13 and 12. After the first two, the loop also
	 * adds digit-table slots 1 and 0, since the decremented position is then 13 and 12.
	 */
	public final void appendNumbersForDecimalPart(char[] number, int start, int count, int position, boolean appendSep)
	{
		// the flags select which unit character follows the digits, by starting position
		boolean isMan=false;
		if((!this.m_largeNumber) && position > 12 && position < 16)
			isMan = true;

		boolean isOku=false;
		if((!this.m_largeNumber) && position > 18 && position < 22)
			isOku = true;
		
		boolean isCho=false;
		if((!this.m_largeNumber) && position > 22 && position < 26)
			isCho = true;
		
		NumDBItem useItem=null;
		if( (m_numDBIndex > 0) && (m_numDBIndex<=4))
			useItem = m_numDB[m_numDBIndex -1 ];
		
		for(int i=0;i<count; ++i){
			int curPosition = position--;

			appendNumberForDecimalPart(number[start + i], curPosition, false);

			if( useItem != null && (isMan && (position > 11 && position < 15)) ){
				int idx=0;
				if(position == 14 )
					idx = 2;
				else if(position == 13 )
					idx = 1;
				else if(position == 12 )
					idx = 0;
				
				m_sb.append( useItem.m_digitTable[idx] );
			}
		}

		// One group unit is added after all the digits: slot 3 for a start position of 19 to 21,
		// slot 4 for 23 to 25, or slot 5 in large-number mode once the buffer holds more than 15
		// characters.
		if(useItem != null){
			if(isOku)
				m_sb.append(useItem.m_digitTable[3]);
			
			else if(isCho){	
				m_sb.append(useItem.m_digitTable[4]);
			}
			else if(this.m_largeNumber && m_sb.length() > 15)
				m_sb.append(useItem.m_digitTable[5]);
		}
	}

	
	public final void appendNumbersForFractionPart(char[] number, int start, int count)
	{
		for(int i=0; i<count; ++i){
			appendNumberForFractionPart(number[start + i]);
		}
	}

	
	public final int getNumDBIndex()
	{
		return m_numDBIndex;
	}


	public final StringBuffer getStringBuffer()
	{
		return m_sb;
	}

	
	public final void setLargeNumber(boolean flag)
	{
		m_largeNumber = flag;
	}

	
	public final void setLocale(Locale _locale)
	{
		// The lock is on the class because the cache is shared by every instance.
		synchronized(NumberAppender.class){
			m_numDB = (NumDBItem[])m_numdbTable.get(_locale);
			if(m_numDB == null){
				TFResourceBundle resources = TFResourceBundle.getBundle("com.tf.cvcalc.base.format.locale.LocaleElements",
																		TFResourceBundle.TYPE_CLASS, _locale, NumberAppender.class.getClassLoader());
    			String[] numDB = resources.getStringArray("NumDB");
    			NumDBItem[] numDBItems = new NumDBItem[4];
    			// Each item takes four consecutive strings: number table, digit table, then two
    			// flags that count as set only when equal to "Y". An empty table string leaves
    			// that table null, so digits are written as they are.
    			for(int i=0,j=0; i<numDB.length; ++j)
    			{
    				NumDBItem numDBItem = new NumDBItem();
    				String entry = numDB[i++];
    				numDBItem.m_numberTable = entry.equals("") ? null : entry.toCharArray();
    				entry = numDB[i++];
    				numDBItem.m_digitTable = entry.equals("") ? null : entry.toCharArray();
    				numDBItem.m_ignore0Digit = numDB[i++].equals("Y") ? true : false;
    				numDBItem.m_ignore1Digit = numDB[i++].equals("Y") ? true : false;
    				numDBItems[j] = numDBItem;
    			}
    			m_numDB = numDBItems;
    			m_numdbTable.put(_locale, m_numDB);
			}
		}
	}


	public final void setNumDBIndex(int index)
	{
		this.m_numDBIndex = index;
	}


	public final void setStringBuffer(StringBuffer sb)
	{
		this.m_sb = sb;
	}

	
	public final char[] toCharArray()
	{
		char[] ret = new char[m_sb.length()];
		m_sb.getChars(0, m_sb.length(),ret,0);
		return ret;
	}

	/**
	 * Keyed by Locale, holding the four-item arrays built in setLocale.
	 */
	private final static Hashtable	m_numdbTable = new Hashtable(3);
	
	static final class NumDBItem {
		public char[]	m_numberTable;
		public char[]   m_digitTable;
		public boolean  m_ignore0Digit;
		public boolean  m_ignore1Digit;
	}
	
	
}
