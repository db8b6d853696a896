/*
 * Reads the object table index, the offset and size of the bitmap header and of the bitmap bits,
 * and then the extended pen. play hands all of these to extCreatePen, which stores the pen at that
 * index.
 */
package com.tf.common.imageutil.mf.emr;

import java.io.IOException;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.gdi.JDC;

import com.tf.common.imageutil.mf.data.ExtLogPen;

/**
 * EMR_EXTCREATEPEN: an extended pen stored at an index of the object table.
 */
public class EMRExtCreatePen extends EMRRecords {
	int index;
	int offBmi;
	int cbBmi;
	int offBits;
	int cbBits;
	ExtLogPen pen;

	@Override
	public void load(LittleEndianInputStream in) throws IOException {
		super.load(in);
		in.setLimit(nSize - 8);
		index = in.readInt();
		offBmi = in.readInt();
		cbBmi = in.readInt();
		offBits = in.readInt();
		cbBits = in.readInt();
		pen = new ExtLogPen(in);
		in.skipRemains();
	}

	@Override
	public void play(JDC dc) {
		dc.extCreatePen(index, offBmi, cbBmi, offBits, cbBits, pen);
	}
}
