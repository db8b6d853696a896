/*
 * Reads a width and height pair and, when played, makes it the device context's viewport extent
 * through setViewportExtEx.
 */
package com.tf.common.imageutil.mf.emr;

import java.io.IOException;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.gdi.JDC;

import com.tf.common.imageutil.mf.data.Dim;

/**
 * EMR_SETVIEWPORTEXTEX: the viewport extent.
 */
public class EMRSetViewportExtEx extends EMRRecords {
	Dim extent;

	@Override
	public void load(LittleEndianInputStream in) throws IOException {
		super.load(in);
		in.setLimit(nSize - 8);
		// The size is passed on as read, zero or negative parts included.
		extent = in.readSizeL();
		in.skipRemains();
	}

	@Override
	public void play(JDC dc) {
		dc.setViewportExtEx(extent);
	}
}
