/*
 * Reads the size of the region data, the combine mode and then the region itself. On play it
 * passes all three to the device context to change the clip.
 */
package com.tf.common.imageutil.mf.emr;

import java.io.IOException;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.gdi.JDC;

import com.tf.common.imageutil.mf.data.RgnData;

/**
 * EMR_EXTSELECTCLIPRGN: combines the clip with a region by a mode.
 */
public class EMRExtSelectClipRegion extends EMRRecords {
	int cbRgnData;
	int mode;
	RgnData region;

	@Override
	public void load(LittleEndianInputStream in) throws IOException {
		super.load(in);
		in.setLimit(nSize - 8);
		cbRgnData = in.readInt();
		mode = in.readInt();
		// A zero or negative size leaves region null and reads no region bytes, so the device
		// context receives null along with the mode.
		region = cbRgnData > 0 ? new RgnData(in, cbRgnData) : null;
		in.skipRemains();
	}

	@Override
	public void play(JDC dc) {
		dc.extSelectClipRegion(cbRgnData, mode, region);
	}
}
