package com.tf.common.imageutil.mf.emr;

import java.io.IOException;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.gdi.JDC;

import com.tf.common.imageutil.mf.data.EmrText;
import com.tf.common.imageutil.mf.data.MFRect;
import com.tf.common.imageutil.mf.data.MFRectF;

/**
 * EMR_EXTTEXTOUTW: a UTF-16 string at a reference point, with an optional clip or opaque rectangle.
 */
public class EMRExtTextOutW extends EMRRecords {
	MFRect bounds;
	int graphicsMode;
	float exScale;
	float eyScale;
	EmrText text;
	String string;

	@Override
	public void load(LittleEndianInputStream in) throws IOException {
		super.load(in);
		in.setLimit(nSize - 8);
		bounds = in.readRectL();
		graphicsMode = in.readInt();
		exScale = in.readFloat();
		eyScale = in.readFloat();
		text = new EmrText(in);
		// the string lies at offString from the start of the record; 76 bytes are read so far
		for (int skip = text.getOffString() - 76; skip > 0; skip--)
			in.readByte();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < text.getNChars(); i++)
			sb.append((char) (in.readWORD() & 0xFFFF));
		string = sb.toString();
		in.skipRemains();
	}

	@Override
	public void play(JDC dc) {
		dc.extTextOutW(graphicsMode, exScale, eyScale, text, string, new MFRectF(bounds));
	}
}
