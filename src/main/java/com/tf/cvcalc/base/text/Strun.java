/*
 * Holds one run of text as a start index, an optional limit and a font index, all shorts. Equality
 * and hashing use only the start and the font index, so two runs that differ only in limit compare
 * equal.
 */
package com.tf.cvcalc.base.text;

/**
 * A text run: the start index of the run in the text and the index of its font.
 */

public class Strun{
	private short m_sRunStart;
	private short m_sFontIndex;

	private short m_sRunLimit;
	
	/**
	 * Leaves the limit at its default of zero.
	 */
	public Strun(short sRunStart, short sFontIndex){
		m_sRunStart = sRunStart;
		m_sFontIndex = sFontIndex;
	}
	
	public Strun(short in_sRunStart, short in_sRunLimit, short in_sFontIndex){
		m_sRunStart = in_sRunStart;
		m_sRunLimit = in_sRunLimit;
		m_sFontIndex = in_sFontIndex;
	}
	
	public Object clone(){
		return new Strun(m_sRunStart, m_sRunLimit, m_sFontIndex);
	}
	
	public boolean equals(Object in_strun){
		Strun strun = (Strun)in_strun;

		if (m_sRunStart == strun.getRunStart() && m_sFontIndex == strun.getFontIndex()){
			return true;
		} else {
			return false;
		}
	}
	
	public int hashCode(){
		// Uses the same two fields as equals, so equal runs hash alike; for example, start 3 and
		// font 2 give 95.
		return 31 * m_sRunStart + m_sFontIndex;
	}
	
	public final short getFontIndex() {
		return m_sFontIndex;
	}

	public final short getRunLimit() {
		return m_sRunLimit;
	}

	public final short getRunStart() {
		return m_sRunStart;
	}

	public final void setFontIndex(short sFontIndex) {
		m_sFontIndex = sFontIndex;
	}

    public String toString() {
		return "Strun[c:" + m_sRunStart + ",f:" + m_sFontIndex + "]";
    }
}
