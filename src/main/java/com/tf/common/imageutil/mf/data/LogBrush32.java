/*
 * Reads a logical brush in stream order: the style, then a color reference, then the hatch.
 * EMRCreateBrushIndirect builds one right after reading the object index and hands it to the
 * device context.
 */
package com.tf.common.imageutil.mf.data;

import java.io.IOException;

import com.tf.common.imageutil.mf.LittleEndianInputStream;

/**
 * A logical brush (LOGBRUSH32): style, color and hatch.
 */
public class LogBrush32 {

	int lbStyle;
	MFColor lbColor;
	int lbHatch;

	public LogBrush32(LittleEndianInputStream in) throws IOException {
		lbStyle = (int) in.readUnsignedInt();
		lbColor = in.readColorRef();
		lbHatch = (int) in.readUnsignedInt();
	}

	public int getLBStyle() {
		return lbStyle;
	}

	public MFColor getLBColor() {
		return lbColor;
	}

	public int getLBHatch() {
		return lbHatch;
	}

	@Override
	public String toString() {
		return "[LogBrush32 style=" + lbStyle + ", color=" + lbColor + ", hatch=" + lbHatch + "]";
	}
}
