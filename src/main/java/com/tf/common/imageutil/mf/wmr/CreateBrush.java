package com.tf.common.imageutil.mf.wmr;

import java.io.IOException;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.MetaFileRecord;
import com.tf.common.imageutil.mf.gdi.JDC;

/**
 * META_CREATEBRUSHINDIRECT: a brush put in the first free slot of the object table.
 */
public final class CreateBrush implements MetaFileRecord {
	private int style;
	private int color;
	private int hatch;

	@Override
	public final void load(LittleEndianInputStream in) throws IOException {
		style = in.readWORD() & 0xFFFF;
		color = in.readDWORD();
		hatch = in.readWORD() & 0xFFFF;
	}

	@Override
	public final void play(final JDC dc) {
		dc.createBrush(-1, style, color, hatch);
	}
}
