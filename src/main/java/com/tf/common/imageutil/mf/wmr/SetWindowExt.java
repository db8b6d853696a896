package com.tf.common.imageutil.mf.wmr;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.MetaFileRecord;
import com.tf.common.imageutil.mf.gdi.JDC;

import java.io.IOException;

/**
 * Records WMR MetaRecord SetWindowExt
 *
 */
public final class SetWindowExt implements MetaFileRecord{
	private int xExt;
	private int yExt;

	/**
	 * Loads Record Data
	 * @param in LittleEndianInputStream
	 * @throws IOException
	 */
	@Override
	public final void load(LittleEndianInputStream in) throws IOException{
		// The record stores the y extent before the x extent. Keep this read order even though
		// play passes x first.
		yExt = in.readWORD();
		xExt = in.readWORD();
	}

	/**
	 * Plays the record
	 * @param dc JDC
	 */
	@Override
	public final void play(final JDC dc){
		dc.setWindowExt(xExt, yExt);		
	}
	
	@Override
	public String toString(){
		return "[" + getClass().getName() + "]\t yExt = " + yExt + " xExt = " + xExt;
	}
	
}
