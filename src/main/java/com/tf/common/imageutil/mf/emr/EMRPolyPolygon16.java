/*
 * Reads a bounding rectangle, a polygon count, a total point count, one point count per polygon
 * and then all 16-bit points in a single array. When played, the device context's polyPolyGon16
 * receives the points, the per-polygon counts and the polygon count.
 */
package com.tf.common.imageutil.mf.emr;

import java.io.IOException;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.gdi.JDC;

import com.tf.common.imageutil.mf.data.MFPointF;
import com.tf.common.imageutil.mf.data.MFRect;

/**
 * EMR_POLYPOLYGON16: several polygons, their point counts then their points.
 */
public class EMRPolyPolygon16 extends EMRRecords {
	MFRect bounds;
	int nPolys;
	int count;
	int[] polyCounts;
	MFPointF[] points;

	@Override
	public void load(LittleEndianInputStream in) throws IOException {
		super.load(in);
		in.setLimit(nSize - 8);
		bounds = in.readRectL();
		nPolys = in.readInt();
		count = in.readInt();
		// 32 is the header, bounds and two counts; each polygon count and each point take 4 bytes,
		// so nSize 48 fits 1 polygon of 3 points (4 + 12 = 16).
		if (nPolys < 0 || count < 0 || 4L * nPolys + 4L * count > (long) nSize - 32)
			throw new IOException("Invalid polygon counts");
		polyCounts = new int[nPolys];
		for (int i = 0; i < nPolys; i++)
			polyCounts[i] = in.readInt();
		// Points of all polygons sit back to back; polyCounts tells how to split them.
		points = new MFPointF[count];
		for (int i = 0; i < count; i++)
			points[i] = in.readPoint2DDoubleS();
		in.skipRemains();
	}

	@Override
	public void play(JDC dc) {
		dc.polyPolyGon16(points, polyCounts, nPolys);
	}
}
