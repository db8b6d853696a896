/*
 * Reads a rectangle and, when played, asks the device context to narrow the current clip to its
 * intersection with that rectangle.
 */
package com.tf.common.imageutil.mf.wmr;

import java.io.IOException;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.MetaFileRecord;
import com.tf.common.imageutil.mf.gdi.JDC;

/**
 * META_INTERSECTCLIPRECT: intersects the clip with a rectangle.
 */
public final class IntersectClipRect implements MetaFileRecord {
	private int left, top, right, bottom;

	@Override
	public final void load(LittleEndianInputStream in) throws IOException {
		// The edges are stored bottom first and left last, so they are read in reverse.
		bottom = in.readWORD();
		right = in.readWORD();
		top = in.readWORD();
		left = in.readWORD();
	}

	@Override
	public final void play(final JDC dc) {
		dc.intersectClipRect(left, top, right, bottom);
	}
}
