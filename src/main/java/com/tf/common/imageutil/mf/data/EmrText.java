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
		nChars = (int)in.readDWORD();
		offString = (int)in.readDWORD();
		fOptions = (int)in.readDWORD();
		rcl = in.readRect2DDoubleL();
		offDx = (int)in.readDWORD();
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
