package com.tf.cvcalc.doc.chart.rec;

import com.tf.cvcalc.doc.chart.Node;

/**
 * A Drop-Bar gap
 *
 */
public class DropBarRec extends Node {

	/**
	 * The gap width is stored exactly as given. Any short is accepted, with no range check.
	 */
	private short m_sGap;
	
	@Override
	public Object clone() {
		DropBarRec dbRec = new DropBarRec();
		dbRec.m_sGap = this.m_sGap;
		
		return dbRec;
	}
	
	/**
	 * get a gap width
	 * @return short
	 */
	public final short getGapWidth() {
		return m_sGap;
	}
	
	/**
	 * set a gap width
	 * @param short $ sGap
	 */
	public final void setGapWidth(short sGap) {
		this.m_sGap = sGap;
	}
}
