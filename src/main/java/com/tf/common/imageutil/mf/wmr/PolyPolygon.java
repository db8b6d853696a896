/*
 * Reads a poly-polygon record and replays it on the device context. The record holds a polygon
 * count, one point count per polygon, and then the points of all polygons back to back. play
 * passes the flat point array together with the per-polygon counts.
 */
package com.tf.common.imageutil.mf.wmr;

import java.io.IOException;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.MetaFileRecord;
import com.tf.common.imageutil.mf.data.MFPointF;
import com.tf.common.imageutil.mf.gdi.JDC;

/**
 * META_POLYPOLYGON: several polygons, their point counts then their points.
 */
public final class PolyPolygon implements MetaFileRecord {
	private int nPolys;
	private int[] counts;
	private MFPointF[] points;

	@Override
	public final void load(LittleEndianInputStream in) throws IOException {
		nPolys = in.readWORD();
		if (nPolys < 0)
			throw new IOException("Invalid polygon count " + nPolys);
		counts = new int[nPolys];
		int total = 0;
		for (int i = 0; i < nPolys; i++) {
			// Each count is masked to 0..65535 and added to the total. For example, counts {3, 4}
			// give a total of 7, so seven points are read: the first three belong to polygon one
			// and the next four to polygon two.
			counts[i] = in.readWORD() & 0xFFFF;
			total += counts[i];
		}
		points = new MFPointF[total];
		for (int i = 0; i < total; i++)
			points[i] = in.readPoint2DDoubleS();
	}

	@Override
	public final void play(final JDC dc) {
		dc.polyPolyGon(points, counts, nPolys);
	}
}
