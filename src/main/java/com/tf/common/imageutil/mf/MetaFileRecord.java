package com.tf.common.imageutil.mf;

import com.tf.common.imageutil.mf.gdi.JDC;

import java.io.IOException;

/**
 * Meta file records.
 * 
 */
public interface MetaFileRecord {

	/**
	 * Loads self from meta file.
	 */
	public void load(LittleEndianInputStream in) throws IOException;

	/**
	 * Draws this record on the JDC 'dc'.
	 */
	public void play(JDC dc);
}
