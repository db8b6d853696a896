/*
 * Reads a stretch-blit record (a raster operation, a source and a destination rectangle, then an
 * embedded bitmap) and replays it as one stretchBlt call. load fills the MetaBMP given to the
 * constructor in place, and play draws it.
 */
package com.tf.common.imageutil.mf.wmr;

import java.io.IOException;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.LittleEndianSerializable;
import com.tf.common.imageutil.mf.MetaFileRecord;
import com.tf.common.imageutil.mf.gdi.JDC;
import com.tf.common.imageutil.mf.gdi.MetaBMP;

/**
 * META_DIBSTRETCHBLT: a device independent bitmap stretched into a destination rectangle.
 */
public final class DibStretchBlt implements MetaFileRecord, LittleEndianSerializable {
	private int rop;
	private int sHeight, sWidth, sy, sx;
	private int dHeight, dWidth, dy, dx;
	private MetaBMP bmp;

	public DibStretchBlt(MetaBMP bmp) {
		this.bmp = bmp;
	}

	@Override
	public final void load(LittleEndianInputStream in) throws IOException {
		// Values come in reverse of the order play passes them: the DWORD raster operation first,
		// then the source height, width, y and x, then the destination height, width, y and x.
		rop = in.readDWORD();
		sHeight = in.readWORD();
		sWidth = in.readWORD();
		sy = in.readWORD();
		sx = in.readWORD();
		dHeight = in.readWORD();
		dWidth = in.readWORD();
		dy = in.readWORD();
		dx = in.readWORD();
		// The bitmap gets the raster operation before its data is read from the same stream, which
		// by now is positioned just past the eight WORDs.
		bmp.setBMPMeta(0, 0, 0, 0, rop, false);
		bmp.load(in);
	}

	@Override
	public final void play(final JDC dc) {
		dc.stretchBlt(dx, dy, dWidth, dHeight, sx, sy, sWidth, sHeight, bmp, rop);
	}
}
