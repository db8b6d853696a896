/*
 * Reads one set of alignment flags and, when played, gives it to the device context's
 * setTextAlign.
 */
package com.tf.common.imageutil.mf.emr;

import java.io.IOException;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.gdi.JDC;

/**
 * EMR_SETTEXTALIGN: the text alignment flags.
 */
public class EMRSetTextAlign extends EMRRecords {
	int iMode;

	@Override
	public void load(LittleEndianInputStream in) throws IOException {
		super.load(in);
		in.setLimit(nSize - 8);
		// The flags are passed on as a whole, without splitting them here.
		iMode = in.readInt();
		in.skipRemains();
	}

	@Override
	public void play(JDC dc) {
		dc.setTextAlign(iMode);
	}
}
