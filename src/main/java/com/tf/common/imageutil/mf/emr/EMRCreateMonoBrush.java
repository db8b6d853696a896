package com.tf.common.imageutil.mf.emr;

import java.io.IOException;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.gdi.JDC;
import com.tf.common.imageutil.mf.gdi.MetaBMP;

/**
 * EMR_CREATEMONOBRUSH: a brush of a monochrome bitmap, stored at an index of the object table.
 */
public class EMRCreateMonoBrush extends EMRRecords {
	int index, usage, offBmi, cbBmi, offBits, cbBits;
	MetaBMP bmp;

	public EMRCreateMonoBrush(MetaBMP bmp) {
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
		bmp.setBMPMeta(offBmi, cbBmi, offBits, cbBits, true);
		bmp.setIUsageSrc(usage);
		bmp.load(in);
		in.skipRemains();
	}

	@Override
	public void play(JDC dc) {
		dc.createMonoBrush(index, bmp);
	}
}
