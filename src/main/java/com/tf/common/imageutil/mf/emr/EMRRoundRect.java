/*
 * Reads a box and a corner size from the record; when played, the box and the corner's width and
 * height are passed to roundRect.
 */
package com.tf.common.imageutil.mf.emr;

import java.io.IOException;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.gdi.JDC;

import com.tf.common.imageutil.mf.data.Dim;
import com.tf.common.imageutil.mf.data.MFRectF;

/**
 * EMR_ROUNDRECT: a rectangle with rounded corners.
 */
public class EMRRoundRect extends EMRRecords {
	MFRectF box;
	Dim corner;

	@Override
	public void load(LittleEndianInputStream in) throws IOException {
		super.load(in);
		in.setLimit(nSize - 8);
		box = in.readRect2DDoubleL();
		// The corner size is read right after the box, as a width and height pair.
		corner = in.readSizeL();
		in.skipRemains();
	}

	@Override
	public void play(JDC dc) {
		dc.roundRect(box, corner.width, corner.height);
	}
}
