/*
 * Loads an object table index and a logical brush, then skips any bytes left in the record. play
 * passes both to the device context, which later selectObject calls can refer to by that index.
 */
package com.tf.common.imageutil.mf.emr;

import java.io.IOException;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.gdi.JDC;

import com.tf.common.imageutil.mf.data.LogBrush32;

/**
 * EMR_CREATEBRUSHINDIRECT: a brush stored at an index of the object table.
 */
public class EMRCreateBrushIndirect extends EMRRecords {
	int index;
	LogBrush32 brush;

	@Override
	public void load(LittleEndianInputStream in) throws IOException {
		super.load(in);
		in.setLimit(nSize - 8);
		index = in.readInt();
		brush = new LogBrush32(in);
		in.skipRemains();
	}

	@Override
	public void play(JDC dc) {
		dc.createBrushIndirect(index, brush);
	}
}
