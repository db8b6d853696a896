package com.tf.cvcalc.doc.chart.rec;

import com.tf.cvcalc.doc.chart.CVDocChartMathUtils;
import com.tf.cvcalc.doc.chart.Node;

/**
 * The border style of Frame such as Text box or description box and bit mask that is represented position and size of this text.
 */
public class FrameRec extends Node {
	
	private short type;
	
	/**
	 * These booleans are the stored state. getOptionFlag builds the 16-bit flag from them on each
	 * call.
	 */
	private boolean isAutoSize;
	private boolean isAutoPosition;
	
	/**
	 * Frame No border(General)
	 */
	public static short FRMAE_NOBORDER_GENERAL = 0x00;
	public static short FRAME_HAS_SHADOW = 0x04; 
	
	/**
	 * default constructor
	 */
	public FrameRec() {
		// The default frame has border type 0 with auto size and auto position on, so
		// getOptionFlag returns 3.
		this(FRMAE_NOBORDER_GENERAL, true, true);
	}
	
	
	/**
	 * @param m_sFrameType
	 * @param isAutoSize
	 * @param isAutoPosition
	 */
	public FrameRec(short m_sFrameType, boolean isAutoSize, boolean isAutoPosition) {
		this.type = m_sFrameType;
		this.isAutoSize = isAutoSize;
		this.isAutoPosition = isAutoPosition;
	}
	
	@Override
	public Object clone() {
		FrameRec frRec = new FrameRec();
		frRec.type = this.type;
		frRec.isAutoSize = this.isAutoSize;
		frRec.isAutoPosition = this.isAutoPosition;
		
		return frRec;
	}
	
	/**
	 * get a frame border
	 * @return a frame border
	 */
	public final short getFrameBorderType() {
		return this.type;
	}
	
	/**
	 * get a option flag
	 * @return a option flag
	 */
	public final short getOptionFlag() {
		short optFlag = (short) 0;
		
		// Bit 0 is auto size and bit 1 is auto position, starting from 0. Both true gives 3, and
		// position alone gives 2. No other bit is ever returned.
		optFlag = CVDocChartMathUtils.setMaskValue(optFlag, (short) 1, this.isAutoSize);
		optFlag = CVDocChartMathUtils.setMaskValue(optFlag, (short) 2, this.isAutoPosition);
		
		return optFlag;
	}
	
	/**
	 * change a frame border
	 * @param sType a frame border
	 */
	public final void setFrameBorderType(short sType) {
		this.type = sType;
	}
	
	/**
	 * set a option flag
	 * @param sVal a short that is option flag is set to that
	 */
	public final void setOptionFlag(short sVal) {
		// Only bits 0 and 1 of sVal are kept. A flag of 0x07 set here reads back as 0x03.
		this.isAutoPosition = CVDocChartMathUtils.isMaskValue(sVal, (short) 2, 1);
		this.isAutoSize = CVDocChartMathUtils.isMaskValue(sVal, (short) 1, 0);
	}
}
