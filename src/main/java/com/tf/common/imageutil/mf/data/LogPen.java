/*
 * Reads a logical pen: the style as an unsigned DWORD narrowed to int, the width as a point and
 * the colour reference. toString lists the three values.
 */
package com.tf.common.imageutil.mf.data;

import com.tf.common.imageutil.mf.LittleEndianInputStream;

import java.io.IOException;

public class LogPen {
	public LogPen(LittleEndianInputStream in) throws IOException {
		lopnStyle		= (int) in.readUnsignedInt();
		lopnWidth		= in.readPointL();
		lopnColor		= in.readColorRef();
	}
	
	public MFColor getPenColor() {
		return lopnColor;
	}
	public int getPenStyle() {
		return lopnStyle;
	}
	public MFPoint getPenWidth() {
		return lopnWidth;
	}
	int lopnStyle;
	MFPoint lopnWidth;
	MFColor lopnColor;
	
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer("[LogPen = ");
		sb.append("Style").append(lopnStyle);
		sb.append(", \t Width : ").append(lopnWidth);
		sb.append(", \t Color : ").append(lopnColor);
		sb.append("]");
		
		return sb.toString();
	}
}
