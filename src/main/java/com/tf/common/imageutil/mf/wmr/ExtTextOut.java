package com.tf.common.imageutil.mf.wmr;

import java.io.IOException;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.MetaFileRecord;
import com.tf.common.imageutil.mf.data.MFRectF;
import com.tf.common.imageutil.mf.gdi.JDC;

/**
 * META_EXTTEXTOUT: a string at a point, with an optional clip or opaque rectangle.
 */
public final class ExtTextOut implements MetaFileRecord {
	private int x, y;
	private int options;
	private MFRectF rect;
	private byte[] text;

	@Override
	public final void load(LittleEndianInputStream in) throws IOException {
		y = in.readWORD();
		x = in.readWORD();
		int count = in.readWORD() & 0xFFFF;
		options = in.readWORD() & 0xFFFF;
		// ETO_OPAQUE (2) or ETO_CLIPPED (4) add a rectangle
		if ((options & 0x0006) != 0) {
			int l = in.readWORD(), t = in.readWORD(), r = in.readWORD(), b = in.readWORD();
			rect = new MFRectF(l, t, r, b);
		}
		text = in.readByte(count);
	}

	@Override
	public final void play(final JDC dc) {
		dc.extTextOut(x, y, text, options, rect);
	}
}
