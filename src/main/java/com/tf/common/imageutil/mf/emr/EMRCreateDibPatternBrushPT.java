package com.tf.common.imageutil.mf.emr;

import java.io.IOException;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.gdi.JDC;
import com.tf.common.imageutil.mf.gdi.MetaBMP;

/**
 * EMR_CREATEDIBPATTERNBRUSHPT: a brush of a device independent bitmap, stored at an index of the object table.
 */
public class EMRCreateDibPatternBrushPT extends EMRRecords {
	int index, usage, offBmi, cbBmi, offBits, cbBits;
	MetaBMP bmp;

	public EMRCreateDibPatternBrushPT(MetaBMP bmp) {
		this.bmp = bmp;
	}

	@Override
	public void load(LittleEndianInputStream in) throws IOException {
		super.load(in);
		in.setLimit(nSize - 8);
		index = in.readInt();
		usage = in.readInt();
		offBmi = in.readInt();
		cbBmi = in.readInt();
		offBits = in.readInt();
		cbBits = in.readInt();
		// 32 bytes are read; the bitmap header and bits follow at their offsets
		for (int skip = offBmi - 32; skip > 0; skip--)
			in.readByte();
		bmp.setBMPMeta(offBmi, cbBmi, offBits, cbBits, false);
		bmp.setIUsageSrc(usage);
		bmp.load(in);
		in.skipRemains();
	}

	@Override
	public void play(JDC dc) {
		dc.createDibPatternBrushPt(index, bmp);
	}
}
