package com.tf.cvcalc.doc.chart.rec;

import com.tf.cvcalc.doc.chart.Node;

/**
 * Index of common Font record of Document,
 *  with a flag for auto scale of fonts.
 */
public class FontxRec extends Node {
	
	/**
	 * Every constructor sets auto scaling to true unless the three-argument form is given false.
	 */
	private boolean isAutoScaling = true;
	private short fontIndex;
	
	public FontxRec() {
		this((short)0, true);
	}

	public FontxRec(short m_sFontIndex) {
		this(m_sFontIndex, true);
	}

	public FontxRec(short m_sFontIndex, boolean isAutoScaling) {
		this.fontIndex = m_sFontIndex;
		this.isAutoScaling = isAutoScaling;
	}

	@Override
	public Object clone() {
		// The no-argument constructor's defaults are overwritten right away with this record's
		// index and auto-scaling flag.
		FontxRec fontxRec = new FontxRec();
		fontxRec.fontIndex = this.fontIndex;
		fontxRec.isAutoScaling = this.isAutoScaling;
		
		return fontxRec;
	}
	
	///////////////////////////////////////
	// public methods
	///////////////////////////////////////
	
	/**
	 * get a font index
	 * @return a font index
	 */
	public final short getFontIndex() {
		return this.fontIndex;
	}

	/**
	 * get a font autoscaling flag
	 * @return true if font is autoscaled, otherwise false.
	 */
	public boolean isFontAutoScaling() {
		return isAutoScaling;
	}
	
	/**
	 * change a font index
	 * @param m_sFontIndex
	 */
	public final void setFontIndex(short m_sFontIndex) {
		// The font index is stored exactly as given, with no range check.
		this.fontIndex = m_sFontIndex;
	}

	
}
