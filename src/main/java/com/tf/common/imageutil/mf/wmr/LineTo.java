/*
 * Reads one point and, when played, asks the device context to draw a line from its current
 * position to that point.
 */
package com.tf.common.imageutil.mf.wmr;

import java.io.IOException;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.MetaFileRecord;
import com.tf.common.imageutil.mf.data.MFPointF;
import com.tf.common.imageutil.mf.gdi.JDC;

/**
 * META_LINETO: a line from the current position.
 */
public final class LineTo implements MetaFileRecord {
	private int x, y;

	@Override
	public final void load(LittleEndianInputStream in) throws IOException {
		// y comes before x in the stream, so y is read first.
		y = in.readWORD();
		x = in.readWORD();
	}

	@Override
	public final void play(final JDC dc) {
		dc.lineTo(new MFPointF(x, y));
	}
}
