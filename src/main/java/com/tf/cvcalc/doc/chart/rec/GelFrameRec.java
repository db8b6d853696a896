package com.tf.cvcalc.doc.chart.rec;

import com.tf.cvcalc.doc.chart.Node;

/**
 * Fill effect data, possibly split over several continued records.
 */
public class GelFrameRec extends Node {

	private byte[] m_btayData; 
    
    public GelFrameRec() {
        super();
        // null means no data yet. The first addContinuousData call then stores the given array.
        m_btayData = null;
    }

    
	@Override
	public Object clone() {
		GelFrameRec gfRec = new GelFrameRec();
		if (this.m_btayData != null) {
			gfRec.m_btayData = new byte[this.m_btayData.length];
			System.arraycopy(this.m_btayData, 0, gfRec.m_btayData, 0, this.m_btayData.length);
		}
		
		return gfRec;
	}
	
    /**
     * Appends data to the fill effect data; the first call just stores it.
     */
    public final void addContinuousData(byte magara[]) {
        if(m_btayData == null) {
        	// The first chunk is kept by reference, not copied, so later writes to the caller's
        	// array show up here.
        	m_btayData = magara;
        }
        else {
        	byte tempData[] = m_btayData;
        	// Each later chunk makes a new array with the old bytes first. For example, 10 stored
        	// bytes plus a 4-byte chunk gives 14 bytes, with the new ones at indexes 10 to 13.
        	m_btayData = new byte[tempData.length + magara.length];
        	System.arraycopy(tempData, 0, m_btayData, 0, tempData.length);
        	System.arraycopy(magara, 0, m_btayData, tempData.length, magara.length);
        }
    }

    /**
     * Gets Fill data Effect
     */
    public final byte[] getFillEffectData() {
        // Returns the internal array itself, so changes by the caller alter this record. It is
        // null until data is added.
        return m_btayData;
    }

}
