/*
 * Reads an arc record's bounding box and two radial end points from a little-endian stream, then
 * replays them as one arc call on the device context. load must run before play, because play only
 * passes on the fields that load fills; fields that were never loaded stay zero.
 */
package com.tf.common.imageutil.mf.wmr;

import java.io.IOException;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.MetaFileRecord;
import com.tf.common.imageutil.mf.data.MFPointF;
import com.tf.common.imageutil.mf.data.MFRectF;
import com.tf.common.imageutil.mf.gdi.JDC;

/**
 * META_ARC: an elliptic arc; the arc runs from the start radial to the end radial.
 */
public final class Arc implements MetaFileRecord {
	private int left, top, right, bottom;
	private int xStart, yStart, xEnd, yEnd;

	@Override
	public final void load(LittleEndianInputStream in) throws IOException {
		// The stream holds the values last to first, so reading starts with yEnd and ends with
		// left, the reverse of the order play passes them.
		yEnd = in.readWORD();
		xEnd = in.readWORD();
		yStart = in.readWORD();
		xStart = in.readWORD();
		bottom = in.readWORD();
		right = in.readWORD();
		top = in.readWORD();
		left = in.readWORD();
	}

	@Override
	public final void play(final JDC dc) {
		dc.arc(new MFRectF(left, top, right, bottom), new MFPointF(xStart, yStart), new MFPointF(xEnd, yEnd));
	}
}
