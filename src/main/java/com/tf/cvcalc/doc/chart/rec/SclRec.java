package com.tf.cvcalc.doc.chart.rec;

import com.tf.cvcalc.doc.chart.Node;

/**
 * This class stores a scale as a numerator and a denominator.
 */
public class SclRec extends Node {

	/**
	 * Starting at 1/1 makes a fresh record an identity scale. setDenominator accepts 0, so anyone
	 * dividing must check for it.
	 */
	private short m_sNumerator = 1;
	private short m_sDenominator = 1;
	
	/** Creates a new instance of SclRec */
	public SclRec() {
	}
	
	public Object clone() {
		SclRec rec = new SclRec();
		rec.m_sNumerator = m_sNumerator;
		rec.m_sDenominator = m_sDenominator;
		return rec;
	}
	
	public final short getDenominator() {
		return m_sDenominator;
	}
	
	public final short getNumerator() {
		return m_sNumerator;
	}
	
	public final void setDenominator(short param) {
		m_sDenominator = param;
	}
	
	public final void setNumerator(short param) {
		m_sNumerator = param;
	}
}
