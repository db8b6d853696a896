/*
 * Reads a rectangle and, when played, asks the device context to cut it out of the current clip.
 * The class also implements ExcludeClipRectRecord.
 */
package com.tf.common.imageutil.mf.wmr;

import java.io.IOException;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.MetaFileRecord;
import com.tf.common.imageutil.mf.ExcludeClipRectRecord;
import com.tf.common.imageutil.mf.gdi.JDC;

/**
 * META_EXCLUDECLIPRECT: removes a rectangle from the clip.
 */
public final class ExcludeClipRect implements MetaFileRecord, ExcludeClipRectRecord {
	private int left, top, right, bottom;

	@Override
	public final void load(LittleEndianInputStream in) throws IOException {
		// The read order is bottom, right, top, left, which is the reverse of the argument order
		// in play.
		bottom = in.readWORD();
		right = in.readWORD();
		top = in.readWORD();
		left = in.readWORD();
	}

	@Override
	public final void play(final JDC dc) {
		dc.excludeClipRect(left, top, right, bottom);
	}
}
