/*
 * Holds one series index as a short, 0 until set, and clone gives a new record with the same
 * index.
 */
package com.tf.cvcalc.doc.chart.rec;

import com.tf.cvcalc.doc.chart.Node;

public class SerParentRec extends Node {

	private short m_sSeriesIndex;
	
	/** Creates a new instance of SerParentRec */
	public SerParentRec() {
	}
	
	public Object clone() {
		SerParentRec rec = new SerParentRec();
		rec.m_sSeriesIndex = m_sSeriesIndex;
		return rec;
	}
	
	public final short getSeriesIndex() {
		return m_sSeriesIndex;
	}
	
	public final void setSeriesIndex(short param) {
		m_sSeriesIndex = param;
	}
}
