/*
 * Reads one fill mode and, when played, gives it to the device context's setPolyFillMode.
 */
package com.tf.common.imageutil.mf.emr;

import java.io.IOException;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.gdi.JDC;

/**
 * EMR_SETPOLYFILLMODE: alternate (1) or winding (2) fill.
 */
public class EMRSetPolyFillMode extends EMRRecords {
	int iMode;

	@Override
	public void load(LittleEndianInputStream in) throws IOException {
		super.load(in);
		in.setLimit(nSize - 8);
		// Any value is kept as read; nothing here limits it to 1 or 2.
		iMode = in.readInt();
		in.skipRemains();
	}

	@Override
	public void play(JDC dc) {
		dc.setPolyFillMode(iMode);
	}
}
