/*
 * Reads one color reference and, when played, makes it the device context's text color through
 * setTextColor.
 */
package com.tf.common.imageutil.mf.emr;

import java.io.IOException;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.gdi.JDC;

import com.tf.common.imageutil.mf.data.MFColor;

/**
 * EMR_SETTEXTCOLOR: the color of text.
 */
public class EMRSetTextColor extends EMRRecords {
	MFColor color;

	@Override
	public void load(LittleEndianInputStream in) throws IOException {
		super.load(in);
		in.setLimit(nSize - 8);
		// The limit covers the record past its first 8 bytes, so skipRemains lands on the next
		// record.
		color = in.readColorRef();
		in.skipRemains();
	}

	@Override
	public void play(JDC dc) {
		dc.setTextColor(color);
	}
}
