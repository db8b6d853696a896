package com.tf.cvcalc.doc.chart.rec;

import com.tf.cvcalc.doc.chart.Node;

/**
 * The Index for Format table that is used for
 * cell's number formatting.
 *
 */

public class IFMTRec  extends Node {
	
    /**
     * Index into the number format table. The no-argument constructor leaves it at 0.
     */
    private short m_sNumberFormatIndex;
    
    /**
     * default constructor
     */
    public IFMTRec() {
    }
    
    /**
     * @param sIndex
     */
    public IFMTRec(short sIndex) {
		m_sNumberFormatIndex = sIndex;
	}
    
	@Override
	public Object clone() {
		IFMTRec ifmtRec = new IFMTRec();
		ifmtRec.m_sNumberFormatIndex = this.m_sNumberFormatIndex;
		
		return ifmtRec;
	}

    /**
     * get an index for format.
     */
    public final short getNumberFormatIndex() {
    	return m_sNumberFormatIndex;
    }

    /**
     * set an index for format
     * @param m_sIfmt
     */
    public final void setNumberFormatIndex(short m_sIfmt) {
        // The index is stored as given, with no check against the format table.
        m_sNumberFormatIndex = m_sIfmt;
    }
}
