/*
 * Reads a stretch-blit record: destination and source rectangles, a raster operation, a source
 * transform, a background color, and the offsets and sizes of an optional bitmap. When both bitmap
 * sizes are positive, the MetaBMP given to the constructor loads the header and bits from the
 * stream. Play then stretches that bitmap; otherwise it plays the raster operation alone through
 * the overload that takes the background color.
 */
package com.tf.common.imageutil.mf.emr;

import java.io.IOException;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.data.MFColor;
import com.tf.common.imageutil.mf.data.MFRect;
import com.tf.common.imageutil.mf.data.Xform;
import com.tf.common.imageutil.mf.gdi.JDC;
import com.tf.common.imageutil.mf.gdi.MetaBMP;

/**
 * EMR_STRETCHBLT: a bitmap, or only a raster operation, stretched into a destination rectangle.
 */
public class EMRStretchBlt extends EMRRecords {
	MFRect bounds;
	int xDest, yDest, cxDest, cyDest, rop, xSrc, ySrc;
	Xform xformSrc;
	MFColor bkColorSrc;
	int usage, offBmi, cbBmi, offBits, cbBits, cxSrc, cySrc;
	MetaBMP bmp;
	boolean hasBitmap;

	/**
	 * The bitmap holder comes from the caller and is filled by load, not here.
	 */
	public EMRStretchBlt(MetaBMP bmp) {
		this.bmp = bmp;
	}

	@Override
	public void load(LittleEndianInputStream in) throws IOException {
		super.load(in);
		in.setLimit(nSize - 8);
		bounds = in.readRectL();
		xDest = in.readInt();
		yDest = in.readInt();
		cxDest = in.readInt();
		cyDest = in.readInt();
		rop = in.readInt();
		xSrc = in.readInt();
		ySrc = in.readInt();
		xformSrc = new Xform(in);
		bkColorSrc = in.readColorRef();
		usage = in.readInt();
		offBmi = in.readInt();
		cbBmi = in.readInt();
		offBits = in.readInt();
		cbBits = in.readInt();
		cxSrc = in.readInt();
		cySrc = in.readInt();
		// 108 bytes are read; a bitmap follows only when the record holds one
		hasBitmap = cbBmi > 0 && cbBits > 0;
		if (hasBitmap) {
			// offBmi counts from the record start, so the 108 bytes already read are subtracted:
			// offBmi 120 skips 12 bytes, and an offBmi of 108 or less skips none.
			for (int skip = offBmi - 108; skip > 0; skip--)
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
		// hasBitmap chooses the overload; the bitmap-free call needs bkColorSrc instead of bmp.
		if (hasBitmap)
			dc.stretchBlt(xDest, yDest, cxDest, cyDest, xSrc, ySrc, cxSrc, cySrc, bmp, rop);
		else
			dc.stretchBlt(xDest, yDest, cxDest, cyDest, xSrc, ySrc, cxSrc, cySrc, rop, bkColorSrc);
	}
}
