/*
 * Keeps series format flags in one short word: the 3D bubble, smoothed line and shadow flags are
 * read from and written to masks 2, 1 and 4 of that word.
 */
package com.tf.cvcalc.doc.chart.rec;

import com.tf.cvcalc.doc.chart.CVDocChartMathUtils;
import com.tf.cvcalc.doc.chart.Node;

public class SerFmtRec extends Node {

	private short m_grbit;
	
	/** Creates a new instance of SerFmtRec */
	public SerFmtRec() {
	}
	
	public Object clone() {
		SerFmtRec rec = new SerFmtRec();
		rec.m_grbit = m_grbit;
		return rec;
	}
	
	public final short getOptionFlag() {
		return m_grbit;
	}
	
	public final boolean isSeries3DBubble() {
		// The third argument is each mask's bit position: mask 2 is bit 1, mask 1 is bit 0 and
		// mask 4 is bit 2.
		return CVDocChartMathUtils.isMaskValue(getOptionFlag(), (short) 2, 1);
	}
	
	public final boolean isSeriesSmoothedLine() {
		return CVDocChartMathUtils.isMaskValue(getOptionFlag(), (short) 1, 0);
	}
	
	public final boolean isShadowExist() {
		return CVDocChartMathUtils.isMaskValue(getOptionFlag(), (short) 4, 2);
	}

	public final void setOptionFlag(short param) {
		// Replaces the whole word, so all three flags change at once.
		m_grbit = param;
	}
	
	public final void setSeries3DBubble(boolean param) {
		m_grbit = CVDocChartMathUtils.setMaskValue(m_grbit, (short) 2, param);
	}
	
	public final void setSeriesSmoothedLine(boolean param) {
		m_grbit = CVDocChartMathUtils.setMaskValue(m_grbit, (short) 1, param);
	}
	
	public final void setShadowExist(boolean param) {
		m_grbit = CVDocChartMathUtils.setMaskValue(m_grbit, (short) 4, param);
	}
}
