package com.tf.cvcalc.doc.chart.rec;

import com.tf.cvcalc.doc.chart.Node;

/**
 * The series and point to indicate the point's marker.
 */
public class DataFormatRec extends Node {
	
	/** series index */
	private short m_sSeriesIndex;
	/** series number */
	private short m_sSeriesNumber;
	/** point number of a series */
	private short m_sPointNumber;

	/** 
	 * option flag of the data point and series
	 */
	private short m_grbit; 
	

	/**
	 * All four fields are shorts, so copying them leaves the clone sharing no state with this
	 * record.
	 */
	@Override
	public Object clone() {
		DataFormatRec dfRec = new DataFormatRec();
		dfRec.m_sPointNumber = this.m_sPointNumber;
		dfRec.m_sSeriesIndex = this.m_sSeriesIndex;
		dfRec.m_sSeriesNumber = this.m_sSeriesNumber;
		dfRec.m_grbit = this.m_grbit;
		
		return dfRec;
	}
	
	/**
	 * get a option flag
	 * @return short 
	 */
	public final short getOptionFlag() {
		return this.m_grbit;
	}
	
	/**
	 * get a point number
	 * @return short
	 */
	public final short getPointNumber() {
		return this.m_sPointNumber;
	}
	
	/**
	 * get a series index
	 * @return short
	 */
	public final short getSeriesIndex() {
		return this.m_sSeriesIndex;
	}
	
	/**
	 * get a series number
	 * @return short
	 */
	public final short getSeriesNumber() {
		return this.m_sSeriesNumber;
	}
	
	/**
	 * set a option flag
	 * @param short
	 */
	public final void setOptionFlag(short sVal) {
		this.m_grbit = sVal;
	}
	
	/**
	 * set a point index
	 * @param short
	 */
	public final void setPointIndex(short sVal) {
		// Writes the same field that getPointNumber returns.
		this.m_sPointNumber = sVal;
	}
	
	/**
	 * set a series index
	 * @param short
	 */
	public final void setSeriesIndex(short sVal) {
		// The series index and the series number are separate fields. Setting one never changes
		// the other.
		this.m_sSeriesIndex = sVal;
	}
	
	/**
	 * set a series number
	 * @param short
	 */
	public final void setSeriesNumber(short sVal) {
		this.m_sSeriesNumber = sVal;
	}
}
