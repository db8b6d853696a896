/*
 * Checked exception for formula errors that records a begin index, an end index and an adjusted
 * formula byte array; toString reports only the two indexes, not the message.
 */
package com.tf.cvcalc.doc.formula;

/**
 * A Expcetion for formula
 */
@SuppressWarnings("serial")
public class FormulaException extends Exception {

	private int m_nBeginIndex;
	private int m_nEndIndex;
	/**
	 * Package-visible, so code in this package reads it without an accessor.
	 */
	byte[] m_btAdjustedFml; // 보정된 수식
	
	public FormulaException(String sMessage, int nBeginIndex, int nEndverIndex, byte[] btAdjustedFml) {
		super(sMessage);
		
		this.m_nBeginIndex = nBeginIndex;
		this.m_nEndIndex = nEndverIndex;
		this.m_btAdjustedFml = btAdjustedFml;
	}
	
	public FormulaException(Throwable t, String sMessage, int nBeginIndex, int nEndverIndex, byte[] btAdjustedFml) {
		super(sMessage, t);
		
		this.m_nBeginIndex = nBeginIndex;
		this.m_nEndIndex = nEndverIndex;
		this.m_btAdjustedFml = btAdjustedFml;
	}
	
	public String toString() {
		return "BeginIndex=" + m_nBeginIndex + ", EndIndex=" + m_nEndIndex;
	}
	
}
