package com.tf.cvcalc.doc.chart.rec;

import com.tf.cvcalc.doc.chart.CVDocChartMathUtils;
import com.tf.cvcalc.doc.chart.Node;

/**
 * Position, size, spacing and option flags of the chart legend.
 */
public class LegendRec extends Node {

	/**
	 * Position and size are ints and are stored without range checks.
	 */
	private int m_nX, m_nY, m_nWidth, m_nHeight; // left,top,width,height
	/**
	 * Position and spacing are signed bytes, so they hold only values from -128 to 127.
	 */
	private byte m_btPosition; // docked Position value
	private byte m_btSpacing;
	/**
	 * Bit 4 means vertical and bit 5 means the data table is contained, as the getters below read
	 * them.
	 */
	private short m_grbit; // Option flag

	@Override
	public Object clone() {
		// All fields are primitives, so copying them one by one leaves the clone fully separate.
		LegendRec lRec = new LegendRec();
		lRec.m_nX = this.m_nX;
		lRec.m_nY = this.m_nY;
		lRec.m_nWidth = this.m_nWidth;
		lRec.m_nHeight = this.m_nHeight;
		lRec.m_btPosition = this.m_btPosition;
		lRec.m_btSpacing = this.m_btSpacing;
		lRec.m_grbit = this.m_grbit;

		return lRec;
	}

	/**
	 * get a docked position.
	 */
	public final byte getDockedPosition() {
		return this.m_btPosition;
	}

	/**
	 * get a height
	 * 
	 * @return a height
	 */
	public final int getHeight() {
		return this.m_nHeight;
	}

	/**
	 * get a spacing between the legend and the chart grid
	 * 
	 * @return a spacing that legend and chart grid
	 */
	public final byte getLegendSpacing() {
		return this.m_btSpacing;
	}

	/**
	 * get a option flag
	 * 
	 * @return a option bitmask
	 */
	public final short getOptionFlag() {
		return this.m_grbit;
	}

	/**
	 * get a width
	 * 
	 * @return a width
	 */
	public final int getWidth() {
		return this.m_nWidth;
	}

	/**
	 * get a X coordinate of the top-left
	 * 
	 * @return a X coordinate of the top-left
	 */
	public final int getX() {
		return this.m_nX;
	}

	/**
	 * get a Y coordinate of the top-left
	 * 
	 * @return a Y coordinate of the top-left
	 */
	public final int getY() {
		return this.m_nY;
	}

	/**
	 * Is the data table bit (bit 5) of the option flag set?
	 * 
	 * @return true if the data table is contained
	 */
	public final boolean isDataTableContained() {
		// Mask 32 at position 5. A flag of 0x30 has bits 4 and 5 set, so the legend reads as
		// vertical and as containing the data table.
		return CVDocChartMathUtils.isMaskValue(this.getOptionFlag(), (short) 32, 5);
	}

	/**
	 * Verical true
	 * @return true if vertical,otherwise horizontal
	 */
	public final boolean isLegendVertical() {
		// A cleared bit 4 means horizontal. Bit 5 has no setter here, so it changes only through
		// setOptionFlag.
		return CVDocChartMathUtils.isMaskValue(this.getOptionFlag(), (short) 16, 4);
	}

	/**
	 * set a dock position
	 * 
	 * @param bPos
	 *            a dock position
	 */
	public final void setDockedPosition(byte bPos) {
		this.m_btPosition = bPos;
	}

	/**
	 * set a number of height
	 * 
	 * @param nHeight
	 *            a number of height
	 */
	public final void setHeight(int nHeight) {
		this.m_nHeight = nHeight;
	}

	/**
	 * set spacing value
	 * 
	 * @param btSpacing
	 *            spacing
	 */
	public final void setLegendSpacing(byte btSpacing) {
		this.m_btSpacing = btSpacing;
	}

	/**
	 * set the vertical bit (bit 4) of the option flag
	 * 
	 * @param isLegendVertical
	 *            true = vertical, false = horizontal
	 */
	public final void setLegendVertical(boolean isLegendVertical) {
		// Uses the same mask 16 that isLegendVertical reads.
		this.m_grbit = CVDocChartMathUtils.setMaskValue(this.m_grbit, (short) 16,
				isLegendVertical);
	}

	/**
	 * set option flag
	 * 
	 * @param sOtFlag
	 *            option flag
	 */
	public final void setOptionFlag(short sOtFlag) {
		// Replaces all bits at once, including bits 4 and 5 read above.
		this.m_grbit = sOtFlag;
	}

	/**
	 * set a width
	 * 
	 * @param nWidth
	 *            a width
	 */
	public final void setWidth(int nWidth) {
		this.m_nWidth = nWidth;
	}

	/**
	 * set a X coordinate of the top-left
	 * 
	 * @param nX
	 *            a X coordinate of the top-left
	 */
	public final void setX(int nX) {
		this.m_nX = nX;
	}

	/**
	 * set a Y coordinate of the top-left
	 * 
	 * @param nY
	 *            a Y coordinate of the top-left
	 */
	public final void setY(int nY) {
		this.m_nY = nY;
	}
}
