/*
 * Reads an ellipse's bounding box from the stream and replays it as one ellipse call on the device
 * context, using only what load stored.
 */
package com.tf.common.imageutil.mf.wmr;

import java.io.IOException;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.MetaFileRecord;
import com.tf.common.imageutil.mf.data.MFRectF;
import com.tf.common.imageutil.mf.gdi.JDC;

/**
 * META_ELLIPSE: an ellipse within a box.
 */
public final class Ellipse implements MetaFileRecord {
	private int left, top, right, bottom;

	@Override
	public final void load(LittleEndianInputStream in) throws IOException {
		// Edges arrive in reverse order, bottom first and left last, which is the opposite of the
		// constructor's argument order.
		bottom = in.readWORD();
		right = in.readWORD();
		top = in.readWORD();
		left = in.readWORD();
	}

	@Override
	public final void play(final JDC dc) {
		dc.ellipse(new MFRectF(left, top, right, bottom));
	}
}
