package com.tf.cvcalc.doc.chart.rec;

import com.tf.cvcalc.doc.chart.Node;

public class PieFormatRec extends Node {

	private short m_sDistance;	// slice distance from center
		
	/** Creates a new instance of PieFormatRec */
	public PieFormatRec() {
	}
	
	public Object clone() {
		PieFormatRec format = new PieFormatRec();
		format.m_sDistance = m_sDistance;
		return format;
	}
	
	public final short getRelativeSlicePosition() { return m_sDistance;}
	/**
	 * Slice distance is stored without a range check and defaults to 0.
	 */
	public final void setRelativeSlicePosition(short slicePos) { m_sDistance = slicePos; } 
	
}
