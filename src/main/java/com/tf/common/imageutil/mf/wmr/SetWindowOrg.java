package com.tf.common.imageutil.mf.wmr;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.MetaFileRecord;
import com.tf.common.imageutil.mf.gdi.JDC;

import java.io.IOException;

/**
 * Records WMR MetaRecord SetWindowOrg
 *
 */
public final class SetWindowOrg implements MetaFileRecord{
	private int xOrg;
	private int yOrg;

	/**
	 * Loads Record Data
	 * @param in LittleEndianInputStream
	 * @throws IOException If an I/O error occurs.
	 */
	@Override
	public final void load(LittleEndianInputStream in) throws IOException{
		// Y is read before x because that is the stored order. Swapping these two reads would
		// transpose the window origin.
		yOrg = in.readWORD();
		xOrg = in.readWORD();
	}

	/**
	 * Plays the record
	 * @param dc JDC - To be played on
	 */
	@Override
	public final void play(final JDC dc){
		dc.setWindowOrg(xOrg, yOrg);		
	}
	
	@Override
	public String toString(){
		return "[" + getClass().getName() + "]\t yOrg = " + yOrg + " xOrg = " + xOrg;
	}
	
}
