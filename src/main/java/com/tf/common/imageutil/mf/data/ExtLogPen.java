/*
 * Reads an extended pen: style, width, brush style, colour, hatch handle, and a count followed by
 * that many style entries stored as floats.
 */
package com.tf.common.imageutil.mf.data;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.gdi.GDIConstants;

import java.io.IOException;
import java.util.Arrays;

public class ExtLogPen implements GDIConstants {
	public ExtLogPen(LittleEndianInputStream in) throws IOException {
		elpPenStyle = in.readDWORD();
		elpWidth = in.readDWORD();
		elpBrushStyle = (int) in.readUnsignedInt();
		elpColor = in.readColorRef();
		elpHatch = (int) in.readUnsignedInt(); // this is a handle type.
		elpNumEntries = in.readDWORD();

		// A negative count is rejected. A count of zero still occupies one padding DWORD, and the
		// entry array then stays null.
		if (elpNumEntries < 0) {
			throw new IOException("Invalid style entry count: " + elpNumEntries);
		}
		if (elpNumEntries == 0) {
			in.readDWORD(); // padded entry
		} else {
			// The array starts at no more than 16 slots and doubles, capped at the count, so a
			// large declared count allocates only as entries actually arrive; for 40 entries the
			// length goes 16, 32, 40.
			float[] entries = new float[Math.min(elpNumEntries, 16)]; // style array
			for (int i = 0; i < elpNumEntries; i++) {
				if (i == entries.length) {
					entries = Arrays.copyOf(entries, (int) Math.min((long) entries.length * 2, elpNumEntries));
				}
				entries[i] = in.readDWORD();
			}
			elpNumEntry = entries;
		}
	}

	public MFColor getELPenColor() {
		return elpColor;
	}

	public int getELPenHatch() {
		return elpHatch;
	}

	public float[] getELPenNumEntry() {
		return elpNumEntry;
	}

	public int getELPenStyle() {
		return elpPenStyle;
	}

	public int getELPenWidth() {
		return elpWidth;
	}

	private int elpPenStyle;
	private int elpWidth;
	private int elpBrushStyle;
	private MFColor elpColor;
	private int elpHatch;
	private int elpNumEntries;
	private float[] elpNumEntry;
}
