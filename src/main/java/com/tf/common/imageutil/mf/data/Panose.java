package com.tf.common.imageutil.mf.data;

import java.io.IOException;

import com.tf.common.imageutil.mf.LittleEndianInputStream;

/**
 * The 10-byte PANOSE classification of a font.
 */
public class Panose {

	/** family type, serif style, weight, proportion, contrast, stroke variation, arm style,
	 *  letterform, midline, x-height */
	final byte[] values = new byte[10];

	public Panose(LittleEndianInputStream in) throws IOException {
		for (int i = 0; i < values.length; i++)
			values[i] = in.readByte();
	}

	public int getWeight() {
		return values[2];
	}
}
