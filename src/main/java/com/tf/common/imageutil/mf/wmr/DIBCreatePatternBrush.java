package com.tf.common.imageutil.mf.wmr;

import java.io.IOException;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.LittleEndianSerializable;
import com.tf.common.imageutil.mf.MetaFileRecord;
import com.tf.common.imageutil.mf.gdi.JDC;
import com.tf.common.imageutil.mf.gdi.MetaBMP;

/**
 * META_DIBCREATEPATTERNBRUSH: a brush of a device independent bitmap, put in the first free slot of the object table.
 */
public final class DIBCreatePatternBrush implements MetaFileRecord, LittleEndianSerializable {
	private int style;
	private int usage;
	private MetaBMP bmp;

	public DIBCreatePatternBrush(MetaBMP bmp) {
		this.bmp = bmp;
	}

	@Override
	public final void load(LittleEndianInputStream in) throws IOException {
		style = in.readWORD();
		usage = in.readWORD();
		bmp.setIUsageSrc(usage);
		bmp.load(in);
	}

	@Override
	public final void play(final JDC dc) {
		dc.createDibPatternBrushPt(-1, bmp);
	}
}
