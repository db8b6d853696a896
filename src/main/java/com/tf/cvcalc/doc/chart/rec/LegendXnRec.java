package com.tf.cvcalc.doc.chart.rec;

import com.tf.cvcalc.doc.chart.CVDocChartMathUtils;
import com.tf.cvcalc.doc.chart.Node;

/**
 * Attributes of a single legend entry.
 */
public class LegendXnRec extends Node {

	private short m_sEntryIndex;
	/**
	 * Bit 0 marks the entry as deleted and bit 1 marks it as formatted.
	 */
	private short m_grbit; // option flag

	@Override
	public Object clone() {
		LegendXnRec lxRec = new LegendXnRec();
		lxRec.m_sEntryIndex = this.m_sEntryIndex;
		lxRec.m_grbit = this.m_grbit;

		return lxRec;
	}

	/**
	 * order number of the legend entry
	 */
	public final short getLegendEntryIndex() {
		return m_sEntryIndex;
	}

	/**
	 * get a option flag
	 * 
	 * @return option flag
	 */
	public final short getOptionFlag() {
		return m_grbit;
	}

	/**
	 * Is the legend entry deleted?
	 */
	public final boolean isLegendEntryDeleted() {
		return CVDocChartMathUtils.isMaskValue(this.getOptionFlag(), (short) 1, 0);
	}

	/**
	 * it sets whether legend is deleted
	 * 
	 * @param isDeleted
	 *            flag
	 */
	public final void setLegendEntryDeleted(boolean isDeleted) {
		// Uses the same mask 1 that isLegendEntryDeleted reads.
		this.m_grbit = CVDocChartMathUtils.setMaskValue(this.m_grbit, (short) 1, isDeleted);
	}

	/**
	 * it sets whether legend entry is formatted
	 */
	public final void setLegendEntryFormatted(boolean isFormatted) {
		// Bit 1 has no dedicated getter here. Read it through getOptionFlag.
		this.m_grbit = CVDocChartMathUtils.setMaskValue(this.m_grbit, (short) 2, isFormatted);
	}

	/**
	 * set index of this entry
	 * 
	 * @param m_sEntryIndex
	 */
	public final void setLegendEntryIndex(short m_sEntryIndex) {
		this.m_sEntryIndex = m_sEntryIndex;
	}

	/**
	 * set a option flag
	 * 
	 * @param m_grbit
	 *            option flag
	 */
	public final void setOptionFlag(short m_grbit) {
		// Overwrites the deleted and formatted bits together, along with any other bits.
		this.m_grbit = m_grbit;
	}
}
