/*
 * Reads a bounding rectangle, a point count and that many 32-bit points. When played, it hands the
 * points and count to the device context's polyLine.
 */
package com.tf.common.imageutil.mf.emr;

import java.io.IOException;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.gdi.JDC;

import com.tf.common.imageutil.mf.data.MFPointF;
import com.tf.common.imageutil.mf.data.MFRect;

/**
 * EMR_POLYLINE: 32-bit points (8 bytes each), drawn by polyLine.
 */
public class EMRPolyLine extends EMRRecords {
	MFRect bounds;
	int count;
	MFPointF[] points;

	@Override
	public void load(LittleEndianInputStream in) throws IOException {
		super.load(in);
		in.setLimit(nSize - 8);
		bounds = in.readRectL();
		count = in.readInt();
		// 28 is the 8-byte header, the 16-byte bounds and the 4-byte count; nSize 44 leaves 16
		// bytes, room for 2 points, while count 3 is refused. The long products cannot overflow.
		if (count < 0 || 8L * count > (long) nSize - 28)
			throw new IOException("Invalid point count " + count);
		points = new MFPointF[count];
		for (int i = 0; i < count; i++)
			points[i] = in.readPoint2DDoubleL();
		in.skipRemains();
	}

	@Override
	public void play(JDC dc) {
		dc.polyLine(points, count);
	}
}
