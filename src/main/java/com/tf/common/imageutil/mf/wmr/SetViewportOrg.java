/*
 * Reads a viewport origin from a metafile record and replays it by passing x and y to the device
 * context. toString prints both values for tracing.
 */
package com.tf.common.imageutil.mf.wmr;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.MetaFileRecord;
import com.tf.common.imageutil.mf.gdi.JDC;

import java.io.IOException;

/**
 * Records WMR MetaRecord SetViewportOrg
 *
 */
public final class SetViewportOrg implements MetaFileRecord{
	private int xOrg;
	private int yOrg;

	/**
	 * loads record data
	 */
	@Override
	public final void load(LittleEndianInputStream in) throws IOException{
		// The record stores y before x, so the reads must stay in this order.
		yOrg = in.readWORD();
		xOrg = in.readWORD();
	}

	/**
	 * plays the record
	 * @param dc JDC
	 */
	@Override
	public final void play(final JDC dc){
		dc.setViewportOrg(xOrg, yOrg);		
	}
	
	@Override
	public String toString(){
		return "[" + getClass().getName() + "]\t yOrg = " + yOrg + " xOrg = " + xOrg;
	}
	
}
