package com.tf.common.imageutil.mf.emr;

import java.io.IOException;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.gdi.JDC;

import com.tf.common.imageutil.mf.data.ExtLogFontW;
import com.tf.common.imageutil.mf.data.LogFont;

/**
 * EMR_EXTCREATEFONTINDIRECTW: a font stored at an index of the object table.
 */
public class EMRExtCreateFontIndirectW extends EMRRecords {
	int index;
	ExtLogFontW font;

	@Override
	public void load(LittleEndianInputStream in) throws IOException {
		super.load(in);
		in.setLimit(nSize - 8);
		index = in.readInt();
		// playback takes only the logical font; the rest of the record is skipped
		font = new ExtLogFontW(new LogFont(in));
		in.skipRemains();
	}

	@Override
	public void play(JDC dc) {
		dc.extCreateFontIndirectW(index, font);
	}
}
