package com.tf.common.imageutil.mf.emr;

import java.io.IOException;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.gdi.JDC;

import com.tf.common.imageutil.mf.data.MFPoint;

/**
 * EMR_ANGLEARC: a line to the start of an arc of a circle, then the arc.
 */
public class EMRAngleArc extends EMRRecords {
	MFPoint center;
	int radius;
	float startAngle;
	float sweepAngle;

	@Override
	public void load(LittleEndianInputStream in) throws IOException {
		super.load(in);
		in.setLimit(nSize - 8);
		center = in.readPointL();
		radius = in.readInt();
		startAngle = in.readFloat();
		sweepAngle = in.readFloat();
		in.skipRemains();
	}

	@Override
	public void play(JDC dc) {
		dc.angleArc(center.x, center.y, radius, startAngle, sweepAngle);
	}
}
