/*
 * Reads one float end point in logical units and hands it to lineTo on play. The limit set in
 * load, nSize less 8, lets skipRemains drop any trailing bytes.
 */
package com.tf.common.imageutil.mf.emr;

import java.io.IOException;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.gdi.JDC;

import com.tf.common.imageutil.mf.data.MFPointF;

/**
 * EMR_LINETO: draws a line from the current position.
 */
public class EMRLineTo extends EMRRecords {
	MFPointF point;

	@Override
	public void load(LittleEndianInputStream in) throws IOException {
		super.load(in);
		in.setLimit(nSize - 8);
		point = in.readPoint2DDoubleL();
		in.skipRemains();
	}

	@Override
	public void play(JDC dc) {
		dc.lineTo(point);
	}
}
