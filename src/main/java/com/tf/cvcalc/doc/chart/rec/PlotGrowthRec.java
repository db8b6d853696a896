/*
 * Holds horizontal and vertical growth values as two ints, both 0 until set, and copies both in
 * clone.
 */
package com.tf.cvcalc.doc.chart.rec;

import com.tf.cvcalc.doc.chart.Node;

public class PlotGrowthRec extends Node {

	private int m_nHorzGrowth;
	private int m_nVertGrowth;
	
	/** Creates a new instance of PlotGrowthRec */
	public PlotGrowthRec() 
	{
	}
	
	public Object clone() {
		PlotGrowthRec rec = new PlotGrowthRec();
		rec.m_nHorzGrowth = m_nHorzGrowth;
		rec.m_nVertGrowth = m_nVertGrowth;
		return rec;
	}
	
	public final int getHorizontalGrowth() {
		return m_nHorzGrowth;
	}
	
	public final int getVerticalGrowth() {
		return m_nVertGrowth;
	}
	
	public final void setHorizontalGrowth(int param) {
		m_nHorzGrowth = param;
	}

	public final void setVerticalGrowth(int param) {
		m_nVertGrowth = param;
	}
	
}
