package com.tf.cvcalc.doc.chart.rec;

import com.tf.cvcalc.doc.chart.Node;

public class SerAuxErrBarRec extends Node {

	/**
	 * Type, value source and custom number are stored as given with no range checks. All fields
	 * default to zero or false.
	 */
	private byte m_btType;			// type of the error bar
	private byte m_btValueSource;	// source of the value of the error bar
	private boolean m_bIsTshaped;			// whether the error bar is T-shaped
	private double m_dValueNumber;	// value used for calculating the error amounts
	private short m_sCustom;		// custom error amount number
	
	/** Creates a new instance of SerAuxErrBarRec */
	public SerAuxErrBarRec() {
	}
	
	public Object clone() {
		// Copies all five fields, including the value number double.
		SerAuxErrBarRec rec = new SerAuxErrBarRec();
		rec.m_btType = m_btType;
		rec.m_btValueSource = m_btValueSource;
		rec.m_bIsTshaped = m_bIsTshaped;
		rec.m_dValueNumber = m_dValueNumber;
		rec.m_sCustom = m_sCustom;
		return rec;
	}
	
	public final short getCustomNumber() {
		return m_sCustom;
	}
	
	public final byte getErrorBarType() {
		return m_btType;
	}
	
	public final double getValueNumber() {
		return m_dValueNumber;
	}
	
	public final byte getValueSource() {
		return m_btValueSource;
	}
	
	public final boolean isTShaped() {
		return m_bIsTshaped;
	}
	
	public final void setCustomNumber(short param) {
		m_sCustom = param;
	}
	
	public final void setErrorBarType(byte param) {
		m_btType = param;
	}
	
	public final void setTShaped(boolean param) {
		m_bIsTshaped = param;
	}
	
	public final void setValueNumber(double param) {
		m_dValueNumber = param;
	}
	
	public final void setValueSource(byte param) {
		m_btValueSource = param;
	}
}
