/*
 * Reads an x and y offset and, when played, asks the device context to shift the window origin by
 * that amount.
 */
package com.tf.common.imageutil.mf.wmr;

import java.io.IOException;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.MetaFileRecord;
import com.tf.common.imageutil.mf.gdi.JDC;

/**
 * META_OFFSETWINDOWORG: moves the window origin.
 */
public final class OffsetWindowOrg implements MetaFileRecord {
	private int x, y;

	@Override
	public final void load(LittleEndianInputStream in) throws IOException {
		// y comes before x in the stream, so y is read first.
		y = in.readWORD();
		x = in.readWORD();
	}

	@Override
	public final void play(final JDC dc) {
		dc.offsetWindowOrg(x, y);
	}
}
