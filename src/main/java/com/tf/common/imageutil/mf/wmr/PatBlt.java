/*
 * Reads a raster operation and a rectangle given as origin plus size, then replays them as one
 * patBlt call that paints with the current brush.
 */
package com.tf.common.imageutil.mf.wmr;

import java.io.IOException;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.MetaFileRecord;
import com.tf.common.imageutil.mf.gdi.JDC;

/**
 * META_PATBLT: paints a rectangle with the brush by a raster operation.
 */
public final class PatBlt implements MetaFileRecord {
	private int rop;
	private int left, top, width, height;

	@Override
	public final void load(LittleEndianInputStream in) throws IOException {
		// The raster-operation DWORD comes first, followed by height, width, top and left, the
		// reverse of the order patBlt takes them.
		rop = in.readDWORD();
		height = in.readWORD();
		width = in.readWORD();
		top = in.readWORD();
		left = in.readWORD();
	}

	@Override
	public final void play(final JDC dc) {
		dc.patBlt(left, top, width, height, rop);
	}
}
