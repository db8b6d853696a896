/*
 * Reads an x and y offset and, when played, asks the device context to shift the clip by that
 * amount.
 */
package com.tf.common.imageutil.mf.wmr;

import java.io.IOException;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.MetaFileRecord;
import com.tf.common.imageutil.mf.gdi.JDC;

/**
 * META_OFFSETCLIPRGN: moves the clip.
 */
public final class OffsetClipRgn implements MetaFileRecord {
	private int x, y;

	@Override
	public final void load(LittleEndianInputStream in) throws IOException {
		// y comes before x in the stream.
		y = in.readWORD();
		x = in.readWORD();
	}

	@Override
	public final void play(final JDC dc) {
		dc.offsetClipRgn(x, y);
	}
}
