/*
 * Carries no parameters: load only steps over the record body, and play asks the device context to
 * save its state.
 */
package com.tf.common.imageutil.mf.emr;

import java.io.IOException;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.gdi.JDC;

/**
 * EMR_SAVEDC: saves the state of the device context.
 */
public class EMRSaveDC extends EMRRecords {

	@Override
	public void load(LittleEndianInputStream in) throws IOException {
		super.load(in);
		// Even an empty record is bounded so that skipRemains steps over any extra bytes.
		in.setLimit(nSize - 8);
		in.skipRemains();
	}

	@Override
	public void play(JDC dc) {
		dc.saveDC();
	}
}
