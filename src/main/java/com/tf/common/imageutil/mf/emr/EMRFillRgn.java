/*
 * Reads the bounds, the size of the region data, a brush index and the region, then skips any
 * leftover bytes.
 */
package com.tf.common.imageutil.mf.emr;

import java.io.IOException;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.gdi.JDC;

import com.tf.common.imageutil.mf.data.MFRect;
import com.tf.common.imageutil.mf.data.RgnData;

/**
 * EMR_FILLRGN: fills a region with a brush of the object table.
 */
public class EMRFillRgn extends EMRRecords {
	MFRect bounds;
	int cbRgnData;
	int brushIndex;
	RgnData region;

	@Override
	public void load(LittleEndianInputStream in) throws IOException {
		super.load(in);
		in.setLimit(nSize - 8);
		bounds = in.readRectL();
		cbRgnData = in.readInt();
		brushIndex = in.readInt();
		region = new RgnData(in, cbRgnData);
		in.skipRemains();
	}

	@Override
	public void play(JDC dc) {
		// The brush is selected by index first because fillRgn receives only the region, not the
		// brush index.
		dc.selectObject(brushIndex);
		dc.fillRgn(region);
	}
}
