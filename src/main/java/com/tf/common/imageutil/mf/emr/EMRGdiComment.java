/*
 * Reads only the size of the comment data and lets skipRemains pass over the data itself. play
 * draws nothing, so a comment never changes the output.
 */
package com.tf.common.imageutil.mf.emr;

import java.io.IOException;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.gdi.JDC;

/**
 * EMR_GDICOMMENT: private data, read past.
 */
public class EMRGdiComment extends EMRRecords {
	int cbData;

	@Override
	public void load(LittleEndianInputStream in) throws IOException {
		super.load(in);
		in.setLimit(nSize - 8);
		cbData = in.readInt();
		in.skipRemains();
	}

	@Override
	public void play(JDC dc) {
		// nothing to draw
	}
}
