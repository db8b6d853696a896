package com.tf.common.imageutil.mf.wmr;

import java.io.IOException;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.MetaFileRecord;
import com.tf.common.imageutil.mf.gdi.JDC;

/**
 * META_CREATEPENINDIRECT: a pen put in the first free slot of the object table.
 */
public final class CreatePenIndirect implements MetaFileRecord {
	private int style;
	private int width;
	private int color;

	@Override
	public final void load(LittleEndianInputStream in) throws IOException {
		style = in.readWORD() & 0xFFFF;
		width = in.readWORD();
		in.readWORD();	// the y of the width is not used
		color = in.readDWORD();
	}

	@Override
	public final void play(final JDC dc) {
		dc.createPen(-1, style, width, color);
	}
}
