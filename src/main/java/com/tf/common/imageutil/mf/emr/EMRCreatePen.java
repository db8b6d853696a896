/*
 * Reads the object table index and then a logical pen from the record body, and skips the rest up
 * to the limit. On play it passes both to createPenIndirect on the device context.
 */
package com.tf.common.imageutil.mf.emr;

import java.io.IOException;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.gdi.JDC;

import com.tf.common.imageutil.mf.data.LogPen;

/**
 * EMR_CREATEPEN: a pen stored at an index of the object table.
 */
public class EMRCreatePen extends EMRRecords {
	int index;
	LogPen pen;

	@Override
	public void load(LittleEndianInputStream in) throws IOException {
		super.load(in);
		in.setLimit(nSize - 8);
		index = in.readInt();
		pen = new LogPen(in);
		in.skipRemains();
	}

	@Override
	public void play(JDC dc) {
		dc.createPenIndirect(index, pen);
	}
}
