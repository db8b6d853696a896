package com.tf.cvcalc.doc.chart.rec;

import com.tf.cvcalc.doc.chart.Node;

/**
 * A type byte and a circular flag.
 */
public class ExtraRec extends Node {

	/**
	 * Both fields start as false and 0 until set. Being primitives, clone copies them as plain
	 * values.
	 */
	private boolean m_isCircular;
	private byte m_bType; 
	
	@Override
	public Object clone() {
		ExtraRec extraRec = new ExtraRec();
		extraRec.m_isCircular = this.m_isCircular;
		extraRec.m_bType = this.m_bType;
		
		return extraRec;
	}
	
	/**
	 * get the type
	 * @return byte
	 */
	public final byte getType() {
		return m_bType;
	}
	
	/**
	 * Get a value indicating whether that is circular?
	 * @return boolean 
	 */
	public final boolean isCircular() {
		return m_isCircular;
	}
	
	/**
	 * Change a value indicating whether that is circular?
	 */
	public final void setCircular(boolean isCircular) {
		this.m_isCircular = isCircular;
	}
	
	/**
	 * set the type
	 * @param byte $ bType
	 */
	public final void setType(byte bType) {
		// Any byte is accepted as the type, with no check.
		this.m_bType = bType;
	}
}
