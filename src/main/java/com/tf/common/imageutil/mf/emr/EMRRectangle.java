/*
 * Reads one box from the record and, when played, draws it through the device context's rectangle
 * call.
 */
package com.tf.common.imageutil.mf.emr;

import java.io.IOException;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.gdi.JDC;

import com.tf.common.imageutil.mf.data.MFRectF;

/**
 * EMR_RECTANGLE: a rectangle.
 */
public class EMRRectangle extends EMRRecords {
	MFRectF box;

	@Override
	public void load(LittleEndianInputStream in) throws IOException {
		super.load(in);
		// The limit covers the record past its first 8 bytes, so skipRemains lands on the next
		// record.
		in.setLimit(nSize - 8);
		box = in.readRect2DDoubleL();
		in.skipRemains();
	}

	@Override
	public void play(JDC dc) {
		dc.rectangle(box);
	}
}
