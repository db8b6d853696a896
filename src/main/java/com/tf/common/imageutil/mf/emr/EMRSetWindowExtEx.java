/*
 * Reads a width and height pair that, when played, becomes the device context's window extent
 * through setWindowExtEx; getExtents also exposes the pair.
 */
package com.tf.common.imageutil.mf.emr;

import java.io.IOException;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.gdi.JDC;

import com.tf.common.imageutil.mf.data.Dim;

/**
 * EMR_SETWINDOWEXTEX: the window extent.
 */
public class EMRSetWindowExtEx extends EMRRecords {
	Dim extent;

	@Override
	public void load(LittleEndianInputStream in) throws IOException {
		super.load(in);
		in.setLimit(nSize - 8);
		extent = in.readSizeL();
		in.skipRemains();
	}

	/**
	 * Returns the pair read by load; before load runs it is null.
	 */
	public Dim getExtents() {
		return extent;
	}

	@Override
	public void play(JDC dc) {
		dc.setWindowExtEx(extent);
	}
}
