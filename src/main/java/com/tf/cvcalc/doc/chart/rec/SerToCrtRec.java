/*
 * Holds one chart group index as a short, 0 until set, and clone gives a new record with the same
 * index.
 */
package com.tf.cvcalc.doc.chart.rec;

import com.tf.cvcalc.doc.chart.Node;

public class SerToCrtRec extends Node {

	private short m_sChartGroupIndex;
	
	/** Creates a new instance of SerToCrtRec */
	public SerToCrtRec() {
	}
	
	public Object clone() {
		SerToCrtRec rec = new SerToCrtRec();
		rec.m_sChartGroupIndex = m_sChartGroupIndex;
		return rec;
	}
	
	public final short getChartGroupIndex() {
		return m_sChartGroupIndex;
	}
	
	public final void setChartGroupIndex(short param) {
		m_sChartGroupIndex = param;
	}
}
