package com.tf.cvcalc.doc.chart.rec;

import com.tf.cvcalc.doc.chart.CVDocChartMathUtils;
import com.tf.cvcalc.doc.chart.Node;

/**
 * Chart format record with an option flag and a draw order. Only bit 0 of the option flag has
 * accessors here.
 */
public class ChartFormatRec extends Node {
	
	private short grbit, drawOrder;
	
	/** 
	 * 16 Reserved bytes, kept empty.
	 */
	private byte[] m_btayReserved;
	
	
    /**
	 * default constructor
	 */
	public ChartFormatRec() {
		m_btayReserved = new byte[16];
	}
	
	/**
	 * @param grbit
	 * @param drawOrder
	 */
	public ChartFormatRec(short grbit, short drawOrder) {
		this.grbit = grbit;
		this.drawOrder = drawOrder;
	}
	
	@Override
	public Object clone() {
		return new ChartFormatRec(this.grbit, this.drawOrder);
	}
	
	/////////////////////////////////////
	// public methods
	////////////////////////////////////
	
	/**
	 * Gets the order that the chart items are drawn in
	 */
	public final short getDrawOrder() {
		return drawOrder;
	}
	
	/**
	 * 	-------------------------------------------
	 *  0 		fVaryColor
	 *  -------------------------------------------
	 */
	public final short getOptionFlag() {
		return this.grbit;
	}
	
	/**
	 * Is the vary-color bit (bit 0) of the option flag set?
	 */
	public final boolean isVaryColor() {
		// Mask 1 at position 0 selects bit 0, so a flag of 0x0003 reads as vary-color on.
		return CVDocChartMathUtils.isMaskValue(getOptionFlag(), (short) 1, 0);
	}
	
	/**
	 * change the order that chart items are drawn in
	 */
	public final void setDrawOrder(short drawOrder) {
		this.drawOrder = drawOrder;
	}

	public final void setVaryColor(boolean isVaryColor) {
		// Uses the same mask 1 that isVaryColor reads, so the setter and getter stay paired.
		grbit = CVDocChartMathUtils.setMaskValue(grbit, (short) 1, isVaryColor);
	}
	
}
