/*
 * Reads a world transform and a combining mode from the record, and when played passes both
 * unchanged to the device context's modifyWorldTransform.
 */
package com.tf.common.imageutil.mf.emr;

import java.io.IOException;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.gdi.JDC;

import com.tf.common.imageutil.mf.data.Xform;

/**
 * EMR_MODIFYWORLDTRANSFORM: changes the world transform by a mode.
 */
public class EMRModifyWorldTransform extends EMRRecords {
	Xform xform;
	int mode;

	@Override
	public void load(LittleEndianInputStream in) throws IOException {
		super.load(in);
		in.setLimit(nSize - 8);
		// Xform reads its own fields from the limited stream, so the mode that follows starts
		// right after them.
		xform = new Xform(in);
		mode = in.readInt();
		in.skipRemains();
	}

	@Override
	public void play(JDC dc) {
		dc.modifyWorldTransform(xform, mode);
	}
}
