package com.tf.cvcalc.doc.chart.rec;

import com.tf.cvcalc.doc.chart.CVDocChartMathUtils;
import com.tf.cvcalc.doc.chart.Node;

/**
 * Define the chart's Command-Option. 
 */
public class DatRec extends Node {
	
	/**
	 * Bits 0 to 3 are described at getOptionFlag. setOptionFlag can also store bits above 3, and
	 * they are kept as given.
	 */
	private short m_grbit;
	
	
	/**
	 * default constructor
	 */
	public DatRec() {
		super();
		// 15 is binary 1111, so a new record starts with all four bits set: horizontal border,
		// vertical border, outline and series key.
		setOptionFlag((short) 15);
	}
	
	@Override
	public Object clone() {
		DatRec datRec = new DatRec();
		// The constructor already set the flag to 15. This line overwrites it with the source's
		// flag.
		datRec.m_grbit = this.m_grbit;
		
		return datRec;
	}
	
	@Override
	public boolean equals(Object obj) {
		// Two records count as equal when their option flags match. No other state is compared.
		if (!(obj instanceof DatRec)) {
			return false;
		}
		DatRec datRec = (DatRec) obj;
		return (datRec.getOptionFlag() == this.getOptionFlag());
	}
	
	/**
	 * The field expressing the optional value
	 * ----------------------------------------------------------
	 * bit 0 : Does it attach the border to horizontal grid line?
	 * bit 1 : Does it attach the border to vertical grid line?
	 * bit 2 : Does it attach the border to a rim?
	 * bit 3 : Does it give a legend to a series?
	 * ----------------------------------------------------------
	 * @return 16bit value
	 */
	public final short getOptionFlag() {
		return this.m_grbit;
	}
	
	/**
	 * This chart has to attach border to horizontal?
	 * @return boolean
	 */
	public final boolean hasHorizontalBorder() {
		// Each getter passes mask 1<<n with bit position n (1/0, 2/1, 4/2, 8/3). The setters below
		// use the same masks, so change both together.
		return CVDocChartMathUtils.isMaskValue(this.getOptionFlag(), (short) 1, 0);
	}
	
	/**
	 * This chart has to attach border to vertical?
	 * @return boolean
	 */
	public final boolean hasVerticalBorder() {
		return CVDocChartMathUtils.isMaskValue(this.getOptionFlag(), (short) 2, 1);
	}
	
	/**
	 * This charts' outlines has to be drawn?
	 * @return boolean
	 */
	public final boolean hasBorderOutline() {
		return CVDocChartMathUtils.isMaskValue(this.getOptionFlag(), (short) 4, 2);
	}
	
	/**
	 * Is the series key shown?
	 */
	public final boolean isShowSeriesKey() {
		return CVDocChartMathUtils.isMaskValue(this.getOptionFlag(), (short) 8, 3);
	}
	
	/**
	 * set a bit mask that does the border of the graduation attach to the horizontal?
	 */
	public final void setHorizontalBorder(boolean b) {
		this.m_grbit = CVDocChartMathUtils.setMaskValue(this.m_grbit, (short) 1, b);
	}
	
	/** 
	 * set a bit mask that does the border of the graduation attach to the vertical?
	 */
	public final void setVerticalBorder(boolean b) {
		this.m_grbit = CVDocChartMathUtils.setMaskValue(this.m_grbit, (short) 2, b);
	}
	
	/** 
	 * set a bit mask that does the border of the chart's outline to be drawn?
	 */
	public final void setBorderOutline(boolean b) {
		this.m_grbit = CVDocChartMathUtils.setMaskValue(this.m_grbit, (short) 4, b);
	}
	
	/**
	 * set a bit mask that does the legend key to be drawn?
	 */
	public final void setShowSeriesKey(boolean b) {
		this.m_grbit = CVDocChartMathUtils.setMaskValue(this.m_grbit, (short) 8, b);
	}
	
	/**
	 * set the option mask
	 * @param short $ mask number of 2byte
	 */
	public final void setOptionFlag(short flag) {
		// Replaces the whole 16-bit value at once, including any bits beyond bit 3.
		this.m_grbit = flag;
	}
	
}
