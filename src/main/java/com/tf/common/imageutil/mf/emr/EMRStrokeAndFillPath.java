package com.tf.common.imageutil.mf.emr;

import java.io.IOException;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.gdi.JDC;

/**
 * EMR_STROKEANDFILLPATH: fills the path and outlines it with the current pen.
 */
public class EMRStrokeAndFillPath extends EMRRecords {

	@Override
	public void load(LittleEndianInputStream in) throws IOException {
		super.load(in);
		in.setLimit(nSize - 8);
		in.skipRemains();
	}

	@Override
	public void play(JDC dc) {
		dc.strokeAndFillPath();
	}
}
