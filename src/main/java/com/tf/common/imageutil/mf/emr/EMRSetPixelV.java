/*
 * Reads a point and a color and, when played, sets that single pixel through the device context's
 * setPixelV.
 */
package com.tf.common.imageutil.mf.emr;

import java.io.IOException;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.gdi.JDC;

import com.tf.common.imageutil.mf.data.MFColor;
import com.tf.common.imageutil.mf.data.MFPointF;

/**
 * EMR_SETPIXELV: sets one pixel.
 */
public class EMRSetPixelV extends EMRRecords {
	MFPointF point;
	MFColor color;

	@Override
	public void load(LittleEndianInputStream in) throws IOException {
		super.load(in);
		in.setLimit(nSize - 8);
		// The point comes first and the color reference right after it; swapping these reads would
		// misplace both values.
		point = in.readPoint2DDoubleL();
		color = in.readColorRef();
		in.skipRemains();
	}

	@Override
	public void play(JDC dc) {
		dc.setPixelV(point, color);
	}
}
