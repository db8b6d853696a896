package com.tf.drawing.filter;

import com.tf.awt.Point;

/**
 * An OPT array of points: 8-byte elements hold two 32-bit values, 4-byte (or 0xFFF0) elements two
 * 16-bit values.
 */
public class MsoPointArray extends MsoArray {

	/** @param data the array bytes, header included */
	public MsoPointArray(int pid, int[] data) {
		super(pid, 8);
		parse(data);
	}

	public MsoPointArray(int pid, Point[] points) {
		super(pid, fits16(points) ? 0xFFF0 : 8);
		for (int i = 0; i < points.length; i++)
			elements.add(points[i]);
	}

	private static boolean fits16(Point[] points) {
		for (int i = 0; i < points.length; i++) {
			if (points[i].x < Short.MIN_VALUE || points[i].x > Short.MAX_VALUE
					|| points[i].y < Short.MIN_VALUE || points[i].y > Short.MAX_VALUE)
				return false;
		}
		return true;
	}

	@Override
	protected Object readElement(int[] data, int offset, int size) {
		if (size >= 8)
			return new Point(DFUtil.readSInt4(data, offset), DFUtil.readSInt4(data, offset + 4));
		return new Point(DFUtil.readSInt2(data, offset), DFUtil.readSInt2(data, offset + 2));
	}

	@Override
	protected void writeElement(int[] data, int offset, Object element) {
		Point p = (Point) element;
		if (elementSize == 8) {
			writeInt(data, offset, p.x);
			writeInt(data, offset + 4, p.y);
		} else {
			writeShort(data, offset, p.x);
			writeShort(data, offset + 2, p.y);
		}
	}
}
