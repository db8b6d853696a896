/*
 * Reads two scaling ratios and, when played, passes them unchanged to the device context's
 * scaleViewportExtEx.
 */
package com.tf.common.imageutil.mf.emr;

import java.io.IOException;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.gdi.JDC;

/**
 * EMR_SCALEVIEWPORTEXTEX: multiplies the viewport extent by xNum / xDenom and yNum / yDenom.
 */
public class EMRScaleViewportExtEX extends EMRRecords {
	int xNum;
	int xDenom;
	int yNum;
	int yDenom;

	@Override
	public void load(LittleEndianInputStream in) throws IOException {
		super.load(in);
		in.setLimit(nSize - 8);
		// Read in the order xNum, xDenom, yNum, yDenom; no value is checked here, so a zero
		// denominator reaches the device context as it stands.
		xNum = in.readInt();
		xDenom = in.readInt();
		yNum = in.readInt();
		yDenom = in.readInt();
		in.skipRemains();
	}

	@Override
	public void play(JDC dc) {
		dc.scaleViewportExtEx(xNum, xDenom, yNum, yDenom);
	}
}
