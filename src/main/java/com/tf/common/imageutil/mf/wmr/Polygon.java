/*
 * Reads a polygon record's point count and points, then replays them as one closed polygon on the
 * device context. load must run before play, because play passes on the array and count that load
 * filled.
 */
package com.tf.common.imageutil.mf.wmr;

import java.io.IOException;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.MetaFileRecord;
import com.tf.common.imageutil.mf.data.MFPointF;
import com.tf.common.imageutil.mf.gdi.JDC;

/**
 * META_POLYGON: a closed polygon.
 */
public final class Polygon implements MetaFileRecord {
	private int count;
	private MFPointF[] points;

	@Override
	public final void load(LittleEndianInputStream in) throws IOException {
		count = in.readWORD();
		// A negative count is rejected before the array is sized, so the array length always
		// equals count.
		if (count < 0)
			throw new IOException("Invalid point count " + count);
		points = new MFPointF[count];
		for (int i = 0; i < count; i++)
			points[i] = in.readPoint2DDoubleS();
	}

	@Override
	public final void play(final JDC dc) {
		dc.polyGon(points, count);
	}
}
