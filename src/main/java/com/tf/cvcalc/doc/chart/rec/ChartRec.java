package com.tf.cvcalc.doc.chart.rec;

import com.tf.cvcalc.doc.chart.Node;

/**
 * A structure of the left, top, width, and height of the chart frame. 
 */
public class ChartRec extends Node {
	
	/** left; */
	private int m_nX;
	/** top; */
	private int m_nY;
	/** width of the frame */
	private int m_nWidth;
	/** height of the frame */
	private int m_nHeight;
	
	
	/**
	 * All four fields are primitives, so a field-by-field copy leaves the clone fully separate
	 * from this record.
	 */
	@Override
	public Object clone() {
		ChartRec cRec = new ChartRec();
		cRec.m_nX = this.m_nX;
		cRec.m_nY = this.m_nY;
		cRec.m_nWidth = this.m_nWidth;
		cRec.m_nHeight = this.m_nHeight;
		
		return cRec;
	}

	/**
	 * get a height
	 * @return a height
	 */
	public final int getHeight() {
		return m_nHeight;
	}
	
	/**
	 * get a width
	 * @return a width
	 */
	public final int getWidth() {
		return m_nWidth;
	}

	/** 
	 * get a X 
	 * @return a X
	 */
	public final int getX() {
		return m_nX;
	}
	
	/**
	 * get a Y
	 * @return a Y
	 */
	public final int getY() {
		return m_nY;
	}
}
