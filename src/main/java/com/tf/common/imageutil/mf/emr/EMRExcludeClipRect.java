/*
 * Reads a float rectangle in logical units and on play passes it to excludeClipRect on the device
 * context. Implementing ExcludeClipRectRecord marks it as one of the records whose runs are united
 * once the run ends.
 */
package com.tf.common.imageutil.mf.emr;

import java.io.IOException;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.gdi.JDC;

import com.tf.common.imageutil.mf.ExcludeClipRectRecord;
import com.tf.common.imageutil.mf.data.MFRectF;

/**
 * EMR_EXCLUDECLIPRECT: removes a rectangle from the clip.
 */
public class EMRExcludeClipRect extends EMRRecords implements ExcludeClipRectRecord {
	MFRectF clip;

	@Override
	public void load(LittleEndianInputStream in) throws IOException {
		super.load(in);
		in.setLimit(nSize - 8);
		clip = in.readRect2DDoubleL();
		in.skipRemains();
	}

	@Override
	public void play(JDC dc) {
		dc.excludeClipRect(clip);
	}
}
