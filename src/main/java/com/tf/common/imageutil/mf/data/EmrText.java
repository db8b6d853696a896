/*
 * Reads one text descriptor in field order: reference point, character count, string offset,
 * options, bounding rectangle and dx offset. The string itself is not read; only its offset and
 * length are kept.
 */
package com.tf.common.imageutil.mf.data;

import com.tf.common.imageutil.mf.LittleEndianInputStream;

import java.io.IOException;

public class EmrText {
	MFPoint ptlReference;
	int nChars;
	int offString;
	int fOptions;
	MFRectF rcl;
	int offDx;

	public EmrText(LittleEndianInputStream in) throws IOException {
		ptlReference = in.readPointL();
		nChars = in.readDWORD();
		offString = in.readDWORD();
		fOptions = in.readDWORD();
		rcl = in.readRect2DDoubleL();
		offDx = in.readDWORD();
	}

	public int getFOptions() {
		return fOptions;
	}
	public int getOffString() {
		return offString;
	}

	public int getNChars() {
		return nChars;
	}
	
	public MFPoint getPtLReference() {
		return ptlReference;
	}
}
