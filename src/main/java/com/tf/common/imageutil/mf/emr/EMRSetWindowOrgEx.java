/*
 * Reads one point and, when played, makes it the device context's window origin through
 * setWindowOrgEx.
 */
package com.tf.common.imageutil.mf.emr;

import java.io.IOException;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.gdi.JDC;

import com.tf.common.imageutil.mf.data.MFPointF;

/**
 * EMR_SETWINDOWORGEX: the window origin.
 */
public class EMRSetWindowOrgEx extends EMRRecords {
	MFPointF origin;

	@Override
	public void load(LittleEndianInputStream in) throws IOException {
		super.load(in);
		in.setLimit(nSize - 8);
		// The limit covers the record past its first 8 bytes, so skipRemains lands on the next
		// record.
		origin = in.readPoint2DDoubleL();
		in.skipRemains();
	}

	@Override
	public void play(JDC dc) {
		dc.setWindowOrgEx(origin);
	}
}
