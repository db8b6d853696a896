/*
 * Reads a device-independent bitmap record: destination and source rectangles, the header and bits
 * offsets and sizes, a usage value and a raster operation. When both sizes are positive, the
 * MetaBMP given to the constructor loads the bitmap and play stretches it; otherwise play draws
 * nothing.
 */
package com.tf.common.imageutil.mf.emr;

import java.io.IOException;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.data.MFRect;
import com.tf.common.imageutil.mf.gdi.JDC;
import com.tf.common.imageutil.mf.gdi.MetaBMP;

/**
 * EMR_STRETCHDIBITS: a device independent bitmap stretched into a destination rectangle.
 */
public class EMRStretchDIBits extends EMRRecords {
	MFRect bounds;
	int xDest, yDest, xSrc, ySrc, cxSrc, cySrc;
	int offBmi, cbBmi, offBits, cbBits, usage, rop, cxDest, cyDest;
	MetaBMP bmp;
	boolean hasBitmap;

	public EMRStretchDIBits(MetaBMP bmp) {
		this.bmp = bmp;
	}

	@Override
	public void load(LittleEndianInputStream in) throws IOException {
		super.load(in);
		in.setLimit(nSize - 8);
		bounds = in.readRectL();
		xDest = in.readInt();
		yDest = in.readInt();
		xSrc = in.readInt();
		ySrc = in.readInt();
		cxSrc = in.readInt();
		cySrc = in.readInt();
		offBmi = in.readInt();
		cbBmi = in.readInt();
		offBits = in.readInt();
		cbBits = in.readInt();
		usage = in.readInt();
		rop = in.readInt();
		cxDest = in.readInt();
		cyDest = in.readInt();
		// 80 bytes of the record are read; the header and the bits follow at their offsets
		hasBitmap = cbBmi > 0 && cbBits > 0;
		if (hasBitmap) {
			// offBmi counts from the record start; the 80 bytes already read are 8 header, 16
			// bounds and 14 ints, so offBmi 80 skips nothing and 96 skips 16 bytes.
			for (int skip = offBmi - 80; skip > 0; skip--)
				in.readByte();
			// The holder must learn the offsets, sizes and raster operation before load reads from
			// the stream.
			bmp.setBMPMeta(offBmi, cbBmi, offBits, cbBits, rop, false);
			bmp.setIUsageSrc(usage);
			bmp.load(in);
		}
		in.skipRemains();
	}

	@Override
	public void play(JDC dc) {
		if (hasBitmap)
			dc.stretchDIBBits(xDest, yDest, cxDest, cyDest, xSrc, ySrc, cxSrc, cySrc, bmp, rop);
	}
}
