/*
 * Reads one float rectangle in logical units and on play passes it to intersectClipRect on the
 * device context. load skips any leftover bytes to stay aligned.
 */
package com.tf.common.imageutil.mf.emr;

import java.io.IOException;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.gdi.JDC;

import com.tf.common.imageutil.mf.data.MFRectF;

/**
 * EMR_INTERSECTCLIPRECT: intersects the clip with a rectangle.
 */
public class EMRIntersectClipRect extends EMRRecords {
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
		dc.intersectClipRect(clip);
	}
}
